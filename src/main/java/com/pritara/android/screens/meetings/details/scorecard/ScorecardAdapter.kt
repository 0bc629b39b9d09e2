/*
 * Feeds one RecyclerView list from an untyped items list in one of two modes, fixed by the
 * constructor argument: 0 shows scorecard rows (ScorecardItem subclasses) and any other value
 * shows meeting-list rows (MeetingListItem subclasses). getItemViewType maps each item class to a
 * layout resource id. onCreateViewHolder builds the matching holder for that id, and
 * onBindViewHolder sends the holder to bindScorecard or bindMeetings, which fill the views by item
 * subclass. Callers add rows with addItems or addMessage and take them out with removeLoadingItem,
 * removeFirstActionItem or clearItems. The pendingScroll flag links adding a status row to
 * removing it, and addMessage works only after onAttachedToRecyclerView has stored the recycler
 * view.
 */
package com.pritara.android.screens.meetings.details.scorecard

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.meetings.ActionClickListener
import com.pritara.android.R
import com.pritara.android.screens.customs.rating.RatingStar
import com.pritara.android.screens.customs.recycler.PritaraRecyclerView
import com.pritara.android.screens.enums.Background
import com.pritara.android.screens.enums.WhichScore
import com.pritara.android.screens.meetings.UpcomingItem
import com.pritara.android.screens.meetings.MeetingItemClickListener
import com.pritara.android.screens.meetings.ListItem as MeetingListItem
import com.pritara.android.screens.meetings.StateItem as MeetingStatusItem
import com.pritara.android.screens.meetings.CallItem as PendingCallItem
import com.pritara.android.screens.meetings.ThumbnailItem as PendingCloudItem
import com.pritara.android.screens.meetings.ViewMoreItem as RetryItem
import com.pritara.android.screens.meetings.NewHeaderItem as SeriesItem
import com.pritara.android.screens.meetings.details.analysis.AnalysisClickHandler as AnalysisClickListener
import com.faltenreich.skeletonlayout.SkeletonLayout
import com.google.android.material.button.MaterialButton
import app.json.DateUtils
import com.pritara.android.databinding.HeaderItemBinding as HeaderBinding
import app.scorecard.ScorecardClickListener as MeetingClickListener
import com.pritara.android.screens.meetings.MeetingBaseViewHolder as MeetingHolder
import holders.MeetingRowHolder
import com.pritara.android.screens.meetings.ConstraintViewHolder as MeetingStatusHolder
import holders.RetryHolder
import holders.SeriesHolder
import com.pritara.android.screens.meetings.SimpleViewHolder as SimpleHolder
import java.time.LocalDateTime
import app.meetings.MeetingActionListener
import app.meetings.ItemToggleClickListener
import reaction.ReactionBinding
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.recyclerview.widget.RecyclerView.LayoutParams
import series.SeriesBinding
import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.RoundedCornerTreatment
import databinding.FragmentTranscriptSearchBinding
import app.compat.BuildVersion
import views.AnswerBinding
import app.ui.binding.CornerShapeHolder
import views.DividerBinding
import views.DraftBinding
import views.MeetingRowBinding
import views.RetryBinding
import databinding.ScoreItemBinding
import views.TitleBinding
import com.bumptech.glide.capitalized
import com.bumptech.glide.initials
import com.bumptech.glide.loadAvatar
import com.bumptech.glide.toLocalDateTime
import com.pritara.android.screens.meetings.details.scorecard.StateItem as StatusItem
import com.pritara.android.screens.meetings.details.scorecard.TitleItem as ScoreTitleItem
import com.pritara.android.screens.meetings.details.scorecard.TemplateItem as SectionItem
import com.pritara.android.screens.meetings.details.scorecard.HeaderItem as ScorerItem
import com.pritara.android.screens.meetings.details.scorecard.ErrorItem as HeaderItem
import com.pritara.android.screens.meetings.details.scorecard.QAnswerItem as AnswerItem
import com.pritara.android.screens.meetings.details.scorecard.SpaceItem as DraftScoreItem
import com.pritara.android.screens.meetings.details.scorecard.BaseScoreViewHolder as ScorecardHolder
import com.pritara.android.screens.meetings.details.scorecard.ScoreItemViewHolder as ScoreHolder
import com.pritara.android.screens.meetings.details.scorecard.PlaceholderViewHolder as RatedAnswerHolder
import com.pritara.android.screens.meetings.details.scorecard.ScoreViewHolder as StatusHolder
import com.pritara.android.screens.meetings.details.scorecard.ScoreTitleViewHolder as SectionHolder
import com.pritara.android.screens.meetings.details.scorecard.ScoreNoteViewHolder as ScorerHolder
import com.pritara.android.screens.meetings.details.scorecard.ScoreAnswerViewHolder as DividerHolder
import com.pritara.android.screens.meetings.details.scorecard.RemoveLastItemTask as ScorecardRunnable
import pritara.clicks.ClickDispatcher
import app.compat.concat

/**
 * The constructor viewType is the adapter mode, chosen once for the life of the adapter; it is a
 * different value from the per-row viewType that RecyclerView passes to onCreateViewHolder, which
 * is a layout id.
 */
class ScorecardAdapter(private val viewType: Int) : Adapter<ViewHolder>() {
    @JvmField
    val items = ArrayList<Any>()
    @JvmField
    var tag: Any? = null
    /**
     * The same holder as tag: the meetings list sets its MeetingFragmentHolder here, and the
     * scorecard clicks read their ScorecardRefresher back from it.
     */
    var listener: Any?
        get() = tag
        set(value) {
            tag = value
        }
    /**
     * Set only in onAttachedToRecyclerView; reading it before the adapter is attached throws
     * UninitializedPropertyAccessException, which is why addMessage and isRecyclerViewInitialized
     * check isInitialized first.
     */
    lateinit var pritaraRecyclerView: PritaraRecyclerView
    /**
     * Set to true by addMessage(String?) and cleared by clearItems and by a successful
     * removeLoadingItem or removeFirstActionItem; both remove functions do nothing while it is
     * false.
     */
    var pendingScroll: Boolean = false
    /**
     * pendingScroll under the name the meetings list's retry click reads: a loading row is shown.
     */
    var loadingShown: Boolean
        get() = pendingScroll
        set(value) {
            pendingScroll = value
        }
    /**
     * Computed once at construction and used as equal padding on all four sides of the purpose
     * label and the draft label.
     */
    private val padding = BuildVersion.dpToPx(4)
    /**
     * Built once and shared: each bind creates a new MaterialShapeDrawable from this model, so the
     * rounded outline is not rebuilt per row.
     */
    private val shapeAppearance = createShapeAppearance()

    // Rounded corners of 8 on every side
    private fun createShapeAppearance(): ShapeAppearanceModel {
        // Plain EdgeTreatment instances draw straight edges, so only the corners give the shape
        // its rounding.
        val topEdge = EdgeTreatment()
        val rightEdge = EdgeTreatment()
        val bottomEdge = EdgeTreatment()
        val leftEdge = EdgeTreatment()
        // A single corner treatment object is set on all four corners below; the corner sizes are
        // set separately.
        val corner = RoundedCornerTreatment()
        CornerShapeHolder.checkTreatment(corner)
        CornerShapeHolder.checkTreatment(corner)
        CornerShapeHolder.checkTreatment(corner)
        CornerShapeHolder.checkTreatment(corner)

        // AbsoluteCornerSize takes pixels, so this radius is 8 px on every density, unlike
        // padding, which goes through dpToPx.
        val leftStartCornerSize = AbsoluteCornerSize(8f)
        val topStartCornerSize = AbsoluteCornerSize(8f)
        val rightEndCornerSize = AbsoluteCornerSize(8f)
        val bottomEndCornerSize = AbsoluteCornerSize(8f)
        return ShapeAppearanceModel.builder().apply {
            setTopLeftCorner(corner)
            setTopRightCorner(corner)
            setBottomRightCorner(corner)
            setBottomLeftCorner(corner)
            setTopLeftCornerSize(leftStartCornerSize)
            setTopRightCornerSize(topStartCornerSize)
            setBottomRightCornerSize(rightEndCornerSize)
            setBottomLeftCornerSize(bottomEndCornerSize)
            setTopEdge(topEdge)
            setRightEdge(rightEdge)
            setBottomEdge(bottomEdge)
            setLeftEdge(leftEdge)
        }.build()
    }

    /**
     * The holder cast always matches the mode because onCreateViewHolder chose its builder by the
     * same viewType field.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (viewType == 0) {
            bindScorecard(holder as ScorecardHolder, position)
        } else {
            bindMeetings(holder as MeetingHolder, position)
        }
    }

    /**
     * Every branch also checks the holder class, so if an item and its holder do not match, the
     * row is left unbound instead of throwing; item classes with no branch fall to the empty else.
     */
    private fun bindMeetings(holder: MeetingHolder, position: Int) {
        val context = holder.itemView.context
        when (val item = items[position] as MeetingListItem) {
            is RetryItem -> if (holder is RetryHolder) {
                val binding = holder.binding
                val layoutBg = ContextCompat.getDrawable(context, R.drawable.rounded18)
                binding.container.background = layoutBg
                binding.container.setOnClickListener(MeetingClickListener(this, item, 0))
                binding.tvMessage.text = context.getString(R.string.retry)
            }

            is SeriesItem -> if (holder is SeriesHolder) {
                // The series header shows day as its title and date as its subtitle, and its click
                // listener receives the adapter position captured at bind time together with code
                // 4.
                val layoutBinding = holder.binding
                val seriesName = layoutBinding.tvTitle as TextView
                seriesName.text = item.day

                val seriesIcon = layoutBinding.ivIcon as ImageView
                // An expanded series uses ic_1_series and hides the line under the header; a
                // collapsed one uses ic_2_series and shows the line.
                seriesIcon.setImageResource(if (item.expanded) R.drawable.ic_1_series else R.drawable.ic_2_series)

                (layoutBinding.indicator as View).visibility = View.VISIBLE
                (layoutBinding.tvSubtitle as TextView).text = item.date

                (layoutBinding.line as View).visibility = if (item.expanded) View.GONE else View.VISIBLE
                (layoutBinding.container as RelativeLayout).setOnClickListener(ItemToggleClickListener(this, position, 4))
            }

            is MeetingStatusItem -> if (holder is MeetingStatusHolder) {
                val layoutBinding = holder.binding

                // The loading and network flags are checked one after the other: if both are true,
                // the network block runs last and leaves the button and message shown with the
                // loader hidden; if neither is true, no view is changed.
                if (item.loading) {
                    (layoutBinding.c as MaterialButton).visibility = View.GONE
                    (layoutBinding.d as TextView).visibility = View.GONE
                    ((layoutBinding.b as bindings.LoaderBinding).root as FrameLayout).visibility = View.VISIBLE
                }
                if (item.network) {
                    (layoutBinding.c as MaterialButton).visibility = View.VISIBLE
                    val message = layoutBinding.d as TextView
                    message.visibility = View.VISIBLE
                    message.text = item.message
                    (layoutBinding.c as MaterialButton).setOnClickListener(ActionClickListener(this, 26))
                    ((layoutBinding.b as bindings.LoaderBinding).root as FrameLayout).visibility = View.GONE
                }
            }

            is UpcomingItem -> if (holder is MeetingRowHolder) bindUpcoming(holder, item, context)

            else -> Unit
        }
    }

    /**
     * Fills one meeting card: it sets the title, privacy and call-type icons, duration, organizer,
     * purpose chip, company name and logo, and the time label, which appears only when the desk
     * bot conditions hold, and it collapses the whole row when item.visible is false.
     */
    private fun bindUpcoming(
        holder: MeetingRowHolder,
        item: UpcomingItem,
        context: Context
    ) {
        val v = holder.itemView
        val binding = holder.binding
        val meeting = item.entity
        // True once startAt is not in the future; it goes to the card's click listener and is one
        // of the conditions for showing the time label.
        val startedNow = !DateUtils.isFuture(meeting.startAt)
        val layoutMeeting = binding.layoutMeeting as ConstraintLayout
        // Loading
        val loading = binding.skeleton as SkeletonLayout
        // For company name
        val txtCompanyName = binding.tvCompanyName
        // For company logo
        val logoCompanyIcon = binding.ivCompanyLogo as ImageView
        val txtTime = binding.tvTime as TextView
        val tvPurpose = binding.tvPurpose as TextView

        // A click on the card body passes the item, the startedNow flag and the adapter.
        layoutMeeting.setOnClickListener(MeetingItemClickListener(item, startedNow, this))

        (binding.ivPrivacy as ImageView)
            .setImageResource(com.google.android.play.core.ktx.MiscUtils.getPrivacyIconRes(meeting.privacySettingEntity))
        (binding.tvName as TextView).apply {
            text = meeting.name
            setTextColor(context.getColor(R.color.colorTextMain))
        }

        (binding.ivEdit as ImageView).setOnClickListener(MeetingClickListener(this, item, 1))

        // Hidden on every bind so a recycled card does not keep the label from an earlier meeting;
        // only the desk bot check below shows it again.
        txtTime.visibility = View.GONE

        val endAt = meeting.endAt
        val startAt = meeting.startAt
        val botState = meeting.botState
        val state = meeting.state
        val service = meeting.conference.service
        // Whether the bot is currently in the call or the meeting is about to start / still running
        val inProgress = if (state.isNullOrBlank() || state !in listOf(
                "bot_done", "audio_ready", "trans_ready", "trans_started", "task_received",
                "rec_downloaded", "waiting_for_rec", "silence_removed", "zoom_meeting_end",
                "bot_post_processing_done", "bot_post_processing_start"
            )
        ) {
            // Reached only when state is null, blank or not one of the listed post-call processing
            // states; for those listed states inProgress is false and no time is read.
            val now = LocalDateTime.now()
            // An ended meeting is never in progress, whatever its bot state or time window.
            val ended = state == "ended"
            val end = DateUtils.parseDateTime(endAt.toLocalDateTime())
            val start = DateUtils.parseDateTime(startAt.toLocalDateTime())
            // Zoom recording counts only for service "zoom" with botState "rec_int" inside a
            // window from start to 15 minutes after end; with start 10:00, end 10:30 and now
            // 10:40, now is after 10:00 and before 10:45, so this is true.
            val zoomRecording = !service.isNullOrBlank() &&
                    (service == "zoom" && botState == "rec_int") &&
                    (now.isAfter(start) && now.isBefore(end.plusMinutes(15L)))
            // Because && binds tighter than ||, the time test is a single term: true from 10
            // minutes before start until end. For example, with start 14:00, end 15:00 and now
            // 13:52, now is after 13:50 and before 15:00, so a not-ended meeting counts as in
            // progress even with no bot state.
            !ended && (botState == "dialed_in" ||
                    botState == "dropping" ||
                    state == "bot_rec_start" ||
                    state == "bot_rec_stop" ||
                    state == "bot_dropping" ||
                    state == "bot_kicked" ||
                    state == "zoom_meeting_start" ||
                    state == "zoom_meeting_end" ||
                    state == "zoom_recording_start" ||
                    state == "zoom_recording_stop" ||
                    now.isAfter(start.minusMinutes(10L)) && now.isBefore(end) ||
                    zoomRecording)
        } else {
            false
        }

        val deskBotState = meeting.botState
        val conference = meeting.conference
        // The time label appears only when the bot state and the conference service are non-blank,
        // the desk bot has both a url and a state, the meeting has started and inProgress holds;
        // in every other case it stays hidden from the reset above.
        if (!deskBotState.isNullOrBlank()) {
            val conferenceService = conference.service
            if (!conferenceService.isNullOrBlank() &&
                conference.deskBot.url != null &&
                conference.deskBot.state != null && startedNow && inProgress
            ) {
                txtTime.visibility = View.VISIBLE
                txtTime.text = context.getString(2131886505)
            }
        }

        // The listener is attached even while the label is GONE; a GONE view receives no clicks,
        // so it only takes effect once the label is shown.
        txtTime.setOnClickListener(MeetingActionListener(holder, context, this, item, 3))
        // The call-type icon resource is chosen from whether the meeting is a call, whether it
        // recurs and its scheduledUuid.
        val itemDrawableRes = com.google.android.play.core.ktx.MiscUtils.getRecordingIcon(meeting.isCall, meeting.recurring, meeting.scheduledUuid)
        (binding.ivCallType as ImageView).setImageResource(itemDrawableRes)
        (binding.tvDuration as TextView).text = meeting.duration
        (binding.tvOrganizer as TextView).text = meeting.organizer

        // Purpose
        val purpose = meeting.purpose
        tvPurpose.setPadding(padding, padding, padding, padding)
        // Kotlin's uppercase() is locale-independent, so the purpose name renders the same
        // whatever the device language.
        tvPurpose.text = purpose.purposeName.uppercase()
        // A blank foreground falls back to tabUnselected; otherwise Color.parseColor needs a form
        // such as #RRGGBB or #AARRGGBB and throws IllegalArgumentException for anything it cannot
        // parse.
        val color =
            if (purpose.purposeForeground.isBlank()) context.getColor(R.color.tabUnselected)
            else Color.parseColor(purpose.purposeForeground)
        tvPurpose.setTextColor(color)

        // Background color
        val backgroundDrawable = MaterialShapeDrawable(shapeAppearance)
        // The chip fill follows the same rule: iconFaded when purposeBackground is blank,
        // otherwise the parsed colour, which throws on an unparseable string.
        val hue = if (purpose.purposeBackground.isBlank()) {
            ColorStateList.valueOf(context.getColor(R.color.iconFaded))
        } else {
            ColorStateList.valueOf(Color.parseColor(purpose.purposeBackground))
        }
        // The fill goes on a new drawable built from the shared rounded model, so the chip gets
        // rounded corners in the purpose colour.
        backgroundDrawable.setFillColor(hue)
        tvPurpose.background = backgroundDrawable
        // A click on the purpose chip passes the adapter, the item, the purpose and code 3.
        tvPurpose.setOnClickListener(AnalysisClickListener(this, item, purpose, 3))
        // The skeleton overlay covers the card while the purpose is still loading and shows the
        // real content otherwise.
        if (purpose.loading) loading.showSkeleton() else loading.showOriginal()

        // The logo is hidden first and shown again only when both the company name and the company
        // tag are non-blank; a blank name hides the name and leaves the logo hidden.
        logoCompanyIcon.visibility = View.GONE
        val company = meeting.company
        if (company.companyName.isNotBlank()) {
            txtCompanyName.visibility = View.VISIBLE

            txtCompanyName.text = company.companyName
            if (company.companyTag.isNotBlank()) {
                logoCompanyIcon.visibility = View.VISIBLE
                logoCompanyIcon.setImageResource(
                    com.google.android.play.core.ktx.MiscUtils.getIntegrationIcon(
                        company.companyTag,
                        company.integrationType
                    )
                )
            }
        } else txtCompanyName.visibility = View.GONE

        // The divider flag picks exactly one of two views: the separator when it is false and the
        // divider layout when it is true.
        val gestLayoutCall = meeting.divider
        // A hidden item is set to GONE and given 0×0 layout params so the collapsed row takes no
        // space in the list.
        if (item.visible) {
            v.visibility = View.VISIBLE
            (binding.separator as View).visibility = if (!gestLayoutCall) View.VISIBLE else View.GONE
            (binding.divider as DividerBinding).root.visibility = if (gestLayoutCall) View.VISIBLE else View.GONE
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; new params are set on every visible
            // bind so a holder collapsed to 0×0 earlier gets its full size back, with zero side
            // margins.
            val params: ViewGroup.MarginLayoutParams = LayoutParams(-1, -2)
            params.setMargins(BuildVersion.dpToPx(0), params.topMargin, BuildVersion.dpToPx(0), params.bottomMargin)
            v.layoutParams = params
        } else {
            v.visibility = View.GONE
            v.layoutParams = LayoutParams(0, 0)
        }
    }

    /**
     * Chooses the builder by the adapter mode field; the viewType parameter is the layout id from
     * getItemViewType and selects the layout inside that builder.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder = if (this.viewType == 0) createScorecardHolder(parent, viewType) else createMeetingHolder(
        parent,
        viewType
    )

    // Looks up a required child of an inflated layout and fails with its resource name when missing
    private fun findRequired(root: View, id: Int): View =
        ViewBindings.findChildViewById(root, id)
            ?: throw NullPointerException("Missing required view with ID: ".concat(root.resources.getResourceName(id)))

    /**
     * Some layouts are inflated through generated bindings, and the others are inflated by hand
     * with each child looked up through findRequired, so a layout missing an expected id fails
     * when the holder is created, not later during bind.
     */
    private fun createScorecardHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // The header row and the status row are inflated through their generated bindings with
            // the parent passed in.
            R.layout.header_item -> HeaderHolder(HeaderBinding.inflate(inflater, parent))
            R.layout.custom_audio_item -> StatusHolder(databinding.ItemStateBinding.inflate(inflater, parent))
            R.layout.ai_score_item -> {
                // Inflated with attachToRoot false because RecyclerView adds the item view itself.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.ai_score_item, parent, false)
                val title = findRequired(view, 2131362302) as TextView
                ScoreTitleHolder(TitleBinding(view as ConstraintLayout, title))
            }

            R.layout.listitem -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.listitem, parent, false)
                // The section row keeps its button, its text and its avatar sub-binding, which
                // bindScorecard uses for the title, the showButton flag and the note icon.
                val button = findRequired(view, 2131361950) as Button
                val text = findRequired(view, 2131363041) as TextView
                val avatar = databinding.AvatarBinding.bind(findRequired(view, 2131363098))
                SectionHolder(databinding.ScoreSectionBinding(view as ConstraintLayout, button, text, avatar))
            }

            R.layout.row_item -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.row_item, parent, false)
                // The result of this lookup is discarded; the call still fails creation if the
                // child is missing.
                findRequired(view, 2131362351) as TextView
                val text = findRequired(view, 2131363041) as TextView
                val avatar = databinding.AvatarBinding.bind(findRequired(view, 2131363098))
                ScorerHolder(databinding.ScorerBinding(view as ConstraintLayout, text, avatar))
            }

            // The LinearLayoutCompat child is checked for presence but not kept; the other nine
            // children become the ScoreItemBinding that bindScoreItem fills.
            R.layout.scorecard_item -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.scorecard_item, parent, false)
                val text1 = findRequired(view, 2131361953) as TextView
                val text2 = findRequired(view, 2131362117) as TextView
                val image = findRequired(view, 2131362625) as ImageView
                val star = findRequired(view, 2131362649) as RatingStar
                findRequired(view, 2131362650) as LinearLayoutCompat
                val text3 = findRequired(view, 2131362651) as TextView
                val text4 = findRequired(view, 2131362820) as TextView
                val text5 = findRequired(view, 2131362821) as TextView
                val text6 = findRequired(view, 2131362823) as TextView
                val text7 = findRequired(view, 2131363105) as TextView
                ScoreHolder(
                    ScoreItemBinding(
                        view as ConstraintLayout, text1, text2, image, star,
                        text3, text4, text5, text6, text7
                    )
                )
            }

            // Every listed child must exist, but the holder receives only the root
            // ConstraintLayout.
            2131558556 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558556, parent, false)
                findRequired(view, 2131361897) as TextView
                findRequired(view, 2131361919) as Barrier
                findRequired(view, 2131362001) as TextView
                findRequired(view, 2131362002) as Group
                findRequired(view, 2131362005) as TextView
                findRequired(view, 2131362007) as ConstraintLayout
                findRequired(view, 2131362105)
                findRequired(view, 2131362129) as TextView
                findRequired(view, 2131362328) as TextView
                findRequired(view, 2131362529) as TextView
                findRequired(view, 2131362641) as TextView
                findRequired(view, 2131362649) as RatingStar
                findRequired(view, 2131362651) as TextView
                findRequired(view, 2131363108)
                RatedAnswerHolder(view as ConstraintLayout)
            }

            // The question row builds an AnswerBinding from the root and ten checked children;
            // bindAnswer later reads them through that binding's field names.
            R.layout.question_item -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.question_item, parent, false)
                val text1 = findRequired(view, 2131361897) as TextView
                findRequired(view, 2131361919) as Barrier
                val group = findRequired(view, 2131362002) as Group
                findRequired(view, 2131362005) as TextView
                val layout = findRequired(view, 2131362007) as ConstraintLayout
                val text2 = findRequired(view, 2131362129) as TextView
                val text3 = findRequired(view, 2131362328) as TextView
                val compat = findRequired(view, 2131362329) as LinearLayoutCompat
                val image = findRequired(view, 2131362330) as ImageView
                val text4 = findRequired(view, 2131362529) as TextView
                val text5 = findRequired(view, 2131362641) as TextView
                val line = findRequired(view, 2131363108)
                AnswerHolder(
                    AnswerBinding(
                        view as ConstraintLayout, text1, group, layout, text2, text3,
                        compat, image, text4, text5, line
                    )
                )
            }

            // The comment row reuses AnswerBinding and passes the root layout twice, once as the
            // root and once as the first field; bindComment reads the reaction panel and the
            // avatar from the sub-bindings built here.
            R.layout.comment_item -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.comment_item, parent, false)
                val layout = view as ConstraintLayout
                findRequired(view, 2131362007) as ConstraintLayout
                val text1 = findRequired(view, 2131362009) as TextView
                val text2 = findRequired(view, 2131362084) as TextView
                val text3 = findRequired(view, 2131362129) as TextView
                val image1 = findRequired(view, 2131362323) as ImageView
                val reaction = ReactionBinding.bind(findRequired(view, 2131362668))
                val image2 = findRequired(view, 2131362970) as ImageView
                val text4 = findRequired(view, 2131363037) as TextView
                val avatar = databinding.AvatarBinding.bind(findRequired(view, 2131363098))
                val line = findRequired(view, 2131363108)
                CommentHolder(
                    AnswerBinding(
                        layout, layout, text1, text2, text3, image1,
                        reaction, image2, text4, avatar, line
                    )
                )
            }

            // The divider row is inflated through its generated binding, and bindScorecard toggles
            // a single view in it.
            R.layout.up_peak_item -> DividerHolder(databinding.UpPeakItemBinding.inflate(inflater, parent))
            R.layout.draft_score_item -> {
                // Only the line child is kept; bindScorecard makes it visible on every bind.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.draft_score_item, parent, false)
                val line = findRequired(view, 2131363108)
                DraftScoreHolder(DraftBinding(view as ConstraintLayout, line))
            }

            else -> throw IllegalArgumentException(parent.context.getString(R.string.invalid_view_type))
        }
    }

    /**
     * These cases must match the layout ids that getItemViewType returns in meeting mode; any id
     * it does not list throws IllegalArgumentException with the invalid_view_type text.
     */
    private fun createMeetingHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            2131558638 -> RetryHolder(RetryBinding.inflate(inflater, parent))
            R.layout.custom_audio_item -> MeetingStatusHolder(databinding.ItemStateBinding.inflate(inflater, parent))
            // The pending cloud and pending call rows get a SimpleHolder over the root only;
            // bindMeetings has no branch for those items, so they show the layout as inflated.
            R.layout.cloud_pending_card_item -> SimpleHolder(
                app.ui.binding.SkeletonListBinding.inflate(inflater, parent).root as ConstraintLayout
            )

            R.layout.call_pending_card_item -> SimpleHolder(
                FragmentTranscriptSearchBinding.inflate(inflater, parent).root as RelativeLayout
            )

            // The meeting card checks seventeen children and keeps fourteen of them, including the
            // divider sub-binding and the skeleton, which bindUpcoming then fills.
            2131558605 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558605, parent, false)
                val image1 = findRequired(view, 2131361947) as ImageView
                findRequired(view, 2131361948) as LinearLayoutCompat
                findRequired(view, 2131361953) as TextView
                val text1 = findRequired(view, 2131362011) as TextView
                val image2 = findRequired(view, 2131362048) as ImageView
                findRequired(view, 2131362049) as LinearLayoutCompat
                findRequired(view, 2131362081) as ImageView
                val divider = DividerBinding(findRequired(view, 2131362105))
                val line = findRequired(view, 2131362107)
                findRequired(view, 2131362109) as ImageView
                val text2 = findRequired(view, 2131362129) as TextView
                val text3 = findRequired(view, 2131362345) as TextView
                val text4 = findRequired(view, 2131362490) as TextView
                val text5 = findRequired(view, 2131362559) as TextView
                val image3 = findRequired(view, 2131362620) as ImageView
                val text6 = findRequired(view, 2131362636) as TextView
                val skeleton = findRequired(view, 2131362640) as SkeletonLayout
                val image4 = findRequired(view, 2131362661) as ImageView
                MeetingRowHolder(
                    MeetingRowBinding(
                        view as ConstraintLayout, image1, text1, image2, divider, line,
                        text2, text3, text4, text5, image3, text6, skeleton, image4
                    )
                )
            }

            R.layout.row_simple_item -> SeriesHolder(SeriesBinding.inflate(inflater, parent))
            else -> throw IllegalArgumentException(parent.context.getString(R.string.invalid_view_type))
        }
    }

    override fun getItemCount() = items.size

    /**
     * Lets callers check the lateinit before reading pritaraRecyclerView, because reading it
     * before attachment throws.
     */
    fun isRecyclerViewInitialized() = ::pritaraRecyclerView.isInitialized

    /**
     * Returns layout resource ids as view types, and onCreateViewHolder switches on the same ids;
     * for example, in mode 0 a ScoreItem gives scorecard_item, which builds a ScoreHolder, and
     * bindScorecard then routes it to bindScoreItem. An item class that is not listed throws with
     * its simple class name.
     */
    override fun getItemViewType(position: Int) = when (viewType) {
        0 -> when (items[position] as ScorecardItem) {
            is HeaderItem -> R.layout.header_item
            is StatusItem -> R.layout.custom_audio_item
            is CommentItem -> R.layout.comment_item
            is DividerItem -> R.layout.up_peak_item
            is ScoreItem -> R.layout.scorecard_item
            is ScorerItem -> R.layout.row_item
            is SectionItem -> R.layout.listitem
            is ScoreTitleItem -> R.layout.ai_score_item
            is AnswerItem -> R.layout.question_item
            is DraftScoreItem -> R.layout.draft_score_item
            else -> throw IllegalArgumentException("No layout for ${items[position].javaClass.simpleName}")
        }

        else -> when (items[position] as MeetingListItem) {
            is PendingCloudItem -> 2131558573
            is UpcomingItem -> 2131558605
            is SeriesItem -> R.layout.row_simple_item
            is RetryItem -> 2131558638
            is MeetingStatusItem -> R.layout.custom_audio_item
            is PendingCallItem -> 2131558544
            else -> throw IllegalArgumentException("No layout for ${items[position].javaClass.simpleName}")
        }
    }

    /**
     * The id is the item's hashCode widened to Long; RecyclerView uses it only when stable ids are
     * enabled, and two items with equal hash codes share an id.
     */
    override fun getItemId(position: Int): Long {
        return when (viewType) {
            0 -> (items[position] as ScorecardItem).hashCode().toLong()
            else -> (items[position] as MeetingListItem).hashCode().toLong()
        }
    }

    /**
     * The cast means this adapter must be attached to a PritaraRecyclerView; any other
     * RecyclerView throws ClassCastException here.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        pritaraRecyclerView = recyclerView as PritaraRecyclerView
    }

    /**
     * Each branch checks the holder class before binding, so an item paired with another holder
     * type is skipped; the when has no else, and every ScorecardItem class that getItemViewType
     * accepts has a branch here.
     */
    private fun bindScorecard(holder: ScorecardHolder, position: Int) {
        val context = holder.itemView.context
        when (val item = items[position] as ScorecardItem) {
            is StatusItem -> {
                if (holder is StatusHolder) {
                    val binding = holder.binding
                    // Same two-flag pattern as the meeting status row: loading shows the loader,
                    // showMessage shows the button and message and hides the loader, and when both
                    // are set the message state wins because it runs second.
                    if (item.loading) {
                        (binding.c as MaterialButton).visibility = View.GONE
                        (binding.d as TextView).visibility = View.GONE
                        ((binding.b as bindings.LoaderBinding).root as FrameLayout).visibility = View.VISIBLE
                    }
                    if (item.showMessage) {
                        (binding.c as MaterialButton).visibility = View.VISIBLE
                        (binding.d as TextView).apply {
                            visibility = View.VISIBLE
                            text = item.message
                        }
                        (binding.c as MaterialButton).setOnClickListener(ScorecardClickListener(this, 1))
                        ((binding.b as bindings.LoaderBinding).root as FrameLayout).visibility = View.GONE
                    }
                }
            }

            is ScoreTitleItem -> {
                if (holder is ScoreTitleHolder) {
                    val binding = holder.binding
                    // Only WhichScore.PAST uses the past_score title; every other value shares one
                    // other string.
                    val message: String = when (item.which) {
                        WhichScore.PAST -> context.getString(R.string.past_score)
                        else -> context.getString(2131886141)
                    }
                    binding.tvTitle.text = message
                }
            }

            is SectionItem -> {
                if (holder is SectionHolder) {
                    (holder.binding.c as TextView).apply {
                        text = item.title
                    }
                    (holder.binding.b as Button).apply {
                        // The section button is shown only for items with showButton; the avatar
                        // image is always set to ic_note.
                        visibility = if (item.showButton) View.VISIBLE else View.GONE
                    }
                    ((holder.binding.d as databinding.AvatarBinding).c as ImageView).setImageResource(R.drawable.ic_note)
                }
            }

            is ScorerItem -> {
                if (holder is ScorerHolder) {
                    val binding = holder.binding
                    val content = binding.b as TextView
                    val profileInitial = (binding.c as databinding.AvatarBinding).b as TextView
                    val profileImage = (binding.c as databinding.AvatarBinding).c as ImageView
                    content.text = item.name

                    // A null or blank profile shows the scorer's initials in place of a photo;
                    // otherwise the photo loads with ic_pritara as the placeholder. The ?: ""
                    // below only satisfies the nullable type, because this branch already excludes
                    // null.
                    if (item.profile.isNullOrBlank()) {
                        profileInitial.visibility = View.VISIBLE
                        profileImage.visibility = View.GONE
                        profileInitial.text = item.name.initials()
                    } else {
                        val profile = item.profile ?: ""
                        profileImage.loadAvatar(profile, R.drawable.ic_pritara, null)
                        profileInitial.visibility = View.GONE
                        profileImage.visibility = View.VISIBLE
                    }
                }
            }

            is ScoreItem -> {
                if (holder is ScoreHolder) {
                    bindScoreItem(holder, item, context)
                }
            }

            is AnswerItem -> if (holder is AnswerHolder) {
                bindAnswer(holder, item, context)
            }

            is CommentItem -> if (holder is CommentHolder) {
                bindComment(holder, item, context)
            }

            is DividerItem -> {
                // The divider view is shown or hidden on every bind, following the item's show
                // flag.
                if (holder is DividerHolder) {
                    (holder.binding.c as View).visibility = if (item.show) View.VISIBLE else View.GONE
                }
            }

            is DraftScoreItem -> if (holder is DraftScoreHolder) {
                // The draft score row always shows its line.
                holder.binding.line.visibility = View.VISIBLE
            }

            is HeaderItem -> {
                // Title and subtitle are made visible on every bind, and the action button and
                // loader are hidden; the button still gets a listener with the adapter and code 0,
                // which takes effect only if something else shows it.
                if (holder is HeaderHolder) {
                    (holder.binding.tvTitle as TextView).apply {
                        visibility = View.VISIBLE
                        text = item.title
                    }
                    (holder.binding.tvSubtitle as TextView).apply {
                        visibility = View.VISIBLE
                        text = item.subtitle
                    }
                    val action = holder.binding.btnAction as MaterialButton
                    action.visibility = View.GONE
                    action.setOnClickListener(ScorecardClickListener(this, 0))
                    ((holder.binding.loader as bindings.LoaderBinding).root as FrameLayout).visibility = View.GONE
                }
            }
        }
    }

    /**
     * Fills a comment row: the expanded icon, the avatar or initials, the author name, the date
     * text and the mention-formatted body, and it always hides the badge, the meta text and the
     * reaction panel.
     */
    private fun bindComment(
        holder: CommentHolder,
        item: CommentItem,
        context: Context
    ) {
        val binding = holder.binding

        // The comment entity supplies the author name, the profile picture url, the date text, the
        // body and both mention lists.
        val comment = item.comment
        val name = comment.name
        val pic = comment.profile

        // Expanded/Collapsed icon
        (binding.icon as ImageView).visibility = if (item.expanded) View.VISIBLE else View.GONE

        // Comment user profile
        val avatar = binding.header as databinding.AvatarBinding
        // A blank picture shows the author's initials, and a non-blank one loads the image with
        // ic_pritara as the placeholder; each branch also sets both visibilities so a recycled row
        // is fully reset.
        if (pic.isBlank()) {
            val noProfile = avatar.b as TextView
            val profile = avatar.c as ImageView
            noProfile.visibility = View.VISIBLE
            profile.visibility = View.GONE
            noProfile.text = name.initials()
        } else {
            val noProfile = avatar.b as TextView
            val profile = avatar.c as ImageView
            profile.loadAvatar(pic, R.drawable.ic_pritara, null)
            noProfile.visibility = View.GONE
            profile.visibility = View.VISIBLE
        }

        // Commented by
        binding.text.text = name
        (binding.badge as ImageView).visibility = View.GONE

        // Time
        (binding.caption as TextView).text = comment.dateTime
        (binding.meta as TextView).visibility = View.INVISIBLE
        (binding.content as TextView).text = com.google.android.play.core.ktx.MiscUtils.buildMentionText(
            context.getColor(R.color.colorTransparent),
            comment.comment,
            comment.mentions,
            comment.teamMentions
        )
        // Reactions are always hidden on this row; the container background is then always set
        // from item.background, so DEFAULT here gets the plain danger drawable instead of clearing
        // it as bindAnswer does.
        val reactionBinding = binding.panel as ReactionBinding
        (reactionBinding.layout as ConstraintLayout).visibility = View.GONE

        (binding.container as ConstraintLayout).setBackgroundResource(getBackgroundRes(item.background))
    }

    /**
     * Fills a question row: the question text, the item number, an optional timestamp, then a
     * type-specific badge, icon and answer text, and finally the comment marker and the grouped
     * background.
     */
    private fun bindAnswer(
        holder: AnswerHolder,
        item: AnswerItem,
        context: Context
    ) {
        val binding = holder.binding
        val answer = item.answer
        // Order is zero-based; for example order 0 shows badge 1 and order 4 shows badge 5, the
        // last one with its own colour and drawable.
        val questionNo = answer.order + 1
        val icon = binding.icon as ImageView
        val sequenceNumber = binding.badge as TextView
        // Timestamp is a nullable number of seconds: the meta view is shown only when it is above
        // 0, and the text is set whenever it is non-null, truncated by toLong so 75.9 becomes 75.
        val seconds = answer.timestamp
        val displayText = answer.answer.trim()
        val comment = binding.container as Group
        val cl = binding.content as ConstraintLayout

        // Questions
        (binding.header as TextView).text = answer.question

        (binding.caption as TextView).text = item.number.toString()

        // For time
        (binding.meta as TextView).visibility = if (seconds != null && seconds > 0.0) View.VISIBLE else View.GONE
        if (seconds != null) {
            (binding.meta as TextView).text =
                com.google.android.play.core.ktx.MiscUtils.formatTimestampLong(seconds.toLong(), false, false)
        }
        // Badge, icon and panel are reset before the type switch so a recycled holder does not
        // keep the previous answer type's look.
        sequenceNumber.visibility = View.GONE
        (binding.panel as LinearLayoutCompat).visibility = View.VISIBLE
        icon.visibility = View.GONE
        // The type is lowercased first, so "INT" and "Int" take the same branch as "int".
        when (answer.type.lowercase()) {
            "int" -> {
                sequenceNumber.visibility = View.VISIBLE
                sequenceNumber.text = questionNo.toString()
                // Badge numbers 1 to 5 each pick their own text colour and background drawable,
                // and higher numbers fall back to colorTextMain and one shared drawable; for
                // example order 2 gives badge 3 with the third pair.
                sequenceNumber.setTextColor(
                    context.getColor(
                        when (questionNo) {
                            1 -> 2131099814
                            2 -> 2131099806
                            3 -> 2131099805
                            4 -> 2131100514
                            5 -> 2131100486
                            else -> R.color.colorTextMain
                        }
                    )
                )
                // Background
                sequenceNumber.background = ContextCompat.getDrawable(
                    context,
                    when (questionNo) {
                        1 -> 2131231458
                        2 -> 2131231460
                        3 -> 2131231459
                        4 -> 2131231457
                        5 -> 2131231456
                        else -> 2131231455
                    }
                )
                // Display Text
                icon.visibility = View.GONE
                // A blank answer leaves the builder empty, so the text view is cleared instead of
                // keeping the last bound answer.
                val builder = SpannableStringBuilder()
                if (displayText.isNotBlank()) {
                    val split = displayText.split("\n")
                    // For a multi-line answer each line gets the answer_with_column prefix: a line
                    // that already starts with it, ignoring case, has every occurrence removed
                    // first, and then prefix, space and trimmed text are appended, with newlines
                    // between lines only. With prefix P, "P x" and "y" become "P x" and "P y".
                    if (split.size > 1) {
                        split.forEachIndexed { i, super_string ->
                            var string = super_string
                            if (string.startsWith(
                                    context.getString(R.string.answer_with_column),
                                    true
                                )
                            )
                                string = string.replace(
                                    context.getString(R.string.answer_with_column),
                                    "",
                                    true
                                )
                            builder.append(context.getString(R.string.answer_with_column))
                                .append(" ").append(string.trim())
                                .append(if (i != split.size - 1) "\n" else "")
                        }
                    } else {
                        // A single-line answer is shown without the prefix; if it starts with the
                        // prefix, every case-insensitive occurrence is removed and the rest is
                        // trimmed.
                        var superString = split.last()
                        if (superString.startsWith(
                                context.getString(R.string.answer_with_column),
                                true
                            )
                        ) superString = superString.replace(
                            context.getString(R.string.answer_with_column),
                            "",
                            true
                        )
                        builder.append(superString.trim())
                    }
                }
                binding.text.text = builder
                binding.text.setTextColor(context.getColor(R.color.colorTextMain))
                // Resetting to NORMAL clears the italic style that the bool branch may have left
                // on a recycled holder.
                binding.text.setTypeface(Typeface.create(binding.text.typeface, Typeface.NORMAL))
            }

            "bool" -> {
                // Yes/no answers compare case-insensitively and show a thumb icon; any other value
                // hides the whole icon panel while the raw text is still shown.
                icon.visibility = View.VISIBLE
                val value = displayText.lowercase()
                when (value) {
                    "no" -> icon.setImageResource(R.drawable.ic_no_thumb)
                    "yes" -> icon.setImageResource(R.drawable.ic_thumb_up)
                    else -> (binding.panel as LinearLayoutCompat).visibility = View.GONE
                }
                binding.text.text = displayText
                // Only the exact, case-sensitive text "Not answered" gets the italic style and the
                // other colour; every other answer goes back to colorTextMain and the normal
                // style.
                if (displayText == "Not answered") {
                    binding.text.setTextColor(context.getColor(2131099694))
                    binding.text.setTypeface(binding.text.typeface, Typeface.ITALIC)
                } else {
                    binding.text.setTextColor(context.getColor(R.color.colorTextMain))
                    binding.text.setTypeface(Typeface.create(binding.text.typeface, Typeface.NORMAL))
                }
                sequenceNumber.visibility = View.GONE
            }

            else -> {
                // Types other than int and bool show neither the badge nor the icon; this branch
                // does not touch the answer text.
                sequenceNumber.visibility = View.GONE
                icon.visibility = View.GONE
            }
        }
        // To Show comment icon if there is a comment
        comment.visibility = if (answer.hasComments) View.VISIBLE else View.GONE
        // Handling background
        val background = item.background
        // DEFAULT removes the container background entirely, while TOP, MIDDLE, BOTTOM and FULL
        // take their drawable from getBackgroundRes.
        if (background != Background.DEFAULT) {
            cl.setBackgroundResource(getBackgroundRes(background))
        } else cl.background = null
    }

    /**
     * Fills a scorecard summary row: the scorer avatar, label, name and scored-on date, then
     * either a draft label or an editable rating star with a score.
     */
    private fun bindScoreItem(
        holder: ScoreHolder,
        item: ScoreItem,
        context: Context
    ) {
        // The score is rounded with the "#.#" pattern and the star fill is score divided by 5 with
        // the same rounding, forced to 1 above 4.9; for example a score of 3.5 gives a fill of
        // 0.7, and a score of 5 gives 1.
        val binding = holder.binding
        val scorecard = item.scorecard
        val state = scorecard.state
        val sharedBy = scorecard.scoredBy

        // Score
        var score = BuildVersion.roundToFormat(scorecard.score.toFloat(), "#.#")

        //Percentage
        var percentage = BuildVersion.roundToFormat(score / 5f, "#.#")
        // Above 4.9 the star is forced completely full.
        if (score > 4.9f) percentage = 1F

        val icon = binding.ivAvatar as ImageView
        val displayImage = binding.tvAction
        // The third argument is ai_icon only when the scorecard is marked ai, and null otherwise.
        icon.loadAvatar(scorecard.scoredByProfile, R.drawable.ic_pritara, if (scorecard.ai) R.drawable.ai_icon else null)
        binding.tvLabel.text =
            context.getString(2131886175).capitalized()
        (binding.tvScorer as TextView).text = sharedBy

        // Timestamp
        (binding.tvDate as TextView).text =
            DateUtils.format(DateUtils.parseDateTime(scorecard.scoredOn.toLocalDateTime()))

        // A draft that has not been scored yet
        if (state == "draft" && score <= 0f) {
            // A draft with a score of 0 or below shows the uppercase draft label and hides the
            // edit button, score text and star; a draft that already has a score takes the normal
            // branch.
            displayImage.visibility = View.VISIBLE
            (binding.tvEdit as TextView).visibility = View.GONE
            (binding.tvScore as TextView).visibility = View.GONE
            (binding.tvDraft as TextView).visibility = View.VISIBLE
            (binding.ratingStar as RatingStar).visibility = View.GONE
            // The draft label reuses the shared rounded shape with a nimbuz fill, the same way the
            // purpose chip is drawn.
            displayImage.setPadding(padding, padding, padding, padding)
            displayImage.text = context.getString(2131886327).uppercase()
            val backgroundDrawable = MaterialShapeDrawable(shapeAppearance)
            val hue = ColorStateList.valueOf(context.getColor(R.color.nimbuz))
            backgroundDrawable.setFillColor(hue)
            displayImage.background = backgroundDrawable
        } else {
            (binding.tvEdit as TextView).apply {
                visibility = View.VISIBLE
                // The edit click goes through ClickDispatcher with code 6, the adapter and the
                // item.
                setOnClickListener(ClickDispatcher(6, this@ScorecardAdapter, item))
            }
            displayImage.visibility = View.GONE
            (binding.tvScore as TextView).visibility = View.VISIBLE
            (binding.ratingStar as RatingStar).visibility = View.VISIBLE
            (binding.tvDraft as TextView).visibility = View.GONE
            (binding.ratingStar as RatingStar).setFillPercentage(percentage)
            (binding.tvScore as TextView).text = "$score/5"
        }
    }

    /**
     * Appends to the end and reports the inserted range from the old size; for example, 10
     * existing rows plus 5 new ones are reported as inserted at 10 to 14. An empty list changes
     * nothing and sends no notification.
     */
    fun addItems(passed: List<Any>) {
        if (passed.isNotEmpty()) {
            val lastSize = items.size
            items.addAll(passed)
            notifyItemRangeInserted(lastSize, passed.size)
        }
    }

    /**
     * Does nothing until the adapter is attached; it appends the status row with no notify call of
     * its own, sets pendingScroll so a later remove call can take it out, and posts a task built
     * from this adapter and 0 to run on the recycler view's message queue.
     */
    fun addMessage(message: String?) {
        if (::pritaraRecyclerView.isInitialized) {
            pendingScroll = true
            items.add(StatusItem(false, true, message))
            pritaraRecyclerView.post(ScorecardRunnable(this, 0))
        }
    }

    /**
     * A titled message row, such as an empty result with the hint below it. It sets no
     * pendingScroll, so the remove functions leave it in place.
     */
    fun addMessage(title: String, message: String) {
        // Same attach check and posted task as the other overload, but pendingScroll is left
        // unchanged.
        if (::pritaraRecyclerView.isInitialized) {
            items.add(HeaderItem(title, message))
            pritaraRecyclerView.post(ScorecardRunnable(this, 0))
        }
    }

    /**
     * Meeting mode only: every visited item is cast to MeetingListItem, and the first status row
     * with loading set is removed and reported. first throws NoSuchElementException when no row
     * matches.
     */
    fun removeLoadingItem() {
        if (items.isNotEmpty() && pendingScroll) {
            val index = items.withIndex().first {
                val value = it.value as MeetingListItem
                value is MeetingStatusItem && value.loading
            }.index
            if (index > -1) {
                items.removeAt(index)
                notifyItemRemoved(index)
                pendingScroll = false
            }
        }
    }

    /**
     * Scorecard mode only: every visited item is cast to ScorecardItem, and the first StatusItem
     * with showMessage is removed and reported, which also clears pendingScroll. first throws
     * NoSuchElementException when no row matches.
     */
    fun removeFirstActionItem() {
        if (items.isNotEmpty() && pendingScroll) {
            val index = items.withIndex().first {
                val value = it.value as ScorecardItem
                value is StatusItem && value.showMessage
            }.index
            if (index > -1) {
                items.removeAt(index)
                notifyItemRemoved(index)
                pendingScroll = false
            }
        }
    }

    /**
     * The size is read before clearing because notifyItemRangeRemoved needs the old count; an
     * empty list reports a range of 0.
     */
    fun clearItems() {
        pendingScroll = false
        val size = items.size
        items.clear()
        notifyItemRangeRemoved(0, size)
    }

    companion object {
        /**
         * Maps a row's place in a grouped block to its background drawable: top and bottom get one
         * rounded end each, the middle gets its own drawable, and FULL and DEFAULT share the plain
         * danger drawable. The when covers every Background value with no else, so adding a value
         * means adding a case here.
         */
        fun getBackgroundRes(background: Background): Int {
            return when (background) {
                Background.TOP -> R.drawable.danger_rounded_top
                Background.MIDDLE -> R.drawable.danger_with_rounded_end_start
                Background.BOTTOM -> R.drawable.danger_rounded_bottom
                Background.FULL, Background.DEFAULT -> R.drawable.danger
            }
        }
    }
}
