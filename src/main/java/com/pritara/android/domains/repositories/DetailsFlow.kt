/*
 * Builds the one DetailsEntity the details screen needs from DetailsParams, with playFlow choosing
 * the path. MEETING fetches meeting details, SNIPPET reuses the entity passed in and fetches its
 * share data, and DEEPLINK picks a tab from the URL path and then loads either a meeting or a
 * shared snippet. Along the way it writes playback data (speakers, duration, transcripts, speaker
 * segment) into the shared sessionState, and clears that data on several failure paths. HTTP
 * failures become flags on the result, and the API calls run one after another.
 */
package com.pritara.android.domains.repositories

import state.LoadResult.Success
import mappers.toMeetingEntity
import app.pritara.util.EntityMappers.Companion.toShareEntity
import app.pritara.util.EntityMappers.Companion.toSnippetEntity
import app.json.extractJsonString
import app.json.parseTranscripts
import com.pritara.android.crashlytics.Failed
import com.pritara.android.domains.models.DetailsParams
import com.pritara.android.domains.models.SharePayload
import com.pritara.android.screens.entities.DetailsEntity
import com.pritara.android.screens.entities.MeetingEntity
import com.pritara.android.screens.entities.SnippetEntity
import com.pritara.android.screens.enums.MeetingType
import com.pritara.android.screens.enums.PlayFlow
import com.pritara.android.screens.enums.TabType
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Unless an API call throws, every path reaches the single emit at the end, so the collector gets
 * exactly one Success per call. Each status flag starts false and is only ever set to true, never
 * reset.
 */
internal suspend fun Repository.detailsFlow(params: DetailsParams, collector: FlowCollector<Success<*>>) {
    var publicMeetingRequired = false
    var accessDenied = false
    var notFound = false
    var loginRequired = false
    // Left uninitialised on purpose and assigned once, just before the emit, from the locals
    // gathered below.
    var detailsEntity: DetailsEntity
    var meetingEntity: MeetingEntity? = null
    var snippetEntity: SnippetEntity? = null
    // Stays 0 unless a shared-snippet response carries a non-empty snippet list.
    var snippetCount = 0
    var commentId: String? = null
    val meetingType = params.meetingType
    // ANALYSIS is the default tab; the deep-link checks below may override it.
    var tabType = TabType.ANALYSIS
    // A meeting opened at a timestamp lands on the transcript. For example, startTimestamp 12.5
    // gives TRANSCRIPT, while 0.0 or null keeps ANALYSIS.
    if ((((params.playFlow == PlayFlow.MEETING) && (params.startTimestamp != null) && (params.startTimestamp > 0.0)))) {
        tabType = TabType.TRANSCRIPT
    }
    // On enum constants `===` behaves the same as `==`, since each constant is a single instance.
    if ((params.playFlow === PlayFlow.MEETING)) {
        if (params.meetingUuid != null) {
            val response = remoteSource.pritaraApi.meetingDetails(params.meetingUuid)
            if (response.isSuccessful) {
                // meetingEntity is set only when both the body and sessionState.userProfile are
                // non-null; otherwise it stays null.
                response.body()?.also { meeting ->
                    sessionState.userProfile?.apply {
                        meetingEntity = meeting.toMeetingEntity(mail, integration, null, integrationType)
                    }
                }
            } else {
                // In this flow a failure is only logged and sets no flag, so the result has a null
                // meetingEntity and every flag false.
                Timber.e(Failed("Response: $response, Error: ${response.errorBody()}", null))
            }
        }
    }
    if ((params.playFlow === PlayFlow.SNIPPET)) {
        // With no entity in params, nothing is loaded and both entities stay null.
        params.entity?.also { entity ->
            meetingEntity = entity.meetingEntity
            snippetEntity = entity.snippetEntity
            // The share call result is converted and attached to the snippet itself, not to the
            // meeting.
            val response = remoteSource.pritaraApi.snippetShare(SharePayload(meetingEntity?.uuid, listOf(snippetEntity?.uuid)))
            snippetEntity?.share = toShareEntity(response)
            // Playback state is copied from the snippet, so the player works from the snippet's
            // own speakers, transcript and duration.
            sessionState.speakers = snippetEntity?.speakers
            sessionState.duration = snippetEntity?.durationDouble
            sessionState.transcripts = snippetEntity?.transcripts
            sessionState.speakerSegment = snippetEntity?.speakerSegment
        }
    }
    // The path checks run in order and a later match overrides an earlier one. For example, a URL
    // containing both "/notes" and "/transcript" ends on TRANSCRIPT, and "/scorecards" beats all
    // the others.
    if ((params.playFlow === PlayFlow.DEEPLINK)) {
        if ((params.deepLinkUrl?.contains("/notes", ignoreCase = true) == true)) {
            tabType = TabType.NOTES
        }
        if ((params.deepLinkUrl?.contains("/ask-pritara", ignoreCase = true) == true)) {
            tabType = TabType.ANALYSIS
        }
        if (params.deepLinkUrl?.contains("/comments#", ignoreCase = true) == true) {
            tabType = TabType.COMMENTS
            // The comment id is the text after the last '#'. For example, ".../comments#abc" gives
            // "abc".
            commentId = params.deepLinkUrl?.substringAfterLast("#")
        }
        if ((params.deepLinkUrl?.contains("/transcript", ignoreCase = true) == true)) {
            tabType = TabType.TRANSCRIPT
        }
        if ((params.deepLinkUrl?.contains("/scorecards", ignoreCase = true) == true)) {
            tabType = TabType.SCORECARDS
        }
        // Only MeetingType.MEETING loads a meeting here; every other type is handled as a shared
        // snippet.
        when (meetingType) {
            MeetingType.MEETING -> {
                // Any non-blank deep link without a snippet UUID, other than ask-pritara, switches
                // to SNIPPETS, unless a path-based tab was picked above, such as "/notes" or
                // "/scorecards".
                if (!params.deepLinkUrl.isNullOrBlank() && params.snippetUuid.isNullOrBlank() && !params.deepLinkUrl.contains("/ask-pritara", ignoreCase = true) && tabType == TabType.ANALYSIS) {
                    tabType = TabType.SNIPPETS
                }
                // This is the same fetch as the MEETING flow, but here failures are sorted into
                // status flags by HTTP code.
                if (params.meetingUuid != null) {
                    val response = remoteSource.pritaraApi.meetingDetails(params.meetingUuid)
                    if (response.isSuccessful) {
                        response.body()?.also { meeting ->
                            sessionState.userProfile?.apply {
                                meetingEntity = meeting.toMeetingEntity(mail, integration, null, integrationType)
                            }
                        }
                    } else {
                        Timber.e(Failed("Response: $response, Error: ${response.errorBody()}", null))
                        // The error body can only be read once
                        val errorBody = response.errorBody()?.string()
                        // The "detail" field of the error JSON decides the 403 case and gates the
                        // login check on 401. It is used as a non-null string below.
                        val detail = errorBody.extractJsonString("detail")
                        // Codes other than 401, 403 and 404 set no flag and leave sessionState as
                        // it was.
                        when (response.code()) {
                            // On 401, loginRequired is set only when detail is blank and the
                            // trimmed "error" field equals that exact text. Any other 401 clears
                            // the playback state but sets no flag.
                            401 -> {
                                sessionState.transcripts = null
                                sessionState.speakers = null
                                sessionState.speakerSegment = null
                                sessionState.duration = null
                                if (detail.isBlank()) {
                                    val error = errorBody.extractJsonString("error").trim()
                                    if (error == "Login required code") {
                                        loginRequired = true
                                    }
                                }
                            }
                            403 -> {
                                // The detail text is matched exactly after trimming; any other
                                // text under 403 sets no flag.
                                when (detail.trim()) {
                                    "accessing_public_meeting" -> {
                                        // This flag is set before the retry and stays true even
                                        // when the shared fetch succeeds.
                                        publicMeetingRequired = true
                                        // The meeting is fetched again through the shared
                                        // endpoint; a null otpCode is sent as an empty string.
                                        val responseNew = remoteSource.pritaraApi.sharedMeeting(params.meetingUuid, params.otpCode.orEmpty())
                                        if (responseNew.isSuccessful) {
                                            responseNew.body()?.also { meeting ->
                                                sessionState.userProfile?.apply {
                                                    val detailsEntity = meeting.toMeetingEntity(mail, integration, null, integrationType)
                                                    // Marks the mapped meeting as public before it
                                                    // becomes the result's meetingEntity.
                                                    detailsEntity.`public` = true
                                                    meetingEntity = detailsEntity
                                                    // Playback state is filled straight from the shared
                                                    // meeting response, and the transcript is parsed
                                                    // from its transcription data.
                                                    sessionState.duration = meeting.duration
                                                    sessionState.speakers = meeting.transcriptionData?.speakers
                                                    sessionState.speakerSegment = meeting.recordingData?.speakerSegment
                                                    sessionState.transcripts = meeting.transcriptionData?.transcript.parseTranscripts()
                                                }
                                            }
                                        } else {
                                            Timber.e(Failed("Response: $responseNew, Error: ${responseNew.errorBody()}", null))
                                            // No code or a wrong one: access denied, as for a
                                            // shared snippet, so the access code can be asked.
                                            accessDenied = true
                                        }
                                    }
                                    "You do not have permission to perform this action." -> {
                                        // Access is refused, so stale playback state from an
                                        // earlier screen is cleared.
                                        accessDenied = true
                                        sessionState.transcripts = null
                                        sessionState.speakers = null
                                        sessionState.speakerSegment = null
                                        sessionState.duration = null
                                    }
                                    "Incorrect authentication credentials." -> {
                                        accessDenied = true
                                        sessionState.transcripts = null
                                        sessionState.speakers = null
                                        sessionState.speakerSegment = null
                                        sessionState.duration = null
                                    }
                                }
                            }
                            404 -> {
                                // The meeting does not exist, so playback state is cleared as in
                                // the denied cases.
                                notFound = true
                                sessionState.transcripts = null
                                sessionState.speakers = null
                                sessionState.speakerSegment = null
                                sessionState.duration = null
                            }
                        }
                    }
                }
            }
            else -> {
                // For a non-meeting type with no snippet UUID nothing is loaded, and the result
                // carries no entities and no flags.
                if (params.snippetUuid != null) {
                    val response = remoteSource.pritaraApi.sharedSnippet(params.snippetUuid, params.otpCode.orEmpty())
                    if (response.isSuccessful) {
                        response.body()?.also { snippetShare ->
                            val meeting = snippetShare.meeting
                            snippetShare.snippet?.also { snippets ->
                                snippets.takeIf { it.isNotEmpty() }?.also {
                                    snippetCount = snippets.size
                                    // Exactly one snippet is shown directly. With more, the
                                    // snippet is dropped and the meeting is loaded instead: three
                                    // snippets give snippetCount 3, a null snippetEntity and a
                                    // meeting fetched from meetingUuid.
                                    if (snippetCount == 1) {
                                        snippetEntity = toSnippetEntity(snippets.first())
                                        sessionState.userProfile?.apply {
                                            // If the response has no meeting, meetingEntity
                                            // becomes null, and the share payload below then
                                            // carries a null meeting UUID.
                                            meetingEntity = meeting?.let { it.toMeetingEntity(mail, integration, null, integrationType) }
                                            run {
                                                val snippetShareEntity = remoteSource.pritaraApi.snippetShare(
                                                    SharePayload(meetingEntity?.uuid, listOf(snippetEntity?.uuid))
                                                )
                                                // In this branch the share data goes on the meeting,
                                                // unlike the SNIPPET flow, which puts it on the
                                                // snippet.
                                                meetingEntity?.share = toShareEntity(snippetShareEntity)
                                            }
                                        }
                                        // These assignments run even when userProfile is null, so
                                        // playback state can be set while meetingEntity stays
                                        // unset.
                                        sessionState.speakers = snippetEntity?.speakers
                                        sessionState.duration = snippetEntity?.durationDouble
                                        sessionState.transcripts = snippetEntity?.transcripts
                                        sessionState.speakerSegment = snippetEntity?.speakerSegment
                                    } else {
                                        // Here the multi-snippet case shows the meeting rather
                                        // than one snippet.
                                        snippetEntity = null
                                        if (params.meetingUuid != null) {
                                            val responseNew = remoteSource.pritaraApi.meetingDetails(params.meetingUuid)
                                            if (responseNew.isSuccessful) {
                                                responseNew.body()?.also { meeting ->
                                                    sessionState.userProfile?.apply {
                                                        meetingEntity = meeting.toMeetingEntity(mail, integration, null, integrationType)
                                                    }
                                                }
                                            } else {
                                                Timber.e(Failed("Response: $responseNew, Error: ${responseNew.errorBody()}", null))
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // A failed shared-snippet fetch clears playback state before classifying
                        // the error. In the meeting branch, clearing depends on the case.
                        sessionState.transcripts = null
                        sessionState.speakers = null
                        sessionState.speakerSegment = null
                        sessionState.duration = null
                        Timber.e(Failed("Response: $response, Error: ${response.errorBody()}", null))
                        // Here the error body is read only once, straight into the "detail"
                        // lookup.
                        val detail = response.errorBody()?.string().extractJsonString("detail")
                        when (response.code()) {
                            // For shared snippets a 401 means denied access rather than a login
                            // requirement.
                            401 -> {
                                accessDenied = true
                            }
                            403 -> {
                                when (detail.trim()) {
                                    "accessing_public_meeting" -> {
                                        // Unlike the meeting branch, a public meeting is only
                                        // flagged here and is not fetched again.
                                        publicMeetingRequired = true
                                    }
                                    "You do not have permission to perform this action." -> {
                                        accessDenied = true
                                    }
                                    "Incorrect authentication credentials." -> {
                                        accessDenied = true
                                    }
                                }
                            }
                            404 -> {
                                notFound = true
                            }
                        }
                    }
                }
            }
        }
    }
    // The arguments are positional, so their order must match the DetailsEntity constructor
    // exactly.
    detailsEntity = DetailsEntity(
        snippetCount,
        params.playFlow,
        publicMeetingRequired,
        accessDenied,
        notFound,
        commentId,
        params.deepLinkUrl,
        params.meetingUuid,
        params.snippetUuid,
        loginRequired,
        tabType,
        meetingEntity,
        snippetEntity,
        meetingType
    )
    // Wraps the result in Success and emits it as the flow's only value.
    collector.emit(Success(detailsEntity))
}
