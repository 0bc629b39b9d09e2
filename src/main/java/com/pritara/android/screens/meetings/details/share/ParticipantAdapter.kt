/*
 * Shows share recipients as RecyclerView rows, each binding a SharedItem to an avatar, a name line
 * and an email line carrying recipient and shared labels. The rows on screen live in items, while
 * allItems keeps the full list from the last replaceItems call; getFilter hands the adapter to
 * CopilotItemFilter, which works on these lists. Tapping a row passes its item to the listener.
 * toggleParticipant flips the selected flag of a matching item in participantItems and redraws its
 * row only when that item is also among the shown rows.
 */
package com.pritara.android.screens.meetings.details.share

import com.pritara.android.screens.customs.highlighter.QueryHighlighter
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView

import com.pritara.android.R
import com.pritara.android.screens.meetings.details.copilot.CopilotItemFilter
import com.pritara.android.screens.meetings.details.participants.ParticipantListItem
import com.pritara.android.screens.meetings.details.participants.SharedItem

import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.text.Slugifier
import viewbinding.ShareRowBinding
import com.bumptech.glide.initials
import com.bumptech.glide.loadAvatar

class ParticipantAdapter(val listener: ShareSelectionHandler) : Adapter<ViewHolder>(), Filterable {
    /**
     * Full list from the last non-empty replaceItems call; items may hold a subset of it, and
     * ShareActionClickListener reads it to pass every recipient on to InviteFragment.
     */
    val allItems = ArrayList<ParticipantListItem>()
    /**
     * Only read by toggleParticipant; this class never adds to it, so a toggle finds nothing until
     * other code fills it.
     */
    val participantItems = ArrayList<ParticipantListItem>()
    val pendingItems = ArrayList<ParticipantListItem>()
    var filterText = ""
    var selectionMode = false
    /**
     * Rows currently displayed; getItemCount, getItemId and binding all index into it, so any
     * change to it must be followed by a notify call.
     */
    var items: MutableList<ParticipantListItem> = ArrayList()
    /**
     * Highlighter that compares text through Slugifier.NORMALIZE; its foreground span is assigned
     * each time a view holder is created.
     */
    val spanStyle = QueryHighlighter().apply {
        this.normalize = Slugifier.NORMALIZE
    }

    override fun getItemCount(): Int = items.size

    /**
     * The id comes from the item's hashCode, so items with equal hash codes share an id.
     */
    override fun getItemId(position: Int) = items[position].hashCode().toLong()

    /**
     * Every item maps to share_row, the only type onCreateViewHolder accepts.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        else -> R.layout.share_row
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only builds ShareItemHolder; an item that is
        // not a SharedItem leaves the row as it was last bound.
        val shareHolder = holder as ShareItemHolder
        when (val item = items[position]) {
            is SharedItem -> {
                val context = shareHolder.itemView.context
                val entity = item.entity
                val count = item.count
                val shared = item.shared

                with(shareHolder.binding) {
                    val avatarInitials = avatar.initials
                    val avatarImage = avatar.image

                    root.setOnClickListener {
                        listener.invoke(item)
                    }

                    // Falls back from the person name to the common name, then to the plain name
                    var name = entity.personName
                    if (name.isBlank()) {
                        name = entity.commonName
                        if (name.isBlank()) {
                            name = entity.name
                        }
                    }

                    // Three avatar forms: a profile picture with a placeholder, else a domain icon
                    // when count is positive, else the fallback name's initials at 16sp. Example:
                    // blank profilePic with count 3 gives the domain icon, and with count 0 gives
                    // initials.
                    if (!entity.profilePic.isNullOrBlank()) {
                        avatarInitials.visibility = View.GONE
                        avatarImage.visibility = View.VISIBLE
                        avatarImage.loadAvatar(entity.profilePic, R.drawable.ic_avatar_placeholder, null)
                    } else {
                        if (count > 0) {
                            avatarInitials.visibility = View.GONE
                            avatarImage.visibility = View.VISIBLE
                            avatarImage.loadAvatar(entity.profilePic, null, R.drawable.ic_domain_gray)
                        } else {
                            avatarInitials.visibility = View.VISIBLE
                            avatarImage.visibility = View.GONE
                            avatarInitials.text = name.initials()
                            avatarInitials.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                        }
                    }

                    avatar.badge.visibility = View.GONE

                    // Shared rows show the common name plus a positive count, so commonName
                    // "Sales" with count 4 gives "Sales (4)"; other rows show personName rather
                    // than the fallback name computed above.
                    prospectName.text = if (shared) "${entity.commonName}${if (count > 0) " ($count)" else ""}" else entity.personName

                    val recipientText = if (item.participant) " - ${context.getString(R.string.recipient_label)}" else ""
                    val sharedText = if (shared) " - ${context.getString(R.string.shared_label)}" else ""

                    // Labels follow the email in a fixed order, recipient first and then shared.
                    // The whole line is hidden when the email is blank, even if a label applies.
                    emailText.text = "${entity.email}$recipientText$sharedText"
                    emailText.visibility = if (!entity.email.isBlank()) View.VISIBLE else View.GONE

                    // The check uses the same field the name line displays, so a blank field hides
                    // the line instead of leaving an empty row.
                    val nameVisible = if (shared) {
                        !entity.commonName.isBlank()
                    } else {
                        !entity.personName.isBlank()
                    }

                    prospectName.visibility = if (nameVisible) View.VISIBLE else View.GONE
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The highlight color is read from the parent's context and replaced on every holder
        // creation.
        spanStyle.foregroundSpan = ForegroundColorSpan(parent.context.getColor(R.color.dark_gray))
        return when (viewType) {
            R.layout.share_row -> {
                ShareItemHolder(ShareRowBinding.inflate(LayoutInflater.from(parent.context), parent))
            }
            else -> throw IllegalArgumentException(parent.context.getString(R.string.invalid_item_view_type))
        }
    }

    override fun getFilter(): Filter {
        // Each call builds a new filter that wraps this adapter.
        return CopilotItemFilter(this)
    }

    fun replaceItems(passed: List<ParticipantListItem>) {
        // An empty list keeps the current rows and only appends nothing
        if (passed.isNotEmpty()) {
            items.clear()
            allItems.clear()
        }
        // Both lists receive the same elements, so after a non-empty call items matches allItems
        // until a filter narrows items.
        items.addAll(passed)
        allItems.addAll(passed)
        notifyDataSetChanged()
    }

    fun toggleParticipant(emailOrId: String) {
        // Nothing happens while no rows are shown. The lookup matches either the email or the
        // uuid, so one string serves for both.
        if (items.size > 0) {
            val participantItem = participantItems.find { it is SharedItem && (it.entity.email == emailOrId || it.entity.uuid == emailOrId) }
            (participantItem as? SharedItem)?.apply {
                this.selected = !this.selected
            }
            // indexOf returns -1 when nothing matched or the item is not among the shown rows, and
            // then no row is redrawn.
            val position = items.indexOf(participantItem)
            if (position > -1) notifyItemChanged(position)
        }
    }

    /**
     * Rebinds every row, once a search has replaced the rows shown.
     */
    @android.annotation.SuppressLint("NotifyDataSetChanged")
    fun refresh() {
        notifyDataSetChanged()
    }
}
