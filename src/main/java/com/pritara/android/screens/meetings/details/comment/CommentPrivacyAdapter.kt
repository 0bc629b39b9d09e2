/*
 * Binds one RecyclerView list in either of two modes fixed at construction: comment privacy
 * choices or visibility choices, both drawn as radio rows on the same item layout. The mode picks
 * the view holder, the item cast and the click handler on every bind, so all items must match it.
 * A single selectedIndex decides which row shows the selected radio. selectPrivacy and selectByTag
 * move it and rebind every row, and entries that are disabled or locked are drawn in grey.
 */
package com.pritara.android.screens.meetings.details.comment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import callbacks.ValueCallback
import pritara.clicks.ClickDispatcher
import com.pritara.android.R
import com.pritara.android.screens.entities.CommentPrivacyEntity
import com.pritara.android.screens.entities.VisibilityEntity
import com.pritara.android.screens.entities.PrivacyTeamEntity
import com.pritara.android.screens.meetings.details.analysis.AnalysisClickHandler
import com.pritara.android.screens.meetings.details.visibility.VisibilityViewHolder
import layouts.ItemCopilotBinding
import com.bumptech.glide.capitalized

class CommentPrivacyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 0: comment privacy items, 1: visibility items
    val type: Int
    /**
     * Passed to the click handlers built in onBindViewHolder. Both constructors store it here and
     * differ only in the mode they set.
     */
    val listener: Function1<Any?, Any?>

    constructor(listener: ValueCallback) : super() {
        type = 0
        this.listener = listener
    }

    constructor(listener: Function1<Any?, Any?>) : super() {
        type = 1
        this.listener = listener
    }

    /**
     * Holds CommentPrivacyEntity objects in mode 0 and VisibilityEntity objects in mode 1. Callers
     * fill it directly and then notify the adapter themselves.
     */
    val items: ArrayList<Any> = ArrayList()
    /**
     * Starts at 0, so the first item is drawn as selected until a select method runs.
     */
    var selectedIndex = 0

    /**
     * Ids come from the entity hashCode, so when stable ids are on, row identity follows whatever
     * that hashCode covers.
     */
    override fun getItemId(position: Int): Long {
        return when (type) {
            0 -> (items[position] as CommentPrivacyEntity).hashCode().toLong()
            else -> (items[position] as VisibilityEntity).hashCode().toLong()
        }
    }

    override fun getItemCount(): Int {
        return when (type) {
            0 -> items.size
            else -> items.size
        }
    }

    /**
     * Every bind sets text, colour, icon and visibility again, because recycled rows would
     * otherwise keep the state of an earlier item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (type) {
            0 -> {
                (holder as CommentViewHolder).apply {
                    val item = items[position] as CommentPrivacyEntity
                    val context = itemView.context
                    (binding.root as ConstraintLayout).setOnClickListener(ClickDispatcher(3, item, this@CommentPrivacyAdapter))
                    (binding.iconView as ImageView).run {
                        setImageResource(item.icon)
                    }
                    (binding.paint as TextView).run {
                        text = item.privacy.trim()
                        setTextColor(context.getColor(R.color.text_cod))
                    }
                    (binding.bar as TextView).run {
                        visibility = View.VISIBLE
                        text = item.description
                        setTextColor(context.getColor(R.color.text_dove))
                    }
                    (binding.header as ImageView).run {
                        visibility = View.VISIBLE
                        setImageResource(if (selectedIndex == position) R.drawable.ic_radio_select else R.drawable.ic_radio_unselect)
                    }
                    (binding.list as TextView).run {
                        visibility = View.GONE
                    }
                    // Runs after the normal styling, so for a disabled entry the grey colours and
                    // disabled radio icons replace the ones set above.
                    if (!item.enabled) {
                        (binding.paint as TextView).run {
                            setTextColor(context.getColor(R.color.text_manatee))
                        }

                        (binding.bar as TextView).run {
                            setTextColor(context.getColor(R.color.text_manatee))
                        }

                        (binding.header as ImageView).run {
                            setImageResource(if (selectedIndex == position) R.drawable.ic_radio_select_disable else R.drawable.ic_radio_unselect_disable)
                        }
                    }
                }
            }

            else -> {
                (holder as VisibilityViewHolder).apply {
                    val item = items[position] as VisibilityEntity
                    // The right side evaluates to "team", so isActive marks the team option. Only
                    // that option gets the team name line and the locked notice.
                    val isActive = item.privacy.trim() == "team-".dropLast(1).trim()
                    val context = itemView.context
                    (binding.root as ConstraintLayout).setOnClickListener(AnalysisClickHandler(item, this@CommentPrivacyAdapter, item.privacy.trim(), 2))
                    (binding.iconView as ImageView).run {
                        setImageResource(com.google.android.play.core.ktx.MiscUtils.iconForPrivacy(item.privacy.trim()))
                    }
                    (binding.paint as TextView).run {
                        text = if (isActive) "Specific Team" else item.privacy.trim().capitalized()
                        setTextColor(context.getColor(R.color.text_cod))
                    }
                    (binding.bar as TextView).run {
                        visibility = View.VISIBLE
                        text = item.description
                        setTextColor(context.getColor(R.color.text_dove))
                    }
                    (binding.header as ImageView).run {
                        visibility = View.VISIBLE
                        setImageResource(if (selectedIndex == position) R.drawable.ic_radio_select else R.drawable.ic_radio_unselect)
                    }
                    (binding.list as TextView).run {
                        setTextColor(context.getColor(R.color.text_dove))
                        // The team name line shows only while the team option is also the selected
                        // row. Selecting another row hides it on the rebind.
                        visibility = if (isActive && selectedIndex == position) View.VISIBLE else View.GONE
                    }

                    (binding.teamLockedView as TextView).run {
                        // The locked notice shows for the team option whenever its team cannot
                        // change, whether or not the row is selected.
                        visibility = if (isActive && item.canChangeTeam.not()) View.VISIBLE else View.GONE
                    }

                    if (item.teamName().isNotBlank()) {
                        (binding.list as TextView).run {
                            text = item.teamName()
                        }
                    }

                    (binding.list as TextView).setOnClickListener(ClickDispatcher(11, item, this@CommentPrivacyAdapter))

                    // Non-short-circuit or. An entry that is disabled, or one whose team cannot
                    // change, is greyed.
                    if (item.enabled.not() or item.canChangeTeam.not()) {
                        (binding.paint as TextView).run {
                            setTextColor(context.getColor(R.color.text_manatee))
                        }

                        (binding.bar as TextView).run {
                            setTextColor(context.getColor(R.color.text_manatee))
                        }

                        (binding.header as ImageView).run {
                            setImageResource(if (selectedIndex == position) R.drawable.ic_radio_select_disable else R.drawable.ic_radio_unselect_disable)
                        }

                        if (isActive) {
                            // Only a visible team name line is greyed, which means this applies
                            // just to the selected team row.
                            if ((binding.list as TextView).visibility == View.VISIBLE) {
                                (binding.list as TextView).run {
                                    setTextColor(context.getColor(R.color.text_manatee))
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (type) {
            0 -> CommentViewHolder(ItemCopilotBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> VisibilityViewHolder(ItemCopilotBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    /**
     * Works only in mode 1, because every item is cast to VisibilityEntity. It matches the exact
     * privacy string, and if several entries match, the last one wins. With no match,
     * selectedIndex stays as it was. For the team option, a non-empty teams list first replaces
     * the entity's teams, while null or empty leaves the existing teams in place.
     */
    fun selectPrivacy(privacy: String, teams: List<PrivacyTeamEntity>?) {
        if (items.size > 0) {
            for ((index, entity) in items.withIndex()) {
                if ((entity as VisibilityEntity).privacy == privacy) {
                    if (privacy == "team-".dropLast(1).trim() && teams?.isNotEmpty() == true) {
                        entity.privacyTeams = teams
                    }
                    selectedIndex = index
                }
            }

            // Rebinds all rows so that both the old and the new selected radios redraw.
            notifyItemRangeChanged(0, items.size)
        }
    }

    /**
     * The mode 0 counterpart of selectPrivacy. It matches tags, the last match wins, and an
     * unknown tag keeps the current selection. For example, tag 20 in the dialog's list selects
     * index 2.
     */
    fun selectByTag(tag: Int) {
        if (items.size > 0) {
            for ((index, entity) in items.withIndex()) {
                if ((entity as CommentPrivacyEntity).tag == tag) {
                    selectedIndex = index
                }
            }

            notifyItemRangeChanged(0, items.size)
        }
    }
}
