/*
 * Binds a flat list of OfflineComponentBuilder entries, download rows and day headers, to a
 * RecyclerView, using two layout ids that double as view types. Download rows show the meeting's
 * metadata and purpose and outcome chips drawn with one shared rounded shape. Their thumbnail is
 * loaded by Glide with the entity's cookies as request headers. A row that is not visible is
 * collapsed to zero size while it stays in the list. Header rows show a day and a date and toggle
 * through ItemToggleClickListener. items is public and mutable, and the adapter only reads it, so
 * whoever changes it must notify the adapter.
 */
package com.pritara.android.screens.meetings.offline

import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.LayoutParams
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.core.content.ContextCompat

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pritara.android.databinding.EmptyStateBinding
import pritara.clicks.ClickDispatcher
import app.ui.binding.SkeletonListBinding
import app.meetings.ItemToggleClickListener
import app.compat.dp

import com.pritara.android.R
import com.pritara.android.screens.meetings.details.DetailsActionClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.play.core.ktx.MiscUtils

import java.util.Locale
import app.ui.binding.CornerShapeHolder

class OfflineMeetingsAdapter : Adapter<ViewHolder>() {

    /**
     * The padding is in pixels, converted once from 4dp, and is applied to all four sides of both
     * chips.
     */
    val padding = 4.dp
    var listener: OfflineFragmentRef? = null
    /**
     * Shared Glide options that center-crop first and then round the corners by 8dp, in the order
     * given to MultiTransformation.
     */
    val requestOptions = RequestOptions()
        .transform(
            MultiTransformation(
                CenterCrop(),
                RoundedCorners(8.dp)
            )
        )

    // Shape with the same rounded 8f corner on all four sides, used for the label backgrounds.
    val shapeAppearance = run {
        val topEdge = EdgeTreatment()
        val rightEdge = EdgeTreatment()
        val bottomEdge = EdgeTreatment()
        val leftEdge = EdgeTreatment()
        // One RoundedCornerTreatment instance serves all four corners. The 8f corner sizes are
        // absolute pixels, unlike the 8.dp used for thumbnails.
        val cornerTreatment = RoundedCornerTreatment()
        val topLeftCornerSize = AbsoluteCornerSize(8f)
        val topRightCornerSize = AbsoluteCornerSize(8f)
        val bottomRightCornerSize = AbsoluteCornerSize(8f)
        val bottomLeftCornerSize = AbsoluteCornerSize(8f)
        val model = ShapeAppearanceModel.builder()
        model.setTopLeftCorner(cornerTreatment)
        model.setTopRightCorner(cornerTreatment)
        model.setBottomRightCorner(cornerTreatment)
        model.setBottomLeftCorner(cornerTreatment)
        model.setTopLeftCornerSize(topLeftCornerSize)
        model.setTopRightCornerSize(topRightCornerSize)
        model.setBottomRightCornerSize(bottomRightCornerSize)
        model.setBottomLeftCornerSize(bottomLeftCornerSize)
        model.setTopEdge(topEdge)
        model.setRightEdge(rightEdge)
        model.setBottomEdge(bottomEdge)
        model.setLeftEdge(leftEdge)
        model.build()
    }
    /**
     * Mixed list of DownloadItem and HeaderItem entries; any other type makes getItemViewType
     * throw.
     */
    val items = arrayListOf<OfflineComponentBuilder>()

    override fun getItemCount(): Int = items.size

    /**
     * The id is the item's hashCode, so two items with the same hash share an id.
     */
    override fun getItemId(position: Int): Long = (items[position].hashCode()).toLong()

    /**
     * The layout resource id is the view type, and onCreateViewHolder switches on the same two
     * constants.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is DownloadItem -> R.layout.offline_listitem_performance_view
        is HeaderItem -> R.layout.offline_section_definition
        else -> throw IllegalArgumentException("No layout for ${items[position].javaClass.simpleName}")
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // The cast relies on onCreateViewHolder creating only BaseViewHolder subclasses.
        val holder = holder as BaseViewHolder
        val context = holder.itemView.context
        when (val item = items[position]) {
            is DownloadItem -> {
                // If the holder is not an ItemViewHolder, the row is left unbound rather than
                // failing.
                if (holder is ItemViewHolder) {
                    val entity = item.entity
                    val hasSnippet = entity.details?.snippetEntity != null
                    // A download without a snippet gets an empty string here, and the value is
                    // used only when hasSnippet is true.
                    val snippetExtra =
                        if (hasSnippet) entity.details?.snippetEntity?.title else ""
                    val itemView = holder.itemView
                    val binding = holder.binding
                    val container = binding.root
                    val tags = binding.tags
                    val loadingBar = binding.loadingBar
                    val duration = binding.caption
                    val thumbnail = binding.thumbnail
                    val title = binding.title
                    val outcomeLabel = binding.outcomeLabel
                    val label = binding.label
                    container.setOnClickListener(ClickDispatcher(14, this, entity))
                    val meeting = entity.details?.meetingEntity
                    if (meeting != null) {
                        binding.iconSecondary.setImageResource(MiscUtils.iconForPrivacy(meeting.privacy))
                        // With a snippet titled "Intro" from a meeting named "Weekly", this gives
                        // "Intro from Weekly". A snippet whose title is null sets null text.
                        binding.nameText.text =
                            if (hasSnippet) snippetExtra?.let { "$it from " + meeting.name } else meeting.name
                        val menu = binding.icon
                        menu.background =
                            null
                        val primary = context.getColor(2131100515)
                        // If the drawable cannot be loaded, the menu icon keeps its previous
                        // image, but the click listener is still attached.
                        val menuDrawable = ContextCompat.getDrawable(context, 2131231180)
                        if (menuDrawable != null) {
                            menuDrawable.setTint(primary)
                            menu.setImageDrawable(menuDrawable)
                        }
                        menu.setOnClickListener(DetailsActionClickListener(this, menu, entity, hasSnippet, 2))
                        // A blank thumbnail clears any load still targeting this recycled view, so
                        // a previous row's picture is not left behind.
                        if (!entity.thumbnail.isNullOrBlank()) {
                            Glide.with(context)
                                .asDrawable()
                                .load(GlideUrl(entity.thumbnail, OfflineFragmentMenuListener(item)))
                                .apply(requestOptions)
                                .into(binding.shadow)
                        } else {
                            Glide.with(context).clear(binding.shadow)
                        }
                        binding.image.setImageResource(
                            MiscUtils.getRecordingIcon(
                                meeting.isCall, meeting.recurring, meeting.scheduledUuid
                            )
                        )
                        binding.description.text = meeting.meetingStart
                        duration.text = meeting.meetingDuration
                        // The duration caption shows only for a positive durationDouble; the text
                        // is set either way.
                        duration.visibility =
                            if (meeting.durationDouble > 0) View.VISIBLE else View.GONE
                        val progress = meeting.progressPercent
                        // A progress of 0 hides the bar, while a progress of 40 shows it filled to
                        // 40.
                        loadingBar.visibility =
                            if (progress > 0) View.VISIBLE else View.GONE
                        if (loadingBar.visibility == View.VISIBLE) {
                            loadingBar.progress = progress
                        }
                        val purpose = meeting.purpose
                        label.setPadding(padding, padding, padding, padding)
                        label.text = purpose.purposeName.uppercase(Locale.ROOT)
                        // A blank colour string falls back to a colour resource. Any other string
                        // goes to Color.parseColor, which throws IllegalArgumentException when it
                        // cannot parse it.
                        label.setTextColor(
                            if (purpose.purposeForeground.isBlank())
                                context.getColor(2131100503)
                            else Color.parseColor(purpose.purposeForeground)
                        )
                        // Each chip needs its own drawable because the fill colour differs per
                        // row, while the shape model is shared.
                        val materialDrawable = MaterialShapeDrawable(shapeAppearance)
                        materialDrawable.setFillColor(
                            if (purpose.purposeBackground.isBlank())
                                ColorStateList.valueOf(context.getColor(2131099799))
                            else
                                ColorStateList.valueOf(Color.parseColor(purpose.purposeBackground))
                        )
                        label.background = materialDrawable
                        binding.dateText.text = meeting.organizer
                        val outcome = meeting.outcome
                        outcomeLabel.setPadding(padding, padding, padding, padding)
                        outcomeLabel.text = outcome.outcomeName.uppercase(Locale.ROOT)
                        outcomeLabel.setTextColor(
                            if (outcome.outcomeForeground.isBlank())
                                context.getColor(2131100503)
                            else Color.parseColor(outcome.outcomeForeground)
                        )
                        val outcomeBackgroundDrawable = MaterialShapeDrawable(shapeAppearance)
                        outcomeBackgroundDrawable.setFillColor(
                            if (outcome.outcomeBackground.isBlank())
                                ColorStateList.valueOf(context.getColor(2131099799))
                            else
                                ColorStateList.valueOf(Color.parseColor(outcome.outcomeBackground))
                        )
                        outcomeLabel.background = outcomeBackgroundDrawable
                        // The company views are reset to GONE first, so a recycled row does not
                        // keep another meeting's company.
                        title.visibility = View.GONE
                        thumbnail.visibility = View.GONE
                        tags.visibility = View.GONE
                        val company = meeting.company
                        if (company.companyName.isNotBlank()) {
                            title.visibility = View.VISIBLE
                            tags.visibility = View.VISIBLE
                            title.text = company.companyName
                            // The integration icon needs a non-blank tag as well as a company
                            // name. With a name but no tag, only the title and tags are shown.
                            if (company.companyTag.isNotBlank()) {
                                thumbnail.visibility = View.VISIBLE
                                thumbnail.setImageResource(
                                    MiscUtils.getIntegrationIcon(
                                        company.companyTag,
                                        company.integrationType
                                    )
                                )
                            }
                        }
                        // divider switches between the loader and the placeholder, so exactly one
                        // of them is visible.
                        val divider = meeting.divider
                        binding.loader.visibility =
                            if (divider) View.GONE else View.VISIBLE
                        binding.placeholder.root.visibility =
                            if (divider) View.VISIBLE else View.GONE
                        if (item.visible) {
                            itemView.visibility = View.VISIBLE
                            // Fresh LayoutParams start with all margins at 0, so topMargin here is
                            // also 0 and the row ends up with no margins.
                            itemView.layoutParams =
                                LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                ).apply {
                                    setMargins(0.dp, topMargin, 0.dp, 0.dp)
                                }
                        } else {
                            itemView.visibility = View.GONE
                            // A hidden row gets zero-size params as well as GONE, so it takes no
                            // space while keeping its position in items.
                            itemView.layoutParams = LayoutParams(0, 0)
                        }
                    }
                }
            }

            is HeaderItem -> {
                // A mismatched holder leaves the header unbound, as with download rows.
                if (holder is RelativeItemViewHolder) {
                    val binding = holder.binding
                    val title = binding.title
                    val date = binding.subtitle
                    val icon = binding.icon
                    val divider = binding.divider
                    val daySeparator = binding.separator
                    title.text = item.day
                    // The icon and the day separator both follow expanded, and the separator shows
                    // only while the section is collapsed.
                    icon.setImageResource(
                        if (item.expanded) 2131231287
                        else 2131231134
                    )
                    divider.visibility = View.VISIBLE
                    date.text = item.date
                    daySeparator.visibility =
                        if (item.expanded) View.GONE else View.VISIBLE
                    // The position is captured when the row is bound, so the listener keeps that
                    // value until the row is bound again.
                    binding.root.setOnClickListener(ItemToggleClickListener(this, position, 2))
                }
            }
        }
    }

    /**
     * Inflates the binding that matches the view type from getItemViewType. Any other type throws,
     * using the error_network_title string as the message.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return when (viewType) {
            R.layout.offline_section_definition -> {
                RelativeItemViewHolder(
                    databinding.OfflineSectionDefinitionBinding.inflate(
                        LayoutInflater.from(parent.context), parent
                    )
                )
            }

            R.layout.offline_listitem_performance_view -> {
                ItemViewHolder(
                    databinding.OfflineListitemPerformanceViewBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent
                    )
                )
            }

            else -> {
                throw IllegalArgumentException(parent.context.getString(R.string.error_network_title))
            }
        }
    }
}
