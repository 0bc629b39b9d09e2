/*
 * Drives four different RecyclerView lists from one adapter class: the constructor fixes a mode
 * (stored in viewType) and the list owner, and every override switches on that mode to inflate,
 * bind and id the rows. In mode 2, getItemViewType maps each menu entry to a layout id, and
 * onCreateViewHolder inflates that id directly; the other modes use a single row layout each. The
 * filter-editing helpers cast every item to FilterEntity, so they only fit mode 3 lists; they
 * change entities in place and then notify the affected rows. Row clicks go through
 * ClickDispatcher or CopilotClickHandler, which get the adapter and the item.
 */
package com.pritara.android.screens.meetings.details.copilot

import androidx.recyclerview.widget.RecyclerView.ViewHolder
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import pritara.clicks.ClickDispatcher
import com.pritara.android.screens.entities.FilterEntity
import com.pritara.android.screens.entities.PromptEntity
import com.pritara.android.screens.enums.BurgerMenuItem
import com.pritara.android.screens.enums.FilterType
import com.pritara.android.screens.meetings.filters.FilterViewItem
import com.pritara.android.screens.meetings.filters.company.CompanyFilterViewHolder
import com.pritara.android.screens.others.AbstractScreenHolder
import com.pritara.android.screens.others.BaseItemHolder
import com.pritara.android.screens.others.ConstraintItemHolder
import com.pritara.android.screens.others.MenuDivider
import com.pritara.android.screens.others.ItemViewHolder
import com.pritara.android.screens.others.MenuItem
import com.pritara.android.screens.meetings.filters.company.CompanyFilterFragment
import databinding.ViewRowBinding
import databinding.ListItemFilterBinding
import app.meetings.filters.FilterItemViewHolder
import viewbinding.ListItemCompanySingleLineBinding
import app.compat.concat
import com.pritara.android.screens.meetings.details.copilot.CopilotPromptViewHolder as PromptViewHolder
import com.pritara.android.screens.meetings.details.copilot.CopilotClickHandler as ItemClickListener

/**
 * Shared list adapter; [viewType] selects the content:
 * 0 = prompts, 1 = company filters, 2 = burger menu rows, 3 = filter pills.
 */
class CopilotAdapter : androidx.recyclerview.widget.RecyclerView.Adapter<ViewHolder> {
    /**
     * Adapter mode, fixed at construction. It shadows the viewType parameter of
     * onCreateViewHolder, which is why that method reads this.viewType.
     */
    val viewType: Int
    /**
     * Click target or callback handed to the constructor; it stays null in mode 2.
     */
    var owner: Any? = null
    /**
     * Every constructor except the no-argument one creates this list, so in mode 2 the caller must
     * assign it before the adapter is asked for rows.
     */
    lateinit var items: ArrayList<Any>

    constructor() : super() {
        viewType = 2
    }

    constructor(owner: CompanyFilterFragment) : super() {
        viewType = 1
        this.owner = owner
        items = ArrayList()
    }

    constructor(owner: (FilterEntity) -> Unit) : super() {
        viewType = 3
        this.owner = owner
        items = ArrayList()
    }

    constructor(owner: PromptClickListener) : super() {
        viewType = 0
        this.owner = owner
        items = ArrayList()
    }

    companion object {
        @JvmStatic
        fun CopilotAdapter.setFilterText(filterType: FilterType?, name: String) {
            if (filterType != null) {
                val index = items.indexOfFirst { (it as FilterEntity).filterType == filterType }
                items.indexOf(items[index]).apply {
                    (items[index] as FilterEntity).filter = name
                }
            }
        }
    }

    /**
     * Stores the count on the matching filter and marks it selected when the count is positive; a
     * count of 0 leaves isSelected as it was. Example: count 3 sets count=3 and isSelected=true,
     * then refreshes that row; count 0 only sets count=0. An empty list or a null type does
     * nothing.
     */
    fun setFilterCount(type: FilterType?, count: Int) {
        items.apply {
            if (this.isNotEmpty() && type != null) {
                val index = this.indexOfFirst { (it as FilterEntity).filterType == type }
                // This is the position passed to notifyItemChanged: the first index whose item
                // equals the matched entity.
                val indexOf = items.indexOf(items[index])
                (items[index] as FilterEntity).count = count
                if (count > 0) (items[index] as FilterEntity).isSelected = count > 0
                notifyItemChanged(indexOf)
            }
        }
    }

    /**
     * Marks the matching filter selected and refreshes its row; a null type returns before the
     * list is touched.
     */
    fun selectFilter(type: FilterType?) {
        items.apply {
            if (type == null) return
            val index = items.indexOfFirst { (it as FilterEntity).filterType == type }
            val indexOf = items.indexOf(items[index])
            (items[index] as FilterEntity).apply {
                isSelected = true
            }
            notifyItemChanged(indexOf)
        }
    }

    fun toggleFilter(type: FilterType?, toggle: Boolean) {
        items.apply {
            if (type == null) return
            val index = items.indexOfFirst { (it as FilterEntity).filterType == type }
            val indexOf = items.indexOf(items[index])

            // With toggle=true the filter is always deselected; with toggle=false the current
            // state flips. Example: toggle=false and isSelected=true gives shouldToggle=true, so
            // isSelected becomes false; with isSelected=false it becomes true.
            var shouldToggle = toggle
            if (!shouldToggle) shouldToggle = (items[index] as FilterEntity).isSelected

            (items[index] as FilterEntity).apply {
                isSelected = !shouldToggle
            }

            notifyItemChanged(indexOf)
        }
    }

    /**
     * Replaces the whole list, sending a removal notice for the old range and an insertion notice
     * for the new one. An empty filters list is ignored, so this call never leaves the list empty.
     */
    fun setItems(filters: List<Any>) {
        items.apply {
            if (filters.isNotEmpty()) {
                // The old size is saved before clear() so that the removal notice covers the rows
                // that were actually shown.
                val removed = size
                clear()
                notifyItemRangeRemoved(0, removed)
                addAll(filters)
                notifyItemRangeInserted(0, items.size)
            }
        }
    }

    /**
     * Clears count, selection and custom text on every item and redraws all rows; the blank filter
     * makes onBindViewHolder fall back to the name label.
     */
    fun resetFilters() {
        items.apply {
            if (items.size > 0) {
                items.forEach { item ->
                    (item as FilterEntity).apply {
                        count = 0
                        isSelected = false
                        filter = ""
                    }
                }
                notifyItemRangeChanged(0, items.size)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Switches on the adapter mode, not on the parameter. Only mode 2 reads the parameter,
        // which holds the layout id returned by getItemViewType.
        when (this.viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558551, parent, false)
                val layout = view as ConstraintLayout
                // missingId follows the child currently being looked up, so the exception names
                // the first required view that was not found.
                var missingId = 2131362323
                val icon = ViewBindings.findChildViewById(view, 2131362323) as ImageView?
                if (icon != null) {
                    missingId = 2131363041
                    val label = ViewBindings.findChildViewById(view, 2131363041) as TextView?
                    if (label != null) {
                        val binding = databinding.PromptBinding(layout, layout, icon, label)
                        return PromptViewHolder(binding)
                    }
                }
                throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(missingId)))
            }
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558555, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                val label = view as TextView
                val binding = ListItemCompanySingleLineBinding(label, 19)
                return CompanyFilterViewHolder(binding)
            }
            2 -> {
                // The layout id comes from getItemViewType. Menu item rows need an icon and a
                // title, divider rows need the divider view, and any other value throws
                // IllegalArgumentException.
                if (viewType == 2131558542) {
                    val view = LayoutInflater.from(parent.context).inflate(2131558542, parent, false)
                    var missingId = 2131362316
                    val icon = ViewBindings.findChildViewById(view, 2131362316) as ImageView?
                    if (icon != null) {
                        missingId = 2131362490
                        val title = ViewBindings.findChildViewById(view, 2131362490) as TextView?
                        if (title != null) {
                            val layout = view as ConstraintLayout
                            val binding = databinding.MenuRowBinding(layout, icon, title)
                            return ConstraintItemHolder(binding)
                        }
                    }
                    throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(missingId)))
                }
                if (viewType != 2131558543) {
                    throw IllegalArgumentException(parent.context.getString(2131886491))
                }
                val view = LayoutInflater.from(parent.context).inflate(2131558543, parent, false)
                val divider = ViewBindings.findChildViewById<View>(view, 2131362105)
                if (divider == null) {
                    throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(2131362105)))
                }
                val layout = view as ConstraintLayout
                val binding = ViewRowBinding(layout, divider)
                return ItemViewHolder(binding)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558560, parent, false)
                val label = ViewBindings.findChildViewById(view, 2131362235) as TextView?
                if (label == null) {
                    throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(2131362235)))
                }
                val layout = view as ConstraintLayout
                val binding = ListItemFilterBinding(layout, label)
                return FilterItemViewHolder(binding)
            }
        }
    }

    /**
     * Only mode 2 mixes row kinds. It returns the layout id to inflate, so this method and
     * onCreateViewHolder must stay in step. The other modes get RecyclerView's default type 0.
     */
    override fun getItemViewType(position: Int): Int {
        return when (viewType) {
            2 -> when (items[position] as AbstractScreenHolder) {
                is MenuItem -> 2131558542
                is MenuDivider -> 2131558543
                else -> throw IllegalArgumentException("No layout for ${items[position].javaClass.simpleName}")
            }
            else -> super.getItemViewType(position)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val promptHolder = holder as PromptViewHolder
                val binding = promptHolder.binding
                val item = items[position] as PromptEntity
                val context = promptHolder.itemView.context
                // mutate() gives this row its own drawable state, so tinting it does not recolor
                // the same drawable used by other rows.
                val drawable = ContextCompat.getDrawable(context, 2131230954)?.mutate()
                if (drawable != null) {
                    // Type "1" gets one tint and every other type gets the second; the icon below
                    // shows only for type "0".
                    drawable.setTint(if (item.type == "1") context.getColor(2131099678) else context.getColor(2131099682))
                    (binding.b as ConstraintLayout).background = drawable
                }
                (binding.d as TextView).text = item.text
                (binding.c as ImageView).visibility = if (item.type == "0") View.VISIBLE else View.GONE
                (binding.b as ConstraintLayout).setOnClickListener(ItemClickListener(this, item, 4))
            }
            1 -> {
                // Mode 1 rows are a bare TextView; a tap hands the adapter and the company item to
                // ClickDispatcher.
                val companyHolder = holder as CompanyFilterViewHolder
                val item = items[position] as FilterViewItem.CompanyFilter
                val label = companyHolder.binding.root as TextView
                label.text = item.name
                label.setOnClickListener(ClickDispatcher(13, this, item))
            }
            2 -> {
                // The holder kind is checked again below. A menu item on a divider holder, or a
                // divider on a menu holder, binds nothing.
                val itemHolder: ViewHolder = holder as BaseItemHolder
                val context = itemHolder.itemView.context
                when (val item = items[position] as AbstractScreenHolder) {
                    is MenuItem -> if (itemHolder is ConstraintItemHolder) {
                        val rowClickable = itemHolder.binding.b as ConstraintLayout
                        val titleTextView = itemHolder.binding.d as TextView
                        rowClickable.setOnClickListener(ClickDispatcher(22, this, item))

                        // The default title colour is set on every bind before the COPILOT case
                        // overrides it, so a recycled row does not keep the highlight colour.
                        titleTextView.setTextColor(context.getColor(2131100478))

                        // Menu entries not listed here fall back to a shared default title, and
                        // below to a default icon; MEETINGS has its own title but uses the default
                        // icon.
                        titleTextView.text = when (item.menuItem) {
                            BurgerMenuItem.CALLS -> context.getString(2131886185)
                            BurgerMenuItem.ACCOUNT               -> context.getString(2131886112)
                            BurgerMenuItem.COPILOT -> {
                                titleTextView.setTextColor(context.getColor(2131099683))
                                context.getString(2131886146)
                            }
                            BurgerMenuItem.MEETINGS      -> context.getString(2131886661)
                            BurgerMenuItem.PLAYLISTS           -> context.getString(2131886872)
                            BurgerMenuItem.SCHEDULER      -> context.getString(2131886958)
                            BurgerMenuItem.DOWNLOADS      -> context.getString(2131886326)

                            else -> context.getString(2131886141)
                        }

                        val titleImageView = itemHolder.binding.c as ImageView
                        titleImageView.setImageResource(
                            when (item.menuItem) {
                                BurgerMenuItem.CALLS -> 2131231099
                                BurgerMenuItem.ACCOUNT               -> 2131230884
                                BurgerMenuItem.COPILOT             -> 2131231089
                                BurgerMenuItem.PLAYLISTS           -> 2131231463
                                BurgerMenuItem.SCHEDULER      -> 2131231475
                                BurgerMenuItem.DOWNLOADS      -> 2131230976
                                else                              -> 2131231176
                            }
                        )
                    }

                    is MenuDivider -> if (itemHolder is ItemViewHolder) itemHolder.binding.divider.visibility = View.VISIBLE
                }
            }
            else -> {
                // Mode 3 holder; tapping the row hands the adapter and the FilterEntity to
                // ClickDispatcher.
                val filterHolder = holder as FilterItemViewHolder
                val context = filterHolder.itemView.context
                val item = items[position] as FilterEntity
                filterHolder.binding.apply {
                    root.setOnClickListener(ClickDispatcher(25, this@CopilotAdapter, item))
                    label.apply {
                        // Custom filter text is used when it is not blank. Otherwise the label is
                        // the name, with the count in parentheses when the count is positive.
                        // Example: name "Type", count 2 and filter "" give "Type (2)"; with count
                        // 0 the label is "Type".
                        text = item.filter.ifBlank {
                            if (item.count > 0) "${item.name} (${item.count})" else item.name
                        }
                        // Both branches set the background and the text colour, so a recycled row
                        // never keeps the previous selection style.
                        if (item.isSelected) {
                            background = ContextCompat.getDrawable(context, 2131231067)
                            setTextColor(context.getColor(2131099699))
                        } else {
                            background = ContextCompat.getDrawable(context, 2131231066)
                            setTextColor(context.getColor(2131100515))
                        }
                    }
                }
            }
        }
    }

    /**
     * Each id is the item's hashCode widened to Long, so ids follow the entity's hashCode and two
     * items with equal hashes share an id.
     */
    override fun getItemId(position: Int): Long {
        return when (viewType) {
            0 -> (items[position] as PromptEntity).hashCode().toLong()
            1 -> (items[position] as FilterViewItem.CompanyFilter).hashCode().toLong()
            2 -> (items[position] as AbstractScreenHolder).hashCode().toLong()
            else -> (items[position] as FilterEntity).hashCode().toLong()
        }
    }
}
