/*
 * Mirrors the second value of a request's progress pairs into the details panel's download label
 * as a rounded-up percentage.
 */
package com.pritara.android.screens.meetings.player

import com.pritara.android.R
import kotlin.math.ceil
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

private suspend fun SnippetPlayerFragment.changeMenuSpeedLabel(requestId: String) {
    offlineDownloader.requestProgress(requestId, null).distinctUntilChanged().collectLatest { progress ->
        if(progress.second != null && progress.second!!.toFloat() >= 0f){
            val playbackLayout = binding!!.details
            playbackLayout.downloadText.text =
                "${getString(R.string.label_downloading)} ${ceil(progress.second!!).toInt()}%"
        }
    }
}
