/*
 * Routes media3 DownloadManager change callbacks to one of two screens, chosen once by target: a
 * details screen or a snippet player screen. Each callback casts the fragment to that screen's
 * type, so target must match the fragment actually passed. Both branches do the same two steps: a
 * download that ended with an exception hides the screen's progress view, then a download whose
 * request id matches the screen's URL, once query strings are stripped, is handed to that screen's
 * changeMenu.
 */
package com.pritara.android.screens.meetings.details

import android.view.View
import com.pritara.android.screens.base.BaseFragment
import com.pritara.android.screens.meetings.player.SnippetPlayerFragment
import com.google.android.play.core.ktx.MiscUtils
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager.Listener
import androidx.media3.exoplayer.offline.DownloadManager

/**
 * Forwards download changes to the owning screen; [target] 0 means [DetailsFragment],
 * any other value means [SnippetPlayerFragment].
 */
class DownloadCompletionListener(
    val fragment: BaseFragment,
    val target: Int
) : Listener {

    override fun onDownloadChanged(
        downloadManager: DownloadManager,
        download: Download,
        finalException: Exception?
    ) {
        when (target) {
            0 -> {
                val detailsFragment = fragment as DetailsFragment
                if (finalException != null) {
                    // This runs for any download that failed, before and apart from the URL match.
                    detailsFragment.binding!!.downloadProgress.visibility = View.GONE
                }
                val downloadUrl = detailsFragment.downloadUrl
                if (downloadUrl != null) {
                    // The screen's URL and the download's request id both go through MiscUtils.stripQueryString before
                    // comparing, so only this screen's download updates it; a null downloadUrl
                    // skips the update.
                    val d = MiscUtils.stripQueryString(downloadUrl)
                    if (d == MiscUtils.stripQueryString(download.request.id)) {
                        detailsFragment.changeMenu(download)
                    }
                }
            }
            else -> {
                // Any target other than 0 lands here, so the cast happens on every callback.
                val playerFragment = fragment as SnippetPlayerFragment
                if (finalException != null) {
                    playerFragment.binding!!.player.downloadProgress.visibility = View.GONE
                }
                // The player screen keys its download by recordingUrl; a null value skips the menu
                // update.
                val downloadUrl = playerFragment.recordingUrl
                if (downloadUrl != null) {
                    val d = MiscUtils.stripQueryString(downloadUrl)
                    // Example: "a/b.mp4?t=1" and "a/b.mp4?t=2" both strip to the same string, so
                    // they match.
                    if (d == MiscUtils.stripQueryString(download.request.id)) {
                        playerFragment.changeMenu(download)
                    }
                }
            }
        }
    }
}
