/*
 * Feeds a RecyclerView of search results from one mixed list of row objects, choosing a layout for
 * each row type and binding that row's views. getItemViewType returns a layout resource id,
 * onCreateViewHolder switches on that same id to inflate a binding, and onBindViewHolder matches
 * the row object against its holder before filling the views. Date headers collapse and expand
 * their rows by rebuilding those rows in place, while search, meeting, field, filter and
 * suggestion rows report taps through the listener. The add, remove and clear methods pair each
 * change to items with the matching notice, and addLoadingFooter acts only once the adapter is
 * attached to a PritaraRecyclerView.
 */
package com.pritara.android.screens.searches

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.RecyclerView
import com.pritara.android.R
import com.pritara.android.databinding.CopilotBinding
import com.pritara.android.databinding.CopilotItemBinding
import com.pritara.android.databinding.EmptyStateBinding
import com.pritara.android.databinding.FieldBinding
import com.pritara.android.databinding.FieldDataBinding
import com.pritara.android.databinding.HeaderBinding
import app.ui.binding.ItemLayoutBinding
import com.pritara.android.databinding.MeetingBinding
import com.pritara.android.databinding.SearchFiltersBinding
import com.pritara.android.databinding.SimpleTextBinding
import com.pritara.android.databinding.SuggestionBinding
import com.pritara.android.screens.customs.highlighter.QueryHighlighter
import com.pritara.android.screens.customs.recycler.PritaraRecyclerView
import com.pritara.android.screens.enums.WhichSearch
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.play.core.ktx.MiscUtils
import java.util.Locale
import app.text.Slugifier
import app.compat.BuildVersion

/**
 * Rows are held as Any, so any row whose class has no branch below makes getItemViewType and
 * onBindViewHolder throw NoWhenBranchMatchedException.
 */
class SearchResultsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /**
         * Null gives an empty string. Removes mark tags in any letter case, then backslash-quote
         * pairs before lone quotes, so no stray backslash is left behind, and finally trims.
         * Example: <MARK>Q3</mark> "plan" becomes Q3 plan.
         */
        fun stripMarkup(value: String?): String {
            return value
                .orEmpty()
                .replace("<mark>", "", ignoreCase = true)
                .replace("</mark>", "", ignoreCase = true)
                .replace("\\\"", "", ignoreCase = true)
                .replace("\"", "", ignoreCase = true)
                .trim()
        }
    }

    @JvmField val items = ArrayList<Any>()
    /**
     * Set only in onAttachedToRecyclerView; until then addLoadingFooter does nothing, and reading
     * it directly throws UninitializedPropertyAccessException.
     */
    lateinit var pritaraRecyclerView: PritaraRecyclerView

    /**
     * Lets callers check the lateinit field before using it, without catching the exception.
     */
    val isRecyclerViewInitialized: Boolean
        get() = ::pritaraRecyclerView.isInitialized
    /**
     * When null, every tap handler below does nothing, because each call goes through a safe call.
     */
    var listener: SearchResultListener? = null
    /**
     * Set to true by addLoadingFooter. It goes back to false only in clearItems, or in
     * removeLoadingItem when a network footer is actually found.
     */
    var loading = false

    /**
     * In filter mode (the filters dialog) a tapped filter row checks or unchecks itself.
     */
    private var filterMode = false
    /**
     * A 4dp inset in pixels, used as equal padding on all sides of the purpose and outcome chips
     * in meeting rows.
     */
    private val spacing = BuildVersion.dpToPx(4)
    /**
     * Shared by every thumbnail load. The crop comes first, so the 8dp corners are rounded on the
     * final cropped bitmap, not on the source image.
     */
    private val imageOptions =
        RequestOptions()
            .transform(
                CenterCrop(),
                RoundedCorners(BuildVersion.dpToPx(8)),
            )
    /**
     * One corner model shared by all chip backgrounds. Each row builds its own
     * MaterialShapeDrawable from it, so fill colors set per row do not leak between rows. The
     * radius is given in pixels.
     */
    private val shape =
        ShapeAppearanceModel
            .builder()
            .setAllCorners(CornerFamily.ROUNDED, 8f)
            .build()

    /**
     * Passed to the highlighter for meeting titles and field text. It is kept apart from
     * searchQuery, which only feeds the suggestion row's wording.
     */
    var highlightQuery: String = ""
    /**
     * Shown quoted inside each suggestion row. It is read at bind time, so a change appears only
     * after those rows are rebound.
     */
    var searchQuery: String = ""
    /**
     * One highlighter instance, configured once here, is reused for every row that highlights
     * text. Its settings therefore apply to all meeting titles and field lines alike.
     */
    private val highlighter =
        QueryHighlighter().apply {
            normalize = Slugifier.NORMALIZE
            mode = QueryHighlighter.Mode.WORDS
            // The color string is parsed once, when the adapter is built.
            backgroundSpan =
                android.text.style.BackgroundColorSpan(
                    "#FFF3CD".toColorInt(),
                )
            foregroundSpan =
                ForegroundColorSpan(
                    "#1B2733".toColorInt(),
                )
        }

    /**
     * Flips the header at position and rebuilds every row that belongs to it with the new expanded
     * value. Rows are tied to a header by their header field matching its date string. Example:
     * tapping an expanded header dated "Mon 4" gives false, and every field, divider, detail and
     * meeting row whose header is "Mon 4" is replaced and rebound. A position that is not a header
     * changes nothing.
     */
    fun toggleSection(position: Int) {
        // Only an empty list is guarded. Any other position must be a valid index, or
        // items[position] throws.
        if (items.size > 0) {
            val header = items[position]
            if (header is HeaderItem) {
                val day = header.day
                val date = header.date
                val expanded = !header.expanded
                // A new HeaderItem replaces the old one instead of mutating it, so the row's
                // hashCode-based id can change along with its state.
                val toggled =
                    HeaderItem(
                        day,
                        date,
                        header.divider,
                        expanded,
                    )
                items[position] = toggled
                notifyItemChanged(position)
                // The lambda's own index is used for every replacement. Setting elements by index
                // keeps the list's size unchanged, so the ArrayList iteration is not disturbed.
                items.forEachIndexed { position, item ->
                    if (item is FieldItem && item.header == date) {
                        // Only the expanded argument differs from the old FieldItem; count,
                        // people, entity, phrases, header and search type are carried over
                        // unchanged.
                        val field =
                            FieldItem(
                                item.count,
                                item.people,
                                expanded,
                                item.entity,
                                item.phrases,
                                item.header,
                                item.whichSearch,
                            )
                        items[position] = field
                        notifyItemChanged(position)
                    }
                    if (item is SubDivider && item.header == date) {
                        // Rebuilt with the new expanded value and the same date, so a later toggle
                        // still finds it.
                        val field = SubDivider(expanded, date)
                        items[position] = field
                        notifyItemChanged(position)
                    }
                    if (item is FieldDataItem && item.header == date) {
                        val field =
                            FieldDataItem(
                                expanded,
                                item.entity,
                                item.header,
                                item.parentEntity,
                                item.whichSearch,
                            )
                        items[position] = field
                        notifyItemChanged(position)
                    }
                    if (item is SearchMeetingItem && item.header == date) {
                        // The copy keeps showCopy and the search kind and swaps in the new
                        // expanded value.
                        val show =
                            SearchMeetingItem(
                                item.entity,
                                expanded,
                                item.showCopy,
                                item.header,
                                item.which,
                            )
                        items[position] = show
                        notifyItemChanged(position)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Derived from the row's hashCode, so two rows with equal hash codes share an id, and a
     * rebuilt row whose hash differs gets a new id.
     */
    override fun getItemId(position: Int): Long = items[position].hashCode().toLong()

    /**
     * The layout resource id doubles as the view type, so onCreateViewHolder can switch on the
     * very same constants. Note that EmptyState maps to search_filters and ReloadState maps to
     * empty_state.
     */
    override fun getItemViewType(position: Int): Int {
        val s = items[position]
        return when (s) {
            is SearchItem -> R.layout.item_layout
            is HeaderItem -> R.layout.header
            is FilterItem -> R.layout.simple_text
            is FieldItem -> R.layout.field
            is FieldDataItem -> R.layout.field_data
            is SubDivider -> R.layout.copilot_item
            is SuggestionItem -> R.layout.suggestion
            is StateItem -> R.layout.copilot
            is ReloadState -> R.layout.empty_state
            is EmptyState -> R.layout.search_filters
            is SearchMeetingItem -> R.layout.meeting
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The cast throws ClassCastException if the adapter is attached to a plain RecyclerView
        // rather than a PritaraRecyclerView.
        this.pritaraRecyclerView = recyclerView as PritaraRecyclerView
    }

    /**
     * Each branch checks both the row class and the holder class. If they disagree, the branch
     * binds nothing and the views keep whatever a recycled holder last showed.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val context = holder.itemView.context
        val `object` = items[position]
        when (`object`) {
            is SearchItem -> if (holder is SearchViewHolder) {
                val b = holder.binding
                val spannable = SpannableStringBuilder()
                val entity = `object`.entity
                spannable.append(entity.searchPhrase)
                // The preposition and the target label are added only when both are non-blank;
                // otherwise the row shows the search phrase alone.
                if (!entity.searchPreposition.isBlank() &&
                    !entity.searchTarget
                        .isBlank()
                ) {
                    // append returns the same builder, so start is spannable itself, and the spans
                    // set on it below land in the text shown.
                    val start = spannable.append(" ").append(entity.searchPreposition).append(" ")
                    val color = context.getColor(R.color.indigo300)
                    val colorSpan = ForegroundColorSpan(color)
                    // start2 and start3 are read at the same length, so the bold span and the
                    // color span cover exactly the same range: the target label.
                    val start2 = start.length
                    val styleSpan = StyleSpan(Typeface.BOLD)
                    val start3 = start.length
                    // Any target key outside these four gives an empty label. The preposition is
                    // still shown, followed by nothing highlighted.
                    val target =
                        when (entity.searchTarget) {
                            "subject" -> "Title (Meeting & Calls)"
                            "participants" -> "Participants"
                            "notes" -> "Notes"
                            "transcripts" -> "Transcript"
                            else -> ""
                        }
                    // Example: phrase budget, preposition in, target notes gives "budget in
                    // notes", with "notes" shown bold and in indigo300.
                    start.append(target.lowercase(Locale.ROOT))
                    start.setSpan(styleSpan, start3, start.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    start.setSpan(colorSpan, start2, start.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                b.labelText.text = spannable
                b.rootLayout.setOnClickListener { listener?.onSearchSelected(`object`.entity) }
            }

            is SearchMeetingItem -> if (holder is SearchMeetingViewHolder) {
                val entity = `object`.entity
                val title = entity.name
                val b = holder.binding
                // The tap forwards the organizer, meeting ids, title and recording fields, read
                // from the entity bound at this time, to SearchResultListener.notifyMeetingDetails
                // with the listener as its first argument.
                b.root.setOnClickListener {
                    listener?.let {
                        SearchResultListener.notifyMeetingDetails(
                            it, entity.organizerEmail, entity.uuid, entity.organizer, title, entity.selfMeeting,
                            entity.recordingUrl, entity.recordingUuid, null, 512,
                        )
                    }
                }
                b.privacyIcon.setImageResource(
                    MiscUtils.getPrivacyIconRes(entity.privacySettingEntity),
                )
                b.titleView.text = title
                val highlighted = entity.highlightedSearch
                // The plain title is always set first. Highlighting runs only when the search
                // result carries a matched meeting subject, and it works on the title with its
                // markup stripped.
                if (highlighted?.meetingSubject != null) {
                    highlighter.highlight(b.titleView, stripMarkup(title), highlightQuery)
                }
                b.showCopyView.visibility = if (`object`.showCopy) View.VISIBLE else View.GONE
                b.showCopyView.setOnClickListener {
                    listener?.onUuidSelected(entity.uuid)
                }
                val thumbnail = entity.thumbnail
                // A null or blank thumbnail clears any pending or shown image, so a recycled row
                // does not keep the previous meeting's picture.
                if (thumbnail != null && !thumbnail.isBlank()) {
                    Glide
                        .with(context)
                        .load(GlideUrl(thumbnail, Headers { emptyMap() }))
                        .apply(imageOptions)
                        .into(b.thumbnailView)
                } else {
                    Glide.with(context).clear(b.thumbnailView)
                }
                val icon =
                    MiscUtils.getStatusIcon(
                        entity.isCall,
                        entity.durationDouble,
                        entity.botState,
                        entity.meetingState,
                    )
                // A null icon hides the status view entirely, and setImageResource is then
                // skipped.
                b.statusView.visibility = if (icon != null) View.VISIBLE else View.GONE
                if (icon != null) {
                    b.statusView.setImageResource(icon)
                }
                b.recordingView.setImageResource(
                    MiscUtils.getRecordingIcon(
                        entity.isCall,
                        entity.recurring,
                        entity.scheduledUuid,
                    ),
                )
                b.startView.text = entity.meetingStart
                b.durationView.text = entity.meetingDuration
                // Duration is shown only for a positive length, and progress only for a positive
                // percent. Progress is written only while its view is visible.
                b.durationView.visibility = if (entity.durationDouble > 0.0) View.VISIBLE else View.GONE
                b.progressView.visibility = if (entity.progressPercent > 0) View.VISIBLE else View.GONE
                if (b.progressView.visibility ==
                    View.VISIBLE
                ) {
                    b.progressView.progress = entity.progressPercent
                }
                val purpose = entity.purpose
                val spacing = spacing
                b.purposeView.setPadding(spacing, spacing, spacing, spacing)
                b.purposeView.text = purpose.purposeName.uppercase(Locale.ROOT)
                // A blank color falls back to the black resource. Any non-blank value must parse
                // as a color string, or toColorInt throws.
                b.purposeView.setTextColor(
                    if (purpose.purposeForeground.isBlank()) {
                        context.getColor(R.color.black)
                    } else {
                        purpose.purposeForeground.toColorInt()
                    },
                )
                // A new drawable per bind, filled from the purpose background, or transparent when
                // that field is blank.
                val shapeDrawable = MaterialShapeDrawable(shape)
                shapeDrawable.fillColor =
                    if (purpose.purposeBackground.isBlank()) {
                        context.getColor(R.color.transparent)
                    } else {
                        purpose.purposeBackground.toColorInt()
                    }.let { color ->
                        ColorStateList.valueOf(
                            color,
                        )
                    }
                b.purposeView.background = shapeDrawable
                // The skeleton cover is shown while the purpose is still loading and removed once
                // it has arrived; both branches run so a recycled row is reset.
                if (purpose.loading) {
                    b.purposeSkeleton.showSkeleton()
                } else {
                    b.purposeSkeleton.showOriginal()
                }
                b.organizerView.text = entity.organizer
                val outcome = entity.outcome
                b.outcomeView.setPadding(spacing, spacing, spacing, spacing)
                b.outcomeView.text = outcome.outcomeName.uppercase(Locale.ROOT)
                // The outcome chip follows the same color rules as the purpose chip: black text
                // and a transparent fill when its fields are blank.
                b.outcomeView.setTextColor(
                    if (outcome.outcomeForeground.isBlank()) {
                        context.getColor(R.color.black)
                    } else {
                        outcome.outcomeForeground.toColorInt()
                    },
                )
                val shapeDrawable2 = MaterialShapeDrawable(shape)
                shapeDrawable2.fillColor =
                    if (outcome.outcomeBackground.isBlank()) {
                        context.getColor(R.color.transparent)
                    } else {
                        outcome.outcomeBackground.toColorInt()
                    }.let { color ->
                        ColorStateList.valueOf(
                            color,
                        )
                    }
                b.outcomeView.background = shapeDrawable2
                if (outcome.loading) {
                    b.outcomeSkeleton.showSkeleton()
                } else {
                    b.outcomeSkeleton.showOriginal()
                }
                // All company views are hidden first so a recycled row starts clean. They are
                // shown again for a non-blank company name, or for the "No Associations" label.
                b.companyView.visibility = View.GONE
                b.companyIcon.visibility = View.GONE
                b.companyDivider.visibility = View.GONE
                val company = entity.company
                if (!company.companyName.isBlank()) {
                    b.companyView.visibility = View.VISIBLE
                    b.companyDivider.visibility = View.VISIBLE
                    b.companyView.text = company.companyName
                    if (!company.companyTag.isBlank()) {
                        b.companyIcon.visibility = View.VISIBLE
                        b.companyIcon.setImageResource(
                            MiscUtils.getIntegrationIcon(
                                company.companyTag,
                                company.integrationType,
                            ),
                        )
                    }
                    // Checked after the tag icon, so a company named Internal always shows the
                    // email icon, whatever its tag.
                    if (company.companyName == "Internal") {
                        b.companyIcon.visibility = View.VISIBLE
                        b.companyIcon.setImageResource(R.drawable.baseline_email_24)
                    }
                }
                // Only once loading has finished and both name and tag are blank does the
                // placeholder label appear, and its divider stays hidden. A blank name with a
                // non-blank tag shows no company views at all.
                if (!company.loading && company.companyName.isBlank() &&
                    company.companyTag.isBlank()
                ) {
                    b.companyView.visibility = View.VISIBLE
                    b.companyIcon.visibility = View.VISIBLE
                    b.companyView.text = "No Associations"
                    b.companyIcon.setImageResource(R.drawable.outline_priority_high_24)
                }
                val root = holder.itemView
                // A visible row is reset to full width and wrapped height with zero margins. A
                // hidden row is set to GONE with 0x0 params, so it takes no space while it stays
                // in items.
                if (`object`.visible) {
                    root.visibility = View.VISIBLE
                    val params =
                        RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                        )
                    params.setMargins(
                        BuildVersion.dpToPx(0),
                        params.topMargin,
                        BuildVersion.dpToPx(0),
                        BuildVersion.dpToPx(0),
                    )
                    root.layoutParams = params
                } else {
                    root.visibility = View.GONE
                    // Fresh params are assigned on every bind, so the next visible bind has to
                    // restore the row's size; it does so in the branch above.
                    root.layoutParams = RecyclerView.LayoutParams(0, 0)
                }
            }

            is FieldItem -> if (holder is SearchEntityViewHolder) {
                val root = holder.itemView
                val b = holder.binding
                val count = b.textView
                val icon = b.iconView
                val subtitle = b.subtitleView
                val fieldItem = `object`
                // The icon and subtitle both follow the search kind; any kind other than the three
                // named falls back to the description icon and the All label.
                when (fieldItem.whichSearch) {
                    WhichSearch.TRANSCRIPTS -> R.drawable.baseline_article_24
                    WhichSearch.NOTES -> R.drawable.baseline_local_library_24
                    WhichSearch.PARTICIPANTS -> R.drawable.people_image
                    else -> R.drawable.baseline_description_24
                }.also { icon.setImageResource(it) }
                when (fieldItem.whichSearch) {
                    WhichSearch.TRANSCRIPTS -> context.getString(R.string.transcripts)
                    WhichSearch.PARTICIPANTS -> context.getString(R.string.participants)
                    WhichSearch.NOTES -> context.getString(R.string.notes)
                    else -> context.getString(R.string.all)
                }.also { subtitle.text = it }
                val participant = fieldItem.whichSearch == WhichSearch.PARTICIPANTS
                // Only participant rows show a ratio, and only when people is above zero. Example:
                // count 3 and people 10 give 3/10, while people 0 gives 3.
                if (participant) {
                    if (fieldItem.people > 0) {
                        "${fieldItem.count}/${fieldItem.people}"
                    } else {
                        fieldItem.count.toString()
                    }
                } else {
                    fieldItem.count.toString()
                }.also { count.text = it }
                val color = context.getColor(if (participant) R.color.black95 else R.color.indigo700)
                count.setTextColor(color)
                // The shared rounded background is tinted by kind, lighter indigo for participant
                // rows. A null drawable leaves the count's background unchanged.
                val background = context.getDrawable(R.drawable.outline_rounded_role_rectangle)
                if (background != null) {
                    background.setTint(context.getColor(if (participant) R.color.indigo100 else R.color.indigo50))
                    count.background = background
                }
                val arrow = b.arrowView
                // INVISIBLE, not GONE, so the arrow's space is kept and the count lines up across
                // rows. The click handler is attached in both cases.
                arrow.visibility = if (participant) View.VISIBLE else View.INVISIBLE
                arrow.setOnClickListener {
                    listener?.onMeetingSelected(fieldItem.entity, fieldItem.phrases)
                }
                // Visibility handling matches the meeting rows: either full width with zero
                // margins, or GONE with 0x0 size.
                if (`object`.visible) {
                    root.visibility = View.VISIBLE
                    val lp =
                        RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                        )
                    lp.setMargins(BuildVersion.dpToPx(0), lp.topMargin, BuildVersion.dpToPx(0), BuildVersion.dpToPx(0))
                    root.layoutParams = lp
                } else {
                    root.visibility = View.GONE
                    root.layoutParams = RecyclerView.LayoutParams(0, 0)
                }
            }

            is FieldDataItem -> if (holder is SearchDetailViewHolder) {
                val root = holder.itemView
                val b = holder.binding
                val field = b.group
                val item = b.nameView
                val speaker = b.entityView
                val timeStamp = b.timeView
                val which = `object`.whichSearch
                val fieldItem = `object`.entity
                // The time and speaker group is shown only for transcript matches; other kinds
                // show just the matched text.
                field.visibility = if (which == WhichSearch.TRANSCRIPTS) View.VISIBLE else View.GONE
                if (`object`.whichSearch == WhichSearch.TRANSCRIPTS) {
                    // The offset is truncated to whole seconds. A negative value matches no range
                    // and gives an empty time.
                    val total = fieldItem.start.toInt()
                    // Formats the offset in seconds as HH:MM:SS
                    val time =
                        if (total in 0..59) {
                            "00:00:" + (if (total < 10) "0$total" else total.toString())
                        } else if (total in 60..3599) {
                            // Example: 125 seconds gives 2 minutes and 5 seconds, formatted as
                            // 00:02:05.
                            val minutes = total / 60
                            val seconds = total - minutes * 60
                            "00:" + (if (minutes < 10) "0$minutes" else minutes.toString()) +
                                ":" +
                                (if (seconds < 10) "0$seconds" else seconds.toString())
                        } else if (total > 3599) {
                            // Example: 3725 seconds gives 1 hour with 125 seconds left over, which
                            // is 2 minutes and 5 seconds, so 01:02:05. The hours field just grows
                            // past two digits for very long offsets.
                            val hours = total / 3600
                            val rest = total - hours * 3600
                            val minutes = rest / 60
                            val seconds = rest - minutes * 60
                            (if (hours < 10) "0$hours" else hours.toString()) + ":" +
                                (if (minutes < 10) "0$minutes" else minutes.toString()) +
                                ":" +
                                (if (seconds < 10) "0$seconds" else seconds.toString())
                        } else {
                            ""
                        }
                    timeStamp.text = time
                    // Nothing happens when the row has no parent meeting. The unrounded start
                    // offset is passed on, not the truncated value shown.
                    timeStamp.setOnClickListener {
                        // Plays the parent meeting from the matched line's offset.
                        `object`.parentEntity?.let { meeting ->
                            listener?.onMeetingDetails(
                                meeting.organizerEmail, meeting.uuid, meeting.organizer, meeting.name,
                                meeting.recordingUrl, meeting.recordingUuid, fieldItem.start,
                            )
                        }
                    }
                    speaker.text = fieldItem.name
                    // The speaker name is set but always hidden.
                    speaker.visibility = View.GONE
                }
                val text = fieldItem.text
                item.text = text
                // The raw text is set first, then the highlighter receives the markup-free copy
                // together with the current highlight query.
                highlighter.highlight(item, stripMarkup(text), highlightQuery)
                if (`object`.visible) {
                    root.visibility = View.VISIBLE
                    val params =
                        RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                        )
                    params.setMargins(
                        BuildVersion.dpToPx(0),
                        params.topMargin,
                        BuildVersion.dpToPx(0),
                        BuildVersion.dpToPx(0),
                    )
                    root.layoutParams = params
                } else {
                    root.visibility = View.GONE
                    root.layoutParams = RecyclerView.LayoutParams(0, 0)
                }
            }

            is SubDivider -> if (holder is SearchPlainViewHolder) {
                val root = holder.itemView
                if (`object`.visible) {
                    root.visibility = View.VISIBLE
                    val params =
                        RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                        )
                    // Dividers keep a 16dp inset on the left and right with no top margin, unlike
                    // the edge-to-edge result rows.
                    params.setMargins(
                        BuildVersion.dpToPx(16),
                        BuildVersion.dpToPx(0),
                        BuildVersion.dpToPx(16),
                        params.bottomMargin,
                    )
                    root.layoutParams = params
                } else {
                    root.visibility = View.GONE
                    root.layoutParams = RecyclerView.LayoutParams(0, 0)
                }
            }

            is HeaderItem -> if (holder is SearchSectionViewHolder) {
                val b = holder.binding
                // The arrow icon and the extra spacer both reflect the expanded state, and the
                // spacer is shown only while the section is collapsed.
                b.arrowView.setImageResource(if (`object`.expanded) R.drawable.shrink else R.drawable.expand)
                b.dayView.text = `object`.day
                b.dateView.text = `object`.date
                b.dividerView.visibility =
                    if (`object`.divider) View.VISIBLE else View.GONE
                b.spaceView.visibility =
                    if (!`object`.expanded) View.VISIBLE else View.GONE
                b.root.setOnClickListener {
                    // The position is read at tap time rather than captured at bind, since rows
                    // above may have shifted. NO_POSITION, reported while the holder is detached
                    // or pending, is ignored.
                    val current = holder.adapterPosition
                    if (current != RecyclerView.NO_POSITION) toggleSection(current)
                }
            }

            is StateItem -> if (holder is SearchStatusViewHolder) {
                val b = holder.binding
                // The loading state shows the spinner alone. When network is also true, the block
                // below runs after it and its settings win.
                if (`object`.loading) {
                    b.retry.visibility = View.GONE
                    b.message.visibility = View.GONE
                    b.progress.visibility = View.VISIBLE
                }
                // The error state shows the message and a retry button and hides the spinner. If
                // neither flag is set, the views keep their layout or recycled state.
                if (`object`.network) {
                    b.retry.visibility = View.VISIBLE
                    b.message.visibility = View.VISIBLE
                    b.message.text = `object`.message
                    b.retry.setOnClickListener { listener?.onRetry() }
                    b.progress.visibility = View.GONE
                }
            }

            is ReloadState -> if (holder is SearchRelativeViewHolder) {
                val b = holder.binding
                // This state always shows the image and the no-results text from resources; it
                // carries no data of its own.
                b.image.visibility = View.VISIBLE
                b.emptyMsg.text = context.getString(R.string.no_results_found)
            }

            is EmptyState -> if (holder is SearchPlainViewHolder) {
                val root = holder.itemView
                // The params already on the inflated root are reused and only their margins are
                // zeroed. The cast relies on RecyclerView params extending MarginLayoutParams.
                val params = root.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(0, 0, 0, 0)
                root.layoutParams = params
            }

            is FilterItem -> if (holder is FooterViewHolder) {
                val b = holder.binding
                b.root.setOnClickListener {
                    // In filter mode the entity's checked flag is flipped in place and the row
                    // rebound to redraw its icon. The listener is told about the filter in either
                    // mode.
                    if (filterMode) {
                        `object`.filterEntity.checked = !`object`.filterEntity.checked
                        notifyItemChanged(position)
                    }
                    listener?.onFilterSelected(`object`.filterEntity)
                }
                // A filled icon marks a checked filter and an outline marks an unchecked one; the
                // count view is always hidden.
                b.iconView.setImageResource(
                    if (`object`.filterEntity.checked) R.drawable.filter_list_fill else R.drawable.filter_list,
                )
                val count = b.countView
                count.visibility = View.GONE
                b.nameView.text = `object`.filterEntity.name
            }

            is SuggestionItem -> if (holder is SuggestionViewHolder) {
                val b = holder.binding
                val spannable = SpannableStringBuilder()
                // All appends return the same builder, so start and section are spannable itself.
                // Each span covers only the part appended right after its start index was read.
                val start = spannable.append(context.getString(R.string.search_for))
                val color = context.getColor(R.color.indigo300)
                val colorSpan = ForegroundColorSpan(color)
                val start2 = start.length
                val styleSpan = StyleSpan(Typeface.BOLD)
                val start3 = start.length
                // The quotes and surrounding spaces are part of the bold, colored range. Example:
                // query budget gives ' budget ' styled as one piece.
                start.append(" '$searchQuery' ")
                start.setSpan(styleSpan, start3, start.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                start.setSpan(colorSpan, start2, start.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                val section = start.append(context.getString(R.string.in_section)).append(" ")
                val sectionColor = context.getColor(R.color.indigo300)
                val sectionColorSpan = ForegroundColorSpan(sectionColor)
                val sectionStart = section.length
                val sectionStyleSpan = StyleSpan(Typeface.BOLD)
                val sectionStart2 = section.length
                // The filter name is lowercased and styled the same way as the query, so both read
                // as highlighted parts of the sentence.
                section.append(`object`.filterEntity.name.lowercase(Locale.ROOT))
                section.setSpan(sectionStyleSpan, sectionStart2, section.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                section.setSpan(sectionColorSpan, sectionStart, section.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                b.textView.text = spannable
                b.root.setOnClickListener { listener?.onFilterSelected(`object`.filterEntity) }
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Views are inflated without attaching them to the parent, because RecyclerView adds them
        // itself. Each case mirrors one layout id returned by getItemViewType.
        return when (viewType) {
            R.layout.simple_text -> FooterViewHolder(SimpleTextBinding.inflate(inflater, parent, false))
            R.layout.meeting -> SearchMeetingViewHolder(MeetingBinding.inflate(inflater, parent, false))
            R.layout.field -> SearchEntityViewHolder(FieldBinding.inflate(inflater, parent, false))
            R.layout.field_data -> SearchDetailViewHolder(FieldDataBinding.inflate(inflater, parent, false))
            R.layout.header -> SearchSectionViewHolder(HeaderBinding.inflate(inflater, parent, false))
            // This binding is built by binding an inflated view rather than through its own
            // inflate method, though the resulting holder is used the same way.
            R.layout.item_layout -> SearchViewHolder(ItemLayoutBinding.bind(inflater.inflate(R.layout.item_layout, parent, false)))
            R.layout.suggestion -> SuggestionViewHolder(SuggestionBinding.inflate(inflater, parent, false))
            R.layout.copilot_item -> SearchPlainViewHolder(CopilotItemBinding.inflate(inflater, parent, false).root)
            R.layout.copilot -> SearchStatusViewHolder(CopilotBinding.inflate(inflater, parent, false))
            R.layout.empty_state -> SearchRelativeViewHolder(EmptyStateBinding.inflate(inflater, parent, false))
            // Both the divider layout and the search_filters layout use the same plain holder, so
            // their binds tell them apart by row class, not by holder class.
            R.layout.search_filters -> SearchPlainViewHolder(SearchFiltersBinding.inflate(inflater, parent, false).root)
            else -> throw IllegalArgumentException(parent.context.getString(R.string.error_occurred))
        }
    }

    /**
     * Read by FilterItem rows when they are tapped, so rows already bound pick up the new mode on
     * their next tap.
     */
    fun setFilterMode(enabled: Boolean) {
        filterMode = enabled
    }

    /**
     * Appends at the end and reports one inserted range. Example: with 5 rows, adding 3 notifies
     * positions 5 to 7.
     */
    fun addItems(passed: List<Any>) {
        val start = this.items.size
        this.items.addAll(passed)
        notifyItemRangeInserted(start, passed.size)
    }

    /**
     * Does nothing, not even setting loading, before the adapter is attached. The footer is built
     * with loading false and network true, which is what removeLoadingItem later looks for.
     */
    fun addLoadingFooter(message: String) {
        if (::pritaraRecyclerView.isInitialized) {
            loading = true
            items.add(StateItem(false, true, message))
            // The insert notice is posted to run after the current frame's work. Notifying during
            // a layout or scroll pass makes RecyclerView throw. The row's position is taken now.
            val insertedPos = items.size - 1
            pritaraRecyclerView.post { notifyItemInserted(insertedPos) }
        }
    }

    /**
     * The position must be a valid index, or removeAt throws before any notice is sent.
     */
    fun removeItemAt(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    fun removeLoadingItem() {
        if (items.size > 0) {
            // Finds the first state row flagged as a network footer; the variable holds its index,
            // or -1 when none exists, in which case nothing changes.
            val size = items.indexOfFirst { (it as? StateItem)?.network == true }
            if (size > -1) {
                items.removeAt(size)
                notifyItemRemoved(size)
                loading = false
            }
        }
    }

    /**
     * The old size is read before clearing so the removal notice covers every former row. An empty
     * list sends a notice with a count of zero.
     */
    fun clearItems() {
        loading = false
        val currentSize = items.size
        items.clear()
        notifyItemRangeRemoved(0, currentSize)
    }
}
