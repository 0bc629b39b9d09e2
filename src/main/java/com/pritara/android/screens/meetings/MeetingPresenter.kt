/*
 * Adapts a shared list of ListItem rows to a PritaraRecyclerView. getItemViewType maps each row
 * subtype to a layout id, onCreateViewHolder builds the matching MeetingBaseViewHolder subtype for
 * that id, and onBindViewHolder fills the holder from the row and its entity. The items list is
 * the one store of rows: the setX methods find rows by uuid, change their entity in place and call
 * notifyItemChanged, so the next bind repaints them. showLoading and showError append a StateItem
 * row and raise removalPending, which removeLoadingItem and removeErrorItem require before they
 * remove anything. pritaraRecyclerView is assigned only in onAttachedToRecyclerView, so the show
 * methods do nothing until the adapter is attached.
 */
package com.pritara.android.screens.meetings

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import databinding.FragmentTranscriptSearchBinding
import com.pritara.android.R
import com.pritara.android.screens.customs.recycler.PritaraRecyclerView
import com.pritara.android.screens.entities.OutcomeEntity
import com.pritara.android.screens.entities.PrivacySettingEntity
import com.pritara.android.screens.entities.PurposeEntity
import com.pritara.android.screens.enums.Background
import com.faltenreich.skeletonlayout.SkeletonLayout
import com.google.android.material.button.MaterialButton
import com.google.android.play.core.ktx.MiscUtils
import app.json.DateUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.load.model.GlideUrl
import app.meetings.ActionClickListener
import app.meetings.ItemToggleClickListener
import app.meetings.MeetingActionListener
import com.pritara.android.databinding.EmptyStateBinding
import app.bridge.AppBridge
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.RoundedCornerTreatment
import com.bumptech.glide.load.MultiTransformation
import app.compat.BuildVersion
import app.ui.binding.CornerShapeHolder
import views.DividerBinding
import app.ui.binding.SkeletonListBinding
import views.ViewCallItemBinding
import views.ViewMoreBinding
import java.util.Locale
import kotlin.math.ceil

/**
 * RecyclerView reuses holders across rows. Every bind branch therefore sets or resets each view it
 * touches, because otherwise a view could still show data from whatever row the holder showed
 * before.
 */
class MeetingPresenter : RecyclerView.Adapter<MeetingBaseViewHolder>() {
    @JvmField
    var callbacks: MeetingCallbacks? = null

    /**
     * Reading this before onAttachedToRecyclerView throws UninitializedPropertyAccessException, so
     * showLoading and showError check isInitialized before they use it.
     */
    lateinit var pritaraRecyclerView: PritaraRecyclerView
    @JvmField
    val items: ArrayList<ListItem> = ArrayList()
    /**
     * Four dp converted to pixels once, when the adapter is built. It is applied to all four sides
     * of the purpose and outcome chips on every bind.
     */
    val padding: Int = BuildVersion.dpToPx(4)
    /**
     * Raised by showLoading and showError, and lowered by clearItems or by a removal that
     * succeeds. While it is false, both remove methods return without looking at the list.
     */
    var removalPending: Boolean = false
    /**
     * Glide options reused by every thumbnail load. The center-crop runs first and the rounding
     * second, so the corners are cut on the cropped bitmap.
     */
    val cornerTransform: RequestOptions
    /**
     * The corner shape shared by every chip. Each bind wraps it in a new MaterialShapeDrawable, so
     * one row's fill color is never applied to another row.
     */
    val shapeAppearance: ShapeAppearanceModel

    init {
        // dpToPx(8) is evaluated once here, because RoundedCorners takes its radius in pixels, not
        // dp.
        cornerTransform =
            RequestOptions().transform(
                MultiTransformation(
                    CenterCrop(),
                    RoundedCorners(BuildVersion.dpToPx(8)),
                ),
            )

        // Rounded 8f corners on every side.
        val topEdge = AppBridge()
        val rightEdge = AppBridge()
        val bottomEdge = AppBridge()
        val leftEdge = AppBridge()
        // The same RoundedCornerTreatment instance is handed to all four corner setters below.
        val corner = RoundedCornerTreatment()
        CornerShapeHolder.checkTreatment(corner)
        CornerShapeHolder.checkTreatment(corner)
        CornerShapeHolder.checkTreatment(corner)
        CornerShapeHolder.checkTreatment(corner)
        // AbsoluteCornerSize takes pixels, so these 8.0f radii do not scale with screen density.
        // This differs from the Glide radius above, which is converted from dp.
        val topLeftSize = AbsoluteCornerSize(8.0f)
        val topRightSize = AbsoluteCornerSize(8.0f)
        val bottomRightSize = AbsoluteCornerSize(8.0f)
        val bottomLeftSize = AbsoluteCornerSize(8.0f)
        // The builder collects corners, sizes and edges. Only the model returned by build() is
        // stored in shapeAppearance.
        val model = ShapeAppearanceModel.builder()
        model.setTopLeftCorner(corner)
        model.setTopRightCorner(corner)
        model.setBottomRightCorner(corner)
        model.setBottomLeftCorner(corner)
        model.setTopLeftCornerSize(topLeftSize)
        model.setTopRightCornerSize(topRightSize)
        model.setBottomRightCornerSize(bottomRightSize)
        model.setBottomLeftCornerSize(bottomLeftSize)
        // The edge setters take EdgeTreatment values, so each AppBridge instance serves as the
        // treatment for one side here.
        model.setTopEdge(topEdge)
        model.setRightEdge(rightEdge)
        model.setBottomEdge(bottomEdge)
        model.setLeftEdge(leftEdge)
        shapeAppearance = model.build()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * RecyclerView uses this only when stable ids are enabled. The id is the row's Int hashCode
     * widened to Long, so it follows whatever that row's hashCode depends on.
     */
    override fun getItemId(position: Int): Long {
        return items[position].hashCode().toLong()
    }

    /**
     * The layout id doubles as the view type, and onCreateViewHolder switches on the same ids.
     * A ListItem subtype without a layout here throws.
     */
    override fun getItemViewType(position: Int): Int {
        // Throws IndexOutOfBoundsException for a position at or past items.size. That stays out of
        // reach only while every change to items is reported with a matching notify call.
        val item = items[position]
        return when (item) {
            is ViewMoreItem -> R.layout.view_more
            is StateItem -> R.layout.view_call_render_loading_err
            is CallItem -> R.layout.view_call_item
            is UpcomingItem -> R.layout.upcoming_item
            is NewHeaderItem -> R.layout.layout_header
            is ThumbnailItem -> R.layout.view_thumbnail_item
            else -> throw IllegalArgumentException("No layout for ${item.javaClass.simpleName}")
        }
    }

    /**
     * The cast throws ClassCastException when the adapter is attached to a plain RecyclerView. If
     * the adapter is attached to another list later, this reference is overwritten.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.pritaraRecyclerView = recyclerView as PritaraRecyclerView
    }

    /**
     * viewType is the layout id returned by getItemViewType. Each branch returns a different
     * holder subtype, and onBindViewHolder checks both the row subtype and the holder subtype
     * before binding.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): MeetingBaseViewHolder {
        return when (viewType) {
            R.layout.view_call_item -> {
                // attachToRoot is false because RecyclerView adds item views itself. parent is
                // still passed so the root's layout params are generated for this parent.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.view_call_item, parent, false)
                // Binds the views by hand; the first missing id is reported.
                val missingId =
                    run {
                        val associationIcon =
                            ViewBindings.findChildViewById(view, R.id.association_icon) as ImageView?
                                ?: return@run R.id.association_icon
                        ViewBindings.findChildViewById(view, R.id.association_label) as TextView?
                            ?: return@run R.id.association_label
                        val companyName =
                            ViewBindings.findChildViewById(view, R.id.company_name) as TextView?
                                ?: return@run R.id.company_name
                        val copyLink =
                            ViewBindings.findChildViewById(view, R.id.copy_link) as ImageView?
                                ?: return@run R.id.copy_link
                        ViewBindings.findChildViewById(view, R.id.copy_link_layout) as LinearLayoutCompat?
                            ?: return@run R.id.copy_link_layout
                        val crmLayout =
                            ViewBindings.findChildViewById(view, R.id.crm_layout) as LinearLayoutCompat?
                                ?: return@run R.id.crm_layout
                        val dividerView =
                            ViewBindings.findChildViewById<View>(view, R.id.divider)
                                ?: return@run R.id.divider
                        // The divider view is wrapped in a DividerBinding before it goes into the
                        // binding, while divider_line is passed on as a plain View.
                        val divider = DividerBinding(dividerView)
                        val dividerLine =
                            ViewBindings.findChildViewById<View>(view, R.id.divider_line)
                                ?: return@run R.id.divider_line
                        ViewBindings.findChildViewById(view, R.id.download_icon) as ImageView?
                            ?: return@run R.id.download_icon
                        val downloadedIcon =
                            ViewBindings.findChildViewById(view, R.id.downloaded_icon) as ImageView?
                                ?: return@run R.id.downloaded_icon
                        val joinLabel =
                            ViewBindings.findChildViewById(view, R.id.join_label) as TextView?
                                ?: return@run R.id.join_label
                        val joinLayout =
                            ViewBindings.findChildViewById<View>(view, R.id.join_layout)
                                ?: return@run R.id.join_layout
                        val meetingTime =
                            ViewBindings.findChildViewById(view, R.id.meeting_time) as TextView?
                                ?: return@run R.id.meeting_time
                        val organizer =
                            ViewBindings.findChildViewById(view, R.id.organizer) as TextView?
                                ?: return@run R.id.organizer
                        val outcome =
                            ViewBindings.findChildViewById(view, R.id.outcome) as TextView?
                                ?: return@run R.id.outcome
                        val outcomeSkeleton =
                            ViewBindings.findChildViewById(view, R.id.outcome_skeleton) as SkeletonLayout?
                                ?: return@run R.id.outcome_skeleton
                        val privacyIcon =
                            ViewBindings.findChildViewById(view, R.id.privacy_icon) as ImageView?
                                ?: return@run R.id.privacy_icon
                        val purpose =
                            ViewBindings.findChildViewById(view, R.id.purpose) as TextView?
                                ?: return@run R.id.purpose
                        val purposeSkeleton =
                            ViewBindings.findChildViewById(view, R.id.purpose_skeleton) as SkeletonLayout?
                                ?: return@run R.id.purpose_skeleton
                        val recurringIcon =
                            ViewBindings.findChildViewById(view, R.id.recurring_icon) as ImageView?
                                ?: return@run R.id.recurring_icon
                        val title =
                            ViewBindings.findChildViewById(view, R.id.title) as TextView?
                                ?: return@run R.id.title
                        // The arguments must follow the order of ViewCallItemBinding's
                        // constructor. The cast of view throws ClassCastException if the layout
                        // root is not a ConstraintLayout.
                        val binding =
                            ViewCallItemBinding(
                                view as ConstraintLayout,
                                associationIcon,
                                companyName,
                                copyLink,
                                crmLayout,
                                divider,
                                dividerLine,
                                downloadedIcon,
                                joinLabel,
                                joinLayout,
                                meetingTime,
                                organizer,
                                outcome,
                                outcomeSkeleton,
                                privacyIcon,
                                purpose,
                                purposeSkeleton,
                                recurringIcon,
                                title,
                            )
                        // run is inline, so this unlabeled return leaves onCreateViewHolder
                        // itself, not just the lambda.
                        return CallViewHolder(binding)
                    }
                // getResourceName turns the numeric id into its resource name for the message.
                // Control reaches this line only when run produced an id.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            // ThumbnailItem rows use a SkeletonListBinding held in a ListViewHolder. Both the
            // ThumbnailItem bind branch and onViewRecycled check for this holder type.
            R.layout.view_thumbnail_item -> {
                val binding =
                    SkeletonListBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                    )
                ListViewHolder(binding)
            }

            // Header rows use a RelativeViewHolder, which is the holder type the NewHeaderItem
            // bind branch requires.
            R.layout.layout_header -> {
                val binding =
                    views.LayoutHeaderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                    )
                RelativeViewHolder(binding)
            }

            // StateItem rows use a ConstraintViewHolder, which is the holder type the StateItem
            // bind branch requires.
            R.layout.view_call_render_loading_err -> {
                val binding =
                    databinding.ItemStateBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                    )
                ConstraintViewHolder(binding)
            }

            // ViewMoreItem rows use a RootViewHolder, which is the holder type the ViewMoreItem
            // bind branch requires.
            R.layout.view_more -> {
                val binding =
                    ViewMoreBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                    )
                RootViewHolder(binding)
            }

            // SimpleViewHolder wraps only a root view, and onBindViewHolder has no branch for it.
            // These rows keep their inflated content unchanged.
            R.layout.upcoming_header -> {
                val binding =
                    views.UpcomingHeaderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                    )
                SimpleViewHolder(binding.b as ConstraintLayout)
            }
            R.layout.serach_item_title -> {
                val binding =
                    FragmentTranscriptSearchBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                    )
                SimpleViewHolder(binding.root as RelativeLayout)
            }
            R.layout.serach_item_thumbnail -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.serach_item_thumbnail, parent, false)
                // Only checks that the required views exist; the first missing id is reported.
                val missingId =
                    run {
                        ViewBindings.findChildViewById(view, R.id.association_icon) as ImageView?
                            ?: return@run R.id.association_icon
                        ViewBindings.findChildViewById(view, R.id.association_label) as TextView?
                            ?: return@run R.id.association_label
                        ViewBindings.findChildViewById(view, R.id.company_name) as TextView?
                            ?: return@run R.id.company_name
                        ViewBindings.findChildViewById(view, R.id.copy_link) as ImageView?
                            ?: return@run R.id.copy_link
                        ViewBindings.findChildViewById(view, R.id.copy_link_layout) as LinearLayoutCompat?
                            ?: return@run R.id.copy_link_layout
                        ViewBindings.findChildViewById(view, R.id.copy_link_text) as TextView?
                            ?: return@run R.id.copy_link_text
                        ViewBindings.findChildViewById(view, R.id.crm_layout) as LinearLayoutCompat?
                            ?: return@run R.id.crm_layout
                        ViewBindings.findChildViewById(view, R.id.delete_icon) as ImageView?
                            ?: return@run R.id.delete_icon
                        ViewBindings.findChildViewById<View>(view, R.id.divider)
                            ?: return@run R.id.divider
                        ViewBindings.findChildViewById<View>(view, R.id.divider_line)
                            ?: return@run R.id.divider_line
                        ViewBindings.findChildViewById(view, R.id.duration) as TextView?
                            ?: return@run R.id.duration
                        ViewBindings.findChildViewById(view, R.id.join_label) as TextView?
                            ?: return@run R.id.join_label
                        ViewBindings.findChildViewById(view, R.id.meeting_time) as TextView?
                            ?: return@run R.id.meeting_time
                        ViewBindings.findChildViewById(view, R.id.organizer) as TextView?
                            ?: return@run R.id.organizer
                        ViewBindings.findChildViewById(view, R.id.outcome) as TextView?
                            ?: return@run R.id.outcome
                        ViewBindings.findChildViewById(view, R.id.outcome_skeleton) as SkeletonLayout?
                            ?: return@run R.id.outcome_skeleton
                        ViewBindings.findChildViewById(view, R.id.play_icon) as ImageView?
                            ?: return@run R.id.play_icon
                        ViewBindings.findChildViewById(view, R.id.privacy_icon) as ImageView?
                            ?: return@run R.id.privacy_icon
                        ViewBindings.findChildViewById(view, R.id.purpose) as TextView?
                            ?: return@run R.id.purpose
                        ViewBindings.findChildViewById(view, R.id.purpose_skeleton) as SkeletonLayout?
                            ?: return@run R.id.purpose_skeleton
                        ViewBindings.findChildViewById(view, R.id.recurring_icon) as ImageView?
                            ?: return@run R.id.recurring_icon
                        // As in the call-item branch, this return leaves onCreateViewHolder
                        // directly. The child views found above are not kept; only the root is
                        // wrapped.
                        return SimpleViewHolder(view as ConstraintLayout)
                    }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> throw IllegalArgumentException(parent.context.getString(R.string.unknown_item_view))
        }
    }

    /**
     * A branch runs only when both the row subtype and the holder subtype match. Any other pairing
     * leaves the holder exactly as it was last bound. Listeners are created anew on every bind,
     * replacing the ones left by the previous row.
     */
    override fun onBindViewHolder(
        holder: MeetingBaseViewHolder,
        position: Int,
    ) {
        val base = holder
        val context = base.itemView.context
        val item = items[position]

        if (item is ViewMoreItem && base is RootViewHolder) {
            val binding = base.binding
            binding.root.setBackground(ContextCompat.getDrawable(context, R.drawable.view_more_background))
            // The listener receives the adapter and this row. Because a new listener is set on
            // each bind, clicks always go to the row currently shown.
            binding.root.setOnClickListener(MeetingItemClickListener(this, item, false))
            binding.textView.text = context.getString(R.string.view_more)
        } else if (item is CallItem && base is CallViewHolder) {
            val binding = base.binding
            // This local holder is the item view itself and shadows the method parameter. Its
            // layout params decide whether the row takes up space; see the visibility block at the
            // end of this branch.
            val holder = base.itemView

            (binding.container as ConstraintLayout).setOnClickListener(MeetingActionClickListener(this, item, 3))

            val entity = item.entity
            (binding.privacyIcon as ImageView).setImageResource(
                MiscUtils.getPrivacyIconRes(entity.privacySettingEntity),
            )

            binding.title.setText(entity.name)

            (binding.copyIcon as ImageView).visibility = if (item.showCopy) View.VISIBLE else View.GONE
            (binding.copyIcon as ImageView).setOnClickListener(MeetingActionClickListener(this, item, 4))

            // Join is offered only when all three hold: no recording url and no recording uuid, a
            // start time in the future, and MiscUtils.canRejoinMeeting returning true for the bot and conference data.
            val previous =
                entity.recordingUrl.isBlank() &&
                    entity.recordingUuid.isBlank()
            val future =
                DateUtils.isFuture(
                    entity.startAt,
                )
            val botJoined =
                MiscUtils.canRejoinMeeting(
                    entity.botState,
                    entity.mail,
                    entity.organizerEmail,
                    entity.conference,
                )
            // Example: a row with blank recording fields and a future startAt, but with
            // canRejoinMeeting returning false, gets GONE. Its listener is still set below, but a
            // GONE view receives no clicks.
            binding.joinButton.visibility = if (previous && future && botJoined) View.VISIBLE else View.GONE
            // Unlike the plain click listeners above, MeetingActionListener also receives the
            // holder and the context.
            binding.joinButton.setOnClickListener(
                MeetingActionListener(
                    base,
                    context,
                    this,
                    item,
                    2,
                ),
            )

            (binding.typeIcon as ImageView).setImageResource(
                MiscUtils.getRecordingIcon(
                    entity.isCall,
                    entity.recurring,
                    entity.scheduledUuid,
                ),
            )

            // Worked case: with durationDouble 45.0, meetingStart "10:00" and meetingDuration
            // "45m", the text is "10:00 (45m)". A durationDouble of 0 or less shows "10:00" alone.
            binding.time.text =
                if (entity.durationDouble > 0) {
                    "${entity.meetingStart} (${entity.meetingDuration})"
                } else {
                    entity.meetingStart
                }

            val purpose = entity.purpose
            binding.purpose.run {
                setPadding(padding, padding, padding, padding)
                // Locale.ROOT keeps the upper-casing the same on every device language. Under
                // Turkish rules, for example, "i" would otherwise become a dotted capital.
                text = purpose.purposeName.uppercase(Locale.ROOT)
                // A blank foreground falls back to white. A non-blank one goes to
                // Color.parseColor, which accepts forms such as "#RRGGBB" or "#AARRGGBB" and
                // throws IllegalArgumentException for text it cannot parse.
                setTextColor(if (purpose.purposeForeground.isBlank()) context.getColor(R.color.white) else Color.parseColor(purpose.purposeForeground))
                background =
                    MaterialShapeDrawable(shapeAppearance).apply {
                        // A blank background falls back to the cinder color resource.
                        // ColorStateList.valueOf builds a single-color list, so the fill is the
                        // same in every view state.
                        setFillColor(
                            if (purpose.purposeBackground.isBlank()) ColorStateList.valueOf(context.getColor(R.color.cinder)) else ColorStateList.valueOf(
                                Color.parseColor(purpose.purposeBackground),
                            ),
                        )
                    }
                // this@MeetingPresenter is needed because inside run, this refers to the TextView.
                setOnClickListener(PurposeClickListener(this@MeetingPresenter, item, purpose, 1))
            }
            // Both calls are needed: showSkeleton masks the chip while the purpose loads, and
            // showOriginal restores it. Without the else, a recycled holder would keep the
            // previous row's skeleton state.
            if (purpose.loading) {
                (binding.purposeSkeleton as SkeletonLayout).showSkeleton()
            } else {
                (binding.purposeSkeleton as SkeletonLayout).showOriginal()
            }
            binding.organizer.text = entity.organizer

            val outcome = entity.outcome
            // The outcome chip follows the same color rules as the purpose chip: a blank
            // foreground gives white and a blank background gives cinder.
            binding.outcome.run {
                setPadding(padding, padding, padding, padding)
                text = outcome.outcomeName.uppercase(Locale.ROOT)
                setTextColor(if (outcome.outcomeForeground.isBlank()) context.getColor(R.color.white) else Color.parseColor(outcome.outcomeForeground))
                background =
                    MaterialShapeDrawable(shapeAppearance).apply {
                        setFillColor(
                            if (outcome.outcomeBackground.isBlank()) ColorStateList.valueOf(context.getColor(R.color.cinder)) else ColorStateList.valueOf(
                                Color.parseColor(outcome.outcomeBackground),
                            ),
                        )
                    }
                setOnClickListener(OutcomeClickListener(this@MeetingPresenter, item, outcome, 0))
            }
            if (outcome.loading) {
                (binding.outcomeSkeleton as SkeletonLayout).showSkeleton()
            } else {
                (binding.outcomeSkeleton as SkeletonLayout).showOriginal()
            }

            // These resets come first because the two blocks below only ever turn views on. A
            // holder recycled from a row with a company would otherwise keep showing that company.
            binding.company.visibility = View.GONE
            (binding.companyIcon as ImageView).visibility = View.GONE
            (binding.companyContainer as LinearLayoutCompat).visibility = View.GONE

            val company = entity.company
            if (!company.companyName.isBlank()) {
                binding.company.visibility = View.VISIBLE
                (binding.companyContainer as LinearLayoutCompat).visibility = View.VISIBLE
                binding.company.text = company.companyName
                if (!company.companyTag.isBlank()) {
                    (binding.companyIcon as ImageView).visibility = View.VISIBLE
                    (binding.companyIcon as ImageView).setImageResource(
                        MiscUtils.getIntegrationIcon(
                            company.companyTag,
                            company.integrationType,
                        ),
                    )
                }
                // String equals compares contents, and this check runs after the tag check. A row
                // named "Internal" therefore ends with location_icon even when a tag icon was set
                // just before.
                if (company.companyName.equals("Internal")) {
                    (binding.companyIcon as ImageView).visibility = View.VISIBLE
                    (binding.companyIcon as ImageView).setImageResource(R.drawable.location_icon)
                }
            }
            // This check is independent of the block above. With loading false and both name and
            // tag blank, the row shows "No Associations" with the error icon. While loading with a
            // blank name, or with a blank name and a non-blank tag, all three company views stay
            // GONE.
            if (!company.loading && company.companyName.isBlank() && company.companyTag.isBlank()) {
                binding.company.visibility = View.VISIBLE
                (binding.companyContainer as LinearLayoutCompat).visibility = View.VISIBLE
                (binding.companyIcon as ImageView).visibility = View.VISIBLE
                binding.company.text = "No Associations"
                (binding.companyIcon as ImageView).setImageResource(R.drawable.error_solid)
            }

            (binding.downloadedIcon as ImageView).visibility =
                if (entity.downloaded) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            // separator and the divider are never shown together. A divider of true, as set by
            // applyPreviousBackground, shows the divider root and hides separator; false does the
            // reverse.
            val divider = entity.divider
            binding.separator.visibility =
                if (!divider) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            (binding.divider as DividerBinding).root.visibility =
                if (divider) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            // A hidden row stays in items but gets 0 by 0 layout params, so it takes no space. -1
            // and -2 are MATCH_PARENT and WRAP_CONTENT. topMargin is read from the freshly built
            // params, so all four margins end at 0.
            if (item.visible) {
                holder.visibility = View.VISIBLE
                val params = RecyclerView.LayoutParams(-1, -2).apply { setMargins(BuildVersion.dpToPx(0), topMargin, BuildVersion.dpToPx(0), BuildVersion.dpToPx(0)) }
                holder.layoutParams = params
            } else {
                holder.visibility = View.GONE
                holder.layoutParams = RecyclerView.LayoutParams(0, 0)
            }
        } else if (item is ThumbnailItem && base is ListViewHolder) {
            val binding = base.binding
            val holder = base.itemView

            binding.container.setOnClickListener(MeetingActionClickListener(this, item, 0))

            val entity = item.entity
            binding.privacyIcon.setImageResource(
                MiscUtils.getPrivacyIconRes(entity.privacySettingEntity),
            )
            binding.title.text = entity.name

            binding.copyIcon.visibility = if (item.showCopy) View.VISIBLE else View.GONE
            binding.copyIcon.setOnClickListener(MeetingActionClickListener(this, item, 1))

            // The more icon exists only in this layout, and showMore alone decides whether it is
            // shown.
            binding.moreIcon.visibility = if (item.showMore) View.VISIBLE else View.GONE
            binding.moreIcon.setOnClickListener(MeetingActionClickListener(this, item, 2))

            // This is the same join rule as in the CallItem branch, but here MeetingActionListener
            // is built with 1 instead of 2.
            val previous = entity.recordingUrl.isBlank() && entity.recordingUuid.isBlank()
            val future = DateUtils.isFuture(entity.startAt)
            val botJoined =
                MiscUtils.canRejoinMeeting(
                    entity.botState,
                    entity.mail,
                    entity.organizerEmail,
                    entity.conference,
                )

            binding.joinButton.visibility = if (previous && future && botJoined) View.VISIBLE else View.GONE
            binding.joinButton.setOnClickListener(
                MeetingActionListener(
                    base,
                    context,
                    this,
                    item,
                    1,
                ),
            )

            val imageUrl = entity.thumbnail
            // The thumbnail's tag records the url last loaded into this ImageView. Example: the
            // first bind with url U loads the image and tags U; a later rebind, such as one after
            // setName, finds tag U and skips Glide. onViewRecycled clears the tag so that a reused
            // holder loads its image again.
            if (!imageUrl.isNullOrBlank() && binding.thumbnail.tag != entity.thumbnail) {
                val requestManager = Glide.with(context)
                // The second GlideUrl argument supplies the request headers, so MultiCallback
                // serves as the header source for this load.
                val model = GlideUrl(entity.thumbnail, MultiCallback(item, 0))
                requestManager
                    .asDrawable()
                    .load(model)
                    .diskCacheStrategy(
                        DiskCacheStrategy.NONE,
                    )
                    .apply(cornerTransform)
                    .into(
                        binding.thumbnail,
                    )
                binding.thumbnail.tag = entity.thumbnail
            } else if (imageUrl.isNullOrBlank()) {
                Glide.with(context).clear(binding.thumbnail)
            }

            val resId =
                MiscUtils.getStatusIcon(
                    entity.isCall,
                    entity.durationDouble,
                    entity.botState,
                    entity.meetingState,
                )
            // MiscUtils.getStatusIcon returns null when no status icon applies, and the icon is hidden then.
            binding.statusIcon.visibility = if (resId != null) View.VISIBLE else View.GONE
            if (resId != null) binding.statusIcon.setImageResource(resId)

            binding.typeIcon.setImageResource(
                MiscUtils.getRecordingIcon(
                    entity.isCall,
                    entity.recurring,
                    entity.scheduledUuid,
                ),
            )

            binding.start.text = entity.meetingStart

            // The duration text is always set, but it is shown only for a positive durationDouble.
            // This matches the CallItem rule, which appends the duration to the time only in that
            // case.
            binding.duration.text = entity.meetingDuration
            binding.duration.visibility = if (entity.durationDouble > 0) View.VISIBLE else View.GONE

            // A progressPercent of 0 or less hides the bar, and setProgress runs only while the
            // bar is shown.
            binding.progress.visibility = if (entity.progressPercent > 0) View.VISIBLE else View.GONE
            if (binding.progress.visibility == View.VISIBLE) {
                binding.progress.setProgress(entity.progressPercent)
            }

            val purpose = entity.purpose
            binding.purpose.run {
                setPadding(padding, padding, padding, padding)
                text = purpose.purposeName.uppercase(Locale.ROOT)
                setTextColor(if (purpose.purposeForeground.isBlank()) context.getColor(R.color.white) else Color.parseColor(purpose.purposeForeground))
                background =
                    MaterialShapeDrawable(shapeAppearance).apply {
                        setFillColor(
                            if (purpose.purposeBackground.isBlank()) ColorStateList.valueOf(context.getColor(R.color.cinder)) else ColorStateList.valueOf(
                                Color.parseColor(purpose.purposeBackground),
                            ),
                        )
                    }
                setOnClickListener(PurposeClickListener(this@MeetingPresenter, item, purpose, 0))
            }
            if (purpose.loading) {
                binding.purposeSkeleton.showSkeleton()
            } else {
                binding.purposeSkeleton.showOriginal()
            }

            binding.organizer.text = entity.organizer

            val outcome = entity.outcome
            binding.outcome.run {
                setPadding(padding, padding, padding, padding)
                text = outcome.outcomeName.uppercase(Locale.ROOT)
                setTextColor(
                    if (outcome.outcomeForeground.isBlank()) {
                        context.getColor(R.color.white)
                    } else {
                        Color.parseColor(
                            outcome.outcomeForeground,
                        )
                    },
                )
                background =
                    MaterialShapeDrawable(shapeAppearance).apply {
                        setFillColor(
                            if (outcome.outcomeBackground.isBlank()) {
                                ColorStateList.valueOf(context.getColor(R.color.cinder))
                            } else {
                                ColorStateList.valueOf(
                                    Color.parseColor(outcome.outcomeBackground),
                                )
                            },
                        )
                    }
                setOnClickListener(OutcomeClickListener(this@MeetingPresenter, item, outcome, 1))
            }
            if (outcome.loading) {
                binding.outcomeSkeleton.showSkeleton()
            } else {
                binding.outcomeSkeleton.showOriginal()
            }

            binding.company.visibility = View.GONE
            binding.companyIcon.visibility = View.GONE
            binding.companyContainer.visibility = View.GONE

            val company = entity.company
            if (!company.companyName.isBlank()) {
                binding.company.visibility = View.VISIBLE
                binding.companyContainer.visibility = View.VISIBLE
                binding.company.text = company.companyName
                if (!company.companyTag.isBlank()) {
                    binding.companyIcon.visibility = View.VISIBLE
                    binding.companyIcon.setImageResource(
                        MiscUtils.getIntegrationIcon(
                            company.companyTag,
                            company.integrationType,
                        ),
                    )
                }

                if (company.companyName.equals("Internal")) {
                    binding.companyIcon.visibility = View.VISIBLE
                    binding.companyIcon.setImageResource(R.drawable.location_icon)
                }
            }
            if (!company.loading && company.companyName.isBlank() && company.companyTag.isBlank()) {
                binding.company.visibility = View.VISIBLE
                binding.companyIcon.visibility = View.VISIBLE
                binding.companyContainer.visibility = View.VISIBLE
                binding.company.text = "No Associations"
                binding.companyIcon.setImageResource(R.drawable.error_solid)
            }

            // The downloaded icon and the download container exclude each other: the container
            // needs downloaded to be false.
            binding.downloadedIcon.visibility = if (entity.downloaded) View.VISIBLE else View.GONE
            // The container is shown while downloadProgress is at least 1 and the item is not yet
            // downloaded. ceil rounds up, so a progress of 42.1 shows 43 on both the bar and the
            // label, and the label appends "%" after the formatted string.
            binding.downloadContainer.visibility = if (entity.downloadProgress >= 1 && !entity.downloaded) View.VISIBLE else View.GONE
            if (binding.downloadContainer.visibility == View.VISIBLE) {
                binding.downloadProgress.setProgress(
                    ceil(entity.downloadProgress).toInt(),
                )
                binding.downloadText.text =
                    "${context.getString(
                        R.string.download_progress,
                        ceil(entity.downloadProgress).toInt(),
                    )}%"
            }

            val divider = entity.divider
            binding.separator.visibility =
                if (!divider) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            binding.divider.view.visibility =
                if (divider) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            // This uses the same show or collapse rule as the CallItem branch. A GONE row with 0
            // by 0 params stays in items and keeps its position.
            if (item.visible) {
                holder.visibility = View.VISIBLE
                val params = RecyclerView.LayoutParams(-1, -2).apply { setMargins(BuildVersion.dpToPx(0), topMargin, BuildVersion.dpToPx(0), BuildVersion.dpToPx(0)) }
                holder.layoutParams = params
            } else {
                holder.visibility = View.GONE
                holder.layoutParams = RecyclerView.LayoutParams(0, 0)
            }
        } else if (item is StateItem && base is ConstraintViewHolder) {
            val binding = base.binding
            // The two flags are checked separately. showLoading makes rows with loading true and
            // network false, and showError the reverse. If both flags are true, the network block
            // runs second and wins, leaving c and d visible and b's root hidden.
            if (item.loading) {
                (binding.c as MaterialButton).visibility = View.GONE
                (binding.d as TextView).visibility = View.GONE
                ((binding.b as bindings.LoaderBinding).root as FrameLayout).visibility = View.VISIBLE
            }
            if (item.network) {
                (binding.c as MaterialButton).visibility = View.VISIBLE
                (binding.d as TextView).visibility = View.VISIBLE
                (binding.d as TextView).text = item.message
                (binding.c as MaterialButton).setOnClickListener(ActionClickListener(this, 6))
                ((binding.b as bindings.LoaderBinding).root as FrameLayout).visibility = View.GONE
            }
        } else if (item is NewHeaderItem && base is RelativeViewHolder) {
            // The arrow icon and bottom line flip with expanded, while topLine is made visible on
            // every bind. The toggle listener captures position as it was at bind time.
            val binding = base.binding
            (binding.day as TextView).text = item.day
            (binding.arrow as ImageView).setImageResource(
                if (item.expanded) R.drawable.create_icon_b6 else R.drawable.add_icon,
            )
            (binding.topLine as View).visibility = View.VISIBLE
            (binding.date as TextView).text = item.date
            (binding.bottomLine as View).visibility = if (item.expanded) View.GONE else View.VISIBLE
            (binding.root as RelativeLayout).setOnClickListener(
                ItemToggleClickListener(
                    this,
                    position,
                    1,
                ),
            )
        }
    }

    /**
     * Clearing the tag makes the next bind into this holder load its thumbnail, even when the url
     * is the same as before.
     */
    override fun onViewRecycled(holder: MeetingBaseViewHolder) {
        val base = holder
        if (base is ListViewHolder) {
            val binding = base.binding
            binding.thumbnail.tag = null
        }
    }

    /**
     * The row is added to items at once. The ScrollToLastRunnable is posted to the view's queue
     * and runs after this call returns. Before the adapter is attached, the call is dropped and
     * removalPending is left unchanged.
     */
    fun showLoading() {
        if (::pritaraRecyclerView.isInitialized) {
            removalPending = true
            val state = StateItem(true, false, "")
            this.items.add(state)
            pritaraRecyclerView.post(ScrollToLastRunnable(this, 1))
        }
    }

    /**
     * message may be null and is stored in the StateItem as given. Like showLoading, this raises
     * the removalPending flag that both remove methods share.
     */
    fun showError(message: String?) {
        if (::pritaraRecyclerView.isInitialized) {
            removalPending = true
            val state = StateItem(false, true, message)
            this.items.add(state)
            pritaraRecyclerView.post(ScrollToLastRunnable(this, 0))
        }
    }

    /**
     * Only the first loading row is removed. removalPending is shared with error rows: after
     * showLoading and then showError, a removeLoadingItem lowers the flag, and a following
     * removeErrorItem then returns without removing the error row.
     */
    fun removeLoadingItem() {
        if (items.isNotEmpty() && removalPending) {
            // indexOfFirst returns -1 when no loading row exists, and nothing is removed then.
            val index = items.indexOfFirst { item -> item is StateItem && item.loading }
            if (index > -1) {
                this.items.removeAt(index)
                notifyItemRemoved(index)
                removalPending = false
            }
        }
    }

    /**
     * This mirrors removeLoadingItem but matches network rows. A successful call also lowers the
     * shared flag.
     */
    fun removeErrorItem() {
        if (items.isNotEmpty() && removalPending) {
            // indexOfFirst returns -1 when no error row exists, and nothing is removed then.
            val index = items.indexOfFirst { item -> item is StateItem && item.network }
            if (index > -1) {
                this.items.removeAt(index)
                notifyItemRemoved(index)
                removalPending = false
            }
        }
    }

    /**
     * count is read before clear because notifyItemRangeRemoved needs the old size. With an empty
     * list, it reports a range of 0.
     */
    fun clearItems() {
        removalPending = false
        val count = items.size
        items.clear()
        notifyItemRangeRemoved(0, count)
    }

    /**
     * Every row is scanned and each match is updated, but only the last matching index is
     * notified. Kotlin's == is null-safe, so a null uuid matches rows whose entity uuid is null.
     */
    fun setDownloaded(
        uuid: String?,
        value: Boolean,
    ) {
        if (items.isNotEmpty()) {
            var index = -1
            items.forEachIndexed { it, item ->
                when (item) {
                    is CallItem -> {
                        if (item.entity.uuid == uuid) {
                            item.entity.downloaded = value
                            index = it
                        }
                    }

                    is ThumbnailItem -> {
                        if (item.entity.uuid == uuid) {
                            item.entity.downloaded = value
                            // Only thumbnail rows reset downloadProgress when marked not
                            // downloaded. Their download container, which needs progress of at
                            // least 1, is then hidden on the next bind.
                            if (!value) {
                                item.entity.downloadProgress = 0f
                            }
                            index = it
                        }
                    }

                    else -> {}
                }
            }
            if (index != -1) notifyItemChanged(index)
        }
    }

    /**
     * Only the current last row is changed, and only when it has the same row type as first and
     * first's previous background is not DEFAULT. The last row then takes that background and its
     * divider is turned on, which hides its separator on the next bind.
     */
    fun applyPreviousBackground(first: ListItem) {
        if (items.isNotEmpty()) {
            val index = items.size - 1
            val item = items[index]

            if (item is CallItem && first is CallItem) {
                if (first.entity.previous != Background.DEFAULT) {
                    item.entity.divider = true
                    item.entity.background = first.entity.previous
                    notifyItemChanged(index)
                }
            }

            if (item is ThumbnailItem && first is ThumbnailItem) {
                if (first.entity.previous != Background.DEFAULT) {
                    item.entity.divider = true
                    item.entity.background = first.entity.previous
                    notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Replaces the whole purpose entity. The next bind reads its loading flag to choose between
     * the skeleton and the chip, and its colors for the chip.
     */
    fun setPurpose(
        uuid: String?,
        entity: PurposeEntity,
    ) {
        if (items.isNotEmpty()) {
            var index = -1
            items.forEachIndexed { it, item ->
                when (item) {
                    is CallItem -> {
                        if (item.entity.uuid == uuid) {
                            item.entity.purpose = entity
                            index = it
                        }
                    }

                    is ThumbnailItem -> {
                        if (item.entity.uuid == uuid) {
                            item.entity.purpose = entity
                            index = it
                        }
                    }

                    else -> {}
                }
            }
            if (index != -1) notifyItemChanged(index)
        }
    }

    /**
     * privacySettingEntity may be null. It is stored as given and passed to
     * MiscUtils.getPrivacyIconRes on the next bind of the row.
     */
    fun setPrivacy(
        uuid: String?,
        privacy: String,
        entity: PrivacySettingEntity?,
    ) {
        if (items.isNotEmpty()) {
            var index = -1
            items.forEachIndexed { it, item ->
                when (item) {
                    is CallItem -> {
                        if (item.entity.uuid == uuid) {
                            item.entity.privacy = privacy
                            item.entity.privacySettingEntity = entity
                            index = it
                        }
                    }

                    is ThumbnailItem -> {
                        if (item.entity.uuid == uuid) {
                            item.entity.privacy = privacy
                            item.entity.privacySettingEntity = entity
                            index = it
                        }
                    }

                    else -> {}
                }
            }
            if (index != -1) notifyItemChanged(index)
        }
    }

    /**
     * As with the other setters, every row with this uuid gets the new name, but only the last
     * match is notified.
     */
    fun setName(
        uuid: String?,
        title: String,
    ) {
        if (items.isNotEmpty()) {
            var index = -1
            items.forEachIndexed { it, item ->
                when (item) {
                    is CallItem -> {
                        if (item.entity.uuid == uuid) {
                            item.entity.name = title
                            index = it
                        }
                    }

                    is ThumbnailItem -> {
                        if (item.entity.uuid == uuid) {
                            item.entity.name = title
                            index = it
                        }
                    }

                    else -> {}
                }
            }
            if (index != -1) notifyItemChanged(index)
        }
    }

    /**
     * Replaces the whole outcome entity. The next bind reads its loading flag and colors, just as
     * setPurpose does for the purpose chip.
     */
    fun setOutcome(
        uuid: String?,
        entity: OutcomeEntity,
    ) {
        if (items.isNotEmpty()) {
            var index = -1
            items.forEachIndexed { it, item ->
                when (item) {
                    is CallItem -> {
                        if (item.entity.uuid == uuid) {
                            item.entity.outcome = entity
                            index = it
                        }
                    }

                    is ThumbnailItem -> {
                        if (item.entity.uuid == uuid) {
                            item.entity.outcome = entity
                            index = it
                        }
                    }

                    else -> {}
                }
            }
            if (index != -1) notifyItemChanged(index)
        }
    }
}
