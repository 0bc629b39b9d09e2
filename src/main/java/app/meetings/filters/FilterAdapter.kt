/*
 * Adapts a list of filter rows of several FilterViewItem kinds for a RecyclerView, keeping a full
 * set in allItems and the shown rows in items. getItemViewType maps each kind to a layout ID,
 * onCreateViewHolder inflates that layout into one of four holder types, and onBindViewHolder
 * fills the holder from the item and wires click listeners that carry the adapter and row
 * position. Searches go through CopilotItemFilter, which is given this adapter. Selection lives in
 * each item's isSelected flag, or for date range chips in selectedKey; setters that change shared
 * state rebind rows so the views catch up.
 */
package app.meetings.filters

import android.view.View
import androidx.viewbinding.ViewBindings
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import pritara.clicks.ClickDispatcher
import com.pritara.android.screens.customs.highlighter.QueryHighlighter
import com.pritara.android.screens.customs.highlighter.QueryHighlighter.Mode
import com.pritara.android.screens.meetings.filters.stages.DialogOnItemClickListener
import app.compat.BuildVersion
import app.ui.CopilotBinding
import app.ui.binding.TwoTextItemBinding
import app.ui.binding.FilterCardBinding
import app.ui.binding.FilterItemBinding
import app.ui.binding.ViewFocusHelper

import com.pritara.android.R
import com.pritara.android.screens.meetings.details.copilot.CopilotItemFilter
import com.pritara.android.screens.meetings.filters.FilterViewItem

import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

import java.util.Locale

import kotlin.NoWhenBranchMatchedException

class FilterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    @JvmField
    val padding = BuildVersion.dpToPx(4)

    @JvmField
    val shapeAppearance: ShapeAppearanceModel =
        ShapeAppearanceModel.builder().setAllCorners(CornerFamily.ROUNDED, 8.0f).build()

    @JvmField
    var filterText = ""

    @JvmField
    val highlighter = QueryHighlighter().apply {
        mode = Mode.CHARACTERS
    }

    @JvmField
    val allItems = ArrayList<StableItemBase>()

    @JvmField
    var items: MutableList<StableItemBase> = ArrayList()

    /**
     * An alias of items: reads and writes go straight to that field.
     */
    var displayedItems: MutableList<StableItemBase>
        get() = items
        set(value) {
            items = value
        }

    /** The rows shown, as the filter sheets read them. */
    val displayItems: MutableList<StableItemBase>
        get() = items

    /**
     * The full set behind the shown rows; a row removed from the list is removed here at the same
     * index.
     */
    @JvmField
    val itemStates = allItems

    /**
     * Told about member deselection through onQueryChanged and, in multi-select mode, handed row
     * clicks when it is a DialogOnItemClickListener.
     */
    @JvmField
    var listener: FilterListener? = null

    @JvmField
    var selectedKey: String? = null

    /**
     * With multi-select on and a [DialogOnItemClickListener] set, a row click is handed to that
     * listener, which keeps the selection itself; otherwise the row's own flag toggles.
     */
    private var multiSelect = false

    fun setMultiSelect(multiSelect: Boolean) {
        this.multiSelect = multiSelect
    }

    /** Date range chips answer clicks only while this is set. */
    private var filterItemEnabled = false

    /**
     * isClickable is applied only in onBindViewHolder, so every shown row is rebound for the
     * change to reach chips already on screen.
     */
    fun setFilterItemEnabled(enabled: Boolean) {
        filterItemEnabled = enabled
        notifyItemRangeChanged(0, items.size)
    }

    /** Set by the type filter sheet, whose rows are meeting types. */
    var isTypeFilter = false

    /** The listener that the date range chips report a picked range to ([listener]). */
    var onActionListener: FilterListener?
        get() = listener
        set(value) {
            listener = value
        }

    fun getItemAt(position: Int) = getItem(position)

    /**
     * Reads the shown rows, so positions are shown positions; an index outside 0 until size
     * throws.
     */
    fun getItem(position: Int) = displayedItems[position]

    /**
     * Empties both lists and reports the removal of all old rows; when no rows are shown nothing
     * happens.
     */
    fun clearItems() {
        if (displayedItems.size > 0) {
            val oldSize = displayedItems.size
            allItems.clear()
            displayedItems.clear()
            notifyItemRangeRemoved(0, oldSize)
        }
    }

    /**
     * Runs a search only when the query differs from filterText; this method does not write
     * filterText, so a null query still differs from the initial empty text and runs.
     */
    fun applyFilter(str: String?) {
        if (str != filterText) {
            CopilotItemFilter(this).filter(str)
        }
    }

    /**
     * Rebinds all shown rows only on a real change, so repeated calls with the same key cost
     * nothing.
     */
    fun setSelectedKey(str: String?) {
        if (selectedKey != str) {
            selectedKey = str
            notifyItemRangeChanged(0, displayedItems.size)
        }
    }

    /**
     * With no rows shown the call is ignored; otherwise an index out of range throws from getItem.
     */
    fun toggleSelection(index: Int) {
        if (displayedItems.size > 0) {
            val item = getItem(index)
            val itemListener = listener
            // Forwarding returns before any flag flips, so in this mode the listener alone decides
            // what selection means.
            if (multiSelect && itemListener is DialogOnItemClickListener<*>) {
                @Suppress("UNCHECKED_CAST")
                (itemListener as DialogOnItemClickListener<StableItemBase>).onItemClick(null, item, index, getItemId(index))
                return
            }
            when (item) {
                is FilterViewItem.CustomCategoryFilter -> {
                    item.isSelected = !item.isSelected
                    notifyItemChanged(index)
                }

                is FilterViewItem.TeamFilter -> {
                    item.isSelected = !item.isSelected
                    notifyItemChanged(index)
                }

                is FilterViewItem.MemberFilter -> {
                    // Deselecting a member also clears its organizer flag and reports the member's
                    // team UUID through onQueryChanged; selecting reports nothing.
                    item.isSelected = !item.isSelected
                    if (!item.isSelected) {
                        item.organizer = false
                        listener?.onQueryChanged(item.teamUuid)
                    }
                    notifyItemChanged(index)
                }

                is FilterViewItem.TypeFilter -> {
                    item.isSelected = !item.isSelected
                    notifyItemChanged(index)
                }

                is FilterViewItem.StageFilter -> {
                    item.isSelected = !item.isSelected
                    notifyItemChanged(index)
                }

                is FilterViewItem.CallTypeFilter -> {
                    item.isSelected = !item.isSelected
                    notifyItemChanged(index)
                }

                is FilterViewItem.MoreFilter -> {
                    item.isSelected = !item.isSelected
                    notifyItemChanged(index)
                }

                else -> {}
            }
        }
    }

    override fun getItemCount() = displayedItems.size

    /**
     * The ID is the item's hash code widened to Long, so two rows whose items hash alike share an
     * ID.
     */
    override fun getItemId(position: Int) = getItem(position).hashCode().toLong()

    /**
     * The view type is the layout resource itself, which onCreateViewHolder matches to pick a
     * holder; team, member, category, type, stage, call type and more rows share view_filter_item
     * and so the same holder class.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is FilterViewItem.DateRangeFilter -> R.layout.view_filter_item_chip
        is FilterViewItem.CustomCategoryFilter -> R.layout.view_filter_item
        is FilterViewItem.TeamFilter -> R.layout.view_filter_item
        is FilterViewItem.MemberFilter -> R.layout.view_filter_item
        is FilterViewItem.CompanyFilter -> R.layout.view_filter_card
        is FilterViewItem.TypeFilter -> R.layout.view_filter_item
        is FilterViewItem.StageFilterHeader -> R.layout.view_text_item
        is FilterViewItem.StageFilter -> R.layout.view_filter_item
        is FilterViewItem.CallTypeFilter -> R.layout.view_filter_item
        is FilterViewItem.MoreFilter -> R.layout.view_filter_item
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * A new filter bound to this adapter is made on each call.
     */
    override fun getFilter(): Filter = CopilotItemFilter(this)

    /**
     * selectorResId holds the adapter position. Each branch first checks that the holder has the
     * class its item kind needs; on a mismatch the row is left unbound.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, selectorResId: Int) {
        val view = viewHolder as BaseFilterViewHolder
        val context = view.itemView.context
        val item = getItem(selectorResId)
        if (item is FilterViewItem.DateRangeFilter) {
            if (view is ChipViewHolder) {
                val chipHolder = view
                val chipContainer = chipHolder.binding.a as ConstraintLayout
                val debuggableContainer = chipHolder.binding.b as TextView
                val draggableContainer = chipHolder.binding.d as TextView
                // The dispatcher is given this adapter and the item itself rather than a position.
                chipContainer.setOnClickListener(ClickDispatcher(26, this, item))
                chipContainer.isClickable = filterItemEnabled

                draggableContainer.text = item.name
                debuggableContainer.text = item.date
                if (selectedKey == item.key) {
                    chipContainer.setBackgroundColor(context.getColor(R.color.navy1))
                    draggableContainer.setTextColor(context.getColor(R.color.white))
                    debuggableContainer.setTextColor(context.getColor(R.color.white))
                } else {
                    chipContainer.setBackgroundColor(context.getColor(android.R.color.transparent))
                    draggableContainer.setTextColor(context.getColor(R.color.black3))
                    debuggableContainer.setTextColor(context.getColor(R.color.gray3))
                }
                val focusHelper = chipHolder.binding.c as ViewFocusHelper
                // 0 and 8 are the View.VISIBLE and View.GONE values, so the divider shows only for
                // items whose divider flag is set.
                focusHelper.view.visibility = if (item.divider) 0 else 8
                return
            }
        } else {
            // Unselected rows show this circle icon; selected rows show ic_square.
            val personalType = R.drawable.ic_circle
            if (item is FilterViewItem.CustomCategoryFilter) {
                if (view is HeaderViewHolder) {
                    val personalTypeToggleContainer = view.binding
                    val personalTypeToggleContainer2 = personalTypeToggleContainer.root as ConstraintLayout
                    val personalTypeToggle = personalTypeToggleContainer.paint as TextView
                    // Each row kind passes its own number with the position, so one listener class
                    // serves every kind.
                    personalTypeToggleContainer2.setOnClickListener(ItemClickListener(this, selectorResId, 2))

                    val personalTypeToggleIcon = personalTypeToggleContainer.wrappers as ImageView
                    val customCategoryFilter = item
                    personalTypeToggleIcon.setImageResource(
                        if (customCategoryFilter.isSelected) R.drawable.ic_square else personalType,
                    )
                    // For a category named "Sales" with count 3 the label reads "Sales (3)", and
                    // the highlighter sees that whole label.
                    val text = "${customCategoryFilter.name} (${customCategoryFilter.count})"
                    personalTypeToggle.text = text
                    highlighter.highlight(personalTypeToggle, text, filterText)
                    return
                }
            } else if (item is FilterViewItem.TeamFilter) {
                if (view is HeaderViewHolder) {
                    val personalTypeToggleContainer3 = view.binding
                    val personalTypeToggleContainer4 = personalTypeToggleContainer3.root as ConstraintLayout
                    val personalTypeToggleCount = personalTypeToggleContainer3.bar as TextView
                    val personalTypeToggle2 = personalTypeToggleContainer3.paint as TextView
                    personalTypeToggleContainer4.setOnClickListener(ItemClickListener(this, selectorResId, 3))

                    val personalTypeToggleIcon2 = personalTypeToggleContainer3.wrappers as ImageView
                    val teamFilter = item
                    personalTypeToggleIcon2.setImageResource(
                        if (teamFilter.isSelected) R.drawable.ic_square else personalType,
                    )
                    personalTypeToggle2.text = teamFilter.name
                    personalTypeToggleCount.visibility = View.VISIBLE
                    // The plural form is chosen by the member count, and the count is also the
                    // format argument, so 1 and 5 get their own wording.
                    personalTypeToggleCount.text = context.resources.getQuantityString(R.plurals.team_members, teamFilter.count, teamFilter.count)
                    highlighter.highlight(personalTypeToggle2, teamFilter.name, filterText)
                    return
                }
            } else if (item is FilterViewItem.MemberFilter) {
                if (view is HeaderViewHolder) {
                    val memberBinding = view.binding
                    val personalTypeItemContainer = memberBinding.wrappers as ImageView
                    val personalTypeEmail = memberBinding.bar as TextView
                    val personalTypeItemEmail = memberBinding.subtitleView as ImageView
                    // A member row has two click targets: the selection icon and the whole row
                    // layout, each with its own number.
                    personalTypeItemContainer.setOnClickListener(ItemClickListener(this, selectorResId, 4))
                    (memberBinding.rowLayout as LinearLayoutCompat).setOnClickListener(ItemClickListener(this, selectorResId, 5))

                    val personalTypeItemToggle = memberBinding.wrappers as ImageView
                    val memberFilter = item
                    personalTypeItemToggle.setImageResource(
                        if (memberFilter.isSelected) R.drawable.ic_square else R.drawable.ic_circle,
                    )
                    (memberBinding.paint as TextView).text = memberFilter.name
                    personalTypeEmail.visibility = View.VISIBLE
                    personalTypeEmail.text = memberFilter.email

                    personalTypeItemEmail.visibility = View.GONE
                    personalTypeItemEmail.setImageResource(
                        if (memberFilter.organizer) R.drawable.ic_square else personalType,
                    )
                    // The organizer icon takes clicks and focus only while the member is selected.
                    personalTypeItemEmail.isClickable = memberFilter.isSelected
                    personalTypeItemEmail.isFocusable = memberFilter.isSelected

                    if (memberFilter.isSelected && personalTypeItemEmail.visibility == View.VISIBLE) {
                        personalTypeItemEmail.setOnClickListener(ItemClickListener(this, selectorResId, 6))
                        return
                    }
                }
            } else if (item is FilterViewItem.CompanyFilter) {
                if (view is CardViewHolder) {
                    val companyFilterToggleContainer = view.binding
                    (companyFilterToggleContainer.c as TextView).text = item.name
                    (companyFilterToggleContainer.b as ImageView).setOnClickListener(ItemClickListener(this, selectorResId, 7))
                    return
                }
            } else if (item is FilterViewItem.TypeFilter) {
                if (view is HeaderViewHolder) {
                    val typeBinding = view.binding
                    val personalTypeToggleContainer5 = typeBinding.root as ConstraintLayout
                    val personalTypeToggle3 = typeBinding.paint as TextView
                    personalTypeToggleContainer5.setOnClickListener(ItemClickListener(this, selectorResId, 8))

                    val personalTypeToggleIcon3 = typeBinding.wrappers as ImageView
                    val typeFilter = item
                    personalTypeToggleIcon3.setImageResource(
                        if (typeFilter.isSelected) R.drawable.ic_square else personalType,
                    )

                    // Locale.ROOT keeps the uppercasing the same on every device locale.
                    personalTypeToggle3.text = typeFilter.name.uppercase(Locale.ROOT)
                    val padding = this.padding
                    personalTypeToggle3.setPadding(padding, padding, padding, padding)
                    val str3 = typeFilter.foreground
                    // A null or blank colour leaves the text colour untouched; a non-blank string
                    // that Color.parseColor cannot read throws IllegalArgumentException.
                    if (!str3.isNullOrBlank()) {
                        personalTypeToggle3.setTextColor(Color.parseColor(typeFilter.foreground))
                    }
                    val str4 = typeFilter.background
                    if (!str4.isNullOrBlank()) {
                        // A fresh drawable is built on each bind, filled with the parsed
                        // background colour and shaped by the shared rounded corners.
                        val shapeDrawable = MaterialShapeDrawable(shapeAppearance)
                        shapeDrawable.setFillColor(ColorStateList.valueOf(Color.parseColor(typeFilter.background)))
                        personalTypeToggle3.background = shapeDrawable
                    }
                    highlighter.highlight(personalTypeToggle3, typeFilter.name, filterText)
                    return
                }
            } else if (item is FilterViewItem.StageFilterHeader) {
                if (view is FooterViewHolder) {
                    val toggleEntry = view.binding
                    val personalTypeItemContainer2 = toggleEntry.root
                    val personalTypeItemEmail2 = toggleEntry.title
                    // The header row's vertical margins are zeroed so stage headers sit flush
                    // against the stage rows around them.
                    val layoutParams = personalTypeItemContainer2.layoutParams as RecyclerView.LayoutParams
                    layoutParams.topMargin = 0
                    layoutParams.bottomMargin = 0
                    personalTypeItemEmail2.text = item.name
                    toggleEntry.subtitle.visibility = View.GONE
                    personalTypeItemEmail2.setTextColor(context.getColor(R.color.gray3))
                    return
                }
            } else if (item is FilterViewItem.StageFilter) {
                if (view is HeaderViewHolder) {
                    val stageBinding = view.binding
                    val personalTypeToggleContainer6 = stageBinding.root as ConstraintLayout
                    val personalTypeToggleAction = stageBinding.bar as TextView
                    personalTypeToggleContainer6.setOnClickListener(ItemClickListener(this, selectorResId, 9))

                    val personalTypeToggleIcon4 = stageBinding.wrappers as ImageView
                    val stageFilter = item
                    personalTypeToggleIcon4.setImageResource(
                        if (stageFilter.isSelected) R.drawable.ic_square else personalType,
                    )
                    (stageBinding.paint as TextView).text = stageFilter.name
                    personalTypeToggleAction.text = stageFilter.deal
                    personalTypeToggleAction.visibility = View.VISIBLE
                    return
                }
            } else if (item is FilterViewItem.CallTypeFilter) {
                if (view is HeaderViewHolder) {
                    val callTypeBinding = view.binding
                    (callTypeBinding.root as ConstraintLayout).setOnClickListener(ItemClickListener(this, selectorResId, 0))

                    val personalTypeToggleIcon5 = callTypeBinding.wrappers as ImageView
                    val callTypeFilter = item
                    personalTypeToggleIcon5.setImageResource(
                        if (callTypeFilter.isSelected) R.drawable.ic_square else personalType,
                    )
                    (callTypeBinding.paint as TextView).text = callTypeFilter.name
                    return
                }
            } else {
                // Any item kind not handled above throws here.
                if (item !is FilterViewItem.MoreFilter) {
                    throw NoWhenBranchMatchedException()
                }
                if (view is HeaderViewHolder) {
                    val personalTypeItemContainer3 = view.binding
                    (personalTypeItemContainer3.root as ConstraintLayout).setOnClickListener(ItemClickListener(this, selectorResId, 1))

                    val personalTypeItemToggle2 = personalTypeItemContainer3.wrappers as ImageView
                    val moreFilter = item
                    personalTypeItemToggle2.setImageResource(
                        if (moreFilter.isSelected) R.drawable.ic_square else personalType,
                    )
                    (personalTypeItemContainer3.paint as TextView).text = moreFilter.name
                }
            }
        }
    }

    /**
     * viewporType is the layout ID from getItemViewType; chip and card layouts are inflated and
     * their children looked up by hand, the others use their binding's inflate.
     */
    override fun onCreateViewHolder(parentVg: ViewGroup, viewporType: Int): RecyclerView.ViewHolder {
        val context = parentVg.context

        // The highlighter's span colour needs a Context, so it is set here, where the parent's
        // Context is available.
        val foregroundColor = ForegroundColorSpan(context.getColor(R.color.gray2))
        highlighter.apply {
            foregroundSpan = foregroundColor
        }
        if (viewporType == R.layout.view_text_item) {
            val twoTextItemBinding = TwoTextItemBinding.inflate(LayoutInflater.from(context), parentVg)
            return FooterViewHolder(twoTextItemBinding)
        }
        if (viewporType == R.layout.view_filter_item_chip) {
            val filterItemContainerTextView =
                LayoutInflater.from(parentVg.context).inflate(R.layout.view_filter_item_chip, parentVg, false)
            // Id of the first required child that could not be found
            var missingId = R.id.textView19
            // Each required child is looked up in turn; missingId always names the one being
            // sought, so the exception below reports the first lookup that failed.
            val chipContainer = ViewBindings.findChildViewById(filterItemContainerTextView, R.id.textView19) as TextView?
            if (chipContainer != null) {
                missingId = R.id.divider19
                val divider = ViewBindings.findChildViewById<View>(filterItemContainerTextView, R.id.divider19)
                if (divider != null) {
                    val viewFocusHelper = ViewFocusHelper(divider)
                    val dragView = ViewBindings.findChildViewById(filterItemContainerTextView, R.id.view8) as TextView?
                    if (dragView != null) {
                        val layout = filterItemContainerTextView as ConstraintLayout
                        val shadow = databinding.FilterChipBinding(layout, chipContainer, viewFocusHelper, dragView)
                        return ChipViewHolder(shadow)
                    }
                    missingId = R.id.view8
                }
            }
            // Reaching this line means one of the three chip children was not found.
            throw NullPointerException(
                "Missing required view with ID: ".plus(filterItemContainerTextView.resources.getResourceName(missingId)),
            )
        }
        if (viewporType == R.layout.view_filter_item) {
            val companyFilterCardContainer = FilterItemBinding.inflate(LayoutInflater.from(context), parentVg)
            return HeaderViewHolder(companyFilterCardContainer)
        }
        // A view type other than the four known layouts throws, with its message taken from a
        // string resource.
        if (viewporType != R.layout.view_filter_card) {
            throw IllegalArgumentException(context.getString(2131886491))
        }
        val cardView = LayoutInflater.from(parentVg.context).inflate(R.layout.view_filter_card, parentVg, false)
        // As for the chip, missingId tracks the child being sought so the exception names the
        // first one absent.
        var missingId = 2131361992
        val removeIcon = ViewBindings.findChildViewById(cardView, 2131361992) as ImageView?
        if (removeIcon != null) {
            missingId = 2131362490
            val nameView = ViewBindings.findChildViewById(cardView, 2131362490) as TextView?
            if (nameView != null) {
                val layout = cardView as ConstraintLayout
                val binding = FilterCardBinding(layout, removeIcon, nameView)
                return CardViewHolder(binding)
            }
        }
        throw NullPointerException(
            "Missing required view with ID: ".plus(cardView.resources.getResourceName(missingId)),
        )
    }

    /**
     * A null or empty list leaves the current rows untouched; use clearItems to empty. Otherwise
     * the old rows are reported removed and the new ones inserted, so with 3 old and 5 new rows
     * the notifications are remove 0..3 then insert 0..5.
     */
    fun setItems(newList: List<StableItemBase>?) {
        if (!newList.isNullOrEmpty()) {
            val oldSize = displayedItems.size
            allItems.clear()
            displayedItems.clear()
            notifyItemRangeRemoved(0, oldSize)
            allItems.addAll(newList)
            displayedItems.addAll(newList)
            notifyItemRangeInserted(0, newList.size)
        }
    }

    /**
     * Only the shown rows are reset, and only the kinds listed here; team, type, date range and
     * company rows keep their state, and members also lose their organizer flag.
     */
    fun clearSelections() {
        val size = displayedItems.size
        if (size > 0) {
            for (item in displayedItems) {
                when (item) {
                    is FilterViewItem.CustomCategoryFilter -> {
                        item.isSelected = false
                    }

                    is FilterViewItem.MemberFilter -> {
                        item.isSelected = false
                        item.organizer = false
                    }

                    is FilterViewItem.MoreFilter -> {
                        item.isSelected = false
                    }

                    is FilterViewItem.StageFilter -> {
                        item.isSelected = false
                    }

                    is FilterViewItem.CallTypeFilter -> {
                        item.isSelected = false
                    }

                    else -> {}
                }
            }
            notifyItemRangeChanged(0, displayedItems.size)
        }
    }

    /**
     * Rebinds every row, once a search has replaced the rows shown.
     */
    @android.annotation.SuppressLint("NotifyDataSetChanged")
    fun refresh() {
        // Every row is rebound because a search may change any number of rows at once.
        notifyDataSetChanged()
    }
}
