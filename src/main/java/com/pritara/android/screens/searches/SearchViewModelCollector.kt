/*
 * Turns loaded search results into view-model state, with branch picking the result kind: 0
 * meeting pages, 1 attributes, 2 recent searches, 3 conference states, any other value recording
 * thumbnails. For a meeting page it builds a flat row list of day headers, meeting rows,
 * search-hit rows and dividers. It also updates paging fields and starts per-meeting fetches for
 * states, attributes, CRM associations and thumbnails. The other branches wrap one result into a
 * state holder. viewModel.lastSearchQuery carries a meeting start time from one page to the next,
 * so a day split across pages gets one header.
 */
package com.pritara.android.screens.searches

import com.pritara.android.screens.isSameDay
import com.pritara.android.screens.nextPage
import com.pritara.android.domains.models.Attributes
import com.pritara.android.domains.models.Meeting
import com.pritara.android.domains.models.Meetings
import com.pritara.android.domains.models.RecentSearch
import com.pritara.android.domains.models.StatesWConferences
import com.pritara.android.screens.entities.RecordingThumbnail
import com.pritara.android.screens.entities.SearchEntity
import com.pritara.android.screens.enums.WhichMeeting
import com.pritara.android.screens.enums.WhichSearch
import com.pritara.android.screens.meetings.details.scorecard.SortComparator
import app.json.formatDate
import app.json.dayLabel
import app.json.DateUtils.parseDateTime
import java.time.LocalDate
import java.util.TreeMap
import com.bumptech.glide.toLocalDateTime
import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult
import mappers.toAttributeEntity
import mappers.toMeetingEntity
import mappers.toSearchFieldDataEntity
import com.bumptech.glide.toLocalDateTime

class SearchViewModelCollector(val viewModel: SearchViewModel, val branch: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (branch) {
            // meetings
            0 -> (value as LoadResult<*>).let {
                if (it is LoadResult.Success<*>) {
                    // isSearching is set on every Success, even when the payload is not Meetings
                    // and the branch then exits early.
                    viewModel.isSearching = true
                    val uiState = viewModel.uiState

                    val data = LoadResult.Success(
                        when (it.data) {
                            is Meetings -> {
                                // on loaded
                                val total = it.data.count
                                val loadedMeetings = it.data.results
                                val localDates: MutableList<Any> = mutableListOf()
                                val next = it.data.next
                                // isRefreshing is true when next is non-blank, meaning the result
                                // names another page; it later decides whether message.next is
                                // forced false.
                                viewModel.isRefreshing = !next.isNullOrBlank()
                                viewModel.page = nextPage(viewModel.page, it.data.next)
                                if (loadedMeetings.isNotEmpty()) {
                                    // group the meetings by day
                                    val dates = loadedMeetings.groupBy {
                                        parseDateTime(it.startAt.toLocalDateTime()).toLocalDate()
                                    }
                                    TreeMap<LocalDate, List<Meeting>>(SortComparator(26)).let {
                                        it.putAll(dates)
                                        it.forEach { (date, meetings) ->
                                            val totalMeetings = meetings.size
                                            // Only the first day of a page can match here, because
                                            // lastSearchQuery is cleared after every day. A page
                                            // whose first day equals the previous page's last
                                            // meeting day gets a SubDivider instead of a second
                                            // header.
                                            if (!viewModel.lastSearchQuery.isNullOrBlank() && isSameDay(viewModel.lastSearchQuery, date)) {
                                                localDates.add(SubDivider(true, date.formatDate()))
                                            } else {
                                                // The first header ever built receives isInitialized
                                                // = false and then flips the flag, so every later
                                                // header, on this page or the next, receives true.
                                                localDates.add(HeaderItem(date.dayLabel(), date.formatDate(), viewModel.isInitialized, true))
                                                if (!viewModel.isInitialized) {
                                                    viewModel.isInitialized = true
                                                }
                                            }

                                            // mapIndexed is used only for its side effects, and
                                            // its index drives the divider rule below.
                                            meetings.mapIndexed { index, meeting ->
                                                // set meeting entity from the meeting object
                                                val entity = meeting.toMeetingEntity(viewModel.userEmail, viewModel.hasIntegration, null, viewModel.integrationType)
                                                localDates.add(SearchMeetingItem(entity, true, true, date.formatDate(), WhichMeeting.MEETING))

                                                // Hit rows follow their meeting row in a fixed
                                                // order: participants, then transcripts with one
                                                // FieldDataItem per entry, then notes. A section
                                                // with a null or zero count adds nothing, and one
                                                // with no data adds only its FieldItem.
                                                val searchFields = meeting.highlightedSearch?.fields
                                                if (searchFields != null) {
                                                    searchFields.participants?.let { f ->
                                                        if (f.count != null && f.count > 0) {
                                                            localDates.add(FieldItem(f.count, entity.count, true, entity, f.phrases, date.formatDate(), WhichSearch.PARTICIPANTS))
                                                        }
                                                    }

                                                    searchFields.transcripts?.let { f ->
                                                        if (f.count != null && f.count > 0) {
                                                            localDates.add(FieldItem(f.count, header = date.formatDate(), whichSearch = WhichSearch.TRANSCRIPTS))
                                                            if (f.data != null && f.data.isNotEmpty()) {
                                                                for (data1 in f.data) {
                                                                    localDates.add(FieldDataItem(true, data1.toSearchFieldDataEntity(), date.formatDate(), parentEntity = entity, whichSearch = WhichSearch.TRANSCRIPTS))
                                                                }
                                                            }
                                                        }
                                                    }

                                                    searchFields.notes?.let { f ->
                                                        if (f.count != null && f.count > 0) {
                                                            localDates.add(FieldItem(f.count, whichSearch = WhichSearch.NOTES))
                                                            if (f.data != null && f.data.isNotEmpty()) {
                                                                for (data1 in f.data) {
                                                                    localDates.add(FieldDataItem(true, data1.toSearchFieldDataEntity(), whichSearch = WhichSearch.NOTES))
                                                                }
                                                            }
                                                        }
                                                    }
                                                }

                                                // Dividers go only between meetings of the same day:
                                                // a day with three meetings gets two, and a
                                                // single-meeting day gets none.
                                                if (index != totalMeetings - 1) {
                                                    localDates.add(SubDivider(true, date.formatDate()))
                                                }

                                                // fetch the conference states of the meeting
                                                viewModel.statesConference(entity.uuid)

                                                // fetch the attributes of the meeting
                                                viewModel.attributes(entity.uuid)

                                                // Every meeting row triggers the states and
                                                // attributes fetches. CRM associations are fetched
                                                // only for non-internal meetings while a CRM
                                                // provider uuid is set, and thumbnails only when
                                                // durationDouble is above zero.
                                                if (!entity.internal && !viewModel.crmProviderUuid.isNullOrBlank()) {
                                                    // fetch the CRM associations of the meeting
                                                    viewModel.crmAssociations(entity.uuid, entity.internal, viewModel.hasIntegration, viewModel.integrationType)
                                                }

                                                if (entity.durationDouble > 0) {
                                                    // fetch the associated video thumbnail if meeting has a video
                                                    viewModel.thumbnail(entity.uuid)
                                                }
                                            }

                                            // Cleared after each day so the carried-over start
                                            // time affects only the page's first day; it is set
                                            // again from the tail of the row list below.
                                            viewModel.lastSearchQuery = null
                                        }

                                        // keep the start time of the last meeting item
                                        val size = localDates.size
                                        // If the final row is a meeting row, its startAt becomes
                                        // lastSearchQuery for the next page's first day. If the
                                        // final row is a field row, a meeting row two or three
                                        // rows from the end supplies it. With two or fewer rows,
                                        // lastSearchQuery stays null.
                                        if (size > 2) {
                                            var last = localDates[size - 1]
                                            if (last is SearchMeetingItem) {
                                                viewModel.lastSearchQuery = last.entity.startAt
                                            }

                                            last = localDates[size - 2]
                                            if (last is SearchMeetingItem) {
                                                // The ?: keeps a value already taken from the final
                                                // row, so the meeting row nearest the end wins.
                                                viewModel.lastSearchQuery = viewModel.lastSearchQuery ?: last.entity.startAt
                                            } else {
                                                // When size is exactly 3, last still holds row
                                                // size-2, which already failed the check, so nothing
                                                // more is set.
                                                if (size > 3) {
                                                    last = localDates[size - 3]
                                                }
                                                if (last is SearchMeetingItem) {
                                                    viewModel.lastSearchQuery = viewModel.lastSearchQuery ?: last.entity.startAt
                                                }
                                            }
                                        }
                                    }
                                }

                                // When no further page exists, the message's next flag is forced
                                // false before the message is passed on.
                                if (!viewModel.isRefreshing && it.data.message != null) {
                                    it.data.message?.next = false
                                }
                                // The Triple holds the total count, this page's rows only, and the
                                // message. An empty page gives an empty row list with the count
                                // still set.
                                Triple(total, localDates, it.data.message)
                            }

                            else -> {
                                // A Success with any other payload is reported as Loading, and
                                // return@let leaves before uiState is overwritten with data.
                                uiState.value = LoadResult.Loading
                                return@let
                            }
                        }
                    )

                    uiState.value = data
                } else {
                    // Non-Success results are passed through to uiState unchanged.
                    viewModel.uiState.value = it
                }
            }

            // meeting attributes
            1 -> (value as LoadResult<*>).let {
                if (it is LoadResult.Success<*>) {
                    when (it.data) {
                        is Triple<*, *, *> -> {
                            // The Triple is read as (which meeting, meeting uuid, Attributes), and
                            // results for any other WhichMeeting value are ignored. A third
                            // element that is not Attributes reaches toAttributeEntity as null.
                            if (it.data.first as? WhichMeeting == WhichMeeting.MEETING) {
                                // Writing Loading first means the state passes through a different
                                // value before each Success, even when the new Success equals the
                                // previous one.
                                viewModel.loaderState.value = LoadResult.Loading
                                viewModel.loaderState.value = LoadResult.Success((it.data.third as? Attributes).toAttributeEntity(it.data.second as? String))
                            }
                        }

                        else -> Unit
                    }
                }
            }

            // recent searches
            2 -> (value as LoadResult<*>).let {
                if (it is LoadResult.Success<*>) {
                    val items = mutableListOf<Any>()
                    // A non-empty list produces two fixed leading rows, EmptyState and
                    // ReloadState, then one SearchItem per search. An empty or non-list payload
                    // yields Success with an empty list.
                    if (it.data is List<*> && it.data.isNotEmpty()) {
                        items.add(EmptyState.INSTANCE)
                        items.add(ReloadState.INSTANCE)
                        for (data in it.data) {
                            // Null fields default to empty strings and a count of 0, so every
                            // recent search yields a row.
                            val entity = SearchEntity((data as RecentSearch).avType ?: "", data.searchCount ?: 0,
                                    data.searchPhrase ?: "", data.searchTarget ?: "", data.searchPreposition ?: "")
                            items.add(SearchItem(entity))
                        }
                    }

                    viewModel.uiState.value = LoadResult.Success(items)
                } else {
                    viewModel.uiState.value = it
                }
            }

            // conference states
            3 -> (value as LoadResult<*>).let {
                if (it is LoadResult.Success<*>) {
                    when (it.data) {
                        is Triple<*, *, *> -> {
                            // second is taken as the meeting uuid and third as StatesWConferences,
                            // and any other third skips the update. Missing nested states become
                            // null arguments. Unlike branches 0 and 2, non-Success results are
                            // dropped here.
                            val states = it.data.third as? StatesWConferences
                            states?.let { conferences ->
                                viewModel.meetingsState.value = LoadResult.Loading
                                viewModel.meetingsState.value = LoadResult.Success(com.pritara.android.screens.entities.MeetingStates(conferences.meetingStates?.state,
                                    conferences.meetingStates?.botState, it.data.second as? String, conferences.meetingStates?.states?.meeting?.key))
                            }
                        }

                        else -> Unit
                    }
                }
            }

            // recording thumbnail
            else -> (value as LoadResult<*>).let {
                if (it is LoadResult.Success<*>) {
                    when (it.data) {
                        is RecordingThumbnail -> {
                            // Thumbnails are published to conferenceStatesState, again after a
                            // Loading write. Other payloads and non-Success results are dropped.
                            viewModel.conferenceStatesState.value = LoadResult.Loading
                            viewModel.conferenceStatesState.value = LoadResult.Success(it.data)
                        }

                        else -> Unit
                    }
                }
            }
        }
    }
}
