/*
 * Prepares the snippet player in two steps. invokeSuspend loads the pending SnippetPlayback media
 * into the fragment, seeks to the recording's saved position and asks the fragment to connect its
 * controller. setUpPlayer then wires that controller into the fragment's state and view, but
 * returns at once while fragment.controller is null.
 */
package com.pritara.android.screens.meetings.player

import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.BasePlayer
import androidx.media3.ui.PlayerView
import com.pritara.android.screens.entities.RecordingEntity
import com.pritara.android.screens.extensions.bindVolumeButton
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableMap
import com.google.common.util.concurrent.MoreExecutors
import androidx.media3.common.util.Util
import androidx.media3.session.MediaController
import com.pritara.android.screens.meetings.player.PlayerSetupRunnable
import androidx.media3.session.SessionToken
import java.util.Collections

class SnippetPlayerFragmentSetPlayer2Lambda(
    private val fragment: SnippetPlayerFragment,
    private val hostName: String,
    private val meetingName: String,
    private val recording: RecordingEntity
) {
    fun invokeSuspend() {
        fragment.setMediaSource(
            SnippetPlayback.pendingMediaTitle, SnippetPlayback.pendingMediaId,
            hostName, meetingName, true, SnippetPlayback.pendingArtworkUri
        )
        // Resume from the last played position
        (fragment.player as BasePlayer).seekTo(recording.playedTime)
        // Once the controller is connected, attach it to the player view
        fragment.connectController(hostName, meetingName)
    }
    companion object {
        @JvmStatic
        fun setUpPlayer(fragment: SnippetPlayerFragment, hostName: String, meetingName: String) {
            val audioPlayer = fragment.controller ?: return
            // Speed is first reset to 1.0 and then replaced by the stored value, so with a stored
            // speed of 1.5 the controller ends at 1.5.
            audioPlayer.setPlaybackSpeed(1.0f)
            val playbackSpeed = fragment.dataStore.playbackSpeed
            audioPlayer.setPlaybackParameters(PlaybackParameters(playbackSpeed))
            // The controller is stored in dataStore before any view work, so it is kept even when
            // the !! on binding below throws NullPointerException for a null binding.
            fragment.dataStore.controller = audioPlayer
            val viewData = fragment.binding!!.player.playerView
            viewData.setUseController(true)
            val listener = fragment.playerListener
            audioPlayer.addListener(listener)
            audioPlayer.prepare()
            audioPlayer.setPlayWhenReady(true)
            viewData.setPlayer(audioPlayer)
            // Resize mode is 0 when the fragment reports video and 3 otherwise.
            val resizeMode = if (fragment.hasVideo) 0 else 3
            viewData.setResizeMode(resizeMode)
            val btn = fragment.fullScreenButton
            if (btn != null) {
                // The volume button is bound to fragment.player rather than to the controller, and
                // only when a full-screen button exists.
                fragment.player.bindVolumeButton(btn)
            }
            fragment.updateSpeedText()
            val recordingUrl = fragment.recordingUrl
            // With no recordingUrl the controller keeps whatever item it already had. Otherwise
            // its item is replaced by one whose media ID is the URL and whose metadata comes from
            // the host and meeting names.
            if (recordingUrl != null) {
                val metadata = fragment.buildMediaMetadata(hostName, meetingName)
                val mediaItem = MediaItem.Builder()
                    .setMediaId(recordingUrl)
                    .setMediaMetadata(metadata)
                    .build()
                audioPlayer.setMediaItem(mediaItem)
                return
            }
        }
    }
}
