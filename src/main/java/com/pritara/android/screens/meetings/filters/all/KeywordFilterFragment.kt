/*
 * Presents a bottom sheet where keywords appear as removable chips and the chosen list goes out on
 * the event bus. onCreate empties selectedKeywords and logs the screen, and onCreateView builds
 * the binding by hand. onViewCreated reads the arguments, seeds selectedKeywords, wires the
 * header, buttons and text field, and draws one chip per distinct keyword. Every button, the end
 * icon and each chip's close icon get a FilterClickListener with an action code. binding exists
 * only between onCreateView and onDestroyView, and clearInput and chip removal read it with !!.
 */
package com.pritara.android.screens.meetings.filters.all

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import analytics2.AnalyticsEvents
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.HeaderActionBinding
import com.pritara.android.R
import com.pritara.android.screens.login.LoginEditorActionListener
import com.pritara.android.screens.meetings.code.ExtraArgs
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.compat.BuildVersion
import headers.SheetHeaderBinding
import com.pritara.android.databinding.EmptyStateBinding
import com.bumptech.glide.dropLastChar
import app.ui.binding.CornerShapeHolder
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel

class KeywordFilterFragment : HiltFilterSheetBase() {

    var binding: databinding.DialogKeywordFilterBinding? = null
    var title: String = ""
    /**
     * Holds the list that the apply action posts; chip removal drops entries by tag, and addChip
     * never adds to it.
     */
    val selectedKeywords = ArrayList<String>()
    lateinit var analytics: AnalyticsEvents
    /**
     * These four ids are copied from the arguments in onViewCreated and passed unchanged into the
     * KeywordChosen event.
     */
    var extraUuid: String? = null
    var filterUuid: String? = null
    var groupUuid: String? = null
    var fieldType: String? = null

    // Chip shape: rounded corners of size 8
    val shapeModel: ShapeAppearanceModel =
        run {
            val edgeTreatment1 = EdgeTreatment()
            val edgeTreatment2 = EdgeTreatment()
            val edgeTreatment3 = EdgeTreatment()
            val edgeTreatment4 = EdgeTreatment()
            // One RoundedCornerTreatment instance is shared by all four corners, while each corner
            // gets its own AbsoluteCornerSize, which is measured in pixels.
            val corner = RoundedCornerTreatment()
            CornerShapeHolder.checkTreatment(corner)
            CornerShapeHolder.checkTreatment(corner)
            CornerShapeHolder.checkTreatment(corner)
            CornerShapeHolder.checkTreatment(corner)
            val cornerSize1 = AbsoluteCornerSize(8f)
            val cornerSize2 = AbsoluteCornerSize(8f)
            val cornerSize3 = AbsoluteCornerSize(8f)
            val cornerSize4 = AbsoluteCornerSize(8f)
            val model = ShapeAppearanceModel.builder().apply {
                setTopLeftCorner(corner)
                setTopRightCorner(corner)
                setBottomRightCorner(corner)
                setBottomLeftCorner(corner)
                setTopLeftCornerSize(cornerSize1)
                setTopRightCornerSize(cornerSize2)
                setBottomRightCornerSize(cornerSize3)
                setBottomLeftCornerSize(cornerSize4)
                // Plain EdgeTreatment instances leave all four edges straight.
                setTopEdge(edgeTreatment1)
                setRightEdge(edgeTreatment2)
                setBottomEdge(edgeTreatment3)
                setLeftEdge(edgeTreatment4)
            }.build()
            model
        }


    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        // attachToRoot is false, so the view has no parent yet and becomes the fragment's root
        // once returned.
        val view = inflater.inflate(R.layout.dialog_keyword_filter, group, false)
        // Binds each required view in turn; id tracks the view reported if one is missing
        var id = R.id.applyButton
        val applyButton = ViewBindings.findChildViewById(view, R.id.applyButton) as MaterialButton?
        if (applyButton != null) {
            id = R.id.bottomLayout
            // bottomLayout, searchHint and the divider are looked up only to confirm they exist;
            // no binding for them is kept.
            if ((ViewBindings.findChildViewById(view, R.id.bottomLayout) as RelativeLayout?) != null) {
                id = R.id.cancelButton
                val cancelButton = ViewBindings.findChildViewById(view, R.id.cancelButton) as MaterialButton?
                if (cancelButton != null) {
                    id = R.id.divider
                    val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
                    if (divider != null) {
                        bindings.LoaderBinding.bind(divider)
                        id = R.id.header
                        val headerView = ViewBindings.findChildViewById<View>(view, R.id.header)
                        if (headerView != null) {
                            val header = SheetHeaderBinding.bind(headerView)
                            // The inflated root is cast to ConstraintLayout, so the layout's top
                            // element has to be one.
                            val root = view as ConstraintLayout
                            id = R.id.keywordsLayout
                            val keywordsLayout = ViewBindings.findChildViewById(view, R.id.keywordsLayout) as FlexboxLayout?
                            if (keywordsLayout != null) {
                                id = R.id.searchEditText
                                val keywordInput = ViewBindings.findChildViewById(view, R.id.searchEditText) as TextInputEditText?
                                if (keywordInput != null) {
                                    id = R.id.searchHint
                                    if ((ViewBindings.findChildViewById(view, R.id.searchHint) as TextView?) != null) {
                                        id = R.id.searchInputLayout
                                        val keywordInputLayout = ViewBindings.findChildViewById(view, R.id.searchInputLayout) as TextInputLayout?
                                        if (keywordInputLayout != null) {
                                            this.binding = databinding.DialogKeywordFilterBinding(
                                                root,
                                                applyButton,
                                                cancelButton,
                                                header,
                                                keywordsLayout,
                                                keywordInput,
                                                keywordInputLayout
                                            )
                                            return root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // If searchEditText were absent, id would still hold R.id.searchEditText here, so the
        // message names the first missing view in lookup order.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, the binding!! reads in clearInput and in chip removal throw
        // NullPointerException.
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let { bundle ->
            extraUuid = bundle.getString("EXTRA_UUID", "")
            // Absent keys yield an empty string, so these ids are non-null whenever arguments
            // exist; with no arguments at all they stay null.
            filterUuid = bundle.getString("FILTER_UUID", "")
            groupUuid = bundle.getString("GROUP_UUID", "")
            fieldType = bundle.getString("FIELD_TYPE", "")
            title = bundle.getString("EXTRA_TITLE", getString(R.string.keywords))
            // From API 33 the list is read through ExtraArgs.getDataExtra; older versions read the
            // EXTRA_DATA serializable directly.
            val data = if (BuildVersion.isAtLeast(33)) {
                ExtraArgs.getDataExtra(bundle)
            } else {
                bundle.getSerializable("EXTRA_DATA")
            }
            (data as? List<String>)?.let {
                // as? yields null for a value that is not a List, which leaves the selection
                // empty.
                selectedKeywords.addAll(it)
            }
        }
        // The title is the filter_by string passed through dropLastChar, then a space, then the
        // title argument, which defaults to the keywords string.
        val headerTitle = "${getString(R.string.filter_by).dropLastChar()} $title"
        val header = binding!!.header as SheetHeaderBinding
        (header.subtitleText as TextView).visibility = View.GONE
        (header.titleText as TextView).text = headerTitle
        (header.actionView as HeaderActionBinding).view.visibility = View.GONE
        (header.closeButton as ImageView).setOnClickListener(FilterClickListener(this@KeywordFilterFragment, 0))

        (binding!!.applyButton as MaterialButton).setOnClickListener(FilterClickListener(this@KeywordFilterFragment, 1))
        (binding!!.cancelButton as MaterialButton).setOnClickListener(FilterClickListener(this@KeywordFilterFragment, 2))
        (binding!!.keywordInputLayout as TextInputLayout).setEndIconOnClickListener(FilterClickListener(this@KeywordFilterFragment, 3))
        (binding!!.keywordInput as TextInputEditText).setOnEditorActionListener(LoginEditorActionListener(5, this))
        // toSet drops duplicates for display only: arguments of [a, b, a] give two chips, while
        // selectedKeywords keeps all three entries.
        if (!selectedKeywords.isEmpty()) {
            (selectedKeywords.toSet() as Set<String>).forEach { addChip(it) }
        }
    }

    /**
     * Empties the text field, makes the cursor visible, gives the field focus and places the
     * cursor at its start; the end icon reaches it through action 3.
     */
    fun clearInput() {
        (binding!!.keywordInput as TextInputEditText).setText("")
        val input = binding!!.keywordInput as TextInputEditText
        input.isCursorVisible = true
        input.requestFocus()
        (binding!!.keywordInput as TextInputEditText).setSelection(0)
    }


    /**
     * Builds a chip that cannot be checked or clicked, so its close icon is its only control; that
     * icon's action 4 listener removes the chip and its tagged keyword.
     */
    fun addChip(chipText: String) {
        val chip = Chip(requireContext(), null).apply {
            elevation = 0f
            minimumWidth = 0
            isSelected = false
            isCheckable = false
            isClickable = false
            // Chip removal matches selectedKeywords against this tag, and both tag and text use
            // the trimmed string.
            tag = chipText.trim().toString()
            text = chipText.trim().toString()
            chipStrokeWidth = 4f
            isLongClickable = false
            stateListAnimator = null
            isCloseIconVisible = true
            // With the minimum touch target off and padding cleared, the chip takes only the size
            // its content needs.
            setEnsureMinTouchTargetSize(false)
            setShapeAppearanceModel(shapeModel)
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            setPadding(0, 0, 0, 0)
            setChipBackgroundColorResource(R.color.chipBackground)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            setTextColor(requireContext().getColor(R.color.filterTextColor))
            val icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_round_close)
            closeIcon = icon
            closeIconTint = ColorStateList.valueOf(requireContext().getColor(R.color.chipDeleteIcon))
            chipStrokeColor = ColorStateList.valueOf(requireContext().getColor(R.color.chipStrokeColor))
            // A transparent ripple gives no visible press feedback on the chip body.
            rippleColor = ColorStateList.valueOf(requireContext().getColor(android.R.color.transparent))
        }
        val filterClickListener = FilterClickListener(this, 4)
        chip.setOnCloseIconClickListener(filterClickListener)
        val flexbox = binding!!.keywordsLayout as FlexboxLayout
        flexbox.addView(chip)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // selectedKeywords is emptied here because onViewCreated only appends to it.
        selectedKeywords.clear()
        // analytics must be assigned before this line runs, or the lateinit read throws
        // UninitializedPropertyAccessException.
        analytics.screen("KeywordFilter")
    }

    /**
     * The three overrides return false, true and false to the sheet base class for its height,
     * hide and outside-touch queries.
     */
    override fun isMatchParentHeight() = false

    override fun isHideable() = true

    override fun isCanceledOnTouchOutside() = false
}
