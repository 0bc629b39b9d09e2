/*
 * Binds paged continue-watching rows into a RecyclerView through Paging's PagingDataAdapter,
 * turning each WatchingItem into an ItemWatchingBinding row. A row shows a Glide thumbnail
 * requested with the entity's cookies as a Cookie header, status and recording icons, date,
 * duration, playback progress, coloured purpose and outcome chips, and an optional company line.
 * Other classes change loaded items in place and then call notifyItemChanged to rebind them:
 * updateDownloaded sets the downloaded flag, WatchingCollector swaps cookies, and
 * ResetWatchingClickListener hides rows using getItemAt and hiddenCount. Hidden rows are bound at
 * zero size rather than removed from the paged data.
 */
package com.pritara.android.screens.meetings.watching

import androidx.recyclerview.widget.DiffUtil
import pritara.clicks.ClickDispatcher
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pritara.android.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.play.core.ktx.MiscUtils
import databinding.ItemWatchingBinding
import app.json.DateUtils
import app.compat.BuildVersion

class WatchingAdapter : PagingDataAdapter<WatchingItem, RecyclerView.ViewHolder>(diff) {

    /**
     * Four dp are converted to pixels once and reused as padding on both chips.
     */
    private val padding = BuildVersion.dpToPx(4)
    /**
     * Counts loaded rows collapsed through visible=false. ResetWatchingClickListener maintains it
     * and compares it with itemCount to decide when to refresh. Nothing in this class resets it.
     */
    var hiddenCount = 0

    /**
     * setAllCorners takes this radius as a size in pixels. It is not converted from dp, unlike the
     * 8 dp thumbnail radius below.
     */
    private val shapeAppearance = ShapeAppearanceModel.builder()
        .setAllCorners(CornerFamily.ROUNDED, 8.0f)
        .build()
    /**
     * One RequestOptions is shared by every thumbnail load. The crop runs first and the rounding
     * second, so the corners are cut on the cropped bounds.
     */
    private val requestOptions =
        RequestOptions()
            .transform(MultiTransformation(CenterCrop(), RoundedCorners(BuildVersion.dpToPx(8))))

    var listener: WatchingFragmentHolder? = null

    /**
     * Every loaded row whose meeting uuid matches is updated, so all snippets of one meeting
     * change together. A null uuid matches rows whose uuid is also null.
     */
    fun updateDownloaded(meetingUuid: String?, downloaded: Boolean) {
        if (itemCount > 0) {
            snapshot().items.forEachIndexed { position, item ->
                if (item.entity.continueWatching.meetingUuid == meetingUuid) {
                    item.entity.downloaded = downloaded
                    notifyItemChanged(position)
                }
            }
        }
    }

    // Exposes the protected getItem to callers outside the adapter.
    fun getItemAt(position: Int): WatchingItem? = getItem(position)

    /**
     * A null item is a Paging placeholder for data that has not loaded yet.
     */
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) == null) R.layout.item_watching_spinner else R.layout.item_watching

    }


    /**
     * Returns early for placeholders and for holders of another type. Holders are recycled, so
     * every view state is set on every bind, and each visibility has both branches. Otherwise a
     * row could keep values from the previous item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context
        val item = getItem(position) ?: return
        val data = item.entity
        if (holder !is WatchingItemViewHolder) return
        val video = data.videoPlayed
        val continueWatching = data.continueWatching
        val itemView = holder.itemView
        val container = holder.binding.root
        val progress = holder.binding.watchingProgress
        val duration = holder.binding.watchingTime
        val copyLink = holder.binding.watchingCopy
        val skeletonOutcome = holder.binding.watchingSkeleton
        val skeletonPurpose = holder.binding.companyNameSkeleton
        // Click listeners are replaced on every bind so a recycled view dispatches the current
        // item. The row passes the whole item and the copy button passes only continueWatching.
        container.setOnClickListener(ClickDispatcher(20, this, item))
        holder.binding.watchingPrivacy.setImageResource(MiscUtils.iconForPrivacy(continueWatching.privacy))
        holder.binding.watchingNotes.text = continueWatching.name
        copyLink.apply {
            isVisible = item.showCopy
            setOnClickListener(ClickDispatcher(21, this@WatchingAdapter, continueWatching))
        }
        // Captures the position at bind time together with the item.
        holder.binding.watchingMore.setOnClickListener(WatchingMenuClickListener(this, position, item))
        val thumb = continueWatching.thumbnail
        if (!thumb.isNullOrBlank()) {
            // A null cookie string is sent as an empty Cookie header value.
            Glide.with(context)
                .load(
                    GlideUrl(
                        continueWatching.thumbnail,
                        Headers { mapOf("Cookie" to item.entity.cookies.orEmpty()) }
                    )
                )
                .apply(requestOptions)
                .into(holder.binding.watchingThumbnail)
        } else {
            // Clearing cancels any pending Glide request on this view, so a thumbnail from a
            // previous row cannot arrive after the rebind.
            Glide.with(context).clear(holder.binding.watchingThumbnail)
            holder.binding.watchingThumbnail.setImageDrawable(null)
        }

        // A null icon means no status icon, and the error image is then hidden.
        val icc = MiscUtils.getStatusIcon(
            continueWatching.isCall,
            continueWatching.durationDouble,
            continueWatching.botState,
            continueWatching.meetingState
        )

        holder.binding.errorImage.apply {
            icc?.let { setImageResource(it) }
            isVisible = icc != null
        }
        holder.binding.onlineImage.setImageResource(
            MiscUtils.getRecordingIcon(
                continueWatching.isCall,
                continueWatching.recurring,
                continueWatching.scheduledUuid
            )
        )
        holder.binding.watchingDate.text = DateUtils.formatDate(continueWatching.startAt)
        duration.apply {
            text = continueWatching.meetingDuration
            // A duration of 0.0 or less hides the time label.
            isVisible = continueWatching.durationDouble > 0.0
        }
        progress.apply {
            // Progress is set only when something has been played; a hidden bar keeps its earlier
            // value.
            isVisible = video.playedTimeStamp > 0
            if (isVisible) {
                this.progress =
                    MiscUtils.percentOf(video.totalTime, video.playedTimeStamp)
            }
        }
        holder.binding.purposePrice.apply {
            setPadding(padding, padding, padding, padding)
            text = continueWatching.purposeName.uppercase()
            // A blank colour falls back to gray_500. A non-blank value must be a string
            // Color.parseColor accepts, such as "#1A73E8", or binding throws
            // IllegalArgumentException.
            setTextColor(
                if (continueWatching.purposeForeground.isBlank()) {
                    context.getColor(R.color.gray_500)
                } else {
                    Color.parseColor(continueWatching.purposeForeground)
                }
            )
            // A new drawable is made on each bind so each chip owns its fill colour; the shape
            // model itself is shared.
            background = MaterialShapeDrawable(shapeAppearance).apply {
                fillColor = if (continueWatching.purposeBackground.isBlank()) {
                    ColorStateList.valueOf(context.getColor(R.color.gray_10))
                } else {
                    ColorStateList.valueOf(Color.parseColor(continueWatching.purposeBackground))
                }
            }
        }
        skeletonOutcome.showOriginal()
        holder.binding.emailView.text = continueWatching.organizer
        holder.binding.outcomeName.apply {
            setPadding(padding, padding, padding, padding)
            text = continueWatching.outcomeName.uppercase()
            // Same colour rules as the purpose chip: gray_500 text and gray_10 fill when blank,
            // otherwise parsed.
            setTextColor(
                if (continueWatching.outcomeForeground.isBlank()) {
                    context.getColor(R.color.gray_500)
                } else {
                    Color.parseColor(continueWatching.outcomeForeground)
                }
            )
            background =
                MaterialShapeDrawable(shapeAppearance).apply {
                    fillColor =
                        if (continueWatching.outcomeBackground.isBlank()) {
                            ColorStateList.valueOf(context.getColor(R.color.gray_10))
                        } else {
                            ColorStateList.valueOf(Color.parseColor(continueWatching.outcomeBackground))
                        }
                }
        }
        skeletonPurpose.showOriginal()
        // All company views are hidden first and then shown as needed. The name needs a non-blank
        // companyName, and the icon also needs a non-blank companyTag.
        holder.binding.companyName.isVisible = false
        holder.binding.companyIcon.isVisible = false
        holder.binding.companyParent.isVisible = false
        if (continueWatching.companyName.isNotBlank()) {
            holder.binding.companyName.isVisible = true
            holder.binding.companyParent.isVisible = true
            holder.binding.companyName.text = continueWatching.companyName
            if (continueWatching.companyTag.isNotBlank()) {
                holder.binding.companyIcon.isVisible = true
                holder.binding.companyIcon.setImageResource(
                    MiscUtils.getIntegrationIcon(
                        continueWatching.companyTag,
                        continueWatching.integrationType
                    )
                )
            }
        }
        holder.binding.downloadIcon.isVisible = data.downloaded
        // Exactly one of the two divider lines is visible for any value of divider.
        holder.binding.orgChartLine.isVisible = continueWatching.divider
        holder.binding.btmdLine.isVisible = !continueWatching.divider

        // Visible rows get fresh MATCH_PARENT by WRAP_CONTENT params, because a recycled view may
        // still carry the 0 by 0 params from a hidden row. Inside apply, topMargin reads the new
        // params' own field, which is 0, so all four margins end up 0.
        if (item.visible) {
            itemView.apply {
                isVisible = true
                layoutParams =
                    RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT
                    ).apply {
                        setMargins(BuildVersion.dpToPx(0), topMargin, BuildVersion.dpToPx(0), BuildVersion.dpToPx(0))
                    }
            }
        } else {
            itemView.apply {
                isVisible = false
                layoutParams = RecyclerView.LayoutParams(0, 0)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only item_watching gets a holder; any other view type throws IllegalArgumentException
        // with a localized message.
        return when (viewType) {
            R.layout.item_watching -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_watching, parent, false)
                val binding = ItemWatchingBinding.bind(view)
                WatchingItemViewHolder(binding)
            }

            else -> throw IllegalArgumentException(parent.context.getString(R.string.incorrect_recording_type))
        }
    }

    companion object {
        /** Rows are the same meeting and snippet; any other change rebinds the row. */
        val diff = object : DiffUtil.ItemCallback<WatchingItem>() {
            override fun areItemsTheSame(oldItem: WatchingItem, newItem: WatchingItem): Boolean =
                oldItem.entity.continueWatching.meetingUuid == newItem.entity.continueWatching.meetingUuid &&
                    oldItem.entity.continueWatching.snippetUuid == newItem.entity.continueWatching.snippetUuid

            // Uses data-class equality over entity, visible, showCopy, header and which; the
            // entity is compared by its own equals.
            override fun areContentsTheSame(oldItem: WatchingItem, newItem: WatchingItem): Boolean =
                oldItem == newItem
        }
    }
}
