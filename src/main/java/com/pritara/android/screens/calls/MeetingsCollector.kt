/*
 * Turns paged meeting results into list rows, or attribute results into tab state, depending on
 * the mode it was built with. In mode 0 each page is grouped by day, newest first, and every
 * meeting becomes a CallItem under a date header, with its background and divider set by its
 * position within the day. It reads and writes paging and carry-over fields on the CallViewModel:
 * page, hasMore, and the startAt values kept in searchQuery and selectedMeetingUuid, which let the
 * next page continue a day that this page ended in. Each row also starts attribute loads and, for
 * external meetings, CRM association loads in the view model's scope.
 */
package com.pritara.android.screens.calls

import com.pritara.android.screens.isSameDay
import com.pritara.android.screens.nextPage
import androidx.lifecycle.viewModelScope
import com.pritara.android.domains.models.Attributes
import com.pritara.android.domains.models.Meeting
import com.pritara.android.domains.models.Meetings
import com.pritara.android.screens.enums.Background
import com.pritara.android.screens.enums.WhichMeeting
import com.pritara.android.screens.meetings.CallItem
import com.pritara.android.screens.meetings.ListItem
import com.pritara.android.screens.meetings.NewHeaderItem
import app.json.DateUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.pritara.util.EntityMappers
import state.LoadResult.IdleState
import state.LoadResult
import state.LoadResult.Success
import java.time.LocalDate
import java.util.TreeMap
import com.bumptech.glide.toLocalDateTime

class MeetingsCollector(
    private val viewModel: CallViewModel,
    private val mode: Int
) : FlowCollector<LoadResult<*>> {
    override suspend fun emit(value: LoadResult<*>) {
        when (mode) {
            0 -> {
                val result = value
                // Loading and error states pass straight through to uiState; only Success is
                // unpacked.
                if (result !is Success<*>) {
                    viewModel.uiState.value = result
                    return
                }
                val meetings = result.data as? Meetings
                // A Success whose data is not a Meetings object resets the screen to IdleState
                // instead of emitting a list.
                if (meetings == null) {
                    viewModel.uiState.value = IdleState
                    return
                }
                val results = meetings.results
                // A non-blank next link means another page exists, and the page number is advanced
                // through nextPage from the same link.
                viewModel.hasMore = !meetings.next.isNullOrBlank()
                viewModel.page = nextPage(viewModel.page, meetings.next)
                val items = mutableListOf<ListItem>()
                if (results.isNotEmpty()) {
                    // Meetings are keyed by the calendar date of startAt, so meetings on the same
                    // day at different times share one group.
                    val grouped = results.groupBy {
                        DateUtils.parseDateTime(it.startAt.toLocalDateTime()).toLocalDate()
                    }
                    // The descending comparator puts the latest date first; within a day, meetings
                    // keep the order they arrived in.
                    val sortedDates = TreeMap<LocalDate, List<Meeting>>(compareByDescending<LocalDate> { it }).apply {
                        putAll(grouped)
                    }

                    sortedDates.forEach { (date, dailyMeetings) ->
                        val length = dailyMeetings.size
                        // searchQuery here holds the startAt of the last row of the previous page.
                        // Because it is cleared after the first day, only the newest day of this
                        // page can skip its header.
                        val searchQuery = viewModel.searchQuery
                        // A day continued from the previous page gets no second header.
                        val showHeader = searchQuery == null ||
                                searchQuery.isBlank() ||
                                !isSameDay(viewModel.searchQuery, date)
                        if (showHeader) {
                            items.add(
                                NewHeaderItem(
                                    DateUtils.dayLabel(date),
                                    DateUtils.formatDate(date),
                                    true
                                )
                            )
                        }
                        dailyMeetings.forEachIndexed { index, data ->
                            var background = Background.DEFAULT
                            var previous = Background.DEFAULT
                            val query = viewModel.searchQuery
                            val hasQuery = !query.isNullOrBlank()
                            // Position sets the background: a day with three meetings gets MIDDLE,
                            // MIDDLE, BOTTOM, and a day with one meeting gets BOTTOM alone.
                            if (length > 1) {
                                background = if (index == 0) {
                                    // previous becomes MIDDLE only when the first row's day
                                    // matches the startAt carried from the previous page;
                                    // otherwise it stays DEFAULT.
                                    if (hasQuery) {
                                        val meetingDate = DateUtils.parseDateTime(data.startAt.toLocalDateTime()).toLocalDate()
                                        if (isSameDay(viewModel.searchQuery, meetingDate)) {
                                            previous = Background.MIDDLE
                                            val selectedUuid = viewModel.selectedMeetingUuid
                                            if (!selectedUuid.isNullOrBlank()) {
                                                isSameDay(viewModel.selectedMeetingUuid, meetingDate)
                                            }
                                        }
                                    }
                                    Background.MIDDLE
                                } else if (index in 1..<length - 1) {
                                    Background.MIDDLE
                                } else {
                                    Background.BOTTOM
                                }
                            } else {
                                background = Background.BOTTOM
                                // A single-meeting day makes the same check: the row keeps BOTTOM,
                                // but previous turns MIDDLE when the page continues that day.
                                if (hasQuery) {
                                    val meetingDate = DateUtils.parseDateTime(data.startAt.toLocalDateTime()).toLocalDate()
                                    if (isSameDay(viewModel.searchQuery, meetingDate)) {
                                        previous = Background.MIDDLE
                                        val selectedUuid = viewModel.selectedMeetingUuid
                                        if (!selectedUuid.isNullOrBlank()) {
                                            isSameDay(viewModel.selectedMeetingUuid, meetingDate)
                                        }
                                    }
                                }
                            }
                            val entity = EntityMappers.toMeetingEntity(
                                data,
                                viewModel.userMail,
                                viewModel.integration,
                                null,
                                viewModel.integrationType
                            )
                            val attributeUuid = entity.uuid
                            // Each row starts its own attribute load without waiting, so a page of
                            // n meetings launches n coroutines that keep running after emit
                            // returns.
                            viewModel.viewModelScope.launch {
                                viewModel.attributes(attributeUuid)
                            }
                            val meetingUuid = entity.uuid
                            val integration = viewModel.integration
                            val isInternal = entity.internal
                            val integrationType = viewModel.integrationType
                            val providerUuid = viewModel.crmProviderUuid
                            // CRM associations are requested only for external meetings, and only
                            // when a CRM provider uuid is set.
                            if (!isInternal && !providerUuid.isNullOrBlank()) {
                                viewModel.viewModelScope.launch {
                                    viewModel.crmAssociations(
                                        meetingUuid,
                                        isInternal,
                                        integration,
                                        integrationType
                                    )
                                }
                            }
                            entity.previous = previous
                            entity.background = background
                            // Dividers separate rows inside a multi-meeting day: with three
                            // meetings the first two get one and the BOTTOM row does not.
                            entity.divider = length > 1 && background != Background.BOTTOM
                            val callItem = CallItem(
                                entity,
                                true,
                                true,
                                DateUtils.formatDate(date),
                                WhichMeeting.MEETING
                            )
                            items.add(callItem)
                        }
                        // Clearing both carried values after the first day gives every later day
                        // of this page a header and a DEFAULT previous.
                        viewModel.searchQuery = null
                        viewModel.selectedMeetingUuid = null
                    }

                    // Remember the start of the last items so the next page can continue the day.
                    val listSize = items.size
                    // For items [header, C1, header, C2], searchQuery gets C2's startAt; items[2]
                    // is a header, so the fallback reads items[1] and selectedMeetingUuid gets
                    // C1's startAt. For [C, header, C], nothing goes into selectedMeetingUuid, and
                    // a list of two or fewer items leaves both values null.
                    if (listSize > 2) {
                        var next = items[listSize - 1]
                        if (next is CallItem) {
                            viewModel.searchQuery = next.entity.startAt
                        }
                        next = items[listSize - 2]
                        if (next is CallItem) {
                            viewModel.selectedMeetingUuid = next.entity.startAt
                        } else {
                            if (listSize > 3) {
                                next = items[listSize - 3]
                            }
                            if (next is CallItem) {
                                viewModel.selectedMeetingUuid = next.entity.startAt
                            }
                        }
                    }
                }

                // When hasMore is false, the message's next flag is set to false; a null message
                // is left as it is.
                if (!viewModel.hasMore && meetings.message != null) {
                    meetings.message?.next = false
                }
                viewModel.uiState.value = Success(Pair(items, meetings.message))
            }

            else -> {
                val result = value
                if (result is Success<*>) {
                    val tripleValue = result.data as? Triple<*, *, *>
                    if (tripleValue != null) {
                        // tabsState passes through IdleState before the new Success. The third
                        // element is read as Attributes and the second as the provider name, and a
                        // null name becomes an empty string.
                        viewModel.tabsState.value = IdleState
                        val attributes = tripleValue.third as? Attributes
                        val providerName = tripleValue.second as? String
                        viewModel.tabsState.value = Success(
                            EntityMappers.toAttributeEntity(
                                attributes,
                                providerName.orEmpty()
                            )
                        )
                    }
                }
            }
        }
    }
}
