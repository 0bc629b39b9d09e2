/*
 * Turns a download menu action into work on the snippet fragment. Action 2 queues an offline
 * download of the recording, and action 3 opens a confirmation dialog; any other action does
 * nothing. The dialog's answer goes to PlayerCallbacks in mode 0, which removes the download for
 * the fragment's recording URL only when the answer is true.
 */
package com.pritara.android.screens.meetings.player

import androidx.credentials.ToastUtils
import android.net.Uri
import com.pritara.android.R
import com.pritara.android.screens.entities.DetailsEntity
import com.pritara.android.screens.entities.DownloadEntity
import com.pritara.android.screens.entities.MeetingEntity
import com.pritara.android.screens.entities.RecordingEntity
import com.pritara.android.screens.entities.SnippetEntity
import dialogs.ConfirmDialog
import app.json.encodeDownloadEntity
import androidx.media3.exoplayer.offline.DownloadRequest

class PlayerDownloadActions(
    val details: DetailsEntity,
    val meeting: MeetingEntity,
    val recording: RecordingEntity,
    val snippet: SnippetEntity?,
    val fragment: SnippetPlayerFragment
) : Function1<Int, Unit> {
    override fun invoke(action: Int) {
        when (action) {
            2 -> {
                // A download starts only when hasFewDownloads returns true. Otherwise a toast
                // shows the failed_few_downloads text, with 5 passed as its format argument.
                if (fragment.offlineDownloader.hasFewDownloads()) {
                    // player!! throws when no player is set. The duration goes into totalTime on a
                    // copy, so the constructor's recording keeps its old value.
                    val duration = fragment.player!!.duration
                    val updatedRecording = recording.copy(totalTime = duration)
                    val email = details.meetingEntity?.mail
                    // Falls back to an empty name when the snippet or its creator is missing.
                    val ownerFirstName = details.snippetEntity?.createdBy?.firstName ?: ""
                    val adtObject = DownloadEntity(
                        ownerFirstName,
                        email,
                        details = details,
                        recording = updatedRecording
                    )
                    val adt = adtObject.encodeDownloadEntity()
                    // The request id and the URI are both built from the same stripped URL, so
                    // they hold the same text.
                    val request = DownloadRequest.Builder(
                        com.google.android.play.core.ktx.MiscUtils.stripQueryString(updatedRecording.recordingUrl),
                        Uri.parse(com.google.android.play.core.ktx.MiscUtils.stripQueryString(updatedRecording.recordingUrl))
                    )
                        .setData(adt.toByteArray())
                        .build()
                    // The snippet uuid is null when the player has no snippet.
                    fragment.offlineDownloader.startDownload(
                        request,
                        meeting.uuid,
                        snippet?.uuid
                    )
                } else {
                    ToastUtils.showToast(
                        fragment.requireContext(),
                        fragment.getString(R.string.failed_few_downloads, 5)
                    )
                }
            }
            3 -> {
                val dialog = ConfirmDialog(
                    fragment.requireContext(),
                    null,
                    true,
                    fragment.getString(2131886141),
                    fragment.getString(2131886320),
                    fragment.getString(2131886190),
                    fragment.getString(2131886928),
                    PlayerCallbacks(fragment, 0)
                )
                // The dialog is stored on the fragment before it is shown.
                fragment.downloadHandle = dialog
                dialog.show()
            }
        }
    }
}
