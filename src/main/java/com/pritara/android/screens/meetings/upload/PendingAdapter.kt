/*
 * Binds the list of pending recordings to rows and holds the playback state that the row click
 * listeners read and change. The differ supplies the current list. Each bind compares
 * playingPosition with the row's position to choose the play or stop icon and whether the seek bar
 * shows, and reads the queued flag to choose between the queued label and the upload and delete
 * icons. View holders are built by looking up each child view and throwing if one is missing.
 * Listeners receive the adapter itself, so they can swap mediaPlayer, audioJob and playingPosition
 * and then request a rebind.
 */
package com.pritara.android.screens.meetings.upload

import android.media.MediaPlayer
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import binding.ItemPendingFileBinding
import com.pritara.android.R
import com.pritara.android.screens.entities.PendingFile
import com.pritara.android.screens.meetings.details.CommentClickListener
import kotlinx.coroutines.Job
import app.json.DateUtils
import java.util.Locale

class PendingAdapter : RecyclerView.Adapter<PendingFileViewHolder>() {

    @JvmField
    var listener: PendingFragmentHolder? = null
    /**
     * Coroutine that keeps the seek bar updated during playback; PlayAudioClickListener cancels it
     * before starting or pausing playback.
     */
    var audioJob: Job? = null
    /**
     * Adapter position of the row now playing, or null when nothing plays.
     */
    @JvmField
    var playingPosition: Int? = null
    /**
     * One player shared by all rows, so at most one recording plays at a time.
     */
    @JvmField
    var mediaPlayer: MediaPlayer? = null
    /**
     * Diffs each submitted list with DIFF_CALLBACK off the main thread and sends the resulting
     * change notifications to this adapter.
     */
    val differ = AsyncListDiffer(this, DIFF_CALLBACK)

    override fun getItemCount(): Int = differ.currentList.size

    /**
     * The id comes from the item's hashCode, so two equal items get the same id.
     */
    override fun getItemId(position: Int): Long = differ.currentList[position].hashCode().toLong()

    override fun onBindViewHolder(holder: PendingFileViewHolder, position: Int) {
        val pendingFile = differ.currentList[position]
        val context = holder.itemView.context
        val binding = holder.binding

        val root = binding.root
        val deleteIcon = binding.deleteIcon
        val uploadIcon = binding.uploadIcon
        val seekBar = binding.seekBar

        // Each listener captures the item and the position as they were at bind time.
        root.setOnClickListener(PendingFileClickListener(pendingFile, this, position, 0))

        val playIcon = binding.playIcon
        val playingPos = playingPosition
        playIcon.setImageResource(
            if (playingPos == null || playingPos != position) R.drawable.np_play_icon else R.drawable.np_stop_icon
        )
        playIcon.setOnClickListener(PlayAudioClickListener(this, context, holder, position, pendingFile))

        binding.nameText.text = pendingFile.name
        // The size is formatted for the context's locale and then upper-cased. The details line is
        // the size, a comma and space, the availability label, a space and the formatted creation
        // time.
        val size = Formatter.formatFileSize(context, pendingFile.size).uppercase(Locale.ROOT)
        binding.detailsText.text = size + " , ".trimStart() +
            context.getString(R.string.common_features_availability) + " " +
            DateUtils.format(pendingFile.created, DateUtils.DISPLAY_PATTERN)

        val playingPos2 = playingPosition
        // With playingPosition 3, only the row at position 3 shows its seek bar; with null, every
        // row hides it.
        seekBar.visibility = if (playingPos2 == null || playingPos2 != position) View.GONE else View.VISIBLE
        seekBar.setOnSeekBarChangeListener(PlaybackSeekBarListener(this, position))

        // A queued file shows only the queued label and hides both upload and delete; a file that
        // is not queued shows both icons and no label.
        binding.queuedLabel.visibility = if (pendingFile.queued) View.VISIBLE else View.GONE
        uploadIcon.visibility = if (!pendingFile.queued) View.VISIBLE else View.GONE
        deleteIcon.visibility = if (pendingFile.queued) View.GONE else View.VISIBLE

        uploadIcon.setOnClickListener(PendingFileClickListener(pendingFile, this, position, 1))
        deleteIcon.setOnClickListener(CommentClickListener(this, position, pendingFile, 4))
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): PendingFileViewHolder {
        val view = LayoutInflater.from(group.context).inflate(R.layout.copilot_item, group, false)
        // id always holds the id being looked up, so when a lookup fails the block exits early and
        // the exception below names that view.
        var id = 2131361966
        run {
            if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) == null) return@run
            id = 2131362081
            val deleteIcon = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131362084
            val detailsText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131362144
            val uploadIcon = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131362147
            // This child and the first one are only checked for presence; the binding does not
            // keep them.
            if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, id) == null) return@run
            id = 2131362278
            val playIcon = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131362490
            val nameText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131362848
            val seekBar = ViewBindings.findChildViewById<SeekBar>(view, id) ?: return@run
            id = 2131362966
            val queuedLabel = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            val binding = ItemPendingFileBinding(
                view as ConstraintLayout,
                deleteIcon,
                detailsText,
                uploadIcon,
                playIcon,
                nameText,
                seekBar,
                queuedLabel
            )
            return PendingFileViewHolder(binding)
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    companion object {
        /**
         * Rows count as the same item when their paths match, and as unchanged only when equals
         * reports the two items equal.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PendingFile>() {
            override fun areItemsTheSame(oldItem: PendingFile, newItem: PendingFile): Boolean {
                return oldItem.path == newItem.path
            }

            override fun areContentsTheSame(oldItem: PendingFile, newItem: PendingFile): Boolean {
                return oldItem == newItem
            }
        }
    }
}
