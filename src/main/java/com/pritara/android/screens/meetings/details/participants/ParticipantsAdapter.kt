package com.pritara.android.screens.meetings.details.participants

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.ui.binding.AddToPlaylistItemBinding
import app.ui.binding.TwoTextItemBinding
import com.bumptech.glide.initials
import com.bumptech.glide.loadAvatar
import com.google.android.play.core.ktx.MiscUtils
import com.pritara.android.R
import com.pritara.android.screens.customs.highlighter.QueryHighlighter
import com.pritara.android.screens.customs.recycler.PritaraRecyclerView
import com.pritara.android.screens.entities.PersonEntity
import com.pritara.android.screens.meetings.details.CommentClickListener
import com.pritara.android.screens.meetings.details.copilot.CopilotItemFilter
import com.pritara.android.screens.playlists.GatedItem
import com.pritara.android.screens.playlists.PlaylistItem
import com.pritara.android.screens.playlists.PlaylistLayoutHolder
import com.pritara.android.screens.playlists.PlaylistRelativeHolder
import com.pritara.android.screens.playlists.StateItem
import com.pritara.android.screens.playlists.add.to.AddToRefreshTask
import com.pritara.android.screens.playlists.add.to.AddToPlaylistClickListener
import com.pritara.android.screens.playlists.add.to.AddToPlaylistHolder
import databinding.HelperRowBinding
import databinding.ItemStateBinding
import dispatch.LayoutBinding
import pritara.clicks.ClickDispatcher

/**
 * Rows of the participant lists: organisation headers and people (attendees, organisation users,
 * teams and users to mention, shared entries). [kind] 1 is the playlist chooser, which filters its
 * rows by playlist name; any other kind filters people by name or email. The chooser's rows are
 * playlists, gated-list notices, and its loading and status rows.
 *
 * allItems keeps every row that was added, as the filter's source; items holds the rows shown.
 */
class ParticipantsAdapter(val kind: Int = 0) : RecyclerView.Adapter<ViewHolder>(), Filterable {

    @JvmField
    var items: MutableList<Any> = ArrayList()
    @JvmField
    var allItems: MutableList<Any> = ArrayList()

    /**
     * The last filter query, lowercased.
     */
    @JvmField
    var searchQuery = ""

    /**
     * Receives the row actions; on the participant screens a [ParticipantActionListener], on the
     * playlist chooser the AddToFragmentRef of its screen.
     */
    @JvmField
    var placeholder: Any? = null

    /**
     * Called with the person of an organisation user row when it is tapped.
     */
    var onItemSelected: ((PersonEntity) -> Unit)? = null

    /**
     * Phrases the participants screen was opened with.
     */
    var phrases: List<String>? = null

    /**
     * Marks [searchQuery] in the playlist names of the chooser.
     */
    var highlighter: QueryHighlighter? = null

    /**
     * Set while the chooser's loading row or status row is in the list.
     */
    @JvmField
    var showRemoveButton = false
    @JvmField
    var isLoading = false
    var pritaraRecyclerView: PritaraRecyclerView? = null

    /**
     * Whether a person's name and email can be selected and copied from the row, as on the share
     * screen's list of the people with access.
     */
    private var selectable = false

    fun setSelectable(selectable: Boolean) {
        this.selectable = selectable
        notifyItemRangeChanged(0, items.size)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        pritaraRecyclerView = recyclerView as? PritaraRecyclerView
    }

    override fun getItemCount(): Int = items.size

    /**
     * The id is the row's hashCode, so equal rows share an id.
     */
    override fun getItemId(position: Int): Long = items[position].hashCode().toLong()

    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is HeaderItem -> R.layout.two_text_row
        is PlaylistItem -> R.layout.item_add_to_playlist
        is StateItem -> R.layout.item_state
        is GatedItem -> R.layout.relative_helper_item_layout
        else -> R.layout.layout
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.two_text_row -> ParticipantRowViewHolder(TwoTextItemBinding.inflate(inflater, parent))
            R.layout.item_add_to_playlist -> AddToPlaylistHolder(AddToPlaylistItemBinding.inflate(inflater, parent))
            R.layout.item_state -> PlaylistLayoutHolder(ItemStateBinding.inflate(inflater, parent))
            R.layout.relative_helper_item_layout -> PlaylistRelativeHolder(HelperRowBinding.inflate(inflater, parent))
            else -> ParticipantLayoutViewHolder(LayoutBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (val item = items[position]) {
            is HeaderItem -> if (holder is ParticipantRowViewHolder) {
                holder.binding.titleText.text = item.org
                holder.binding.valueText.visibility = View.GONE
            }

            is AttendeeItem -> if (holder is ParticipantLayoutViewHolder) {
                bindPerson(holder.binding, item.entity)
                // Tapping an attendee hands its email to the listener, which copies it.
                holder.binding.root.setOnClickListener(ParticipantActionClickListener(this, item.entity, 0))
            }

            is OrgUserItem -> if (holder is ParticipantLayoutViewHolder) {
                bindPerson(holder.binding, item.entity.user)
                holder.binding.root.setOnClickListener { onItemSelected?.invoke(item.entity.user) }
            }

            is TeamUserItem -> if (holder is ParticipantLayoutViewHolder) {
                val entity = item.entity
                holder.binding.titleText.text = entity.name
                holder.binding.subtitleText.text = entity.description ?: entity.email
                bindAvatar(holder.binding, entity.name, entity.profilePic)
                holder.binding.root.setOnClickListener(ClickDispatcher(5, this, entity))
            }

            is SharedItem -> if (holder is ParticipantLayoutViewHolder) {
                bindPerson(holder.binding, item.entity)
                holder.binding.root.setOnClickListener(ParticipantActionClickListener(this, item.entity, 2))
            }

            is ParticipantItem -> if (holder is ParticipantLayoutViewHolder) {
                bindPerson(holder.binding, item.entity)
                holder.binding.root.setOnClickListener(ParticipantActionClickListener(this, item.entity, 2))
            }

            // A playlist of the chooser: its privacy icon, its name with the search text marked,
            // and a check while the content is in it. A tap adds the content to it, or removes
            // it when it is selected.
            is PlaylistItem -> if (holder is AddToPlaylistHolder) {
                val entity = item.entity
                holder.binding.privacyIcon.setImageResource(MiscUtils.getPrivacyIconRes(entity.privacySettingEntity))
                val marker = highlighter
                if (marker != null) {
                    marker.highlight(holder.binding.nameText, entity.name, searchQuery)
                } else {
                    holder.binding.nameText.text = entity.name
                }
                holder.binding.checkIcon.visibility = if (entity.selected) View.VISIBLE else View.GONE
                holder.binding.root.setOnClickListener(CommentClickListener(this, entity, position, 6))
            }

            // The loading row shows the spinner; the status row its message, with a retry that
            // drops the row and loads the list again.
            is StateItem -> if (holder is PlaylistLayoutHolder) {
                val binding = holder.binding
                binding.b.root.visibility = if (item.loading) View.VISIBLE else View.GONE
                binding.d.visibility = if (item.network) View.VISIBLE else View.GONE
                binding.d.text = item.message
                binding.c.visibility = if (item.network && item.retry) View.VISIBLE else View.GONE
                binding.c.setOnClickListener(AddToPlaylistClickListener(this, 3))
            }

            // A list the plan does not include, as the playlist screen's notice rows.
            is GatedItem -> if (holder is PlaylistRelativeHolder) {
                val binding = holder.binding
                binding.c.setImageResource(R.drawable.ic_info)
                binding.e.text = item.title
                binding.b.text = item.description
                binding.d.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * The title is the name with its role ("You", "Host"), falling back to the name, then the
     * email; the subtitle is the email shown under a name.
     */
    private fun bindPerson(binding: LayoutBinding, entity: PersonEntity) {
        val name = entity.name.ifBlank { entity.email }
        binding.titleText.text = entity.title.ifBlank { name }
        binding.subtitleText.text = entity.subTitle
        binding.subtitleText.visibility = if (entity.subTitle.isBlank()) View.GONE else View.VISIBLE
        binding.titleText.setTextIsSelectable(selectable)
        binding.subtitleText.setTextIsSelectable(selectable)
        bindAvatar(binding, name, entity.profilePic)
    }

    private fun bindAvatar(binding: LayoutBinding, name: String, profilePic: String?) {
        if (profilePic.isNullOrBlank()) {
            binding.avatarImage.visibility = View.GONE
            binding.avatarInitials.visibility = View.VISIBLE
            binding.avatarInitials.text = name.initials()
        } else {
            binding.avatarInitials.visibility = View.GONE
            binding.avatarImage.visibility = View.VISIBLE
            binding.avatarImage.loadAvatar(profilePic, R.drawable.no_user)
        }
    }

    /**
     * Appends the rows to both lists and to the shown range.
     */
    fun addItems(passed: List<*>) {
        if (passed.isEmpty()) return
        val start = items.size
        passed.forEach { row ->
            if (row != null) {
                items.add(row)
                allItems.add(row)
            }
        }
        notifyItemRangeInserted(start, items.size - start)
    }

    fun clearItems() {
        showRemoveButton = false
        val size = items.size
        items.clear()
        allItems.clear()
        notifyItemRangeRemoved(0, size)
    }

    fun getItem(position: Int): Any? = items.getOrNull(position)

    /**
     * Appends the chooser's status row after its playlists: [text] with a retry. It is added, as
     * the loading row, only once the list is attached; the insert is reported from a post.
     */
    fun addCreateRow(text: String) {
        val recyclerView = pritaraRecyclerView ?: return
        showRemoveButton = true
        items.add(StateItem(true, false, true, text))
        recyclerView.post(AddToRefreshTask(this, 1))
    }

    /**
     * Marks the playlist at [position] as holding the content under [contentUuid] (the playlist
     * content id a later removal sends), or as not holding it when [contentUuid] is null.
     */
    fun updatePlaylistSelection(position: Int, contentUuid: String?) {
        val item = items.getOrNull(position) as? PlaylistItem ?: return
        item.entity.selected = contentUuid != null
        item.entity.playlistContentUuid = contentUuid
        notifyItemChanged(position)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refresh() {
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter =
        if (kind == 1) CopilotItemFilter(this, 0.toByte()) else CopilotItemFilter(this)
}
