/*
 * Shows a Download's progress flow as a rounded-up percentage in the details panel's download
 * label.
 */
package com.pritara.android.screens.meetings.player

import com.pritara.android.R
import kotlin.math.ceil
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import androidx.media3.exoplayer.offline.Download

private suspend fun SnippetPlayerFragment.changeMenuDownloadProgress(download: Download){
    offlineDownloader.downloadProgress(download).distinctUntilChanged().collectLatest { progress ->
        if(progress >= 0){
            val playbackLayout = binding!!.details
            playbackLayout.downloadText.text =
                "${getString(R.string.label_downloading)} ${ceil(progress).toInt()}%"
        }
    }
}
