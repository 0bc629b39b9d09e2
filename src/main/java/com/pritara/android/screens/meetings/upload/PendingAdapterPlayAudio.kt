/*
 * Drives a seek bar from 0 to 100 while the adapter's player plays and the coroutine scope stays
 * active.
 */
package com.pritara.android.screens.meetings.upload

import android.widget.SeekBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun PendingAdapter.playAudioProgress(scope: CoroutineScope, seekbar: SeekBar) {
    while (mediaPlayer?.isPlaying == true && scope.isActive) {
        mediaPlayer?.let { mediaPlayer ->
            seekbar.progress = (mediaPlayer.currentPosition * 100) / mediaPlayer.duration
            delay(21)
        }
    }
}
