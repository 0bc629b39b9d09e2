/*
 * Applies values from several of CallFragment's flows to the fragment's list adapter and filter
 * UI, with the kind value fixed at construction choosing the branch. Kinds 0 and 1 take a loaded
 * purpose/outcome or company for one meeting, patch the matching list entries in place and redraw
 * one row. Kind 2 rebuilds the filter chip's background, icon and text in the fragment's shared
 * spannableBuilder, toggles the progress overlay, and either reloads meetings or shows the empty
 * state. Any other kind marks a recording as downloaded. Every branch writes to views through
 * fragment.binding, so emissions need to arrive on the main thread while that binding exists.
 */
package com.pritara.android.screens.calls

import androidx.core.content.ContextCompat
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.pritara.android.R
import com.pritara.android.screens.entities.AttributeEntity
import com.pritara.android.screens.entities.CompanyEntity
import com.pritara.android.screens.entities.FeDumbFilters
import com.pritara.android.screens.meetings.CallItem
import com.pritara.android.screens.meetings.ThumbnailItem
import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult.Loading
import state.LoadResult.Success
import app.tabs.RoundedBackgroundSpan

// One collector for several of the fragment's flows; kind picks which one is handled
class CallFlowCollector(
    private val fragment: CallFragment,
    private val kind: Int
) : FlowCollector<Any?> {

    /**
     * For kinds 0 and 1, any value that is not a Success is ignored. Kind 2 also reacts to Loading
     * and to every other non-Success state.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                if (value is Success<*>) {
                    val data = value.data
                    if (data is AttributeEntity) {
                        // With no adapter the update is dropped; it is not queued for later.
                        fragment.adapter?.let { adapter ->
                            val uuid = data.meetingUuid
                            var index = -1
                            // Every item is scanned, and both CallItem and ThumbnailItem are
                            // matched by uuid. If several items match, each is patched but index
                            // keeps only the last one, so matches at 2 and 5 redraw only row 5.
                            adapter.items.forEachIndexed { i, item ->
                                when (item) {
                                    is CallItem -> if (item.entity.uuid == uuid) {
                                        // The entity is changed in place inside the adapter's
                                        // item, which is why notifying the row is enough to show
                                        // the new purpose and outcome.
                                        val entity = item.entity
                                        entity.purpose = data.purpose
                                        entity.outcome = data.outcome
                                        index = i
                                    }

                                    is ThumbnailItem -> if (item.entity.uuid == uuid) {
                                        val entity = item.entity
                                        entity.purpose = data.purpose
                                        entity.outcome = data.outcome
                                        index = i
                                    }

                                    else -> {}
                                }
                            }
                            // -1 means no item carries this meeting, so nothing is redrawn.
                            if (index != -1) adapter.notifyItemChanged(index)
                        }
                    }
                }
            }

            1 -> {
                if (value is Success<*>) {
                    val data = value.data
                    if (data is CompanyEntity) {
                        fragment.adapter?.let { adapter ->
                            var i = -1
                            adapter.items.forEachIndexed { index, item ->
                                when (item) {
                                    is CallItem -> {
                                        if (item.entity.uuid == data.meetingUuid) {
                                            val entity = item.entity
                                            // loading is cleared on the incoming company before it
                                            // is stored, so the meeting holds a company that is no
                                            // longer flagged as loading.
                                            data.loading = false
                                            entity.company = data
                                            i = index
                                        }
                                    }

                                    is ThumbnailItem -> {
                                        if (item.entity.uuid == data.meetingUuid) {
                                            val entity = item.entity
                                            data.loading = false
                                            entity.company = data
                                            i = index
                                        }
                                    }

                                    else -> {}
                                }
                            }
                            if (i != -1) adapter.notifyItemChanged(i)
                        }
                    }
                }
            }

            2 -> {
                if (value is Success<*>) {
                    // The overlay is hidden on any Success, even when the data turns out not to be
                    // FeDumbFilters.
                    fragment.binding.progressContainer.overlay.visibility = android.view.View.GONE
                    val filter = value.data
                    if (filter is FeDumbFilters) {
                        // A positive filtersCount selects the coral chip background; zero or a
                        // negative count selects the plain one.
                        fragment.binding.filterView.background =
                            if (filter.filtersCount > 0)
                                ContextCompat.getDrawable(
                                    fragment.requireContext(),
                                    R.drawable.filter_chip_bg_coral
                                )
                            else
                                ContextCompat.getDrawable(
                                    fragment.requireContext(),
                                    R.drawable.filter_chip_bg
                                )

                        // Filter icon, tinted like the label
                        ContextCompat.getDrawable(fragment.requireContext(), 2131231085)
                            ?.also {
                                // The icon takes the same amber or gray color as the label. If the
                                // drawable cannot be loaded, the chip keeps its previous icon.
                                it.setTint(
                                    fragment.requireContext()
                                        .getColor(
                                            if (filter.filtersCount > 0)
                                                R.color.app_amber_500
                                            else R.color.app_gray_600
                                        )
                                )
                                fragment.binding.filterView
                                    .setCompoundDrawablesWithIntrinsicBounds(it, null, null, null)
                            }

                        // spannableBuilder belongs to the fragment and is reused on every
                        // emission; without clearing it, each new emission would append to the
                        // previous text.
                        fragment.spannableBuilder.clear()
                        val span = ForegroundColorSpan(
                            fragment.requireContext()
                                .getColor(
                                    if (filter.filtersCount > 0)
                                        R.color.app_amber_500
                                    else R.color.app_gray_600
                                )
                        )
                        // Appending with SPAN_INCLUSIVE_EXCLUSIVE keeps the color on the label
                        // alone, because text added later at the end is outside the span. For
                        // filtersCount 3 the text becomes the colored label followed by an
                        // uncolored " (3)".
                        fragment.spannableBuilder.append(
                            fragment.getString(R.string.filters),
                            span,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        if (filter.filtersCount > 0) {
                            fragment.spannableBuilder.append(" ")
                                .append("(")
                                .append(filter.filtersCount.toString())
                                .append(")")
                        }

                        // A positive invalidCount adds the count as a rounded badge, separated
                        // from the rest by two spaces. For invalidCount 2 the chip ends with a
                        // badge showing 2.
                        if (filter.invalidCount > 0) {
                            val invalidSpan = RoundedBackgroundSpan(
                                fragment.requireContext().getColor(R.color.app_white_50),
                                fragment.requireContext()
                                    .getColor(R.color.app_gray_500)
                            )

                            fragment.spannableBuilder.append("  ")
                                .append(
                                    filter.invalidCount.toString(),
                                    invalidSpan,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                        }

                        fragment.binding.filterView.text = fragment.spannableBuilder
                        // Kind 0 of CallFragmentClickListener is attached to the chip on every
                        // filter emission.
                        fragment.binding.filterView
                            .setOnClickListener(CallFragmentClickListener(fragment, 0))

                        // reloadScreen takes priority and requests page 0. Otherwise the empty
                        // state is shown only when countOnly is false; with countOnly true, only
                        // the chip changes.
                        if (filter.reloadScreen) {
                            fragment.loadMeetings(0, true)
                        } else {
                            if (!filter.countOnly) {
                                // The list is hidden and the empty state container is shown in its
                                // place.
                                fragment.binding.refreshLayout.visibility =
                                    android.view.View.GONE
                                fragment.binding.emptyState.container.visibility =
                                    android.view.View.VISIBLE
                                fragment.binding.emptyState.title.visibility =
                                    android.view.View.GONE
                                // The invalid banner is visible only when invalidCount is
                                // positive.
                                fragment.binding.emptyState.invalidBanner.visibility =
                                    if (filter.invalidCount <= 0) android.view.View.GONE else android.view.View.VISIBLE
                                fragment.binding.emptyState.actionButton.text =
                                    fragment.getString(R.string.show_all_recordings)
                                // The action button uses kind 1 of CallFragmentClickListener and
                                // is labeled to show all recordings.
                                fragment.binding.emptyState.actionButton
                                    .setOnClickListener(
                                        CallFragmentClickListener(
                                            fragment,
                                            1
                                        )
                                    )
                                fragment.binding.emptyState.icon.setImageResource(R.drawable.ic_mic)
                                fragment.binding.emptyState.message.text =
                                    fragment.getString(R.string.no_meetings_show)
                            }
                        }
                    }
                } else {
                    // Loading shows the overlay; any other non-Success state, such as an error,
                    // hides it.
                    if (value is Loading) {
                        fragment.binding.progressContainer.overlay.visibility =
                            android.view.View.VISIBLE
                    } else {
                        fragment.binding.progressContainer.overlay.visibility =
                            android.view.View.GONE
                    }
                }
            }

            else -> {
                ((value as Triple<*, *, *>).third as? Boolean)?.takeIf { it }
                    ?.let { fragment.adapter?.setDownloaded(value.first as String, it) }
            }
        }
    }
}
