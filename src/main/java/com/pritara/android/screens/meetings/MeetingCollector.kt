/*
 * Collects values from several flows into the meetings screen, with the behaviour fixed per
 * instance by kind. Kind 0 turns filter results into the header title, the filter icon and an
 * empty-state panel. Kind 1 merges lazily loaded per-meeting details into meetingsAdapter rows.
 * Kind 2 marks meetings as downloaded. Kind 3 and every other kind update purpose, outcome or
 * company on scorecardAdapter rows. Values are cast without checks, so a value of the wrong shape
 * throws ClassCastException. The binding!! accesses also require the fragment's view to exist
 * while collecting.
 */
package com.pritara.android.screens.meetings

import androidx.core.content.ContextCompat
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import com.pritara.android.R
import com.pritara.android.domains.models.LazyMeeting
import com.pritara.android.screens.entities.AttributeEntity
import com.pritara.android.screens.entities.CompanyEntity
import com.pritara.android.screens.entities.FeDumbFilters
import kotlinx.coroutines.flow.FlowCollector
import app.tabs.RoundedBackgroundSpan
import state.LoadResult
import state.LoadResult.Loading
import state.LoadResult.Success

class MeetingCollector(val fragment: MeetingFragment, val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {

        // Any kind outside 0 to 3 takes the company branch at the end.
        when (kind) {
            0 -> {
                val result = value as LoadResult<*>
                if (result is Success<*>) {
                    // Success hides the header progress image, Loading shows it, and any other
                    // result hides it. A Success whose payload is not FeDumbFilters changes
                    // nothing else.
                    fragment.binding!!.headerImage.b.visibility = View.GONE
                    val payload = result.data
                    if (payload is FeDumbFilters) {
                        // A filtersCount above zero selects the error-style title background, a
                        // green filter icon and a green title. Zero selects the transparent
                        // background and secondary gray.
                        fragment.binding!!.titleText.background = ContextCompat.getDrawable(
                            fragment.requireContext(),
                            if (payload.filtersCount > 0) R.drawable.bg_m3_button_error
                            else R.drawable.bg_button_transparent
                        )
                        ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_filter)?.also { drawable ->
                            drawable.setTint(
                                fragment.requireContext().getColor(
                                    if (payload.filtersCount > 0) R.color.green
                                    else R.color.text_secondary_gray_dark_selector
                                )
                            )
                            fragment.binding!!.titleText.setCompoundDrawablesWithIntrinsicBounds(
                                drawable, null, null, null
                            )
                        }
                        // headerText is cleared and rebuilt on every emission so repeated results
                        // do not pile up. Example: filtersCount 3 and invalidCount 1 give
                        // "Meetings (3)  1", with the final "1" drawn as a badge.
                        fragment.headerText.clear()
                        // SPAN_INCLUSIVE_EXCLUSIVE keeps the colour span from growing over text
                        // appended later, so " (3)" keeps the view's default colour.
                        fragment.headerText.append(
                            fragment.getString(R.string.meetings),
                            ForegroundColorSpan(
                                fragment.requireContext().getColor(
                                    if (payload.filtersCount > 0) R.color.green
                                    else R.color.text_secondary_gray_dark_selector
                                )
                            ), Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        if (payload.filtersCount > 0) {
                            fragment.headerText.append(" ")
                                .append("(")
                                .append(payload.filtersCount.toString())
                                .append(")")
                        }
                        if (payload.invalidCount > 0) {
                            // append returns the same builder, so badgeText is headerText itself.
                            val badgeText = fragment.headerText.append("  ")
                            // Invalid filter count shown as a rounded badge
                            badgeText.append(
                                payload.invalidCount.toString(),
                                RoundedBackgroundSpan(
                                    fragment.requireContext().getColor(R.color.text_primary_white),
                                    fragment.requireContext().getColor(R.color.error)
                                ),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                        fragment.binding!!.titleText.text = fragment.headerText
                        // The click listener is set again on every filter result, with mode 0.
                        fragment.binding!!.titleText.setOnClickListener(
                            MeetingFragmentClickListener(
                                fragment,
                                0
                            )
                        )
                        // A reload request for tab index 2 goes through loadData. Other tabs use
                        // loadWithDelay. Both use no delay and true.
                        if (payload.reloadScreen) {
                            if (fragment.getTabIndex() == 2)
                                fragment.loadData(0L, true)
                            else
                                fragment.loadWithDelay(0L, true)
                        } else {
                            // A count-only result updates just the header. Otherwise the list is
                            // hidden and the empty-state panel is shown with a reset button
                            // (listener mode 1). The invalid group appears only when invalidCount
                            // is above zero.
                            if (!payload.countOnly) {
                                fragment.binding!!.swipeToRefreshView.visibility = View.GONE
                                fragment.binding!!.sheetPanel.rootLayout.visibility = View.VISIBLE
                                fragment.binding!!.sheetPanel.subtitleText.visibility = View.GONE
                                fragment.binding!!.sheetPanel.invalidGroup.visibility =
                                    if (payload.invalidCount <= 0) View.GONE else View.VISIBLE
                                fragment.binding!!.sheetPanel.actionButton.text =
                                    fragment.getString(R.string.reset)
                                fragment.binding!!.sheetPanel.actionButton.setOnClickListener(
                                    MeetingFragmentClickListener(fragment, 1)
                                )
                                fragment.binding!!.sheetPanel.iconImage.setImageResource(R.drawable.ic_no_data)
                                fragment.binding!!.sheetPanel.dividerView.text =
                                    fragment.getString(R.string.meeting_not_found)
                            }
                        }
                    }
                } else if (result is Loading) {
                    fragment.binding!!.headerImage.b.visibility = View.VISIBLE
                } else {
                    fragment.binding!!.headerImage.b.visibility = View.GONE
                }
            }
            1 -> {
                val result = value as LoadResult<*>
                if (result is Success<*>) {
                    val payload = result.data
                    // Each ThumbnailItem whose meeting uuid matches the payload is updated in
                    // place, and each match is notified separately.
                    if (payload is LazyMeeting) {
                        fragment.meetingsAdapter?.also { meetingsAdapter ->
                            if (meetingsAdapter.items.size > 0) {
                                meetingsAdapter.items.forEachIndexed { i, item ->
                                    if (item is ThumbnailItem) {
                                        val meeting = item.entity
                                        if (meeting.uuid == payload.meetingUuid) {
                                            // Null attributes, company, recording or state objects
                                            // leave the matching meeting fields unchanged.
                                            payload.attributes?.also { attr ->
                                                meeting.purpose = attr.purpose
                                                meeting.outcome = attr.outcome
                                            }
                                            // The company's loading flag is cleared before it is
                                            // attached to the meeting.
                                            payload.company?.also { company ->
                                                company.loading = false
                                                meeting.company = company
                                            }
                                            // Recording fields are copied only when both
                                            // base64Thumbnail and cookies are non-blank. A null
                                            // recordingUrl becomes "", which disables the download
                                            // item in the meeting menu.
                                            payload.recordingThumbnail?.also { recording ->
                                                if (!recording.base64Thumbnail.isNullOrBlank()) {
                                                    if (!recording.cookies.isNullOrBlank()) {
                                                        meeting.cookies =
                                                            recording.cookies
                                                        meeting.hasAudio =
                                                            recording.hasAudio
                                                        meeting.hasVideo =
                                                            recording.hasVideo
                                                        meeting.thumbnail =
                                                            recording.base64Thumbnail
                                                        meeting.downloadUrl =
                                                            recording.recordingUrl
                                                                ?: ""
                                                        meeting.progressPercent =
                                                            com.google.android.play.core.ktx.MiscUtils.percentOf(
                                                                recording.totalTime,
                                                                recording.playedTime
                                                            )
                                                    }
                                                }
                                            }
                                            payload.meetingStates?.also { states ->
                                                meeting.state = states.state
                                                meeting.botState = states.botState
                                                meeting.meetingState = states.meetingState
                                            }
                                            meetingsAdapter.notifyItemChanged(i)
                                        }
                                    }
                                }
                            }
                        }
                        // Runs for every LazyMeeting result, even with no adapter or no matching
                        // row, always with false.
                        fragment.showDownloadProgress(
                            payload.meetingUuid,
                            payload.recordingThumbnail?.recordingUrl,
                            false
                        )
                    }
                }
            }
            // Expects a Triple with a String uuid first and a Boolean third. The second element is
            // not read. Only true is applied, so false never clears a downloaded mark.
            2 -> {
                (value as Triple<*, *, *>).also { data ->
                    (data.third as? Boolean)?.also { visible ->
                        if (visible) {
                            fragment.meetingsAdapter?.also { meetingsAdapter ->
                                meetingsAdapter.setDownloaded(data.first as String, visible)
                            }
                        }
                    }
                }
            }
            3 -> {
                // Updates purpose and outcome on matching UpcomingItem rows in scorecardAdapter.
                // changedIndex keeps the last matching position, so at most one notification is
                // sent after the scan.
                val result = value as LoadResult<*>
                if (result is Success<*>) {
                    val payload = result.data
                    if (payload is AttributeEntity) {
                        fragment.scorecardAdapter?.also { scorecardAdapter ->
                            val meetingUuid = payload.meetingUuid
                            if (scorecardAdapter.items.size > 0) {
                                var changedIndex = -1
                                scorecardAdapter.items.forEachIndexed { i, item ->
                                    if (item is UpcomingItem) {
                                        val meeting = item.entity
                                        if (meeting.uuid == meetingUuid) {
                                            meeting.purpose = payload.purpose
                                            meeting.outcome = payload.outcome
                                            changedIndex = i
                                        }
                                    }
                                }
                                if (changedIndex != -1) {
                                    scorecardAdapter.notifyItemChanged(changedIndex)
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // Attaches a CompanyEntity to each UpcomingItem with the same meeting uuid, after
                // clearing its loading flag. The same object is shared by every match, and only
                // the last matched index is notified.
                val result = value as LoadResult<*>
                if (result is Success<*>) {
                    val payload = result.data
                    if (payload is CompanyEntity) {
                        fragment.scorecardAdapter?.also { scorecardAdapter ->
                            if (scorecardAdapter.items.size > 0) {
                                var changedIndex = -1
                                scorecardAdapter.items.forEachIndexed { i, item ->
                                    if (item is UpcomingItem) {
                                        if (item.entity.uuid == payload.meetingUuid) {
                                            val meeting = item.entity
                                            payload.loading = false
                                            meeting.company = payload
                                            changedIndex = i
                                        }
                                    }
                                }
                                if (changedIndex != -1) {
                                    scorecardAdapter.notifyItemChanged(changedIndex)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
