/*
 * Feeds a RecyclerView of playlists from one list of row items. Each item's class picks a layout
 * id, which serves as the view type. onCreateViewHolder turns that id into a holder, and
 * onBindViewHolder fills the holder only when the item and holder classes match. Loader and status
 * rows go through a shared loading flag. They are appended to items at once, but their insertion
 * is reported later by a runnable posted to the attached PritaraRecyclerView, so those calls do
 * nothing until the adapter has been attached. Callers that change items or their entities report
 * it through the notify helpers or the two in-place updaters, which rebind the affected row.
 */
package com.pritara.android.screens.playlists

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.ui.binding.CornerShapeHolder
import app.ui.binding.DetailBinding
import app.ui.binding.ReviewsScreenBinding
import app.ui.binding.SimpleTextBinding
import app.ui.binding.SkeletonListBinding
import app.ui.binding.TwoTextItemBinding
import app.text.Slugifier
import com.bumptech.glide.load.model.GlideUrl
import app.meetings.ActionClickListener
import app.meetings.ItemToggleClickListener
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.recyclerview.widget.RecyclerView.LayoutParams
import com.pritara.android.databinding.EmptyStateBinding
import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.pritara.android.databinding.OfflineItemDetailBinding
import com.pritara.android.databinding.PlaylistListItemBinding
import shared.RowPlaylistContentBinding
import app.json.DateUtils
import app.ui.binding.ViewFocusHelper
import app.compat.BuildVersion

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.pritara.android.R
import com.pritara.android.screens.customs.highlighter.QueryHighlighter
import com.pritara.android.screens.customs.recycler.PritaraRecyclerView
import com.pritara.android.screens.entities.PlaylistEntity
import com.pritara.android.screens.meetings.MultiCallback
import com.pritara.android.screens.meetings.details.CommentClickListener
import com.google.android.material.button.MaterialButton

import java.util.Locale

import kotlin.NoWhenBranchMatchedException
import com.bumptech.glide.initials
import com.bumptech.glide.loadAvatar
import com.bumptech.glide.toLocalDateTime
import com.google.android.material.shape.MaterialShapeDrawable

/**
 * Has no data source of its own: every row comes from items, and each item's class chooses both
 * the view type and the holder that binds it.
 */
class PlaylistAdapter : Adapter<ViewHolder>() {
    /**
     * True from addTopLoader or addBottomStatus until a remove call finds its row or clearItems
     * runs; both remove calls do nothing while it is false.
     */
    var loading: Boolean = false
    /** Whether a loader or status row is in the list (the screens' name for [loading]). */
    fun isLoading() = loading
    /**
     * scrollTo reads this without checking; that works because the runnable that calls it is
     * posted only after the isInitialized check has passed.
     */
    lateinit var pritaraRecyclerView: PritaraRecyclerView

    /**
     * Exposed to Java callers as a plain public field rather than through a getter and setter.
     */
    @JvmField
    var listener: PlaylistActionListener? = null

    /**
     * Padding on all four sides of the purpose and outcome chips, converted from 4 dp to pixels
     * once, when the adapter is built.
     */
    private val spacing = BuildVersion.dpToPx(4)
    /**
     * Glide options shared by every thumbnail load. MultiTransformation applies CenterCrop first
     * and then rounds the cropped bitmap by 8 dp, so the corners follow the view's bounds rather
     * than the source image's.
     */
    private val imageOptions = RequestOptions().transform(
        MultiTransformation(
            CenterCrop(),
            RoundedCorners(BuildVersion.dpToPx(8))
        )
    )

    /**
     * The query that highlight marks in PlaylistItem titles. It only affects rows bound after it
     * is set, so changing it needs a rebind to show.
     */
    var searchQuery = ""

    /**
     * Screens also edit this list directly. Every change has to be reported through one of the
     * notify helpers, or RecyclerView's idea of the rows drifts from the list and it can throw an
     * inconsistency exception.
     */
    @JvmField val items = mutableListOf<PlaylistState>()

    // Shape with rounded 8f corners on every side, used behind the purpose and outcome chips
    private val shapeModel = run {
        // Four plain EdgeTreatment objects keep every edge straight, so only the corners are
        // shaped.
        val firstEdge = EdgeTreatment()
        val secondEdge = EdgeTreatment()
        val thirdEdge = EdgeTreatment()
        val fourthEdge = EdgeTreatment()
        // One RoundedCornerTreatment instance serves all four corners.
        val corner = RoundedCornerTreatment()
        CornerShapeHolder.checkTreatment(corner)
        CornerShapeHolder.checkTreatment(corner)
        CornerShapeHolder.checkTreatment(corner)
        CornerShapeHolder.checkTreatment(corner)
        // AbsoluteCornerSize is measured in pixels, so 8f gives 8 px at every density, unlike the
        // dp-converted spacing and thumbnail rounding.
        val firstSize = AbsoluteCornerSize(8f)
        val secondSize = AbsoluteCornerSize(8f)
        val thirdSize = AbsoluteCornerSize(8f)
        val fourthSize = AbsoluteCornerSize(8f)
        ShapeAppearanceModel.builder().apply {
            setTopLeftCorner(corner)
            setTopRightCorner(corner)
            setBottomRightCorner(corner)
            setBottomLeftCorner(corner)
            setTopLeftCornerSize(firstSize)
            setTopRightCornerSize(secondSize)
            setBottomRightCornerSize(thirdSize)
            setBottomLeftCornerSize(fourthSize)
            setTopEdge(firstEdge)
            setRightEdge(secondEdge)
            setBottomEdge(thirdEdge)
            setLeftEdge(fourthEdge)
        }.build()
    }

    /**
     * A single highlighter reused for every bind. Its span colors are parsed once here, and it
     * runs in WORDS mode with Slugifier.NORMALIZE as its normalizer.
     */
    private val highlighter = QueryHighlighter().apply {
        normalize = Slugifier.NORMALIZE
        mode = QueryHighlighter.Mode.WORDS
        backgroundSpan = BackgroundColorSpan(Color.parseColor("#FFDA6A"))
        foregroundSpan = ForegroundColorSpan(Color.parseColor("#1B2733"))
    }

    /**
     * Removes the first row flagged as loading and reports the removal. loading is cleared only
     * when such a row is found, so a call with no match leaves the flag set.
     */
    fun removeTopLoader() {
        if (items.size > 0 && loading) {
            // loading is also true while only addBottomStatus's row is shown, so no row may match.
            val value = items.withIndex().firstOrNull { item ->
                item.value is StateItem && (item.value as StateItem).loading
            }
            if (value != null && value.index > -1) {
                items.removeAt(value.index)
                notifyItemRemoved(value.index)
                loading = false
            }
        }
    }

    /**
     * Works like removeTopLoader but removes the status row instead of the loading row.
     */
    fun removeBottomLoader() {
        if (items.size > 0 && loading) {
            // This finds the row added by addBottomStatus, the one with network set. As above,
            // there may be none while loading is true.
            val value = items.withIndex().firstOrNull { item ->
                item.value is StateItem && (item.value as StateItem).network
            }

            if (value != null && value.index > -1) {
                items.removeAt(value.index)
                notifyItemRemoved(value.index)
                loading = false
            }
        }
    }

    /**
     * Appends a loading row at the end of items and sets loading. The insertion is reported later,
     * when the posted runnable runs, not within this call.
     */
    fun addTopLoader() {
        // pritaraRecyclerView is set only in onAttachedToRecyclerView. Before that the call returns
        // without adding the row.
        if (!::pritaraRecyclerView.isInitialized) return
        loading = true
        // Built so that removeTopLoader's loading check matches it, which the row from
        // addBottomStatus does not.
        val loader = StateItem(true, true, false, "")
        items.add(loader)
        // Posting moves notifyItemInserted and the scroll out of this call, so neither runs inside
        // a layout or scroll pass that is already in progress.
        pritaraRecyclerView.post(PlaylistScrollRunnable(this, 0))
    }

    /**
     * Appends a status row that carries message, with a retry button when retry is true. Like
     * addTopLoader, it returns early before the adapter is attached.
     */
    fun addBottomStatus(message: String, retry: Boolean) {
        if (!::pritaraRecyclerView.isInitialized) return
        loading = true
        val loader = StateItem(retry, false, true, message)
        items.add(loader)
        pritaraRecyclerView.post(PlaylistScrollRunnable(this, 1))
    }

    /**
     * The posted follow-up of addTopLoader and addBottomStatus: reports the row appended at
     * [position] and scrolls the list to it.
     */
    fun scrollTo(position: Int) {
        // Runs after the row is already in items, so this reports an append that the list already
        // holds.
        notifyItemInserted(position)
        pritaraRecyclerView.scrollToPosition(position)
    }

    /** Rebinds the row at [position] after its entity changed. */
    fun refreshItem(position: Int) {
        notifyItemChanged(position)
    }

    /** Reports the rows from [start] up to [end] (the new size, exclusive) as inserted. */
    fun notifyRangeInserted(start: Int, end: Int) {
        // The count is end minus start. For example, start 10 and end 25 reports 15 new rows at
        // positions 10 to 24.
        notifyItemRangeInserted(start, end - start)
    }

    /**
     * Also clears loading, because any loader or status row goes out with the rest of the list.
     */
    fun clearItems() {
        loading = false
        // The size is read before clear so the reported range covers every former row. An empty
        // list reports a range of zero length.
        val count = items.size
        items.clear()
        notifyItemRangeRemoved(0, count)
    }

    /**
     * Writes newCount into the offline row and rebinds it. An empty list is left untouched.
     */
    fun updateNewCounts(newCount: Int) {
        if (items.size > 0) {
            var position = -1
            // Every OfflineItem gets the new count. position ends at the index of the last one,
            // and only that row is rebound.
            for ((index, item) in items.withIndex()) {
                if (item is OfflineItem) {
                    position = index
                    item.count = newCount
                }
            }

            if (position != -1) notifyItemChanged(position)
        }
    }

    /**
     * Sets the downloaded flag on content rows whose meeting uuid and snippet uuid both equal the
     * given values, then rebinds a matching row.
     */
    fun updateDownloadState(
        playlistUuid: String?,
        snippetUuid: String?,
        updateDownloaded: Boolean
    ) {
        if (items.size > 0) {
            var position = -1
            for ((index, item) in items.withIndex()) {
                if (item is ContentItem) {
                    val entity = item.entity
                    val snippet = item.entity

                    // Kotlin's == is null-safe here. A null playlistUuid matches rows whose
                    // meetingEntity or its uuid is null, and snippetUuid matches in the same way.
                    if (entity.meetingEntity?.uuid == playlistUuid &&
                        snippet.snippetEntity?.uuid == snippetUuid
                    ) {
                        snippet.meetingEntity?.downloaded = updateDownloaded
                        position = index

                        // Resetting progress to 0 makes onBindViewHolder hide the progress row,
                        // which it shows only for downloadProgress of at least 1 on a row not yet
                        // downloaded.
                        if (!updateDownloaded) snippet.meetingEntity?.downloadProgress = 0f
                    }
                }
            }

            // As in updateNewCounts, only the last matching index is rebound, even when several
            // rows were changed.
            if (position != -1) notifyItemChanged(position)
        }
    }

    /**
     * Returns layout ids as view types, and onCreateViewHolder switches on the same ids. An item
     * class missing from this when throws instead of falling back to a default row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = items[position]) {
            is StateItem -> R.layout.state_multi_item_layout
            is PermissionItem -> R.layout.relative_helper_item_layout
            is PlaylistItem -> R.layout.playlist_list_item_layout
            is OfflineItem -> R.layout.offline_item_detail
            is PlaylistEmptyState -> R.layout.simple_text_item_layout
            is ContentHeaderItem -> R.layout.empty_list_item_layout
            is ContentItem -> R.layout.skeleton_list_item_layout
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Derived from hashCode, so an id is only as stable as the item's hash, and two items with
     * equal hash codes get the same id.
     */
    override fun getItemId(position: Int): Long {
        return items[position].hashCode().toLong()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // The cast throws ClassCastException on a plain RecyclerView. When it succeeds,
        // addTopLoader and addBottomStatus start working.
        pritaraRecyclerView = recyclerView as PritaraRecyclerView
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Every holder is cast to PlaylistBaseHolder. The when below binds only when the item
        // class and holder class match, and binds nothing otherwise.
        val playlistViewHolder = holder as PlaylistBaseHolder
        val iconId = R.drawable.base_placeholder
        val context = playlistViewHolder.itemView.context
        val item = items[position]

        when {
            // A row can set loading, network or both. When both are set, the network block runs
            // last and wins, hiding the loader. When neither is set, the views keep whatever a
            // recycled holder last showed.
            item is StateItem && playlistViewHolder is PlaylistLayoutHolder -> {
                val uiStates = playlistViewHolder.binding
                if (item.loading) {
                    (uiStates.c as MaterialButton).visibility = View.GONE
                    (uiStates.d as TextView).visibility = View.GONE
                    ((uiStates.b as bindings.LoaderBinding).root as FrameLayout).visibility = View.VISIBLE
                }

                if (item.network) {
                    (uiStates.c as MaterialButton).visibility = if (item.retry) View.VISIBLE else View.GONE
                    val messageView = uiStates.d as TextView
                    messageView.visibility = View.VISIBLE
                    messageView.text = item.message
                    (uiStates.c as MaterialButton).setOnClickListener(ActionClickListener(this, 20))
                    ((uiStates.b as bindings.LoaderBinding).root as FrameLayout).visibility = View.GONE
                }
            }

            // INVISIBLE rather than GONE keeps the text's space, so the empty-state row keeps its
            // height.
            item is PlaylistEmptyState && playlistViewHolder is PlaylistRowHolder -> {
                val binding = playlistViewHolder.binding
                binding.textView.visibility = View.INVISIBLE
            }

            // Fills the offline playlist card. A playlist named exactly "Downloads" gets the
            // download icon and loses the slider panel; every other name gets its privacy icon.
            item is OfflineItem && playlistViewHolder is PlaylistCardHolder -> {
                val binding = playlistViewHolder.binding
                val entity = item.entity

                val itemLayout = binding.root as ConstraintLayout
                val newTextView = binding.loaderHolder as TextView
                val progressLayout = binding.inputLayout as databinding.AvatarBinding
                val authorImageView = progressLayout.c as ImageView
                val authorTextView = progressLayout.b as TextView

                itemLayout.setOnClickListener(
                    PlaylistItemClickListener(
                        this,
                        entity,
                        0
                    )
                )

                (binding.divider as ImageView).setImageResource(
                    if (!entity.name.equals(
                            "Downloads"
                        )
                    ) com.google.android.play.core.ktx.MiscUtils.getPrivacyIconRes(entity.privacySettingEntity)
                    else R.drawable.ic_download_rounded
                )
                binding.badge.text = entity.name
                // A count of 3 shows as "3 NEW". At 0 or below the label is INVISIBLE but keeps
                // its space. Locale.ROOT keeps the upper-casing free of locale rules such as the
                // Turkish dotted I.
                newTextView.visibility = if (item.count > 0) View.VISIBLE else View.INVISIBLE
                newTextView.text = item.count.toString() + " " + "New".uppercase(Locale.ROOT)

                // A null or blank profile falls back to the creator's initials in the text view.
                // Otherwise the image view loads the profile avatar, with iconId as its
                // placeholder.
                if (entity.creatorProfile == null || entity.creatorProfile.isNullOrBlank()) {
                    authorTextView.visibility = View.VISIBLE
                    authorImageView.visibility = View.GONE
                    authorTextView.text = entity.creator.initials()
                } else {
                    authorTextView.visibility = View.GONE
                    authorImageView.visibility = View.VISIBLE
                    authorImageView.loadAvatar(entity.creatorProfile, iconId, null)
                }

                (binding.action as TextView).text = entity.creator
                binding.caption.text = entity.totalMeeting.toString()
                (binding.footerPanel as TextView).text = entity.totalHighlight.toString()

                (binding.inputFrame as RelativeLayout).visibility =
                    if (entity.totalPlayTime > 0.0) View.VISIBLE else View.GONE
                (binding.notes as TextView).text =
                    com.google.android.play.core.ktx.MiscUtils.formatDurationSeconds(entity.totalPlayTime, true)

                // With 3 subscribers, getQuantityString picks the plural form for 3 and formats 3
                // into it. With none, the add_playlist_title string is shown instead.
                val totalCount: Int = item.entity.subscribers.size

                (binding.toolbar as TextView).text = if (totalCount > 0) {
                    context.resources.getQuantityString(
                        R.plurals.playlist_members_title,
                        totalCount,
                        totalCount
                    )
                } else context.getString(R.string.add_playlist_title)

                (binding.sliderPanel as RelativeLayout).visibility = if (item.entity.name.equals(
                        "Downloads"
                    )
                ) View.GONE else View.VISIBLE

                (binding.preview as ImageView).apply {
                    // The more button gets its tinted icon and click listener only when it is
                    // already visible. This branch never changes that visibility.
                    if (visibility == View.VISIBLE) {
                        val color = context.getColor(R.color.app_text)
                        val icon =
                            ContextCompat.getDrawable(context, R.drawable.ic_more_vertical)

                        if (icon != null) {
                            icon.setTint(color)
                            setImageDrawable(icon)
                        }

                        setOnClickListener(PlaylistClickListener(this@PlaylistAdapter, item, 1))
                    }
                }
            }

            item is PermissionItem && playlistViewHolder is PlaylistRelativeHolder -> {
                val binding = playlistViewHolder.binding

                (binding.c as ImageView).setImageResource(R.drawable.ic_info)

                (binding.e as TextView).text = item.title
                (binding.b as TextView).text = item.description

                (binding.d as Button).visibility = View.INVISIBLE
            }

            // Binds a meeting or snippet row. The click listener and privacy icon are set for
            // every row, but everything else only when meetingEntity is present, so a row without
            // one keeps the recycled views' content.
            item is ContentItem && playlistViewHolder is PlaylistItemHolder -> {
                val entity = item.entity

                // A snippet takes precedence: its title and privacy setting are used, and the
                // meeting only supplies the name after "from".
                val containingSnippet = entity.snippetEntity != null

                val title = if (containingSnippet) entity.snippetEntity!!.title else ""
                val privacySetting =
                    if (containingSnippet) entity.snippetEntity!!.privacySettingEntity
                    else entity.meetingEntity?.privacySettingEntity

                val taskLayout = playlistViewHolder.itemView
                val contentLayoutBinding = playlistViewHolder.binding
                val ctaCopyView = contentLayoutBinding.contentLayout

                val privacyInfoImageView = contentLayoutBinding.companyDivider
                val progressBar = contentLayoutBinding.progressIndicator
                val infoTextView = contentLayoutBinding.durationText
                val infoImageView = contentLayoutBinding.thumbnailImage
                val ctaMoreView = contentLayoutBinding.moreButton
                val downloadLinearLayout = contentLayoutBinding.copyButton
                val detailsTextView = contentLayoutBinding.titleText
                val infoIconImageView = contentLayoutBinding.companyIcon

                val dividerImageView = contentLayoutBinding.companyText

                ctaCopyView.setOnClickListener(
                    PlaylistItemClickListener(
                        this,
                        entity,
                        2
                    )
                )

                // The privacy icon comes from the snippet's setting when there is a snippet, and
                // otherwise from the meeting's, which may be null.
                val privacyIcon = com.google.android.play.core.ktx.MiscUtils.getPrivacyIconRes(privacySetting)
                contentLayoutBinding.iconSecondary.setImageResource(privacyIcon)

                val meetingEntity = entity.meetingEntity

                if (meetingEntity != null) {
                    detailsTextView.visibility = View.VISIBLE
                    // For example, a snippet titled Intro in a meeting named Weekly sync reads
                    // "Intro from Weekly sync". Without a snippet, only the meeting name is shown.
                    detailsTextView.text =
                        if (containingSnippet) title + " from " + meetingEntity.name else meetingEntity.name

                    // Visibility follows the item's showCopy, while the listener is attached
                    // either way.
                    downloadLinearLayout.visibility =
                        if (item.showCopy) View.VISIBLE else View.GONE
                    downloadLinearLayout.setOnClickListener(
                        PlaylistClickListener(
                            this,
                            item,
                            2
                        )
                    )

                    ctaMoreView.visibility = if (item.showMore) View.VISIBLE else View.GONE
                    // The more-actions listener captures the position at bind time together with
                    // the item.
                    ctaMoreView.setOnClickListener(
                        CommentClickListener(
                            this,
                            item,
                            position,
                            5
                        )
                    )

                    val thumbnail = meetingEntity.thumbnail

                    // A null or blank thumbnail clears any pending load and hides the image
                    // view.
                    if (thumbnail != null && !thumbnail.isNullOrBlank()) {
                        infoImageView.visibility = View.VISIBLE
                        val requestManager = Glide.with(context)
                        // The meeting's MultiCallback is passed as GlideUrl's headers argument, so
                        // it supplies the request headers for this thumbnail load.
                        val thumbnailUrl = GlideUrl(
                            meetingEntity.thumbnail,
                            MultiCallback(meetingEntity, 10)
                        )
                        requestManager.asDrawable()
                            .load(thumbnailUrl).apply(imageOptions).into(infoImageView)
                    } else {
                        Glide.with(context).clear(infoImageView)
                        infoImageView.visibility = View.GONE
                    }

                    contentLayoutBinding.recordingIcon.setImageResource(
                        com.google.android.play.core.ktx.MiscUtils.getRecordingIcon(
                            meetingEntity.isCall,
                            meetingEntity.recurring,
                            meetingEntity.scheduledUuid
                        )
                    )

                    contentLayoutBinding.description.text = meetingEntity.meetingStart

                    infoTextView.text = meetingEntity.meetingDuration
                    // The duration text is set in every case but shown only when durationDouble is
                    // positive.
                    infoTextView.visibility =
                        if (meetingEntity.durationDouble > 0.0) View.VISIBLE else
                            View.GONE

                    val progress = meetingEntity.progressPercent

                    progressBar.visibility = if (progress > 0) View.VISIBLE else View.GONE
                    // setProgress runs only when the bar is visible, that is, when progressPercent
                    // is above 0.
                    if (progressBar.visibility == View.VISIBLE) progressBar.setProgress(progress)

                    // Purpose chip. The name is upper-cased. Blank colors fall back to app_white
                    // text on an app_border fill. Non-blank ones go through Color.parseColor,
                    // which throws IllegalArgumentException on a string it cannot parse.
                    val purpose = meetingEntity.purpose
                    val content = contentLayoutBinding.purposeText

                    content.setPadding(spacing, spacing, spacing, spacing)
                    content.text = purpose.purposeName.uppercase(Locale.ROOT)
                    content.setTextColor(if (purpose.purposeForeground.isBlank()) context.getColor(R.color.app_white) else Color.parseColor(
                        purpose.purposeForeground
                    ))

                    // Each bind creates a new MaterialShapeDrawable over the shared shapeModel, so
                    // a fill color set for one chip never appears on another chip or row.
                    val drawable = MaterialShapeDrawable(shapeModel)
                    drawable.setFillColor(
                        if (purpose.purposeBackground.isBlank()) ColorStateList.valueOf(
                            context.getColor(
                                R.color.app_border
                            )
                        ) else ColorStateList.valueOf(
                            Color.parseColor(purpose.purposeBackground)
                        )
                    )

                    content.background = drawable

                    contentLayoutBinding.dateText.text = meetingEntity.organizer

                    // The outcome chip follows the purpose chip's rules, using the meeting's
                    // outcome colors and name.
                    val textView = contentLayoutBinding.outcomeText
                    val outcome = meetingEntity.outcome

                    textView.setPadding(spacing, spacing, spacing, spacing)
                    textView.text = outcome.outcomeName.uppercase(Locale.ROOT)
                    textView.setTextColor(if (outcome.outcomeForeground.isBlank()) context.getColor(R.color.app_white) else Color.parseColor(
                        outcome.outcomeForeground
                    ))

                    val secondDrawable = MaterialShapeDrawable(shapeModel)
                    secondDrawable.setFillColor(
                        if (outcome.outcomeBackground.isBlank()) ColorStateList.valueOf(
                            context.getColor(
                                R.color.app_border
                            )
                        ) else ColorStateList.valueOf(
                            Color.parseColor(outcome.outcomeBackground)
                        )
                    )

                    textView.background = secondDrawable

                    // The company views are hidden first, so a recycled row never keeps a previous
                    // meeting's company.
                    dividerImageView.visibility = View.GONE
                    infoIconImageView.visibility = View.GONE
                    privacyInfoImageView.visibility = View.GONE

                    val company = meetingEntity.company

                    // A company name shows the name and its divider. A non-blank tag also shows
                    // the integration icon chosen from the tag and integration type.
                    if (!company.companyName.isBlank()) {
                        dividerImageView.visibility = View.VISIBLE
                        privacyInfoImageView.visibility = View.VISIBLE
                        dividerImageView.text = company.companyName
                        if (company.companyTag.isNotBlank()) {
                            infoIconImageView.visibility = View.VISIBLE
                            infoIconImageView.setImageResource(
                                com.google.android.play.core.ktx.MiscUtils.getIntegrationIcon(
                                    company.companyTag, company.integrationType
                                )
                            )
                        }
                    }

                    //Downloads
                    contentLayoutBinding.badge.visibility =
                        if (meetingEntity.downloaded) View.VISIBLE else View.GONE
                    // The progress row appears only while a download is under way:
                    // downloadProgress at least 1 and downloaded still false.
                    contentLayoutBinding.actions.visibility =
                        if (meetingEntity.downloadProgress >= 1f && !meetingEntity.downloaded) View.VISIBLE else View.GONE

                    if (contentLayoutBinding.actions.visibility == View.VISIBLE) {
                        // ceil rounds up, so a progress of 42.3 shows 43 on the bar and in the
                        // text, which appends "%" to the formatted offline_percent_title string.
                        contentLayoutBinding.progress.setProgress(
                            Math.ceil(meetingEntity.downloadProgress.toDouble()).toFloat().toInt()
                        )

                        val displayText: String = context.getString(
                            R.string.offline_percent_title,
                            Math.ceil(meetingEntity.downloadProgress.toDouble()).toFloat().toInt()
                        ) + "%"
                        contentLayoutBinding.subtitle.text = displayText
                    }

                    // When divider is true, the placeholder spacer replaces the thin line; when
                    // false, the line shows and the spacer is hidden.
                    val showSeparator = meetingEntity.divider
                    contentLayoutBinding.dividerLine.visibility = if (showSeparator) View.GONE else View.VISIBLE
                    contentLayoutBinding.placeholder.root.visibility =
                        if (showSeparator) View.VISIBLE else View.GONE

                    // A hidden row also gets 0 by 0 layout params so it takes no height. Visible
                    // rows get full width and wrapped height.
                    if (item.visible) {
                        taskLayout.visibility = View.VISIBLE
                        taskLayout.layoutParams = LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT
                        ).apply {
                            // Inside apply, topMargin is the new params' own field, which starts
                            // at 0; it is not the view's previous margin.
                            setMargins(BuildVersion.dpToPx(0), topMargin, BuildVersion.dpToPx(0), BuildVersion.dpToPx(0))
                        }
                    } else {
                        taskLayout.visibility = View.GONE
                        taskLayout.layoutParams = LayoutParams(0, 0)
                    }
                }
            }

            // Playlist row, bound like the offline card plus search highlighting, a type badge and
            // the modified date. Its more listener passes a different code from the offline
            // card's.
            item is PlaylistItem && playlistViewHolder is PlaylistConstraintHolder -> {
                val binding = playlistViewHolder.binding
                val entity: PlaylistEntity = item.entity

                val ctaCopyLayout = binding.contentView as ConstraintLayout
                val titleTextView = binding.subtitleText as TextView
                val progressLayoutBinding = binding.recyclerView as databinding.AvatarBinding
                val authorImageView = progressLayoutBinding.c as ImageView
                val authorTextView = progressLayoutBinding.b as TextView

                val infoImageView = binding.ratingSummary as ImageView
                val dividerImageView = binding.reviewHeader as ImageView
                val filterImageView = binding.ratingStar as RelativeLayout
                val progressTextView = binding.bottomBar as TextView

                val sortImageView = binding.sortButton as TextView
                val buttonTextView = binding.filterButton as TextView
                val ctaTextView = binding.countText as TextView

                val textView = binding.titleText
                val loaderTextView = binding.emptyState as TextView

                ctaCopyLayout.setOnClickListener(
                    PlaylistItemClickListener(
                        this,
                        entity,
                        1
                    )
                )

                infoImageView.setImageResource(
                    if (!entity.name.equals("Downloads")) com.google.android.play.core.ktx.MiscUtils.getPrivacyIconRes(
                        entity.privacySettingEntity
                    ) else R.drawable.ic_download_rounded
                )

                // The plain name is set first, and highlight then marks the parts matching
                // searchQuery on the same view.
                titleTextView.text = entity.name

                highlighter.highlight(
                    titleTextView,
                    entity.name,
                    searchQuery
                )

                sortImageView.visibility =
                    if (entity.playlistType == 2) View.VISIBLE else View.GONE

                if (entity.creatorProfile == null || entity.creatorProfile.isNullOrBlank()) {
                    authorTextView.visibility = View.VISIBLE
                    authorImageView.visibility = View.GONE
                    authorTextView.text = entity.creator.initials()
                } else {
                    authorTextView.visibility = View.GONE
                    authorImageView.visibility = View.VISIBLE
                    authorImageView.loadAvatar(entity.creatorProfile, iconId, null)
                }

                loaderTextView.text = entity.creator
                textView.text = entity.totalMeeting.toString()
                (binding.highlightText as TextView).text = entity.totalHighlight.toString()

                (binding.playTimeLayout as RelativeLayout).visibility =
                    if (entity.totalPlayTime > 0.0) View.VISIBLE else View.GONE
                buttonTextView.text =
                    com.google.android.play.core.ktx.MiscUtils.formatDurationSeconds(entity.totalPlayTime, true)

                val totalCount: Int = item.entity.subscribers.size

                ctaTextView.text = if (totalCount > 0) {
                    context.resources.getQuantityString(
                        R.plurals.playlist_members_title,
                        totalCount,
                        totalCount
                    )
                } else context.getString(R.string.add_playlist_title)

                // The "Downloads" check here and for the icon above is exact and case-sensitive,
                // so a playlist named "downloads" is treated as an ordinary one.
                filterImageView.visibility = if (entity.name != "Downloads") View.VISIBLE else View.GONE
                // The modified value is converted with toLocalDateTime before DateUtils formats
                // it.
                progressTextView.text =
                    DateUtils.format(entity.modified.toLocalDateTime())

                dividerImageView.apply {
                    if (visibility == View.VISIBLE) {
                        val color = context.getColor(R.color.app_text)
                        val icon =
                            ContextCompat.getDrawable(context, R.drawable.ic_more_vertical)

                        if (icon != null) {
                            icon.setTint(color)
                            setImageDrawable(icon)
                        }

                        setOnClickListener(PlaylistClickListener(this@PlaylistAdapter, item, 0))
                    }
                }
            }

            // Date section header. Expanded shows the up arrow and hides the bottom divider;
            // collapsed shows the down arrow and the divider. The toggle listener captures the
            // position at bind time.
            item is ContentHeaderItem && playlistViewHolder is PlaylistContentHolder -> {
                val binding = playlistViewHolder.binding

                (binding.dayText as TextView).text = item.day

                (binding.arrowIcon as ImageView).setImageResource(
                    if (item.expanded) R.drawable.ic_up
                    else R.drawable.ic_down
                )

                (binding.topDivider as View).visibility = View.VISIBLE
                (binding.dateText as TextView).text = item.date

                (binding.bottomDivider as View).visibility = if (item.expanded) View.GONE else View.VISIBLE

                (binding.rowLayout as RelativeLayout).setOnClickListener(ItemToggleClickListener(this, position, 3))
            }
        }
    }

    /**
     * Builds the holder for each layout id getItemViewType returns, plus two_text_item_layout,
     * which becomes a header holder around the inflated root. Any other id throws
     * IllegalArgumentException with a localized message.
     */
    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            R.layout.two_text_item_layout -> {
                val inflater = LayoutInflater.from(group.context)
                val view = TwoTextItemBinding.inflate(inflater, group)
                PlaylistHeaderHolder(view.root)
            }

            R.layout.simple_text_item_layout -> {
                val inflater = LayoutInflater.from(group.context)
                val binding = SimpleTextBinding.inflate(inflater, group)
                PlaylistRowHolder(binding)
            }

            R.layout.state_multi_item_layout -> {
                val inflater = LayoutInflater.from(group.context)
                val binding = databinding.ItemStateBinding.inflate(inflater, group)
                PlaylistLayoutHolder(binding)
            }

            R.layout.playlist_list_item_layout -> {
                // Inflated with attachToParent false, because RecyclerView adds item views itself.
                val view = LayoutInflater.from(group.context).inflate(R.layout.playlist_list_item_layout, group, false)
                // Binds the row by hand; the id of the first missing child view is reported
                var missingId = 2131361904
                val binding = run bind@{
                    // Each lookup records its id in missingId before it runs, and the first null
                    // ends the run block with null. Lookups whose result is thrown away still make
                    // that view required.
                    ViewBindings.findChildViewById<ImageView>(view, 2131361904) ?: return@bind null
                    missingId = 2131361953
                    ViewBindings.findChildViewById<TextView>(view, 2131361953) ?: return@bind null
                    missingId = 2131362033
                    ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362033) ?: return@bind null
                    missingId = 2131362081
                    val firstImage = ViewBindings.findChildViewById<ImageView>(view, 2131362081) ?: return@bind null
                    missingId = 2131362421
                    ViewBindings.findChildViewById<RelativeLayout>(view, 2131362421) ?: return@bind null
                    missingId = 2131362422
                    ViewBindings.findChildViewById<ImageView>(view, 2131362422) ?: return@bind null
                    missingId = 2131362429
                    ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362429) ?: return@bind null
                    missingId = 2131362430
                    val firstText = ViewBindings.findChildViewById<TextView>(view, 2131362430) ?: return@bind null
                    missingId = 2131362490
                    val secondText = ViewBindings.findChildViewById<TextView>(view, 2131362490) ?: return@bind null
                    missingId = 2131362559
                    val thirdText = ViewBindings.findChildViewById<TextView>(view, 2131362559) ?: return@bind null
                    missingId = 2131362620
                    val secondImage = ViewBindings.findChildViewById<ImageView>(view, 2131362620) ?: return@bind null
                    missingId = 2131362661
                    ViewBindings.findChildViewById<ImageView>(view, 2131362661) ?: return@bind null
                    missingId = 2131362913
                    ViewBindings.findChildViewById<RelativeLayout>(view, 2131362913) ?: return@bind null
                    missingId = 2131362920
                    ViewBindings.findChildViewById<ImageView>(view, 2131362920) ?: return@bind null
                    missingId = 2131362926
                    val fourthText = ViewBindings.findChildViewById<TextView>(view, 2131362926) ?: return@bind null
                    missingId = 2131362958
                    val fifthText = ViewBindings.findChildViewById<TextView>(view, 2131362958) ?: return@bind null
                    missingId = 2131362976
                    val sixthText = ViewBindings.findChildViewById<TextView>(view, 2131362976) ?: return@bind null
                    missingId = 2131362977
                    val firstLayout = ViewBindings.findChildViewById<RelativeLayout>(view, 2131362977) ?: return@bind null
                    missingId = 2131362978
                    ViewBindings.findChildViewById<ImageView>(view, 2131362978) ?: return@bind null
                    missingId = 2131362992
                    val seventhText = ViewBindings.findChildViewById<TextView>(view, 2131362992) ?: return@bind null
                    missingId = 2131363037
                    val eighthText = ViewBindings.findChildViewById<TextView>(view, 2131363037) ?: return@bind null
                    missingId = 2131363038
                    val secondLayout = ViewBindings.findChildViewById<RelativeLayout>(view, 2131363038) ?: return@bind null
                    missingId = 2131363039
                    ViewBindings.findChildViewById<ImageView>(view, 2131363039) ?: return@bind null
                    missingId = 2131363098
                    val includedView = ViewBindings.findChildViewById<View>(view, 2131363098) ?: return@bind null
                    // The included view is bound with AvatarBinding, which supplies the author
                    // image and initials views read in onBindViewHolder.
                    val progressLayout = databinding.AvatarBinding.bind(includedView)
                    PlaylistListItemBinding(
                        view as ConstraintLayout,
                        firstImage,
                        firstText,
                        secondText,
                        thirdText,
                        secondImage,
                        fourthText,
                        fifthText,
                        sixthText,
                        firstLayout,
                        seventhText,
                        eighthText,
                        secondLayout,
                        progressLayout
                    )
                }
                // A null binding becomes a NullPointerException naming the resource of the first
                // id not found. A layout missing any of these views therefore fails when the
                // holder is created, not later while binding.
                binding?.let { PlaylistConstraintHolder(it) }
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(missingId)
                    )
            }

            R.layout.offline_item_detail -> {
                val inflater = LayoutInflater.from(group.context)
                val binding = OfflineItemDetailBinding.inflate(inflater, group)
                PlaylistCardHolder(binding)
            }

            R.layout.relative_helper_item_layout -> {
                val inflater = LayoutInflater.from(group.context)
                val view = inflater.inflate(R.layout.relative_helper_item_layout, group, false)
                // Inflated without attaching, then bound onto the existing view.
                val binding = databinding.HelperRowBinding.bind(view)
                PlaylistRelativeHolder(binding)
            }

            R.layout.empty_list_item_layout -> {
                val inflater = LayoutInflater.from(group.context)
                val binding = RowPlaylistContentBinding.inflate(inflater, group)
                PlaylistContentHolder(binding)
            }

            R.layout.skeleton_list_item_layout -> {
                val inflater = LayoutInflater.from(group.context)
                val binding = SkeletonListBinding.inflate(inflater, group)
                PlaylistItemHolder(binding)
            }

            else -> throw IllegalArgumentException(group.context.getString(R.string.invalid_view_type_title))
        }
    }
}

// The playlist-content meeting row's views under the names this adapter reads, in
// SkeletonListBinding's fields: title, thumbnail, times and organizer, purpose and outcome chips,
// company, privacy and recording icons, the copy and more actions, the download badge and its
// progress row, and the separator or spacer under the row.
private val SkeletonListBinding.contentLayout get() = card
private val SkeletonListBinding.titleText get() = title
private val SkeletonListBinding.thumbnailImage get() = image
private val SkeletonListBinding.iconSecondary get() = middleIcon
private val SkeletonListBinding.copyButton get() = headers
private val SkeletonListBinding.progressIndicator get() = loadingBar
private val SkeletonListBinding.recordingIcon get() = avatar
private val SkeletonListBinding.dateText get() = nameText
private val SkeletonListBinding.description get() = timeText
private val SkeletonListBinding.durationText get() = progressText
private val SkeletonListBinding.purposeText get() = pubTxt
private val SkeletonListBinding.outcomeText get() = favTxt
private val SkeletonListBinding.companyDivider get() = middleIcon2
private val SkeletonListBinding.companyText get() = size6
private val SkeletonListBinding.companyIcon get() = avatar3
private val SkeletonListBinding.badge get() = avatar2
private val SkeletonListBinding.moreButton get() = stopButton
private val SkeletonListBinding.actions get() = skeletonLayout2
private val SkeletonListBinding.dividerLine get() = bottomDivider
private val SkeletonListBinding.placeholder get() = divider
private val ViewFocusHelper.root get() = view

// The empty-list row's text and the section header's root.
private val SimpleTextBinding.textView get() = text
private val TwoTextItemBinding.root get() = rootView
