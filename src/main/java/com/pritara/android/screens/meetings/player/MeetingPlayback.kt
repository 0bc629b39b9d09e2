package com.pritara.android.screens.meetings.player

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSession.ControllerInfo
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

/**
 * Playback service of the meeting player (PlayerFragment and the landscape player). Controllers
 * connect to its one session; it pauses playback when a call rings.
 */
@Suppress("DEPRECATION")
class MeetingPlayback : FragmentBase(0), MediaSession.Callback {
    private var mediaSession: MediaSession? = null
    lateinit var exoPlayer: ExoPlayer
    private var telephonyManager: TelephonyManager? = null
    private var telephonyCallback: TelephonyCallListener? = null
    private var phoneStateListener: PhoneCallListener? = null

    override fun onAddMediaItems(mediaSession: MediaSession, controller: ControllerInfo, mediaItems: MutableList<MediaItem>): ListenableFuture<MutableList<MediaItem>> {
        // Items sent by a controller carry their URL as the media id.
        val updatedMediaItems = mediaItems.map { it.buildUpon().setUri(it.mediaId).build() }
        return Futures.immediateFuture(updatedMediaItems.toMutableList())
    }

    override fun onGetSession(controllerInfo: ControllerInfo): MediaSession? = mediaSession

    override fun onCreate() {
        super.onCreate()
        mediaSession = MediaSession.Builder(this, exoPlayer).setId("MEETING_ID").setCallback(this).build()
        telephonyManager = getSystemService(TELEPHONY_SERVICE) as? TelephonyManager
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                telephonyCallback = TelephonyCallListener(this, 0).also { telephonyManager?.registerTelephonyCallback(mainExecutor, it) }
            } else {
                phoneStateListener = PhoneCallListener(this, 0).also { telephonyManager?.listen(it, PhoneStateListener.LISTEN_CALL_STATE) }
            }
        }
    }

    override fun onDestroy() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            telephonyCallback?.let { telephonyManager?.unregisterTelephonyCallback(it) }
        } else {
            phoneStateListener?.let { telephonyManager?.listen(it, PhoneStateListener.LISTEN_NONE) }
        }
        mediaSession?.release()
        mediaSession = null
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // PlayerFragment sends STOP_SERVICE when it releases its controller.
        if (intent?.action == "STOP_SERVICE") {
            onTaskRemoved(null)
        }
        return START_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        mediaSession?.player?.stop()
        stopSelf()
    }

    companion object {
        /** Captions of the meeting player: 0 none, 1 available but hidden, 2 shown. */
        @JvmField
        var CURRENT_CAP = 0

        /** Pauses on an incoming ring while READ_PHONE_STATE is still granted. */
        @JvmStatic
        fun handlePermissionResult(service: MeetingPlayback, state: Int) {
            if (state == TelephonyManager.CALL_STATE_RINGING && ContextCompat.checkSelfPermission(service, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                service.mediaSession?.player?.let { player ->
                    if (player.isPlaying) player.pause()
                }
            }
        }
    }
}
