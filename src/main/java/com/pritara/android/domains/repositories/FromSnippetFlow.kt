/*
 * Gathers everything needed to play a snippet and emits it once, as a Success holding a
 * FromSnippetEntity. The snippet's speakers, duration, transcripts and segment are first copied
 * into sessionState. Three API calls then run in order: the recording lookup, which supplies media
 * details and cookies; the meeting details, made only when a meeting uuid is given; and the
 * snippet share, whose result is written back onto the snippet. A missing playFlow or meetingType
 * falls back to DETAILS and SNIPPET in both emitted entities. A failed recording or meeting call
 * leaves its defaults in place, and nothing here catches exceptions.
 */
package com.pritara.android.domains.repositories

import com.pritara.android.crashlytics.Failed
import com.pritara.android.domains.models.SharePayload
import com.pritara.android.screens.entities.DetailsEntity
import com.pritara.android.screens.entities.FromSnippetEntity
import com.pritara.android.screens.entities.MeetingEntity
import com.pritara.android.screens.entities.RecordingEntity
import com.pritara.android.screens.entities.SnippetEntity
import com.pritara.android.screens.enums.MeetingType
import com.pritara.android.screens.enums.PlayFlow
import kotlinx.coroutines.flow.FlowCollector
import mappers.toEntity
import mappers.toMeetingEntity
import state.LoadResult.Success
import timber.log.Timber
import com.bumptech.glide.uuidFromUrl
import io.sentry.config.fileExtension

internal suspend fun Repository.fromSnippetFlow(
    meetingUuid: String?,
    snippetEntity: SnippetEntity?,
    playFlow: PlayFlow?,
    meetingType: MeetingType?,
    collector: FlowCollector<Success<*>>
) {
    with(snippetEntity) {
        // These defaults stand when the recording call fails or returns no body, and
        // hasVideoFetched is turned into false when the RecordingEntity is built.
        var hasVideoFetched: Boolean? = false
        var isAudioFetched = false
        var isMp4Fetched = false
        var mediaUrlFetched = ""
        var captionLinkFetched: String? = null
        var recordingCodecFetched: String? = null
        var nickname: Long? = 0L
        var avatarUrl: Long? = 0L
        // The local source lookups run only when a meeting uuid is given, otherwise both values
        // stay 0L; the snippet uuid passed is null when snippetEntity is null.
        meetingUuid?.let { meetingUuid ->
            nickname = localSource.updateNickname(meetingUuid, this?.uuid)
            avatarUrl = localSource.updateAvatarUrl(meetingUuid, this?.uuid)
        }

        // With a null snippetEntity all of these become null, which clears any earlier snippet's
        // values.
        sessionState.speakers = this?.speakers
        sessionState.duration = this?.durationDouble
        sessionState.transcripts = this?.transcripts
        sessionState.speakerSegment = this?.speakerSegment
        // The snippet player's tabs (analysis, transcript) read the details flow's own set: it
        // hands them the DETAILS flow whatever flow it was opened in (SNIPPET from a Snippets tab).
        sessionState.detailsSpeakers = this?.speakers
        sessionState.detailsDuration = this?.durationDouble
        sessionState.detailsTranscripts = this?.transcripts
        sessionState.detailsSpeakerSegment = this?.speakerSegment

        // The SNIPPET recording url is always used here, whatever meetingType was passed in.
        val snippetRecordingUrl = this?.recordingUrl.uuidFromUrl()
        val videoResponse =
            remoteSource.pritaraApi.recording(
                getRecordingUrl(MeetingType.SNIPPET),
                snippetRecordingUrl
            )
        // Stays empty when the recording call fails.
        var sessionCookie = ""
        if (videoResponse.isSuccessful) {
            // Each cookie is appended followed by a separator
            videoResponse.headers().values("set-cookie").forEach {
                sessionCookie = "$sessionCookie$it;"
            }
            videoResponse.body()?.run {
                hasVideoFetched = hasVideo
                recordingCodecFetched = recordingCodec
                mediaUrlFetched = videoUrl.orEmpty()
                // A null isAudioPresent counts as no audio.
                isAudioFetched = isAudioPresent == true
                // A null or blank captionLink falls back to captionUrl; for example, captionLink
                // "" with captionUrl set yields captionUrl.
                captionLinkFetched = if (captionLink.isNullOrBlank()) {
                    captionUrl
                } else {
                    captionLink
                }
                // The check ignores case, so an extension reported as "MP4" sets the flag; a blank
                // url or extension leaves it false.
                if (mediaUrlFetched.isNotBlank()) {
                    val videoExtension = fileExtension(mediaUrlFetched)
                    if (videoExtension.isNotBlank()) {
                        isMp4Fetched = videoExtension.lowercase() == "mp4"
                    }
                }
            }
        }
        var meetingEntity: MeetingEntity? = null
        meetingUuid?.let {
            val meetingResponse = remoteSource.pritaraApi.meetingDetails(it)
            if (meetingResponse.isSuccessful) {
                meetingResponse.body()?.let { meeting ->
                    sessionState.userProfile?.run {
                        meetingEntity = meeting.toMeetingEntity(
                            mail,
                            integration,
                            null,
                            integrationType
                        )
                    }
                }
            } else {
                // The failure is only logged: meetingEntity stays null and the flow goes on.
                Timber.e(
                    Failed(
                        "Response: $meetingResponse, Error: ${meetingResponse.errorBody()}",
                        null
                    )
                )
            }
        }

        // The share is requested even without a meeting uuid; the list always holds one entry,
        // which is null when snippetEntity is null.
        val share = remoteSource.pritaraApi.snippetShare(
            SharePayload(
                meetingUuid = meetingUuid,
                highlightUuids = listOf(this?.uuid)
            )
        )
        // This mutates the snippet that was passed in, so the caller's instance carries the share
        // afterwards; nothing is set when it is null.
        this?.share = share.toEntity()
        val detailsEntity = DetailsEntity(
            playFlow = playFlow ?: PlayFlow.DETAILS,
            meetingEntity = meetingEntity,
            snippetEntity = this,
            meetingType = meetingType ?: MeetingType.SNIPPET
        )
        val recordingEntity = RecordingEntity(
            sessionCookie,
            hasVideoFetched ?: false,
            isAudioFetched,
            playFlow ?: PlayFlow.DETAILS,
            mediaUrlFetched,
            avatarUrl ?: 0L,
            nickname ?: 0L,
            mp4Video = isMp4Fetched,
            captionLink = captionLinkFetched,
            recordingCodec = recordingCodecFetched,
            meetingType = meetingType ?: MeetingType.SNIPPET
        )
        // This is the only emission, so the collector never sees partial results.
        collector.emit(
            Success(
                FromSnippetEntity(
                    detailsEntity = detailsEntity,
                    recordingEntity = recordingEntity
                )
            )
        )
    }
}
