/*
 * Wraps one inflated or given layout in seven untyped fields and provides two factories that find
 * the layout's children by id. inflate creates the view without attaching it, checks each required
 * child and three included sub-layouts, and passes the views to the second constructor. bind walks
 * a nested chain of id checks under a root that must be a FrameLayout and passes the views to the
 * third constructor. The field names do not describe their contents: each constructor puts
 * different view types into them, so a caller must cast each field to the type used by the
 * constructor that built the instance. Any missing id ends in a NullPointerException that names
 * the resource.
 */
package app.ui.binding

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
import androidx.viewbinding.ViewBindings
import androidx.media3.ui.PlayerView
import com.pritara.android.R
import com.pritara.android.screens.customs.recycler.PritaraRecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.pritara.android.databinding.EmptyStateBinding

/**
 * The fields are typed Any so that one class can hold the different view sets of its constructors,
 * and which constructor ran decides what each field contains.
 */
class FilterBinding {
    val transformMatrix: Any
    val translateMatrix: Any
    /**
     * This is the only var; the other six fields cannot be reassigned after construction.
     */
    var scratchMatrix: Any
    val tempMatrix: Any
    val pointBuffer: Any
    val sourceRef: Any
    val viewData: Any

    /**
     * Takes a ConstraintLayout root, a Group, three TextViews and two plain views; neither factory
     * below calls it, because neither passes a Group in the fourth position.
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
     * inflate calls this constructor, passing the root, two buttons, the no-data container, the
     * no-data text, the header binding and the list.
     */
    constructor(
            transformMatrix: ConstraintLayout,
            translateMatrix: MaterialButton,
            scratchMatrix: RelativeLayout,
            viewData: MaterialButton,
            tempMatrix: TextView,
            pointBuffer: headers.SheetHeaderBinding,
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
     * bind calls this constructor with the FrameLayout root and the six views it found by id.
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

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): FilterBinding {
            // attachToRoot is false, so parent only supplies layout params and the caller must add
            // the returned root itself.
            val view = inflater.inflate(2131558482, parent, false)

            // Each lookup casts to the expected type, so a view of another type throws
            // ClassCastException. A null result throws at once with the id's resource name, which
            // means the first missing child stops inflation.
            val fabGroup = ViewBindings.findChildViewById(view, R.id.fabGroup) as MaterialButton? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.fabGroup)}")
            val noDataLayout = ViewBindings.findChildViewById(view, R.id.noDataLayout) as RelativeLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.noDataLayout)}")
            val fabGroupShare = ViewBindings.findChildViewById(view, R.id.fabGroupShare) as MaterialButton? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.fabGroupShare)}")
            
            val separatorView = ViewBindings.findChildViewById(view, R.id.separatorView) as View? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.separatorView)}")
            bindings.LoaderBinding.bind(separatorView)
            
            val _tvNoDataText = ViewBindings.findChildViewById(view, R.id.tvNoDataText) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tvNoDataText)}")
            
            val actionBarView = ViewBindings.findChildViewById(view, R.id.actionBarView) as View? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.actionBarView)}")
            // Unlike the loader and empty-state includes, the header binding is kept and ends up
            // in pointBuffer.
            val _actionBarView = headers.SheetHeaderBinding.bind(actionBarView)
            
            // The root must itself be a ConstraintLayout; any other root throws ClassCastException
            // here, after the children above have already been checked.
            val constraintLayout = view as ConstraintLayout
            
            val includeTagNoData = ViewBindings.findChildViewById(view, R.id.includeTagNoData) as View? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.includeTagNoData)}")
            EmptyStateBinding.bind(includeTagNoData)
            
            val rvFilterItem = ViewBindings.findChildViewById(view, R.id.rvFilterItem) as PritaraRecyclerView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.rvFilterItem)}")
            
            // The argument order decides where each view lands: fabGroup goes to translateMatrix,
            // noDataLayout to scratchMatrix, fabGroupShare to viewData, the no-data text to
            // tempMatrix, the header to pointBuffer and the list to sourceRef.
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
            // missingId is advanced just before each lookup, so when a check fails it still holds
            // the id that was not found, and the single throw at the end reports that id. For
            // example, if ivLogoImage and ivNo exist but endOfVideoLayout does not, missingId is
            // R.id.endOfVideoLayout when the throw runs.
            var missingId = R.id.ivLogoImage
            // ivLogoImage, transcriptLayout and mediaHandle are not stored, yet bind still fails
            // if any of them is missing or has another type.
            val logosImageView = ViewBindings.findChildViewById(rootView, R.id.ivLogoImage) as ImageView?
            if (logosImageView != null) {
                missingId = R.id.ivNo
                val ivNo = ViewBindings.findChildViewById(rootView, R.id.ivNo) as TextView?
                if (ivNo != null) {
                    missingId = R.id.endOfVideoLayout
                    val endOfVideoLayout = ViewBindings.findChildViewById(rootView, R.id.endOfVideoLayout) as RelativeLayout?
                    if (endOfVideoLayout != null) {
                        // The root is cast only after three children have been found, so a root
                        // that is not a FrameLayout but is also missing a child reports the
                        // missing id rather than a cast error.
                        val rootLayout = rootView as FrameLayout
                        missingId = R.id.ivPlaybackSpeed
                        val ivPlaybackSpeed = ViewBindings.findChildViewById(rootView, R.id.ivPlaybackSpeed) as CircularProgressIndicator?
                        if (ivPlaybackSpeed != null) {
                            missingId = R.id.transcriptLayout
                            val transcriptLayout = ViewBindings.findChildViewById(rootView, R.id.transcriptLayout) as ImageView?
                            if (transcriptLayout != null) {
                                missingId = R.id.mediaHandle
                                val mediaHandle = ViewBindings.findChildViewById(rootView, R.id.mediaHandle) as RelativeLayout?
                                if (mediaHandle != null) {
                                    missingId = R.id.firefliesTranscriptView
                                    val firefliesTranscriptView = ViewBindings.findChildViewById(rootView, R.id.firefliesTranscriptView) as PlayerView?
                                    if (firefliesTranscriptView != null) {
                                        missingId = R.id.searchClear
                                        val searchClear = ViewBindings.findChildViewById(rootView, R.id.searchClear) as ImageButton?
                                        if (searchClear != null) {
                                            missingId = R.id.tvIndependentList
                                            val tvIndependentList = ViewBindings.findChildViewById(rootView, R.id.tvIndependentList) as TextView?
                                            if (tvIndependentList != null) {
                                                // ivNo goes into tempMatrix, endOfVideoLayout into
                                                // scratchMatrix, the progress indicator into
                                                // translateMatrix, the player into viewData,
                                                // searchClear into pointBuffer and tvIndependentList
                                                // into sourceRef.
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
