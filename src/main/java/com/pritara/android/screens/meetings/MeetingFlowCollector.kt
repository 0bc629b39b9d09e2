/*
 * Turns each emitted LoadResult into list rows and screen state on MeetingViewModel, and the
 * integer branch given at construction picks one of three handlings. Branch 0 groups past meetings
 * by local day, newest first, into headers and ThumbnailItem rows, then publishes this page's rows
 * with the response message to uiState. Branch 1 groups meetings that have not ended by day,
 * soonest first, into UpcomingItem rows; it appends them to the view model's pendingItems and
 * publishes only this page's rows to eventState. Any other branch takes Triple results tagged
 * UPCOMING and publishes a mapped attribute entity to meetingsState. Branches 0 and 1 keep paging
 * state and the startAt of the last rows in the view model, and the next page reads these to
 * decide whether its first day needs a header. Each row also starts coroutines in viewModelScope
 * that load more data for that meeting.
 */
package com.pritara.android.screens.meetings

import com.pritara.android.screens.isSameDay
import com.pritara.android.screens.nextPage
import androidx.lifecycle.viewModelScope
import com.pritara.android.domains.models.Attributes
import com.pritara.android.domains.models.Meetings
import com.pritara.android.screens.enums.Background
import com.pritara.android.screens.enums.WhichMeeting
import app.json.DateUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.pritara.util.EntityMappers
import state.LoadResult.IdleState
import state.LoadResult
import state.LoadResult.Success
import java.time.LocalDate
import com.bumptech.glide.toLocalDateTime

/**
 * Collector for list updates
 */
class MeetingFlowCollector(private val viewModel: MeetingViewModel, private val branch: Int) :
    FlowCollector<LoadResult<*>> {
    /**
     * In branches 0 and 1, a non-Success value is forwarded unchanged to that branch's state, and
     * a Success whose data is not Meetings resets the state to IdleState. Pages must be emitted in
     * order, because each call reads the boundary startAt values that the previous call left in
     * the view model.
     */
    override suspend fun emit(value: LoadResult<*>) {
        when (branch) {
            0 -> {
                if (value is Success<*>) {
                    val response = value.data
                    if (response is Meetings) {
                        // hasMore is true exactly when the response names a next page. When it is
                        // false, the message's next flag is cleared below before publishing.
                        viewModel.hasMore = !response.next.isNullOrBlank()
                        // The stored page number for the next request comes from nextPage, which
                        // gets the current number and the response's next value.
                        viewModel.pageNumber = nextPage(viewModel.pageNumber, response.next)
                        // Holds only this page's rows. Unlike branch 1, nothing is appended to a
                        // list kept in the view model, so each uiState Success carries one page.
                        val items = mutableListOf<ListItem>()
                        // With no results, an empty row list is published, and selectedUuid and
                        // lastQuery keep the values the previous page set.
                        if (response.results.isNotEmpty()) {
                            // Meetings without startAt are dropped because startAt is parsed for
                            // grouping. Groups are keyed by local day and sorted newest first,
                            // e.g. rows on days D1, D2, D1 give D2 with one row, then D1 with two.
                            val dated =
                                response.results
                                    .filter { !it.startAt.isNullOrBlank() }
                                    .groupBy { meeting ->
                                        DateUtils
                                            .parseDateTime(meeting.startAt.toLocalDateTime())
                                            .toLocalDate()
                                    }.toSortedMap(Comparator<LocalDate> { first, second -> second.compareTo(first) })

                            // Only the first day group of a page can have its header suppressed,
                            // because selectedUuid is cleared at the end of every group's pass. If
                            // every result lacks startAt, this loop does not run and both boundary
                            // fields keep their old values.
                            for ((date, meetings) in dated) {
                                // The number of rows for this day decides the row shapes below.
                                // One row gives a lone BOTTOM row; several give MIDDLE rows ending
                                // in one BOTTOM.
                                val size = meetings.size
                                // selectedUuid holds the startAt of the previous page's last row,
                                // set after this loop; when isSameDay accepts it for this date, no
                                // header is added.
                                if (viewModel.selectedUuid.isNullOrBlank() ||
                                    !isSameDay(viewModel.selectedUuid, date)
                                ) {
                                    // The header carries the day label first and then the
                                    // formatted date, both derived from the group's date key.
                                    val a = DateUtils.dayLabel(date)
                                    val b = DateUtils.formatDate(date)
                                    items.add(NewHeaderItem(a, b, true))
                                }

                                for (meetingIndex in meetings.indices) {
                                    val meeting = meetings[meetingIndex]
                                    // background is later stored as the entity's previous shape.
                                    // It stays DEFAULT except on the first row of a day that
                                    // continues the last day of the previous page; there it
                                    // becomes MIDDLE, marking that the row follows rows of the
                                    // same day shown earlier.
                                    var background = Background.DEFAULT
                                    // current is MIDDLE for every row of a multi-row day except
                                    // the last, and BOTTOM for the last row and for a day's only
                                    // row. The nested checks on selectedUuid change only
                                    // background, never current. Example: a day with three rows
                                    // gives MIDDLE, MIDDLE, BOTTOM.
                                    val current =
                                        if (size > 1) {
                                            if (meetingIndex == 0) {
                                                // The first row's parsed date equals the group key,
                                                // so this repeats the header test. It is true
                                                // exactly when the header above was skipped.
                                                if (!viewModel.selectedUuid.isNullOrBlank()) {
                                                    val year =
                                                        DateUtils
                                                            .parseDateTime(meeting.startAt.toLocalDateTime())
                                                            .toLocalDate()
                                                    if (isSameDay(viewModel.selectedUuid, year)) {
                                                        background = Background.MIDDLE
                                                        if (!viewModel.lastQuery.isNullOrBlank() &&
                                                            isSameDay(viewModel.lastQuery, year)
                                                        ) {}
                                                        Background.MIDDLE
                                                    } else {
                                                        Background.MIDDLE
                                                    }
                                                } else {
                                                    Background.MIDDLE
                                                }
                                            } else {
                                                // Indices 1 through size-2 are middle rows, and only
                                                // the last index, size-1, becomes BOTTOM. For size 2
                                                // the range 1..<1 is empty, so index 1 is BOTTOM.
                                                if (meetingIndex in 1..<size - 1) {
                                                    Background.MIDDLE
                                                } else {
                                                    Background.BOTTOM
                                                }
                                            }
                                        } else {
                                            // A single-row day is always BOTTOM. As with the first
                                            // row of a larger day, only background changes when
                                            // the day continues the previous page's day.
                                            if (!viewModel.selectedUuid.isNullOrBlank()) {
                                                val year =
                                                    DateUtils
                                                        .parseDateTime(meeting.startAt.toLocalDateTime())
                                                        .toLocalDate()
                                                if (isSameDay(viewModel.selectedUuid, year)) {
                                                    background = Background.MIDDLE
                                                    if (!viewModel.lastQuery.isNullOrBlank() &&
                                                        isSameDay(viewModel.lastQuery, year)
                                                    ) {}
                                                    Background.BOTTOM
                                                } else {
                                                    Background.BOTTOM
                                                }
                                            } else {
                                                Background.BOTTOM
                                            }
                                        }

                                    // Builds the entity from the meeting with the view model's
                                    // mail, integration and integrationType. Its uuid, internal
                                    // flag and durationDouble feed the lazy load below.
                                    val mapped =
                                        EntityMappers.toMeetingEntity(
                                            meeting,
                                            viewModel.mail,
                                            viewModel.integration,
                                            null,
                                            viewModel.integrationType,
                                        )
                                    // These values are read into locals now, so the launched
                                    // coroutine uses this row's values and not whatever the view
                                    // model holds when the coroutine runs.
                                    val uuid = mapped.uuid
                                    val provider = viewModel.integration
                                    val internal = mapped.internal
                                    val durationDouble = mapped.durationDouble
                                    val type = viewModel.integrationType

                                    // One coroutine per row, and none is awaited, so publishing
                                    // uiState below does not wait for these loads.
                                    viewModel.viewModelScope.launch {
                                        viewModel.loadLazyMeeting(durationDouble, internal, uuid, provider, type)
                                    }

                                    // previous records the shape the row continues from, and
                                    // background records the row's own shape.
                                    mapped.apply {
                                        this.previous = background
                                        this.background = current
                                    }

                                    // A divider follows every row of a multi-row day except its
                                    // BOTTOM row, and a single-row day never gets one. Example:
                                    // three rows give true, true, false.
                                    val divider =
                                        size > 1 && when (current) {
                                            Background.BOTTOM -> false

                                            else -> true
                                        }

                                    mapped.apply { this.divider = divider }

                                    // Each row carries its day's formatted date as its header
                                    // text, the same text as the second part of the day header.
                                    val value = DateUtils.formatDate(date)
                                    items.add(ThumbnailItem(mapped, true, true, true, value, WhichMeeting.MEETING))
                                }

                                // Clearing both fields after each group means the header skip and
                                // the MIDDLE previous shape can apply only to the first group of a
                                // page.
                                viewModel.selectedUuid = null
                                viewModel.lastQuery = null
                            }

                            // Boundary bookkeeping for the next page. selectedUuid takes the last
                            // row's startAt only when the page has more than two items. A page of
                            // one header and one row leaves it null, so the next page's first day
                            // always gets a header.
                            val listSize = items.size
                            val target =
                                if (listSize > 2) {
                                    items[listSize - 1]
                                } else {
                                    null
                                }
                            if (target is ThumbnailItem) {
                                viewModel.selectedUuid = target.entity.startAt
                            }
                            // lastQuery takes the startAt of the row before the last:
                            // items[size-2] if that item is a row, otherwise the item before that
                            // header. Example: header, row A, header, row B gives selectedUuid
                            // from B and lastQuery from A.
                            val anotherTarget =
                                if (listSize > 2) {
                                    items[listSize - 2]
                                } else {
                                    null
                                }.let {
                                    if (it is ThumbnailItem) {
                                        it
                                    } else {
                                        if (listSize > 3) {
                                            items[listSize - 3]
                                        } else {
                                            null
                                        }
                                    }
                                }
                            if (anotherTarget is ThumbnailItem) {
                                viewModel.lastQuery = anotherTarget.entity.startAt
                            }
                        }

                        // On the last page, the message's next flag is set to false on the same
                        // message object that is published with the rows.
                        if (!viewModel.hasMore) {
                            response.message?.let { message ->
                                message.next = false
                            }
                        }
                        // Published as a Pair of this page's rows and the message, which may be
                        // null.
                        val result = Pair(items, response.message)
                        viewModel.uiState.value = Success(result)
                    } else {
                        viewModel.uiState.value = IdleState
                    }
                } else {
                    // Loading and failure states pass through unchanged.
                    viewModel.uiState.value = value
                }
            }

            // Uses the same grouping, row shapes and dividers as branch 0, but lastSearch and
            // lastFilter are the boundary fields, isReady and pageIndex hold the paging state, and
            // eventState receives the output.
            1 -> {
                if (value is Success<*>) {
                    val responseUpcoming = value.data
                    if (responseUpcoming is Meetings) {
                        viewModel.isReady = !responseUpcoming.next.isNullOrBlank()
                        viewModel.pageIndex = nextPage(viewModel.pageIndex, responseUpcoming.next)
                        val groupedItems = mutableListOf<ListItem>()
                        // Every header and row is added twice. It goes once to renderItems, which
                        // is the view model's pendingItems and so outlives this call, and once to
                        // groupedItems, which holds only this page and is what eventState
                        // receives.
                        val searchItems = viewModel.eventState
                        val renderItems = viewModel.pendingItems
                        if (responseUpcoming.results.isNotEmpty()) {
                            // Rows whose state is "ended" are left out. Unlike branch 0, days are
                            // sorted soonest first.
                            val futureEvents =
                                responseUpcoming.results
                                    .filter { it.state != "ended" }
                                    .groupBy { event ->
                                        DateUtils
                                            .parseDateTime(event.startAt.toLocalDateTime())
                                            .toLocalDate()
                                    }.toSortedMap(Comparator<LocalDate> { first, second -> first.compareTo(second) })

                            // As in branch 0, only a page's first day can skip its header, and
                            // only when it falls on the same day as the last row appended so far.
                            for ((dateKey, eventsInDay) in futureEvents) {
                                val dayCount = eventsInDay.size
                                if (viewModel.lastSearch.isNullOrBlank() ||
                                    !isSameDay(viewModel.lastSearch, dateKey)
                                ) {
                                    val headerString = DateUtils.dayLabel(dateKey)
                                    val secondHeader = DateUtils.formatDate(dateKey)
                                    val header = NewHeaderItem(headerString, secondHeader, true)
                                    // The same header object goes into both lists.
                                    renderItems.add(header)
                                    groupedItems.add(header)
                                }

                                for (entryIndex in eventsInDay.indices) {
                                    val eventItem = eventsInDay[entryIndex]
                                    var background = Background.DEFAULT
                                    // Same rule as branch 0: current is MIDDLE for all but the
                                    // last row of a multi-row day and BOTTOM otherwise. background
                                    // becomes MIDDLE only for the first row of a day that
                                    // continues lastSearch's day.
                                    val current =
                                        if (dayCount > 1) {
                                            if (entryIndex == 0) {
                                                if (!viewModel.lastSearch.isNullOrBlank()) {
                                                    val date =
                                                        DateUtils
                                                            .parseDateTime(eventItem.startAt.toLocalDateTime())
                                                            .toLocalDate()
                                                    if (isSameDay(viewModel.lastSearch, date)) {
                                                        background = Background.MIDDLE
                                                        if (!viewModel.lastFilter.isNullOrBlank() &&
                                                            isSameDay(viewModel.lastFilter, date)
                                                        ) {}
                                                        Background.MIDDLE
                                                    } else {
                                                        Background.MIDDLE
                                                    }
                                                } else {
                                                    Background.MIDDLE
                                                }
                                            } else {
                                                if (entryIndex in 1..<dayCount - 1) {
                                                    Background.MIDDLE
                                                } else {
                                                    Background.BOTTOM
                                                }
                                            }
                                        } else {
                                            if (!viewModel.lastSearch.isNullOrBlank()) {
                                                val date =
                                                    DateUtils
                                                        .parseDateTime(eventItem.startAt.toLocalDateTime())
                                                        .toLocalDate()
                                                if (isSameDay(viewModel.lastSearch, date)) {
                                                    background = Background.MIDDLE
                                                    if (!viewModel.lastFilter.isNullOrBlank() &&
                                                        isSameDay(viewModel.lastFilter, date)
                                                    ) {}
                                                    Background.BOTTOM
                                                } else {
                                                    Background.BOTTOM
                                                }
                                            } else {
                                                Background.BOTTOM
                                            }
                                        }

                                    val mappedEvent =
                                        EntityMappers.toMeetingEntity(
                                            eventItem,
                                            viewModel.mail,
                                            viewModel.integration,
                                            null,
                                            viewModel.integrationType,
                                        )
                                    val eventUuid = mappedEvent.uuid
                                    // Attributes are loaded for every row, and the launch is not
                                    // awaited.
                                    viewModel.viewModelScope.launch {
                                        viewModel.attributes(eventUuid)
                                    }
                                    val uuidString = mappedEvent.uuid
                                    val integrationName = viewModel.integration
                                    val internal = mappedEvent.internal
                                    val integrationType = viewModel.integrationType
                                    // CRM associations are requested only for rows that are not
                                    // internal, and only while crmProviderUuid is set. The needed
                                    // values are copied into locals before the launch.
                                    if (!internal && !viewModel.crmProviderUuid.isNullOrBlank()) {
                                        viewModel.viewModelScope.launch {
                                            viewModel.crmAssociations(uuidString, internal, integrationName, integrationType)
                                        }
                                    }

                                    mappedEvent.apply {
                                        this.previous = background
                                        this.background = current
                                    }
                                    // Same divider rule as branch 0: true for every row of a
                                    // multi-row day except its BOTTOM row.
                                    val divider =
                                        dayCount > 1 && when (current) {
                                            Background.BOTTOM -> false
                                            else -> true
                                        }

                                    mappedEvent.apply { this.divider = divider }

                                    val dateStringOne = DateUtils.formatDate(dateKey)
                                    // Two separate UpcomingItem objects share one entity, so later
                                    // changes to that entity's fields show in both lists.
                                    val upcomingItem = UpcomingItem(mappedEvent, dateStringOne)
                                    renderItems.add(upcomingItem)
                                    val dateStringTwo = DateUtils.formatDate(dateKey)
                                    groupedItems.add(UpcomingItem(mappedEvent, dateStringTwo))
                                }

                                viewModel.lastSearch = null
                                viewModel.lastFilter = null
                            }

                            // size counts all of pendingItems, earlier pages included. Unlike
                            // branch 0, the last item is used whenever the list is not empty, so a
                            // page of one header and one row still sets lastSearch.
                            val size = renderItems.size
                            val firstEvent =
                                if (size >= 1) {
                                    renderItems[size - 1]
                                } else {
                                    null
                                }
                            if (firstEvent is UpcomingItem) {
                                viewModel.lastSearch = firstEvent.entity.startAt
                            }

                            // lastFilter comes from the item before the last. If that item is a
                            // header and more than three items exist, it comes from the item
                            // before the header instead. With two or three items and a header in
                            // that spot, lastFilter is not set.
                            var secondEvent = if (size >= 2) renderItems[size - 2] else null
                            if (secondEvent is UpcomingItem) {
                                viewModel.lastFilter = secondEvent.entity.startAt
                            } else {
                                if (size > 3) {
                                    secondEvent = renderItems[size - 3]
                                }

                                if (secondEvent is UpcomingItem) {
                                    viewModel.lastFilter = secondEvent.entity.startAt
                                }
                            }
                        }

                        // eventState gets a Success here in every case, with an empty list when
                        // the page had no results or all of them had ended.
                        searchItems.value = Success(groupedItems)
                    } else {
                        viewModel.eventState.value = IdleState
                    }
                } else {
                    viewModel.eventState.value = value
                }
            }

            else -> {
                // Any other branch value handles only a Success whose data is a Triple with a
                // WhichMeeting first element. Everything else, including loading and failure
                // states, is dropped without changing any state.
                if (value is Success<*>) {
                    val success = value.data
                    if (success is Triple<*, *, *>) {
                        val which = success.first as? WhichMeeting
                        if (which == null) {
                            return
                        }
                        when (which) {
                            // Only UPCOMING is handled. The second element is cast to String, and
                            // the cast throws if it is null or another type. A third element that
                            // is not Attributes is passed on as null.
                            WhichMeeting.UPCOMING -> {
                                viewModel.meetingsState.value = IdleState
                                viewModel.meetingsState.value =
                                    Success(
                                        EntityMappers.toAttributeEntity(
                                            success.third as? Attributes,
                                            success.second as String,
                                        ),
                                    )
                            }

                            else -> {
                            }
                        }
                    }
                }
            }
        }
    }
}
