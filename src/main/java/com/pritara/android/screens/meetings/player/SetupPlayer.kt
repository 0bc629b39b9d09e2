/*
 * Connects the fragment to the SnippetPlayback media session and then configures the controller.
 * setupPlayer sets the media source and saves the resume position, then calls connectController,
 * which builds the MediaController asynchronously. configurePlayer runs when controllerFuture
 * completes.
 */
package com.pritara.android.screens.meetings.player

import android.content.ComponentName
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackParameters
import androidx.media3.ui.AspectRatioFrameLayout
import com.pritara.android.screens.entities.RecordingEntity
import com.pritara.android.screens.extensions.bindVolumeButton
import com.google.common.util.concurrent.MoreExecutors
import androidx.media3.common.util.Util
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken

internal fun SnippetPlayerFragment.setupPlayer(recording: RecordingEntity, hostName: String, meetingName: String) {
  recording.let {
    recordingUrl?.let { url ->
      setMediaSource(it.cookies, url, hostName, meetingName, false, it.captionLink)
    }
    // Only saves playedTime into lastSeekTime; no seek happens here.
    lastSeekTime = it.playedTime
  }
  connectController(hostName, meetingName)
}

/**
 * Builds a controller of the SnippetPlayback session. Configuration waits until controllerFuture
 * completes.
 */
internal fun SnippetPlayerFragment.connectController(hostName: String, meetingName: String) {
  val context = requireContext()
  val sessionToken = SessionToken(requireContext(), ComponentName(requireContext(), SnippetPlayback::class.java))

  // The controller is built and connected on the current thread's looper.
  controllerFuture = MediaController.Builder(context, sessionToken)
    .setApplicationLooper(Util.getCurrentOrMainLooper())
    .buildAsync()
  // With directExecutor, configurePlayer runs on whichever thread completes the future, with no
  // thread hop.
  controllerFuture.addListener(
    Runnable { configurePlayer(hostName, meetingName) },
    MoreExecutors.directExecutor(),
  )
}

private fun SnippetPlayerFragment.configurePlayer(
        hostName: String,
        meetingName: String,
    ) {

      // If controller is still null when the future completes, all configuration is skipped.
      val player = controller ?: return
      player.volume = 1f

      val speed = dataStore.playbackSpeed
      player.playbackParameters = PlaybackParameters(speed)

      dataStore.controller = player
      val view = binding!!.player.playerView.apply { useController = true }

      // The listener is added before prepare so that it receives the state changes prepare starts.
      player.addListener(playerListener)
      player.prepare()
      player.playWhenReady = true

      view.player = player
      // FIT keeps the video's aspect ratio; FILL stretches the content to the view and is used
      // when hasVideo is false.
      view.resizeMode = if (hasVideo) AspectRatioFrameLayout.RESIZE_MODE_FIT else AspectRatioFrameLayout.RESIZE_MODE_FILL

      val button = fullScreenButton

      if (button != null) {
        this.player.bindVolumeButton(button)
      }

    updateSpeedText()

      val recordingUrl = recordingUrl
      // The local copy lets the null check smart-cast the property; with no URL, no media item is
      // set.
      if (recordingUrl != null) {
        player.setMediaItem(MediaItem.Builder()
          .setMediaId(recordingUrl)
          .setMediaMetadata(buildMediaMetadata(hostName, meetingName))
          .build())

      }

  }
