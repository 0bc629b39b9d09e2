package com.pritara.android.screens.meetings.player

import android.content.ComponentName
import android.os.Bundle
import android.os.Handler
import androidx.media3.common.MediaItem
import androidx.media3.common.B_2
import androidx.media3.common.C_2
import androidx.media3.common.E_2
import androidx.media3.common.H_2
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
import futures.ControllerFuture
import com.pritara.android.screens.meetings.player.PlayerSetupRunnable
import androidx.media3.session.SessionToken
import androidx.media3.datasource.DataSourceBitmapLoader
import app.ui.binding.FilterBinding
import java.util.Collections

class SnippetPlayerFragmentSetPlayer2Lambda(
    private val fragment: SnippetPlayerFragment,
    private val hostName: String,
    private val meetingName: String,
    private val recording: RecordingEntity
) {
    /**
     * Loads the pending snippet, restores the saved position, then builds a controller for the
     * SnippetPlayback session and attaches it once ready.
     */
    fun invokeSuspend() {
        SnippetPlayerFragment.setMediaSource(
            fragment, SnippetPlayback.pendingMediaTitle, SnippetPlayback.pendingMediaId,
            hostName, meetingName, true, SnippetPlayback.pendingArtworkUri
        )
        // Resume from the last played position
        (fragment.player as BasePlayer).seekTo(recording.playedTime)
        val sessionToken = SessionToken(
            fragment.P(),
            ComponentName(fragment.P(), SnippetPlayback::class.java)
        )
        // The controller connects on the current (or main) looper, so setup runs on that looper.
        // Stored before the listener is added so the listener hangs off the future the fragment
        // keeps. With directExecutor it runs on whichever thread completes the future.
        fragment.controllerFuture = MediaController.Builder(fragment.P(), sessionToken)
            .setApplicationLooper(Util.currentOrMainLooper())
            .buildAsync()
        // Once the controller is connected, attach it to the player view
        fragment.controllerFuture.addListener(
            ControllerReadyRunnable(fragment, hostName, meetingName, 1),
            MoreExecutors.directExecutor()
        )
    }
    companion object {
        /**
         * Does nothing when the fragment has no controller yet.
         */
        fun setUpPlayer(fragment: SnippetPlayerFragment, hostName: String, meetingName: String) {
            val audioPlayer = fragment.controller ?: return
            // Speed is reset to 1.0 first. The stored speed applied next is what stays in effect.
            audioPlayer.setPlaybackSpeed(1.0f)
            val playbackSpeed = fragment.dataStore.playbackSpeed
            audioPlayer.setPlaybackParameters(PlaybackParameters(playbackSpeed))
            fragment.dataStore.controller = audioPlayer
            val viewData = (fragment.binding!!.filter as FilterBinding).viewData as PlayerView
            viewData.setUseController(true)
            val listener = fragment.playerListener
            audioPlayer.addListener(listener)
            audioPlayer.prepare()
            audioPlayer.setPlayWhenReady(true)
            viewData.setPlayer(audioPlayer)
            // Video recordings use resize mode 0 and audio-only ones use 3.
            val resizeMode = if (fragment.hasVideo) 0 else 3
            viewData.setResizeMode(resizeMode)
            val btn = fragment.fullscreenButton
            // The volume button is bound only when a fullscreen button exists. It is bound to
            // fragment.player, not audioPlayer.
            if (btn != null) {
                bindVolumeButton(fragment.player, btn)
            }
            fragment.updateSpeedLabel()
            val recordingUrl = fragment.recordingUrl
            // With a null recordingUrl no media item is set here.
            if (recordingUrl != null) {
                val immutableMap = ImmutableMap.of<Any, Any>()
                val immutableList = ImmutableList.of<Any>()
                val emptyList = Collections.EMPTY_LIST
                val immutableList2 = ImmutableList.of<Any>()
                val metadata = fragment.buildMetadata(hostName, meetingName)
                // The item carries the recording URL and the metadata built from host and meeting
                // names.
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
