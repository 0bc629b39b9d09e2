/*
 * Tracks watch sessions for a PlayerFragment from ExoPlayer callbacks. A session opens on the
 * first play while watchStartTime is 0, which records the wall-clock time and player position.
 * Watched spans are reported through reportWatch when playback ends or the position jumps, and
 * start times are zeroed afterwards. A repeating timer job runs meanwhile until cancelTimer.
 * Errors stop the timer, and one error code swaps the controls for an overlay.
 */
package com.pritara.android.screens.meetings.player

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.pritara.android.R
import com.pritara.android.crashlytics.Playing
import com.pritara.android.screens.customs.timer.timer
import com.pritara.android.screens.events.BusEvent
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import timber.log.Timber
import app.json.DateUtils

/**
 * Listens to ExoPlayer state changes and updates the UI accordingly.
 */
class PlayerEventListener(private val fragment: PlayerFragment) : Player.Listener {
    override fun onIsPlayingChanged(playing: Boolean) {
        if (fragment.watchStartTime == 0L && playing) {
            fragment.watchStartTime = DateUtils.currentTimeMillis()
            fragment.videoStartTime = fragment.player!!.currentPosition
        }
        if (playing && fragment.timerJob == null) {
            // Started only when no timer job exists, firing every 3 seconds in the view lifecycle
            // scope.
            fragment.timerJob = timer(fragment.viewLifecycleOwner.lifecycleScope, 3.toDuration(DurationUnit.SECONDS), PlayerFragmentTimer(fragment)::invoke)
        }
        // The loader is hidden on any change, pausing included.
        fragment.binding!!.loader.visibility = View.GONE
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_READY -> {
                // resumePosition is consumed once: it is cleared before seeking so later READY
                // transitions do not seek again, and 0 or negative values are dropped without a
                // seek.
                fragment.resumePosition?.let {
                    fragment.resumePosition = null
                    if (it > 0) {
                        fragment.controller?.seekTo(it)
                    }
                }
            }

            Player.STATE_ENDED -> {
                fragment.cancelTimer()
                fragment.reportWatch(null, null)
                fragment.watchStartTime = 0L
                fragment.videoStartTime = 0L
                val videoUuid = fragment.meetingId
                // videoPlayed is sent only for a whole meeting, when meetingId is set and
                // snippetId is null or blank.
                if (videoUuid != null && (fragment.snippetId.isNullOrBlank())) {
                    fragment.viewModel.videoPlayed(
                        videoUuid,
                        fragment.snippetId,
                        fragment.player!!.duration,
                        21L,
                    )
                }
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        fragment.cancelTimer()
        fragment.binding!!.loader.visibility = View.GONE
        Timber.e(Playing("PlayerError", error))
        // Only error code 3003 posts SetUrl, turns off the controller and shows the overlay; other
        // codes are just logged.
        if (error.errorCode == 3003) {
            fragment.postEvent(BusEvent.SetUrl())
            fragment.binding!!.pv.useController = false
            fragment.setOverlay(fragment.getString(R.string.this_is_also_a_how_to_use_message), true)
        }
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
        error?.let { Timber.e(Playing("PlayerErrorChanged", it)) }
    }

    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
        val oldOffset = oldPosition.positionMs
        val newOffset = newPosition.positionMs
        // Jumps from position 0 are ignored, as are moves where the player is not at the new
        // position.
        if (fragment.player != null && oldOffset > 0) {
            // Both directions report the span ending at the old position. For example, a seek from
            // 40000 to 10000 ms calls reportWatch(40000, null) and also zeroes watchStartTime,
            // while a forward jump keeps watchStartTime.
            if (oldOffset < newOffset && fragment.player!!.currentPosition == newOffset) {
                fragment.reportWatch(oldOffset, null)
            }
            if (oldOffset > newOffset && fragment.player!!.currentPosition == newOffset) {
                fragment.reportWatch(oldOffset, null)
                fragment.watchStartTime = 0
            }
        }
    }
}
