/*
 * Reacts to the snippet player's playback events. Seeks forward or back and the ended state send
 * watched analytics through the fragment, and the ready state applies a pending seek once. Errors
 * hide the loader and are logged. The fragment's watchStartTime and lastPosition track the current
 * watched span: a change to playing starts it while watchStartTime is 0, and a rewind or the end
 * of playback clears it.
 */
package com.pritara.android.screens.meetings.player

import androidx.core.view.isVisible
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player.Listener
import androidx.media3.common.Player.PositionInfo
import androidx.media3.exoplayer.ExoPlayer
import com.pritara.android.R
import com.pritara.android.crashlytics.Playing
import com.pritara.android.screens.events.BusEvent
import timber.log.Timber
import app.json.DateUtils

class PlayerListener(
    val fragment: SnippetPlayerFragment
) : Listener {
    override fun onPositionDiscontinuity(oldPos: PositionInfo, newPos: PositionInfo, reason: Int) {

        val oldPosition = oldPos.positionMs
        val newPosition = newPos.positionMs

        val player = fragment.player
        // An old position of 0 skips both checks, so a jump from the start sends no analytics.
        if (player != null && oldPosition > 0) {
            // Example: old 10000, new 30000 and the player at 30000 is a forward seek, sending
            // sendWatchedAnalytics(10000, null).
            if ((player as ExoPlayer).currentPosition == newPosition && newPosition > oldPosition) {

                // Forward case
                fragment.sendWatchedAnalytics(oldPosition, null)
            }

            if (oldPosition > newPosition && (player as ExoPlayer).currentPosition == newPosition) {

                // Rewind case
                fragment.sendWatchedAnalytics(oldPosition, null)
                // Only a rewind clears the start time, so the next change to playing opens a new
                // span. A forward seek keeps the current span.
                fragment.watchStartTime = 0L
            }
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            // Playback ended
            4 -> {
                fragment.sendWatchedAnalytics(null, null)
                fragment.watchStartTime = 0L
                // The position resets after the end. videoPlayed runs only with a meeting uuid,
                // and player!! throws if the player is gone.
                fragment.lastPosition = 0L
                val uuid = fragment.meetingUuid
                if (uuid != null) {
                    fragment.viewModel.videoPlayed(
                        uuid, fragment.snippetUuid, fragment.player!!.duration, 21
                    )
                }
            }

            // Player ready
            3 -> {
                // The pending seek is cleared before seeking, so later ready states do not repeat
                // it. A value of 0 or less is dropped, and the seek is skipped when there is no
                // controller.
                val seek = fragment.lastSeekTime
                if (seek != null) {
                    val seekValue = seek.toLong()
                    fragment.lastSeekTime = null
                    if (seekValue > 0) {
                        fragment.controller?.seekTo(seekValue)
                    }
                }
            }
        }
    }

    override fun onIsPlayingChanged(isLoading: Boolean) {
        // The span starts only when playback begins while no span is open.
        if (fragment.watchStartTime == 0L && isLoading) {
            fragment.watchStartTime = DateUtils.currentTimeMillis()
            fragment.lastPosition = (fragment.player as ExoPlayer).currentPosition
        }

        // The loader is hidden on every change, whether playing or paused.
        fragment.binding!!.player.loader.isVisible = false
    }

    override fun onPlayerError(error: PlaybackException) {
        fragment.binding!!.player.loader.isVisible = false
        Timber.e(Playing("PlayerError", error))
        // Only one error code gets handling the user can see. All other codes are only logged.
        playbackError(error)
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
        // A null error means the error was cleared, so nothing is logged.
        if (error != null) {
            Timber.e(Playing("PlayerErrorChanged", error))
        }
    }

    private fun playbackError(error: PlaybackException) {
        when (error.errorCode) {
            3003 -> {
                // For this code, the fragment posts SetUrl, turns the player controls off and
                // shows the network problem message.
                fragment.postEvent(BusEvent.SetUrl())

                fragment.binding!!.player.playerView.useController = false
                fragment.binding!!.player.playerView.hideController()
                fragment.showMessage(
                    fragment.getString(R.string.error_network_problem_description),
                    true
                )
            }
        }
    }
}
