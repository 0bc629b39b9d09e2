/*
 * Builds an AudioPlayer for the SnippetPlayback session and configures it once it is ready.
 * setupPlayer sets the media source and resume position. It then creates a token, a
 * ControllerHolder on the current looper and the player, and posts a PlayerSetupCallback to a
 * Handler on that looper. The holder becomes controllerFuture, and its completion runs
 * configurePlayer.
 */
package com.pritara.android.screens.meetings.player

import android.content.ComponentName
import android.os.Bundle
import android.os.Handler
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackParameters
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.work.impl.model.CachingLoader
import app.bridge.AppBridge
import com.pritara.android.screens.entities.RecordingEntity
import com.pritara.android.screens.extensions.bindVolumeButton
import com.google.common.util.concurrent.MoreExecutors
import app.ui.binding.FilterBinding
import loaders.ContextLoader
import app.futures.AudioPlayer
import session.ControllerHolder
import session.PlaybackToken
import session.PlayerSetupCallback
import util.Threads

private fun SnippetPlayerFragment.setupPlayer(recording: RecordingEntity, hostName: String, meetingName: String) {
  recording.let {
    recordingUrl?.let { url ->
      setMediaSource(it.cookies, url, hostName, meetingName, false, it.captionLink)
    }
    lastSeekTime = it.playedTime
  }
  val context = requireContext()
  val sessionToken = PlaybackToken(requireContext(), ComponentName(requireContext(), SnippetPlayback::class.java))
  // Bundle.EMPTY is a shared immutable bundle, so the player gets no extras.
  val extras = Bundle.EMPTY
  val bridge = AppBridge()

  val applicationLooper = Threads.currentLooper()
  val mainLooper = ControllerHolder(applicationLooper)

  // Only legacy sessions get a caching loader
  val cacheDatabaseProvider =
    if (sessionToken.tokenImpl.isLegacySession()) CachingLoader(ContextLoader(context)) else null

  val player = AudioPlayer(
    context,
    sessionToken,
    extras,
    bridge,
    
    applicationLooper,
    mainLooper,
    cacheDatabaseProvider,
  )
  val handler = Handler(applicationLooper)
  val callback = PlayerSetupCallback(mainLooper, player)

  Threads.runOnHandler(handler, callback)
  controllerFuture = mainLooper
  // With directExecutor, configurePlayer runs on the thread that completes the holder.
  controllerFuture.addListener(
    Runnable { configurePlayer(hostName, meetingName) },
    MoreExecutors.directExecutor(),
  )
}

private fun SnippetPlayerFragment.configurePlayer(
        hostName: String,
        meetingName: String,
    ) {

      // Configuration is skipped entirely if controller is still null.
      val player = controller ?: return
      player.volume = 1f

      val speed = dataStore.playbackSpeed
      player.playbackParameters = PlaybackParameters(speed)

      dataStore.player = player
      // The cast throws if playerLayout is not a FilterBinding, and binding!! throws if the
      // binding is null.
      val view = (binding!!.playerLayout as FilterBinding).playerView.apply { useController = true }

      // The listener is attached before prepare so that it receives the state changes prepare
      // starts.
      player.addListener(playerListener)
      player.prepare()
      player.playWhenReady = true

      view.player = player
      // FIT keeps the video's aspect ratio; FILL stretches the content to the view and is used
      // when hasVideo is false.
      view.resizeMode = if (hasVideo) AspectRatioFrameLayout.RESIZE_MODE_FIT else AspectRatioFrameLayout.RESIZE_MODE_FILL

      val button = volumeButton

      if (button != null) {
        bindVolumeButton(volumeState, button)
      }

    updateSpeedLabel()

      val recordingUrl = recordingUrl
      // The local copy allows the smart cast; without a recording URL, no media item is set.
      if (recordingUrl != null) {
        player.setMediaItem(MediaItem.Builder()
          .setMediaId(recordingUrl)
          .setMediaMetadata(buildMediaMetadata(hostName, meetingName))
          .build())

      }

  }
