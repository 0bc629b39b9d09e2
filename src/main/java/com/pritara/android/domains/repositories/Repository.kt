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
import io.sentry.config.a_2
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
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

    suspend fun FlowCollector<*>.emitError(e: Throwable) = emitError(this, e)

    /** Forgets the signed-in user: the stored token and what the sign-in kept in the session. */
    fun clearSession() {
        preferences.sharedPreferences.edit {
            remove("KEY_TOKEN")
            remove("KEY_SETTING_UUID")
        }
        sessionState.userProfileEntity = null
        sessionState.planId = null
        sessionState.plans = null
        sessionState.gatedFeature = null
        sessionState.featurePlansV2 = null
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
        (analytics as SegmentEventSender).timeline.e(IdentifyEvent(entity.mail, traits), null)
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

    fun attributes(which: WhichMeeting, meetingUuid: String) = flow {
        val attributes = remoteSource.pritaraApi.attributes(meetingUuid, "mobile")
        emit(Success(Triple(which, meetingUuid, attributes)))
    }.catch { e ->
        Timber.a.b(ServerError(e))
        // A failed request still emits Success, with null attributes, so collectors must handle
        // null.
        emit(Success(Triple(which, meetingUuid, null)))
    }

    fun changeSchedulerPurpose(schedulerUuid: String, payload: SchedulerPayload) = flow {
        val schedulerResponse = remoteSource.pritaraApi.changeSchedulerPurpose(schedulerUuid, payload)
        emit(Success(schedulerResponse))
    }.catch { e ->
        emitError(e)
    }

    // A failed or unsuccessful request leaves its part of the result null.
    suspend fun copilotMessages(params: CopilotParams) = coroutineScope {
        // All three requests start before any await, so they run concurrently on ioDispatcher and
        // the total wait is about the slowest call.
        val chats = async(ioDispatcher) { remoteSource.pritaraApi.copilotChats(a_2.j(params)) }
        val userPrompts = async(ioDispatcher) { remoteSource.pritaraApi.userPrompts() }
        val suggestedPrompt = async(ioDispatcher) {
            remoteSource.pritaraApi.copilotSuggestedPrompts(a_2.j(params))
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
}
