/*
 * Toggles playback of a pending recording when its play icon is tapped, using the player, job and
 * playing position held by the adapter. Tapping a row that is not playing stops and releases the
 * old player, then creates and starts one for this file and records this position. Tapping the
 * playing row pauses it and clears the position. Every row is then rebound so that icons and seek
 * bars match the new state.
 */
package com.pritara.android.screens.meetings.upload

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.pritara.android.screens.entities.PendingFile
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class PlayAudioClickListener(
    val adapter: PendingAdapter,
    val context: Context,
    val holder: PendingFileViewHolder,
    val position: Int,
    val pendingFile: PendingFile
) : View.OnClickListener {

    override fun onClick(view: View) {
        val seekBar = holder.binding.seekBar
        val path = pendingFile.path
        if (adapter.itemCount > 0) {
            val playing = adapter.playingPosition
            if (playing == null || playing != position) {
                // The old seek bar job and player are torn down first, so two recordings never
                // play at once.
                adapter.audioJob?.cancel()
                adapter.mediaPlayer?.stop()
                adapter.mediaPlayer?.release()
                adapter.mediaPlayer = null
                val player = MediaPlayer.create(context, Uri.parse(path))
                adapter.mediaPlayer = player
                player?.setOnCompletionListener(PlaybackCompletionListener(adapter, position))
                adapter.mediaPlayer?.start()
                adapter.playingPosition = position
                adapter.audioJob?.cancel()
                // The seek bar is updated only when the context is a LifecycleOwner, so the loop
                // ends with that lifecycle; otherwise audioJob is null.
                val owner = context as? LifecycleOwner
                adapter.audioJob = if (owner != null) {
                    owner.lifecycleScope.launch {
                        // Keeps the seek bar in step with the current playback position
                        val current = adapter.mediaPlayer ?: return@launch
                        seekBar.max = current.duration
                        while (isActive) {
                            seekBar.progress = current.currentPosition
                            // Polling every 500 ms moves the bar about 120 times over a 60-second
                            // clip.
                            delay(500)
                        }
                    }
                } else {
                    null
                }
            } else {
                adapter.audioJob?.cancel()
                // Pausing keeps the player; the next tap on any row releases it before a new one
                // is created.
                adapter.mediaPlayer?.pause()
                adapter.playingPosition = null
            }
            adapter.notifyItemRangeChanged(0, adapter.itemCount)
        }
    }
}
