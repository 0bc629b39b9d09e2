/*
 * Builds the snippet player's controller and then configures it. invokeSuspend loads the pending
 * SnippetPlayback media, seeks to the recording's saved position and creates an AudioPlayer bound
 * to a session token for SnippetPlayback. It then runs that player's setup on a chosen looper and
 * stores the completion future on the fragment, whose listener later attaches the controller.
 * setUpPlayer does nothing while fragment.controller is null, and otherwise applies speed,
 * listener, view and media item.
 */
package com.pritara.android.screens.meetings.player

import android.content.ComponentName
import android.os.Bundle
import android.os.Handler
import androidx.media3.common.B_2
import androidx.media3.common.C_2
import androidx.media3.common.E_2
import androidx.media3.common.H_2
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.e_2
import androidx.media3.common.x_2
import androidx.media3.common.z
import androidx.media3.ui.PlayerView
import androidx.work.impl.model.c_2
import app.bridge.AppBridge
import com.pritara.android.screens.entities.RecordingEntity
import com.pritara.android.screens.extensions.bindVolumeButton
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableMap
import com.google.common.util.concurrent.MoreExecutors
import app.dispatch.BytesConverter
import app.futures.AudioPlayer
import futures.ControllerFuture
import com.pritara.android.screens.meetings.player.PlayerSetupRunnable
import futures.SessionToken
import imaging.BitmapLoader
import app.ui.binding.FilterBinding
import java.util.Collections

class SnippetPlayerFragmentSetPlayer2Lambda(
    private val fragment: SnippetPlayerFragment,
    private val hostName: String,
    private val meetingName: String,
    private val recording: RecordingEntity
) {
    fun invokeSuspend() {
        SnippetPlayerFragment.setMediaSource(
            fragment, SnippetPlayback.pendingMediaTitle, SnippetPlayback.pendingMediaId,
            hostName, meetingName, true, SnippetPlayback.pendingArtworkUri
        )
        // Resume from the last played position
        (fragment.player as e_2).U0(5, recording.playedTime)
        val context = fragment.P()
        val sessionToken = SessionToken(
            fragment.P(),
            ComponentName(fragment.P(), SnippetPlayback::class.java)
        )
        val bundle = Bundle.EMPTY
        val appBridge = AppBridge()
        // The same looper is handed to the future, the AudioPlayer and the Handler that runs
        // setup.
        val looper = BytesConverter.currentOrMainLooper()
        val future = ControllerFuture(looper)
        // A bitmap loader is created only when the token's implementation reports a legacy
        // session; otherwise AudioPlayer receives null.
        val bitmapLoader =
            if (sessionToken.impl.isLegacySession()) c_2(BitmapLoader(context)) else null
        val audioPlayer = AudioPlayer(
            context,
            sessionToken,
            bundle,
            appBridge,
            looper,
            future,
            bitmapLoader
        )
        val handler = Handler(looper)
        val setupRunnable =
            PlayerSetupRunnable(future, audioPlayer, 0)
        // Setup is handed to postOrRun on that handler instead of being called directly here.
        BytesConverter.postOrRun(handler, setupRunnable)
        // The future is assigned first because the listener below is added through
        // fragment.controllerFuture. With directExecutor, that listener runs on whichever thread
        // completes the future, or at once if the future is already done.
        fragment.controllerFuture = future
        // Once the controller is connected, attach it to the player view
        fragment.controllerFuture.addListener(
            ControllerReadyRunnable(fragment, hostName, meetingName, 1),
            MoreExecutors.directExecutor()
        )
    }
    companion object {
        fun setUpPlayer(fragment: SnippetPlayerFragment, hostName: String, meetingName: String) {
            val audioPlayer = fragment.controller ?: return
            // Speed is reset to 1.0 and then replaced by dataStore.speed wrapped in
            // PlaybackParameters, so the stored value is the one that stays.
            audioPlayer.setSpeed(1.0f)
            val playbackSpeed = fragment.dataStore.speed
            audioPlayer.setPlaybackParameters(PlaybackParameters(playbackSpeed))
            fragment.dataStore.controller = audioPlayer
            // The view is reached by casting binding.filter to FilterBinding and its viewData to
            // PlayerView. A null binding throws at the !!, and any other type throws
            // ClassCastException.
            val viewData = (fragment.binding!!.filter as FilterBinding).viewData as PlayerView
            viewData.setUseController(true)
            val listener = fragment.playerListener
            audioPlayer.addListener(listener)
            audioPlayer.prepare()
            audioPlayer.setPlayWhenReady(true)
            viewData.setPlayer(audioPlayer)
            // Resize mode is 0 for a fragment with video and 3 otherwise.
            val resizeMode = if (fragment.hasVideo) 0 else 3
            viewData.setResizeMode(resizeMode)
            val btn = fragment.fullscreenButton
            if (btn != null) {
                // Bound to fragment.player rather than to the controller, and only when a
                // full-screen button exists.
                bindVolumeButton(fragment.player, btn)
            }
            fragment.updateSpeedLabel()
            val recordingUrl = fragment.recordingUrl
            // Without a recordingUrl no media source is set here. With one, the item passed to
            // setMediaSource carries the URL first, along with the metadata built from the host
            // and meeting names.
            if (recordingUrl != null) {
                val clippingBuilder = x_2()
                val immutableMap = ImmutableMap.of<Any, Any>()
                val immutableList = ImmutableList.of<Any>()
                val emptyList = Collections.EMPTY_LIST
                val immutableList2 = ImmutableList.of<Any>()
                val liveBuilder = B_2()
                val requestMetadata = E_2.d
                val metadata = fragment.buildMetadata(hostName, meetingName)
                val mediaItem = H_2(
                    recordingUrl,
                    z(clippingBuilder),
                    null,
                    C_2(liveBuilder),
                    metadata,
                    requestMetadata
                )
                audioPlayer.setMediaSource(mediaItem)
                return
            }
        }
    }
}
