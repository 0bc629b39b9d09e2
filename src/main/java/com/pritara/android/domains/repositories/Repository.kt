package com.pritara.android.domains.repositories

import analytics2.AnalyticsEvents
import analytics2.SegmentEventSender
import androidx.core.content.edit
import com.pritara.android.data.DataStore
import app.preferences.PreferenceStore
import com.pritara.android.crashlytics.ServerError
import com.pritara.android.domains.models.Copilot
import com.pritara.android.domains.models.CopilotParams
import com.pritara.android.domains.models.CreatePlaylistPayload
import com.pritara.android.domains.models.SchedulerPayload
import com.pritara.android.domains.models.UserProfile
import com.pritara.android.domains.sources.LocalSource
import com.pritara.android.domains.sources.UploadSource
import com.pritara.android.logger.PritaraLogger
import com.pritara.android.screens.entities.UserProfileEntity
import com.pritara.android.screens.enums.TabType
import com.pritara.android.screens.enums.WhichMeeting
import com.segment.analytics.kotlin.core.IdentifyEvent
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.Cache
import retrofit2.HttpException
import state.LoadResult
import state.LoadResult.Success
import timber.log.Timber
import io.sentry.config.asMap
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.json.extractJsonString
import app.pritara.util.EntityMappers
import com.bumptech.glide.uuidFromUrl
import com.pritara.android.crashlytics.Failed
import com.pritara.android.domains.models.AttendeesPerOrg
import com.pritara.android.domains.models.ChatPayload
import com.pritara.android.domains.models.Chats
import com.pritara.android.domains.models.CommentPayload
import com.pritara.android.domains.models.DetailsParams
import com.pritara.android.domains.models.EmptyPayload
import com.pritara.android.domains.models.HistoryPayload
import com.pritara.android.domains.models.MeetingParams
import com.pritara.android.domains.models.MemberParams
import com.pritara.android.domains.models.ParticipantPayload
import com.pritara.android.domains.models.PlaylistParams
import com.pritara.android.domains.models.PlaylistPayload
import com.pritara.android.domains.models.PrivacyParams
import com.pritara.android.domains.models.PrivacyPayload
import com.pritara.android.domains.models.PurposeOutcomePayload
import com.pritara.android.domains.models.QuestionParams
import com.pritara.android.domains.models.ReactionPayload
import com.pritara.android.domains.models.RecordingParams
import com.pritara.android.domains.models.SchedulerParams
import com.pritara.android.domains.models.Share
import com.pritara.android.domains.models.ShareUntilParams
import com.pritara.android.domains.models.SignPayload
import com.pritara.android.domains.models.SnippetPayload
import com.pritara.android.domains.models.SnippetSummaryParams
import com.pritara.android.domains.models.SsoPayload
import com.pritara.android.domains.models.SsoResponse
import com.pritara.android.domains.models.UpdateMeetingPayload
import com.pritara.android.domains.models.User
import com.pritara.android.domains.sources.WatchingSource
import com.pritara.android.screens.entities.ContinueWatching
import com.pritara.android.screens.entities.PlaylistSearchCount
import com.pritara.android.screens.entities.RecordingEntity
import com.pritara.android.screens.entities.SnippetEntity
import com.pritara.android.screens.entities.VideoPlayed
import com.pritara.android.screens.entities.WatchingEntity
import com.pritara.android.screens.enums.MeetingType
import com.pritara.android.screens.enums.PlayFlow
import com.pritara.android.screens.enums.PurposeOutcome
import com.pritara.android.screens.meetings.filters.all.Filter
import io.sentry.config.fileExtension
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/**
 * The app's one repository: the remote API (through [remoteSource]), the local database (through
 * [localSource]), the preferences and the in-memory session ([sessionState]). Its calls live in
 * this package, most as extension functions; [ioDispatcher] runs their requests.
 */
class Repository(
    val cache: Cache,
    val amplitude: com.amplitude.android.Amplitude,
    val analytics: AnalyticsEvents,
    val preferences: PreferenceStore,
    val pritaraLogger: PritaraLogger,
    val localSource: LocalSource,
    val remoteSource: UploadSource,
    val sessionState: DataStore,
    val ioDispatcher: CoroutineDispatcher,
) {

    /**
     * Turns a failed request into the state its screen shows: a refused token (401) ends the
     * session and gives Refresh, another HTTP error gives its message, a request that never got an
     * answer gives Offline, anything else UnknownState.
     */
    suspend fun emitError(collector: FlowCollector<*>, e: Throwable) {
        Timber.e(e)
        @Suppress("UNCHECKED_CAST")
        val out = collector as FlowCollector<LoadResult<Nothing>>
        when (e) {
            is HttpException -> if (e.code() == 401) {
                clearSession()
                out.emit(LoadResult.Refresh)
            } else {
                out.emit(LoadResult.DownloadsError(e.message()))
            }
            is IOException -> out.emit(LoadResult.Offline)
            else -> out.emit(LoadResult.UnknownState)
        }
    }

    @JvmName("emitErrorTo")
    suspend fun FlowCollector<*>.emitError(e: Throwable) = emitError(this, e)

    /** Forgets the signed-in user: the stored token and what the sign-in kept in the session. */
    fun clearSession() {
        preferences.sharedPreferences.edit {
            remove("KEY_TOKEN")
            remove("KEY_SETTING_UUID")
        }
        sessionState.userProfile = null
        sessionState.planId = null
        sessionState.plans = null
        sessionState.gatedFeature = null
        sessionState.featurePlans = null
        sessionState.orgSettings = null
        sessionState.orgPolicies = null
    }

    /** Names the signed-in user to analytics, with the profile's role, plan and organisation. */
    fun identifyUser(entity: UserProfileEntity, profile: UserProfile?) {
        val traits = buildJsonObject {
            put("email", entity.mail)
            put("name", entity.name)
            put("role", entity.role)
            put("plan", entity.subscription)
            put("organization", entity.organization)
            put("position", profile?.user?.position ?: entity.position)
        }
        (analytics as SegmentEventSender).timeline.process(IdentifyEvent(entity.mail, traits), null)
    }

    /** The playlist list path for a tab: the user's own, subscribed, teammates' or all. */
    fun apiFilter(type: TabType?): String = when (type) {
        TabType.MY -> "me"
        TabType.SUBSCRIBED -> "subscribed"
        TabType.TEAMMATE -> "teammate"
        else -> "all"
    }

    fun analysis(uuid: String) = flow {
        // The three requests run concurrently inside this scope, so if one fails the others are
        // cancelled and the exception reaches catch, which emits a single error.
        coroutineScope {
            val speakingInsightsDeferred = async(ioDispatcher) { remoteSource.pritaraApi.speakingInsights(uuid) }
            val participantsDeferred = async(ioDispatcher) { remoteSource.pritaraApi.participants(uuid) }
            val analysisDeferred = async(ioDispatcher) { remoteSource.pritaraApi.recordingData(uuid, "mobile") }

            // All requests are already started, so this await order does not change total wait
            // time.
            val analysis = analysisDeferred.await()
            val speakingInsights = speakingInsightsDeferred.await()
            val participantsResponse = participantsDeferred.await()

            emit(Success(Triple(analysis, speakingInsights, participantsResponse)))
        }
    }.catch { e ->
        emitError(e)
    }

    fun attributes(which: WhichMeeting, meetingUuid: String) = flow<LoadResult<*>> {
        val attributes = remoteSource.pritaraApi.attributes(meetingUuid, "mobile")
        emit(Success(Triple(which, meetingUuid, attributes)))
    }.catch { e ->
        Timber.e(ServerError(e))
        // A failed request still emits Success, with null attributes, so collectors must handle
        // null.
        emit(Success(Triple(which, meetingUuid, null)))
    }

    fun createScheduler(payload: SchedulerPayload) = flow {
        emit(Success(remoteSource.pritaraApi.createScheduler(payload)))
    }.catch { e -> emitError(e) }

    fun changeSchedulerPurpose(schedulerUuid: String, payload: SchedulerPayload) = flow {
        val schedulerResponse = remoteSource.pritaraApi.changeSchedulerPurpose(schedulerUuid, payload)
        emit(Success(schedulerResponse))
    }.catch { e ->
        emitError(e)
    }

    // A failed or unsuccessful request leaves its part of the result null.
    suspend fun copilotMessages(params: CopilotParams) = supervisorScope {
        // All three requests start before any await, so they run concurrently on ioDispatcher and
        // the total wait is about the slowest call.
        val chats = async(ioDispatcher) { remoteSource.pritaraApi.copilotChats(params.asMap()) }
        val userPrompts = async(ioDispatcher) { remoteSource.pritaraApi.userPrompts() }
        val suggestedPrompt = async(ioDispatcher) {
            remoteSource.pritaraApi.copilotSuggestedPrompts(params.asMap())
        }

        // The result is always Success, even if every part is null.
        Success(
            Copilot(
                chats = try {
                    // A non-2xx response yields null rather than its error body.
                    chats.await().takeIf { it.isSuccessful }?.body()
                } catch (ex: Exception) {
                    null
                },
                userPrompts = try {
                    userPrompts.await().takeIf { it.isSuccessful }?.body()
                } catch (ex: Exception) {
                    null
                },
                suggestedPrompts = try {
                    suggestedPrompt.await().takeIf { it.isSuccessful }?.body()
                } catch (ex: Exception) {
                    null
                }
            )
        )
    }

    /**
     * The request runs only when collected, once per collection. catch sees only upstream
     * exceptions.
     */
    fun createPlaylist(payload: CreatePlaylistPayload) = flow {
        emit(Success(remoteSource.pritaraApi.createPlaylist(payload)))
    }.catch { ex -> emitError(ex) }

    /** Stores the meeting as the one being watched now (top of the continue-watching list). */
    fun continueWatching(entity: ContinueWatching) = flow<LoadResult<*>> {
        localSource.dao.continueWatching(entity)
        emit(Success(true))
    }.catch { e -> continueWatchingFailure(e) }

    /**
     * The continue-watching list, newest first, a page at a time from the local database. The first
     * load is one page too, because WatchingSource reads page n at offset (n - 1) * size.
     */
    fun continueWatching(): Flow<PagingData<WatchingEntity>> =
        Pager(PagingConfig(pageSize = 7, initialLoadSize = 7)) { WatchingSource(localSource) }.flow

    /** Saves how far a meeting was played. */
    fun videoPlayed(videoPlayed: VideoPlayed) = flow<LoadResult<*>> {
        videoPlayedFlow(this, videoPlayed)
    }.catch { e -> VideoPlayedErrorHandler(this@Repository)(this, e) }

    /** The stored played and total time of a downloaded recording, for playing it offline. */
    fun videoPosition(requestId: String?, meetingUuid: String?, snippetUuid: String?, offlineEntity: RecordingEntity) =
        flow<LoadResult<*>> {
            VideoPositionFlow(this@Repository, meetingUuid, snippetUuid, offlineEntity, requestId)(this)
        }.catch { e -> VideoPositionErrorHandler(this@Repository)(this, e) }

    /** The organisation's users, with its teams when [includeTeams] is set. */
    fun users(orgId: String, includeTeams: Boolean) = flow<LoadResult<*>> {
        usersFlow(this, orgId, includeTeams)
    }.catch { e -> usersCatch(this, e) }

    /** One page of the organisation's active or deactivated members. */
    fun members(params: MemberParams) = flow<LoadResult<*>> {
        membersFlow(this, params)
    }.catch { e -> membersErrorHandler(this, e) }

    /**
     * A page of past meetings (or calls, or search results) for the tab [type], without the
     * details of each meeting (loadLazyMeeting loads those).
     */
    fun meetings(type: TabType?, params: MeetingParams, calls: Boolean, fromSearch: Boolean) = flow<LoadResult<*>> {
        meetingsFlow(this, fromSearch, calls, params, false, type, "v2")
    }.catch { e -> meetingsErrorHandler(this, e) }

    /** A page of upcoming meetings. */
    fun upcoming(params: MeetingParams) = flow<LoadResult<*>> {
        upcomingFlow(this, params, false, "v2")
    }.catch { e -> upcomingCatch(this, e) }

    /** The states and conference data of a meeting, tagged with [which] list asked. */
    fun statesWithConferenceData(which: WhichMeeting, meetingUuid: String?) =
        statesWConferenceData(meetingUuid.orEmpty(), true, which)

    /**
     * The CRM records a meeting is associated with, tagged with [which] list asked. A failed request
     * still emits Success, with null associations.
     */
    fun crmAssociations(which: WhichMeeting, meetingUuid: String) = flow<LoadResult<*>> {
        emit(Success(Triple(which, meetingUuid, fetchCrmAssociations(meetingUuid))))
    }.catch { e ->
        Timber.e(ServerError(e))
        emit(Success(Triple(which, meetingUuid, null)))
    }

    fun getTranscripts(uuid: String) = flow<LoadResult<*>> {
        transcriptsFlow(this, uuid)
    }.catch { e -> transcriptsCatch(this, e) }

    fun updateMetingTitle(uuid: String, payload: UpdateMeetingPayload) = flow<LoadResult<*>> {
        updateMeetingTitleFlow(this, uuid, payload)
    }.catch { e -> updateMeetingTitleCatch(this, e) }

    fun getDetails(params: DetailsParams) = flow<LoadResult<*>> {
        detailsFlow(params, this)
    }.catch { e -> detailsError(this, e) }

    fun deleteMeeting(uuid: String) = flow<LoadResult<Boolean>> {
        deleteMeetingFlow(this, uuid)
    }.catch { e -> deleteMeetingError(this, e) }

    suspend fun getComments(uuid: String?): LoadResult<*> = flow<LoadResult<*>> {
        emit(Success(remoteSource.pritaraApi.comments(uuid.orEmpty())))
    }.catch { e -> emitError(e) }.first()

    fun postComment(uuid: String, payload: CommentPayload) = flow<LoadResult<*>> {
        postCommentFlow(this, uuid, payload)
    }.catch { e -> postCommentError(this, e) }

    fun editComment(uuid: String, commentUuid: String, payload: CommentPayload) = flow<LoadResult<*>> {
        editCommentFlow(this, uuid, commentUuid, payload)
    }.catch { e -> editCommentError(this, e) }

    /** A refused delete arrives as an HTTP error, so it reaches emitError like a failed request. */
    fun deleteComment(uuid: String, commentUuid: String) = flow<LoadResult<*>> {
        val response = remoteSource.pritaraApi.deleteComment(uuid, commentUuid)
        if (!response.isSuccessful) throw HttpException(response)
        emit(Success(true))
    }.catch { e -> emitError(e) }

    fun chapters(uuid: String) = flow<LoadResult<*>> {
        emit(Success(remoteSource.pritaraApi.chapters(uuid)))
    }.catch { e -> emitError(e) }

    fun deleteChapter(meetingUuid: String, chapterUuid: String) = flow<LoadResult<*>> {
        val response = remoteSource.pritaraApi.deleteChapter(meetingUuid, chapterUuid)
        if (!response.isSuccessful) throw HttpException(response)
        emit(Success(true))
    }.catch { e -> emitError(e) }

    fun notes(uuid: String) = flow<LoadResult<*>> {
        notesFlow(this, uuid)
    }.catch { e -> notesErrorHandler(this, e) }

    fun keywords(uuid: String) = keywordsFlow(uuid).catch { e -> onKeywordsError(this, e) }

    fun questions(params: QuestionParams) = flow<LoadResult<*>> {
        questionsFlow(this, params)
    }.catch { e -> questionsError(this, e) }

    fun scorecards(uuid: String) = scorecardsFlow(uuid).catch { e -> scorecardsErrorHandler(e, this) }

    fun participants(uuid: String) = flow<LoadResult<*>> {
        participantsFlow(this, uuid)
    }.catch { e -> participantsErrorHandler(this, e) }

    fun addParticipants(uuid: String, payload: List<ParticipantPayload>) = flow<LoadResult<*>> {
        emitAddParticipants(uuid, payload, this)
    }.catch { e -> onAddParticipantsError(this, e) }

    fun shared(meetingUuid: String, snippetUuid: String?) = flow<LoadResult<Pair<AttendeesPerOrg, Share>>> {
        sharedFlow(meetingUuid, snippetUuid, this)
    }.catch { e -> sharedErrorHandler(e, this) }

    fun sharedParticipants(meetingUuid: String, snippetUuid: String?) = flow<LoadResult<*>> {
        sharedParticipantsFlow(this, meetingUuid, snippetUuid)
    }.catch { e -> sharedParticipantsError(this, e) }

    fun shareUntil(params: ShareUntilParams) = flow<LoadResult<Triple<Boolean, Boolean, Boolean>>> {
        shareUntilFlow(params, this)
    }.catch { e -> shareUntilErrorHandler(e, this) }

    /** A failed invite still emits Success, with nobody invited. */
    fun inviteShare(params: ShareUntilParams) = inviteFlow(params).catch { emitEmptyInvite() }

    fun meetingVisibility(params: PrivacyParams) = flow<LoadResult<*>> {
        meetingVisibilityFlow(this, params)
    }.catch { e -> meetingVisibilityError(this, e) }

    /**
     * Changes who can see a snippet. Like meetingVisibility, a refused change is logged and shows
     * only as status = false on the params emitted.
     */
    fun snippetVisibility(params: PrivacyParams) = flow<LoadResult<*>> {
        val privacy = params.privacySetting
        val response = remoteSource.pritaraApi.snippetVisibility(
            uuid = params.uuid,
            payload = PrivacyPayload(
                privacy = privacy.privacy,
                privacyTeams = privacy.privacyTeams.map { it.uuid },
            )
        )
        if (!response.isSuccessful) {
            Timber.e(Failed("Response: $response, Error: ${response.errorBody()}", null))
        }
        emit(Success(params.copy(status = response.isSuccessful)))
    }.catch { e -> meetingVisibilityError(this, e) }

    fun getSnippets(uuid: String) = flow<LoadResult<*>> {
        emit(Success(remoteSource.pritaraApi.snippets(uuid)))
    }.catch { e -> snippetsCatch(this, e) }

    /** The speaking insights and participants of a snippet, requested together. */
    fun getSnippetAnalysis(uuid: String) = flow<LoadResult<*>> {
        coroutineScope {
            val participants = snippetParticipantsDeferred(this, uuid)
            val speakingInsights = snippetSpeakingInsightsDeferred(this, uuid)
            emit(Success(Pair(speakingInsights.await(), participants.await())))
        }
    }.catch { e -> snippetsCatch(this, e) }

    fun createSnippet(payload: SnippetPayload) = flow<LoadResult<*>> {
        emit(Success(remoteSource.pritaraApi.createSnippet(payload)))
    }.catch { e -> snippetsCatch(this, e) }

    /** The summary of a stretch of a meeting, from [SnippetSummaryParams.start] for its duration. */
    fun snippetSummary(params: SnippetSummaryParams) = flow<LoadResult<*>> {
        val queries = hashMapOf<String, Any>(
            "meeting_uuid" to params.meetingUuid,
            "start" to params.start,
            "duration" to params.duration,
            "milliseconds" to params.milliseconds,
        )
        emit(Success(remoteSource.pritaraApi.snippetSummary(queries)))
    }.catch { e -> snippetsCatch(this, e) }

    fun fromSnippet(meetingUuid: String?, snippet: SnippetEntity?, playFlow: PlayFlow?, meetingType: MeetingType?) =
        flow<LoadResult<*>> {
            fromSnippetFlow(meetingUuid, snippet, playFlow, meetingType, this)
        }.catch { e -> fromSnippetFailure(this, e) }

    /** The recording path of a snippet's or a meeting's recording. */
    fun getRecordingUrl(type: MeetingType): String = if (type == MeetingType.SNIPPET) "highlightrecordings" else "recordings"

    /**
     * A meeting's recording for the player: its media URL and the cookies that let the player
     * fetch it, the stored played position, and the speakers and sprite sheet the player screens
     * read from the session.
     */
    fun recording(params: RecordingParams) = flow<LoadResult<*>> {
        var totalTime: Long? = 0L
        var playedTime: Long? = 0L
        params.meetingUuid?.let { meetingUuid ->
            totalTime = localSource.updateAvatarUrl(meetingUuid, params.snippetUuid)
            playedTime = localSource.updateNickname(meetingUuid, params.snippetUuid)
        }
        val recordingUuid = params.recordingUuid?.takeIf { it.isNotBlank() } ?: params.recordingUrl.uuidFromUrl()
        val response = remoteSource.pritaraApi.recording(getRecordingUrl(params.meetingType), recordingUuid)
        var cookies = ""
        var recordingEntity = RecordingEntity(cookies, false, false, params.playFlow, "", totalTime ?: 0L, playedTime ?: 0L, meetingType = params.meetingType)
        if (response.isSuccessful) {
            response.headers().values("set-cookie").forEach { cookies = "$cookies$it;" }
            response.body()?.let { recording ->
                sessionState.speakers = recording.speakers
                sessionState.duration = recording.duration
                sessionState.speakerSegment = recording.speakerSegment
                sessionState.thumbnailUrl = recording.sprite
                sessionState.thumbnailWidth = recording.width
                sessionState.thumbnailHeight = recording.height
                val mediaUrl = recording.videoUrl ?: recording.recordingFile.orEmpty()
                recordingEntity = recordingEntity.copy(
                    cookies = cookies,
                    hasVideo = recording.hasVideo ?: recording.isVideoPresent ?: false,
                    hasAudio = recording.isAudioPresent == true,
                    recordingUrl = mediaUrl,
                    mp4Video = fileExtension(mediaUrl).lowercase() == "mp4",
                    captionLink = if (recording.captionLink.isNullOrBlank()) recording.captionUrl else recording.captionLink,
                    recordingCodec = recording.recordingCodec,
                )
            }
        } else {
            Timber.e(Failed("Response: $response, Error: ${response.errorBody()}", null))
            recordingEntity = recordingEntity.copy(
                notFound = response.code() == 404,
                blocked = response.code() == 403,
            )
        }
        emit(Success(recordingEntity))
    }.catch { e -> recordingError(this, e) }

    fun getUploadUrl() = flow<LoadResult<*>> {
        uploadUrlFlow(this)
    }.catch { e -> getUploadUrlCatch(this, e) }

    fun recentSearches() = flow<LoadResult<*>> {
        recentSearchesFlow(this)
    }.catch { e -> recentSearchesError(this, e) }

    fun companies(orgId: String, search: String) = flow<LoadResult<*>> {
        emit(Success(remoteSource.pritaraApi.companies(orgId, search)))
    }.catch { e -> emitError(e) }

    val customCategories = flow<LoadResult<*>> {
        emit(Success(remoteSource.pritaraApi.customCategories()))
    }.catch { e -> emitError(e) }

    fun lazyFilters(orgId: String?, delayedFilters: List<Filter>) =
        lazyFiltersFlow(orgId.orEmpty(), delayedFilters).catch { e -> onLazyFiltersError(e) }

    fun purposes() = flow<LoadResult<*>> {
        purposesFlow(this)
    }.catch { e -> purposesError(this, e) }

    fun getPurposeOutcomes(orgId: String) = flow<LoadResult<*>> {
        purposeOutcomesFlow(this, orgId)
    }.catch { e -> purposeOutcomesError(this, e) }

    /**
     * Sets a meeting's type ([PurposeOutcome.PURPOSE]) or outcome to [uuid], for the meeting alone or
     * also for the other meetings of its series.
     */
    fun changeTypeOutcome(
        uuid: String,
        meetingUuid: String,
        type: PurposeOutcome,
        updateAll: Boolean,
        updateFuture: Boolean,
    ) = flow<LoadResult<*>> {
        val pathSegment = if (type == PurposeOutcome.PURPOSE) "meetingtype" else "meetingoutcome"
        emit(
            Success(
                remoteSource.pritaraApi.changeTypeOutcome(
                    pathSegment,
                    uuid,
                    "change_meeting",
                    PurposeOutcomePayload(meetingUuid, updateAll, updateFuture)
                )
            )
        )
    }.catch { e -> emitError(e) }

    fun playlists(params: PlaylistParams) = flow<LoadResult<*>> {
        playlistsFlow(this, params)
    }.catch { e -> playlistsError(this, e) }

    fun searchPlaylistsCount(params: PlaylistParams) = flow<LoadResult<PlaylistSearchCount>> {
        playlistSearchCountFlow(this, params)
    }.catch { e -> playlistSearchCountError(e) }

    fun addToPlaylist(payload: PlaylistPayload) = flow<LoadResult<*>> {
        emitAddToPlaylist(payload, this)
    }.catch { e -> onAddToPlaylistError(this, e) }

    /** The playlists a meeting is in; a failed request gives an empty list. */
    fun addedToPlaylists(meetingUuid: String?) = flow<LoadResult<*>> {
        emitAddedToPlaylists(meetingUuid.orEmpty(), this)
    }.catch { e -> onAddedToPlaylistsError(this, e) }

    fun deletePlaylist(uuid: String) = flow<LoadResult<*>> {
        deletePlaylistFlow(this, uuid)
    }.catch { e -> deletePlaylistError(this, e) }

    fun managedSchedulers(params: SchedulerParams) = flow<LoadResult<*>> {
        managedSchedulersFlow(this, params)
    }.catch { e -> managedSchedulersError(this, e) }

    fun sharedSchedulers() = flow<LoadResult<*>> {
        sharedSchedulersFlow(this)
    }.catch { e -> sharedSchedulersError(this, e) }

    fun slugAvailability(payload: SchedulerPayload) = flow<LoadResult<*>> {
        slugAvailabilityFlow(this, payload)
    }.catch { e -> slugAvailabilityError(this, e) }

    fun enableScheduler(schedulerUuid: String, payload: SchedulerPayload) = flow<LoadResult<*>> {
        enableSchedulerFlow(this, schedulerUuid, payload)
    }.catch { e -> enableSchedulerError(this, e) }

    /** The signed-in user's profile as the sign-in stored it. */
    fun accountDetails() = flow<LoadResult<*>> {
        emitAccountDetails(this)
    }.catch { e -> onAccountDetailsError(this, e) }

    // Copilot: each request answers null or false when it fails or is refused.

    suspend fun createChat(title: String, params: CopilotParams): Chats? = try {
        remoteSource.pritaraApi.createChat(params.asMap(), ChatPayload(name = title))
    } catch (ex: Exception) {
        null
    }

    suspend fun renameCopilotHistory(chatUuid: String, name: String): Chats? = try {
        remoteSource.pritaraApi.copilotHistoryRename(chatUuid, HistoryPayload(name))
    } catch (ex: Exception) {
        null
    }

    suspend fun deleteCopilotHistory(chatUuid: String): Boolean = try {
        remoteSource.pritaraApi.copilotHistoryDelete(chatUuid).isSuccessful
    } catch (ex: Exception) {
        false
    }

    suspend fun deleteSavedPrompt(promptUuid: String): Boolean = try {
        remoteSource.pritaraApi.deleteSavedPrompt(promptUuid).isSuccessful
    } catch (ex: Exception) {
        false
    }

    suspend fun copilotFeedback(chatUuid: String, payload: ReactionPayload): Boolean = try {
        remoteSource.pritaraApi.copilotFeedback(chatUuid, payload).isSuccessful
    } catch (ex: Exception) {
        false
    }

    suspend fun copilotReaction(payload: ReactionPayload): Boolean = try {
        remoteSource.pritaraApi.copilotReaction(payload).isSuccessful
    } catch (ex: Exception) {
        false
    }

    /** What the copilot knows of a meeting at [timestamp]. */
    suspend fun contextMeeting(timestamp: String, meetingUuid: String): LoadResult<*> = flow<LoadResult<*>> {
        emit(Success(remoteSource.pritaraApi.copilotMeetingContext(meetingUuid, timestamp)))
    }.catch { e -> emitError(e) }.first()

    // Sign-in and session

    /**
     * Signs in with what a provider's sign-in gave the app: the server answers with the user and
     * its token, which performSignIn stores with the user's profile, plan and organisation.
     */
    private suspend fun signIn(request: suspend () -> User): LoadResult<*> = flow<LoadResult<*>> {
        val entity = EntityMappers.toUserEntity(request())
        coroutineScope { performSignIn(this@Repository, entity) }
        emit(Success(entity))
    }.catch { e -> emitError(e) }.first()

    suspend fun googleLogin(payload: SignPayload): LoadResult<*> = signIn { remoteSource.pritaraApi.googleLogin(payload) }

    suspend fun microsoftSign(payload: SignPayload): LoadResult<*> = signIn { remoteSource.pritaraApi.microsoftSign(payload) }

    suspend fun oktaOidcLogin(payload: SignPayload): LoadResult<*> = signIn {
        val response = remoteSource.pritaraApi.oktaOidcLogin(payload)
        response.body() ?: throw HttpException(response)
    }

    suspend fun samlLogin(code: String?, payload: EmptyPayload): LoadResult<*> = signIn {
        val response = samlLoginResponse(code, payload)
        response.body() ?: throw HttpException(response)
    }

    /**
     * How the organisation of [SsoPayload.email] signs in. A refusal that names its reason (SSO not
     * set up for the email's domain) is handed on as an SsoResponse with that message.
     */
    suspend fun ssoLogin(payload: SsoPayload): LoadResult<*> = flow<LoadResult<*>> {
        val response = remoteSource.pritaraApi.ssoLogin(payload)
        val body = response.body()
        if (response.isSuccessful && body != null) {
            emit(Success(body))
        } else {
            val message = response.errorBody()?.string().extractJsonString("message")
            if (message.isBlank() || response.code() == 401) throw HttpException(response)
            emit(Success(SsoResponse(message = message)))
        }
    }.catch { e -> emitError(e) }.first()

    /**
     * Starts a session from the stored token: loads the user's profile, plan and organisation again
     * (initialiseRepository). A refused token ends the session (Refresh).
     */
    suspend fun refreshToken(): LoadResult<*> = flow<LoadResult<*>> {
        emit(initialiseResume())
    }.catch { e -> emitError(e) }.first()

    /** Forgets the session and everything the database keeps. */
    suspend fun clearData() {
        clearSession()
        withContext(ioDispatcher) { localSource.database.clearAllTables() }
    }

    /** Forgets the session, and with [clearLocal] what the database keeps too. */
    suspend fun clearAll(clearLocal: Boolean) {
        if (clearLocal) clearData() else clearSession()
    }

    /** Signs out; the database is cleared off the main thread, as Room requires. */
    fun logout() = flow<LoadResult<*>> {
        logoutFlow(this)
    }.catch { e -> logoutError(this, e) }.flowOn(ioDispatcher)
}
