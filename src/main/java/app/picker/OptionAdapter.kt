/*
 * Adapter for a dropdown of suggestions. Normal items show just their text, and ResolvedSuggestion
 * items show a category label, a title and an icon picked from their numeric type. getView and
 * getDropDownView both go through bindView, which inflates a layout for the item's class when no
 * recycled view is given and then fills it. Any other SuggestionItem subtype throws
 * NoWhenBranchMatchedException.
 */
package app.picker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.pritara.android.R

class OptionAdapter(context: Context, val items: ArrayList<SuggestionItem>) :
    ArrayAdapter<SuggestionItem>(context, 0, items) {

    /**
     * The view type is the layout resource id for the item's class, so the two classes never share
     * a type.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when {
            item is Normal -> R.layout.option_normal
            item is ResolvedSuggestion -> R.layout.option_resolved
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun getItem(position: Int): SuggestionItem = this.items[position]

    /**
     * Ids come from hashCode, so two Normal items with the same text and value get the same id.
     */
    override fun getItemId(position: Int): Long = getItem(position).hashCode().toLong()

    override fun getCount(): Int = this.items.size

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindView(position, convertView, parent)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindView(position, convertView, parent)
    }

    fun bindView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)
        // A recycled convertView is used as is. Only when it is null is a layout inflated, not
        // attached to parent, for the item's class.
        var view = convertView ?: if (item !is Normal) {
            if (item !is ResolvedSuggestion) {
                throw NoWhenBranchMatchedException()
            } else {
                LayoutInflater.from(this.context).inflate(R.layout.option_resolved, parent, false)
            }
        } else {
            LayoutInflater.from(this.context).inflate(R.layout.option_normal, parent, false)
        }
        val item2 = getItem(position)
        if (item2 !is Normal) {
            if (item2 !is ResolvedSuggestion) {
                throw NoWhenBranchMatchedException()
            }
            // The type picks label, title and icon together. For example, type 2 gives the
            // attendees-title label, the listen title and the gray oval listen icon, while an
            // unknown type such as 9 gives all_other twice and the document icon.
            val i: Int = item2.type
            view.requireViewById<TextView>(R.id.category).text = getLabel(i)
            view.requireViewById<TextView>(R.id.title).text = when (i) {
                1 -> this.context.getString(R.string.talk)
                2 -> this.context.getString(R.string.listen)
                3 -> this.context.getString(R.string.talk)
                4 -> this.context.getString(R.string.talk)
                else -> this.context.getString(R.string.all_other)
            }
            view.requireViewById<ImageView>(R.id.icon).setImageResource(
                when (i) {
                    1 -> R.drawable.ic_cards_type_talk
                    2 -> R.drawable.ic_oval_listen_gray
                    3 -> 2131231153
                    4 -> R.drawable.ic_cards_type_report_sheet
                    else -> R.drawable.ic_baseline_document_24
                }
            )
        } else {
            // Only the text is shown, not value; requireViewById throws if the layout lacks the
            // id.
            view.requireViewById<TextView>(R.id.title).text = item2.text
        }
        return view
    }

    /**
     * Types 1 to 4 map to their category strings, and anything else, including 0 or a negative,
     * maps to all_other.
     */
    fun getLabel(`type`: Int): String {
        return when (`type`) {
            1 -> this.context.getString(R.string.intake_session)
            2 -> this.context.getString(R.string.meeting_screen_live_modal_attendees_title)
            3 -> this.context.getString(R.string.sign_off)
            4 -> this.context.getString(R.string.coaching)
            else -> this.context.getString(R.string.all_other)
        }
    }
}
