/*
 * Feeds a RecyclerView of filter options in one of two modes, chosen by type. With type 0 each row
 * is a single choice and shows a check when filterValue equals it. With any other type each row is
 * an OptionChoices toggle and shows a check when filterValue, a list, contains its value. Both
 * modes use the filter_model_item layout. The mode also picks the view holder class, which
 * onBindViewHolder casts back to. Rows arrive through addItems, and the click listeners built for
 * each row receive this adapter.
 */
package com.pritara.android.screens.meetings.filters.all

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import pritara.clicks.ClickDispatcher
import com.pritara.android.R
import com.pritara.android.domains.models.OptionChoices

// type 0 lists single choices (Float, String or OptionChoices); any other type lists multi-select OptionChoices
class FilterOptionsAdapter(val type: Int) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    /**
     * Left unassigned for type 1 until a caller sets it, while any other type starts with an empty
     * list; reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var items: ArrayList<Any>
    @JvmField
    var filterValue: Any? = null
    @JvmField
    var listener: Any? = null

    /** The row listener, under the name the select-filter sheet sets it by. */
    var filterListener: Any?
        get() = listener
        set(value) {
            listener = value
        }

    /** The chosen value (filterValue), under the name the select-filter sheet sets it by. */
    var selectedValue: Any?
        get() = filterValue
        set(value) {
            filterValue = value
        }

    init {
        when (type) {
            1 -> {}
            else -> items = ArrayList()
        }
    }

    override fun getItemCount(): Int = when (type) {
        0 -> items.size
        else -> items.size
    }

    /**
     * Taken from the item's hashCode, so equal items share the same id.
     */
    override fun getItemId(position: Int): Long = when (type) {
        0 -> items[position].hashCode().toLong()
        else -> items[position].hashCode().toLong()
    }

    override fun getItemViewType(position: Int): Int = when (type) {
        0 -> R.layout.filter_model_item
        else -> R.layout.filter_model_item
    }

    /**
     * getItemViewType always returns filter_model_item, so the throwing branches are reached only
     * with some other view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder =
        when (type) {
            0 -> when (viewType) {
                R.layout.filter_model_item -> ChoiceViewHolder(databinding.FilterModelItemBinding.inflate(LayoutInflater.from(parent.context), parent))
                else -> throw IllegalArgumentException(parent.context.getString(R.string.invalid_view_type))
            }

            else -> when (viewType) {
                R.layout.filter_model_item -> ToggleViewHolder(databinding.FilterModelItemBinding.inflate(LayoutInflater.from(parent.context), parent))
                else -> throw IllegalArgumentException(parent.context.getString(R.string.invalid_view_type))
            }
        }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        when (type) {
            0 -> {
                // The cast holds because onCreateViewHolder makes a ChoiceViewHolder whenever type
                // is 0.
                holder as ChoiceViewHolder
                when (val item = items[position]) {
                    is Float -> {
                        val binding = holder.binding
                        val root = binding.a as ConstraintLayout
                        val check = binding.b as ImageView
                        // ChoiceClickListener receives this adapter, the Float and 0; the String
                        // and OptionChoices branches pass 1 and 2 instead.
                        root.setOnClickListener(ChoiceClickListener(this, item, 0))
                        (binding.c as ImageView).visibility = View.GONE
                        (binding.d as TextView).text = "${item}X"
                        check.setImageResource(R.drawable.ic_round_check)
                        val selected = filterValue
                        // Shown only when filterValue is a Float equal to this item: with
                        // filterValue 1.5f, the row labelled 1.5X shows its check and the row
                        // labelled 2.0X does not.
                        check.visibility = if (selected !is Float || selected != item) View.GONE else View.VISIBLE
                    }

                    is String -> {
                        val binding = holder.binding
                        val root = binding.a as ConstraintLayout
                        val check = binding.b as ImageView
                        root.setOnClickListener(ChoiceClickListener(this, item, 1))
                        (binding.c as ImageView).visibility = View.GONE
                        (binding.d as TextView).text = toOperatorName(item)
                        val selected = filterValue
                        check.visibility = if (selected !is String || selected != item) View.GONE else View.VISIBLE
                        check.setImageResource(R.drawable.ic_round_check)
                    }

                    is OptionChoices -> {
                        val binding = holder.binding
                        val root = binding.a as ConstraintLayout
                        val check = binding.b as ImageView
                        root.setOnClickListener(ChoiceClickListener(this, item, 2))
                        (binding.c as ImageView).visibility = View.GONE
                        (binding.d as TextView).text = item.label
                        // Compares filterValue with the option's value, not with the OptionChoices
                        // object itself.
                        check.visibility = if (filterValue != item.value) View.GONE else View.VISIBLE
                        check.setImageResource(R.drawable.ic_round_check)
                    }
                }
            }

            else -> {
                // Matches the ToggleViewHolder that onCreateViewHolder creates for any type other
                // than 0.
                holder as ToggleViewHolder
                when (val item = items[position]) {
                    is OptionChoices -> {
                        val binding = holder.binding
                        val root = binding.a as ConstraintLayout
                        val check = binding.c as ImageView
                        root.setOnClickListener(ClickDispatcher(12, item, this))
                        (binding.b as ImageView).visibility = View.GONE
                        (binding.d as TextView).text = item.label
                        check.setImageResource(R.drawable.ic_round_check)
                        // In this mode filterValue is a list of chosen values and may be null;
                        // null, or a list without this value, leaves the check INVISIBLE, which
                        // keeps its space, where single-choice rows use GONE.
                        val selected = filterValue as ArrayList<Any?>?
                        check.visibility = if (selected?.contains(item.value) == true) View.VISIBLE else View.INVISIBLE
                    }
                }
            }
        }
    }

    /**
     * Appends after the rows already present rather than replacing them; for type 1, items must be
     * assigned before this is called.
     */
    fun addItems(passed: List<Any>) {
        // pos is taken before addAll, so it is the index of the first new item: with 3 items and 2
        // passed, the inserted range starts at 3 and holds 2.
        val pos = items.size
        items.addAll(passed)
        notifyItemRangeInserted(pos, passed.size)
    }


}
