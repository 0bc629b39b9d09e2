/*
 * Combines several roles behind seven untyped fields, and the constructor that ran decides which
 * role an instance plays. Built from a ViewTransform, it holds graphics matrices and a two-float
 * buffer. Its geometry methods chain transformMatrix, the view transform's matrix and
 * translateMatrix to map paths and points forward, or apply the inverses in reverse order to map
 * them back. Built from annotation data, it serves as an o_2: m, n and q store values by name in
 * the HashMap kept in translateMatrix, p returns a nested collector, and l turns the gathered
 * arguments into a c_2 added to the list in pointBuffer unless descriptor.p returns true. The
 * remaining constructors only store views or services, and the companion factories find views by
 * id and throw NullPointerException when one is missing.
 */
package app.ui.binding

import android.content.Context
import android.graphics.Matrix
import android.graphics.Path
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.credentials.x_2
import androidx.fragment.app.h0_2
import androidx.media3.ui.PlayerView
import androidx.work.impl.WorkDatabase
import com.pritara.android.R
import com.pritara.android.screens.customs.recycler.PritaraRecyclerView
import com.bumptech.glide.load.engine.k_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import empty.EmptyStateBinding
import kotlin.reflect.jvm.internal.impl.descriptors.S_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.o_2
import kotlin.reflect.jvm.internal.impl.name.h
import transform.ViewPoint
import transform.ViewTransform

/**
 * The overrides cast fields to the types the annotation constructor stores, so they only work on
 * instances built by that constructor.
 */
class FilterBinding : o_2 {
    val transformMatrix: Any
    val translateMatrix: Any
    var scratchMatrix: Any
    val tempMatrix: Any
    val pointBuffer: Any
    val sourceRef: Any
    val viewData: Any

    /**
     * Allocates the state the geometry methods use: pointBuffer holds one x,y pair, tempMatrix is
     * reused as the target of each inversion, and viewData supplies the middle matrix plus bounds
     * and viewHeight.
     */
    constructor(viewData: ViewTransform) {
        transformMatrix = Matrix()
        translateMatrix = Matrix()
        scratchMatrix = FloatArray(1)
        tempMatrix = Matrix()
        pointBuffer = FloatArray(2)
        sourceRef = Matrix()
        Matrix()
        this.viewData = viewData
    }

    /**
     * Takes the same view set as the matching constructor in the view-only form of this class;
     * neither factory calls it.
     */
    constructor(
            transformMatrix: ConstraintLayout,
            translateMatrix: View,
            tempMatrix: TextView,
            viewData: Group,
            scratchMatrix: TextView,
            pointBuffer: TextView,
            sourceRef: View
    ) {
        this.transformMatrix = transformMatrix
        this.translateMatrix = translateMatrix
        this.tempMatrix = tempMatrix
        this.viewData = viewData
        this.scratchMatrix = scratchMatrix
        this.pointBuffer = pointBuffer
        this.sourceRef = sourceRef
    }

    /**
     * pointBuffer is an A0.d_2 here, which matches what inflate builds from the header view.
     */
    constructor(
            transformMatrix: ConstraintLayout,
            translateMatrix: MaterialButton,
            scratchMatrix: RelativeLayout,
            viewData: MaterialButton,
            tempMatrix: TextView,
            pointBuffer: A0.d_2,
            sourceRef: PritaraRecyclerView
    ) {
        this.transformMatrix = transformMatrix
        this.translateMatrix = translateMatrix
        this.scratchMatrix = scratchMatrix
        this.viewData = viewData
        this.tempMatrix = tempMatrix
        this.pointBuffer = pointBuffer
        this.sourceRef = sourceRef
    }

    /**
     * bind calls this constructor, passing the FrameLayout root and six views found by id.
     */
    constructor(
            transformMatrix: FrameLayout,
            tempMatrix: TextView,
            scratchMatrix: RelativeLayout,
            translateMatrix: CircularProgressIndicator,
            viewData: PlayerView,
            pointBuffer: ImageButton,
            sourceRef: TextView
    ) {
        this.transformMatrix = transformMatrix
        this.tempMatrix = tempMatrix
        this.scratchMatrix = scratchMatrix
        this.translateMatrix = translateMatrix
        this.viewData = viewData
        this.pointBuffer = pointBuffer
        this.sourceRef = sourceRef
    }

    /**
     * output is stored twice: l reads it from viewData as the descriptor, while A, n and p read it
     * from transformMatrix. translateMatrix starts as an empty name-to-value map that m, n and q
     * fill and l reads.
     */
    constructor(
            output: kotlin.reflect.jvm.internal.impl.load.kotlin.f_2,
            classDescriptor: kotlin.reflect.jvm.internal.impl.descriptors.f_2,
            annotationClassId: kotlin.reflect.jvm.internal.impl.name.b_2,
            result: MutableList<kotlin.reflect.jvm.internal.impl.descriptors.annotations.c_2>,
            source: S_2
    ) {
        this.viewData = output
        this.scratchMatrix = classDescriptor
        this.tempMatrix = annotationClassId
        this.pointBuffer = result
        this.sourceRef = source
        this.transformMatrix = output
        this.translateMatrix = HashMap<h, kotlin.reflect.jvm.internal.impl.resolve.constants.g_2<*>>()
    }

    /**
     * sourceRef receives context.applicationContext rather than the context argument, so the
     * stored context is the application-wide one.
     */
    constructor(
            context: Context,
            openHelper: androidx.work.b_2,
            queryExecutor: l2.c_2,
            transactionExecutor: androidx.work.impl.f_2,
            database: WorkDatabase,
            workSpecDao: androidx.work.impl.model.p_2,
            schedulers: ArrayList<*>
    ) {
        transformMatrix = openHelper
        translateMatrix = queryExecutor
        this.viewData = transactionExecutor
        this.scratchMatrix = database
        this.tempMatrix = workSpecDao
        this.pointBuffer = schedulers
        val appContext: Context = context.applicationContext
        sourceRef = appContext
        androidx.work.impl.model.e_2(17)
    }

    /**
     * sourceRef is the only field not taken from an argument; it is produced by I3.d_2.a from an
     * object built around this instance, and it is assigned before the other six fields.
     */
    constructor(
            context: s3.d_2,
            productIdsProvider: s3.d_2,
            acceptedSchemesProvider: s3.d_2,
            urlRequirementsProvider: s3.d_2,
            memoryCache: k_2,
            diskCache: k_2
    ) {
        sourceRef =
                I3.d_2.a(
                        150,
                        androidx.media3.exoplayer.hls.l_2(
                                this,
                                17
                        )
                )
        transformMatrix = context
        translateMatrix = productIdsProvider
        viewData = acceptedSchemesProvider
        scratchMatrix = urlRequirementsProvider
        tempMatrix = memoryCache
        pointBuffer = diskCache
    }

    /**
     * Returns a new h0_2 built from the owner in transformMatrix, the given name and this
     * collector, so each call gets its own object linked back to this one.
     */
    override fun A(elementName: h): kotlin.reflect.jvm.internal.impl.load.kotlin.p_2 {
        return h0_2(
                transformMatrix as kotlin.reflect.jvm.internal.impl.load.kotlin.f_2,
                elementName,
                this
        )
    }

    /**
     * Reuses the two-slot pointBuffer instead of allocating, so the result is copied into target
     * before anything else can write to the buffer. If all three matrices are identity, (10, 20)
     * comes back as (10, 20).
     */
    fun mapPoint(x: Float, y: Float, target: ViewPoint) {
        val mapped = pointBuffer as FloatArray
        mapped[0] = x
        mapped[1] = y
        invertMapPoints(mapped)
        target.x = mapped[0]
        target.y = mapped[1]
    }

    /**
     * Path.transform maps the points in place each time, so the order of the three calls is the
     * forward order that mapPoints2 also uses.
     */
    fun transformPath(path: Path) {
        path.transform(transformMatrix as Matrix)
        path.transform((viewData as ViewTransform).matrix)
        path.transform(translateMatrix as Matrix)
    }

    /**
     * Undoes mapPoints2 by applying the inverses in reverse order: translation first, then the
     * view matrix, then transformMatrix. tempMatrix is overwritten at each step, so callers must
     * not rely on its contents.
     */
    fun invertMapPoints(src: FloatArray) {
        val inverse = tempMatrix as Matrix
        inverse.reset()
        (translateMatrix as Matrix).invert(inverse)
        inverse.mapPoints(src)
        (viewData as ViewTransform).matrix.invert(inverse)
        inverse.mapPoints(src)
        (transformMatrix as Matrix).invert(inverse)
        inverse.mapPoints(src)
    }

    /**
     * Uses the same order as transformPath, so a point mapped here and then passed to
     * invertMapPoints returns to its start when every matrix can be inverted.
     */
    fun mapPoints2(src: FloatArray) {
        (transformMatrix as Matrix).mapPoints(src)
        (viewData as ViewTransform).matrix.mapPoints(src)
        (translateMatrix as Matrix).mapPoints(src)
    }

    /**
     * translateY reduces to bounds.bottom, so the translation is (bounds.left, bounds.bottom). For
     * example, viewHeight 800 and bounds.bottom 600 give 800 - 200 = 600.
     */
    fun updateTranslation() {
        val matrix = viewData as ViewTransform
        val translation = translateMatrix as Matrix
        translation.reset()
        val bounds = matrix.bounds
        val translateX = bounds.left
        val viewHeight = matrix.viewHeight
        val translateY = viewHeight - (viewHeight - bounds.bottom)
        translation.postTranslate(translateX, translateY)
    }

    /**
     * Shifts by (-width, -translateY), then scales x by bounds.width / scaleX and y by the negated
     * bounds.height / translateX, which flips the y axis. With bounds 400 by 300, scaleX 100 and
     * translateX 50, the factors are 4 and -6, so x = width + 10 maps to 40.
     */
    fun updateScale(width: Float, scaleX: Float, translateX: Float, translateY: Float) {
        val matrix = transformMatrix as Matrix
        val viewMatrix = viewData as ViewTransform
        var scaleFactorX = viewMatrix.bounds.width() / scaleX
        var scaleFactorY = viewMatrix.bounds.height() / translateX
        // Dividing by a zero range gives infinity; it is replaced by 0 so the matrix collapses
        // that axis instead of holding an infinite scale.
        if (scaleFactorX.isInfinite()) scaleFactorX = 0.0f
        if (scaleFactorY.isInfinite()) scaleFactorY = 0.0f
        matrix.reset()
        matrix.postTranslate(-width, -translateY)
        matrix.postScale(scaleFactorX, -scaleFactorY)
    }

    /**
     * Finishes one annotation: unless it is skipped, it builds a c_2 from the m() result of
     * scratchMatrix, the gathered arguments and sourceRef, then appends it to the result list in
     * pointBuffer.
     */
    override fun l() {
        val descriptor = viewData as kotlin.reflect.jvm.internal.impl.load.kotlin.f_2
        val annotationClassId = tempMatrix as kotlin.reflect.jvm.internal.impl.name.b_2
        val arguments = translateMatrix as HashMap<h, kotlin.reflect.jvm.internal.impl.resolve.constants.g_2<*>>
        // For W5.a_2.b the class given in its "value" argument is checked as well
        var isSkipped = false
        // The nested check runs only when value is an s_2 whose a is a q_2; any other shape leaves
        // isSkipped false and falls through to the check on annotationClassId.
        if (annotationClassId == W5.a_2.b) {
            val value = arguments[h.e("value")] as? kotlin.reflect.jvm.internal.impl.resolve.constants.s_2
            val enumValue = value?.a as? kotlin.reflect.jvm.internal.impl.resolve.constants.q_2
            if (enumValue != null) {
                isSkipped = descriptor.p(enumValue.a.a)
            }
        }
        // A true result from descriptor.p, for either the nested class id or annotationClassId
        // itself, drops the annotation, and nothing is added to the list.
        if (isSkipped || descriptor.p(annotationClassId)) return
        val annotation = kotlin.reflect.jvm.internal.impl.descriptors.annotations.c_2(
                (scratchMatrix as kotlin.reflect.jvm.internal.impl.descriptors.f_2).m(),
                arguments,
                sourceRef as S_2
        )
        (pointBuffer as MutableList<kotlin.reflect.jvm.internal.impl.descriptors.annotations.c_2>).add(annotation)
    }

    /**
     * Wraps value in q_2 and then s_2 before storing it under name; a later call with the same
     * name replaces the earlier entry.
     */
    override fun m(name: h, value: kotlin.reflect.jvm.internal.impl.resolve.constants.f_2) {
        val annotationValue = kotlin.reflect.jvm.internal.impl.resolve.constants.s_2(
                kotlin.reflect.jvm.internal.impl.resolve.constants.q_2(value)
        )
        (translateMatrix as HashMap<h, kotlin.reflect.jvm.internal.impl.resolve.constants.g_2<*>>)[name] = annotationValue
    }

    /**
     * Converts the raw value through f_2.u using the owner in transformMatrix; as with m, a
     * repeated name overwrites the earlier value.
     */
    override fun n(name: h, value: Any?) {
        val annotationValue = kotlin.reflect.jvm.internal.impl.load.kotlin.f_2.u(
                transformMatrix as kotlin.reflect.jvm.internal.impl.load.kotlin.f_2,
                name,
                value
        )
        (translateMatrix as HashMap<h, kotlin.reflect.jvm.internal.impl.resolve.constants.g_2<*>>)[name] = annotationValue
    }

    /**
     * Each call creates its own list, so nested annotations never share results. The owner
     * supplies a collector for classId using S_2.a, and A0.d_2 wraps that collector together with
     * this instance and innerName.
     */
    override fun p(classId: kotlin.reflect.jvm.internal.impl.name.b_2, innerName: h): o_2 {
        val nestedArguments = ArrayList<kotlin.reflect.jvm.internal.impl.descriptors.annotations.c_2>()
        val annotationCollector = (transformMatrix as kotlin.reflect.jvm.internal.impl.load.kotlin.f_2)
                .q(classId, S_2.a, nestedArguments)
        return A0.d_2(annotationCollector, this, innerName, nestedArguments)
    }

    /**
     * Stores the value built from the enum class id and the entry name under name, replacing any
     * earlier value with that name.
     */
    override fun q(name: h, enumClassId: kotlin.reflect.jvm.internal.impl.name.b_2, enumEntryName: h) {
        val enumValue = kotlin.reflect.jvm.internal.impl.resolve.constants.i(enumClassId, enumEntryName)
        (translateMatrix as HashMap<h, kotlin.reflect.jvm.internal.impl.resolve.constants.g_2<*>>)[name] = enumValue
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): FilterBinding {
            // attachToRoot is false, so parent only supplies layout params and the caller must add
            // the returned root itself.
            val view = inflater.inflate(2131558482, parent, false)

            // A result of the wrong type throws ClassCastException from the cast; a null result
            // throws NullPointerException naming the id's resource.
            val fabGroup = x_2.T(R.id.fabGroup, view) as MaterialButton? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.fabGroup)}")
            val noDataLayout = x_2.T(R.id.noDataLayout, view) as RelativeLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.noDataLayout)}")
            val fabGroupShare = x_2.T(R.id.fabGroupShare, view) as MaterialButton? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.fabGroupShare)}")
            
            val separatorView = x_2.T(R.id.separatorView, view) as View? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.separatorView)}")
            androidx.work.impl.model.l_2.k(separatorView)
            
            val _tvNoDataText = x_2.T(R.id.tvNoDataText, view) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tvNoDataText)}")
            
            val actionBarView = x_2.T(R.id.actionBarView, view) as View? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.actionBarView)}")
            // The header view becomes an A0.d_2, which is the type the second view constructor
            // expects for pointBuffer.
            val _actionBarView = A0.d_2.f(actionBarView)
            
            // The root must be a ConstraintLayout; any other root throws ClassCastException here,
            // after all the earlier children have been checked.
            val constraintLayout = view as ConstraintLayout
            
            val includeTagNoData = x_2.T(R.id.includeTagNoData, view) as View? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.includeTagNoData)}")
            EmptyStateBinding.bind(includeTagNoData)
            
            val rvFilterItem = x_2.T(R.id.rvFilterItem, view) as PritaraRecyclerView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.rvFilterItem)}")
            
            // fabGroup goes to translateMatrix, noDataLayout to scratchMatrix, fabGroupShare to
            // viewData, the no-data text to tempMatrix, the header to pointBuffer and the list to
            // sourceRef.
            return FilterBinding(
                constraintLayout,
                fabGroup,
                noDataLayout,
                fabGroupShare,
                _tvNoDataText,
                _actionBarView,
                rvFilterItem
            )
        }

        @JvmStatic
        fun bind(rootView: View): FilterBinding {
            // missingId is updated before each lookup, so the single throw at the end names the
            // first id that was not found; ivLogoImage, transcriptLayout and mediaHandle are
            // checked this way but not stored.
            var missingId = R.id.ivLogoImage
            val logosImageView = x_2.T(R.id.ivLogoImage, rootView) as ImageView?
            if (logosImageView != null) {
                missingId = R.id.ivNo
                val ivNo = x_2.T(R.id.ivNo, rootView) as TextView?
                if (ivNo != null) {
                    missingId = R.id.endOfVideoLayout
                    val endOfVideoLayout = x_2.T(R.id.endOfVideoLayout, rootView) as RelativeLayout?
                    if (endOfVideoLayout != null) {
                        // The root is cast only after three children have been found, so a missing
                        // child is reported before a wrong root type is.
                        val rootLayout = rootView as FrameLayout
                        missingId = R.id.ivPlaybackSpeed
                        val ivPlaybackSpeed = x_2.T(R.id.ivPlaybackSpeed, rootView) as CircularProgressIndicator?
                        if (ivPlaybackSpeed != null) {
                            missingId = R.id.transcriptLayout
                            val transcriptLayout = x_2.T(R.id.transcriptLayout, rootView) as ImageView?
                            if (transcriptLayout != null) {
                                missingId = R.id.mediaHandle
                                val mediaHandle = x_2.T(R.id.mediaHandle, rootView) as RelativeLayout?
                                if (mediaHandle != null) {
                                    missingId = R.id.firefliesTranscriptView
                                    val firefliesTranscriptView = x_2.T(R.id.firefliesTranscriptView, rootView) as PlayerView?
                                    if (firefliesTranscriptView != null) {
                                        missingId = R.id.searchClear
                                        val searchClear = x_2.T(R.id.searchClear, rootView) as ImageButton?
                                        if (searchClear != null) {
                                            missingId = R.id.tvIndependentList
                                            val tvIndependentList = x_2.T(R.id.tvIndependentList, rootView) as TextView?
                                            if (tvIndependentList != null) {
                                                return FilterBinding(
                                                    rootLayout,
                                                    ivNo,
                                                    endOfVideoLayout,
                                                    ivPlaybackSpeed,
                                                    firefliesTranscriptView,
                                                    searchClear,
                                                    tvIndependentList
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // getResourceName throws Resources.NotFoundException if the id has no resource entry.
            val missingName = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $missingName")
        }
    }
}
