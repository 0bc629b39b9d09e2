/*
 * Hosts a media session around an ExoPlayer and pauses that player when the phone starts ringing.
 * onCreate builds the session with this object as its callback, then registers a call-state
 * listener: TelephonyCallback on Android 12 and later, PhoneStateListener below that. onDestroy
 * removes the same listener and releases the session. Controllers that connect keep the default
 * commands except the four skip-previous and skip-next commands, and the items they add get a Uri
 * parsed from their media id. The companion object holds process-wide mutable values that other
 * code reads and writes through static fields.
 */
package com.pritara.android.screens.meetings.player

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.telephony.PhoneStateListener
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.media3.session.MediaSession.ConnectionResult
import androidx.media3.session.MediaSession.ControllerInfo
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSession.Callback
import androidx.media3.session.SessionCommands

@Suppress("DEPRECATION")
class SnippetPlayback : FragmentBase(1), Callback {
    private var mediaSession: MediaSession? = null
    /**
     * Must be assigned before onCreate runs, because the session is built around it there; reading
     * it earlier throws.
     */
    lateinit var exoPlayer: ExoPlayer
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private var playbackJob: Job? = null
    private var telephonyManager: TelephonyManager? = null

    /**
     * Created only on Android 12 and later, where TelephonyCallback exists, and null below that,
     * so every use repeats the same version check.
     */
    private val telephonyCallback = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        object : TelephonyCallback(), TelephonyCallback.CallStateListener {
            override fun onCallStateChanged(state: Int) {
                pauseOnPhoneStateChange(state)
            }
        }
    } else null

    private val phoneStateListener = object : PhoneStateListener() {
        override fun onCallStateChanged(state: Int, incomingNumber: String?) {
            pauseOnPhoneStateChange(state)
        }
    }

    /**
     * Both listener types call this. It pauses only when the state is ringing, the permission is
     * still granted and the player is playing; idle or off-hook states, or a missing session,
     * leave playback alone.
     */
    private fun pauseOnPhoneStateChange(state: Int) {
        if (state == TelephonyManager.CALL_STATE_RINGING && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            mediaSession?.getPlayer()?.let { player ->
                if (player.isPlaying) player.pause()
            }
        }
    }

    override fun onAddMediaItems(mediaSession: MediaSession, controller: ControllerInfo, mediaItems: MutableList<MediaItem>): ListenableFuture<MutableList<MediaItem>> {
        // Lets a controller send just an id: each item keeps its other fields but its Uri becomes
        // the parsed media id, and the list comes back as an already completed future.
        val updatedMediaItems = mediaItems.map { mediaItem ->
            // Rebuilds each item with its media id string converted to a Uri.
            mediaItem.buildUpon().setUri(Uri.parse(mediaItem.mediaId)).build()
        }
        return Futures.immediateFuture(updatedMediaItems.toMutableList())
    }

    override fun onConnect(session: MediaSession, controller: ControllerInfo): ConnectionResult {
        val baseResult = super<Callback>.onConnect(session, controller)
        val availableSessionCommands = baseResult.availableSessionCommands.buildUpon().build()
        // Copy the base player commands, dropping commands 6, 8, 7 and 9
        val basePlayerCommands = baseResult.availablePlayerCommands
        // Removing these stops controllers from skipping away from the current item, while every
        // controller is still accepted.
        val availablePlayerCommands = basePlayerCommands.buildUpon()
            .remove(Player.COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM)
            .remove(Player.COMMAND_SEEK_TO_NEXT_MEDIA_ITEM)
            .remove(Player.COMMAND_SEEK_TO_PREVIOUS)
            .remove(Player.COMMAND_SEEK_TO_NEXT)
            .build()
        return ConnectionResult.accept(availableSessionCommands, availablePlayerCommands)
    }

    /**
     * Returns null before onCreate and after onDestroy, so no session is handed out at those
     * times.
     */
    override fun onGetSession(controller: ControllerInfo): MediaSession? = mediaSession

    override fun onCreate() {
        super.onCreate()
        playbackJob?.cancel()
        telephonyManager = getSystemService(TELEPHONY_SERVICE) as? TelephonyManager

        // Setting this object as the callback makes onAddMediaItems and onConnect apply to every
        // controller of this session.
        mediaSession = MediaSession.Builder(this, exoPlayer).setId("SNIPPET_ID").setCallback(this).build()

        playbackJob = scope.launch {
            sessionCounter
            // Without the permission, registration is skipped, and nothing here tries again if the
            // permission is granted later.
            if (ContextCompat.checkSelfPermission(this@SnippetPlayback, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    telephonyCallback?.let { telephonyManager?.registerTelephonyCallback(mainExecutor, it) }
                } else {
                    @Suppress("DEPRECATION")
                    telephonyManager?.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
                }
            }
        }
    }

    override fun onDestroy() {
        playbackJob?.cancel()
        // Unregisters with the same version split used for registration, and does so before the
        // session is released.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            telephonyCallback?.let { telephonyManager?.unregisterTelephonyCallback(it) }
        } else {
            @Suppress("DEPRECATION")
            telephonyManager?.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
        }
        mediaSession?.release()
        mediaSession = null
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // This action reuses the task-removal path, which stops the player and then the service;
        // START_STICKY is returned in both cases.
        if (intent?.action == "STOP_SERVICE") {
            onTaskRemoved(null)
        }
        return START_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        mediaSession?.getPlayer()?.stop()
        stopSelf()
    }

    /**
     * Exposed to Java through JvmField, so any code in the process can read and overwrite these
     * values; nothing here resets them.
     */
    companion object {
        @JvmField
        var sessionCounter = 0
        @JvmField
        var pendingMediaId = ""
        @JvmField
        var pendingMediaTitle = ""
        @JvmField
        var pendingArtworkUri: String? = null

        /** The meeting recording last opened in PlayerFragment; snippets of it are clipped from it. */
        @JvmField
        var url = ""
        @JvmField
        var cookies = ""
        @JvmField
        var captionLink: String? = null

        /**
         * A static entry point that forwards to the given instance's private handler.
         */
        @JvmStatic
        fun pauseOnPhoneStateChange(service: SnippetPlayback, state: Int) = service.pauseOnPhoneStateChange(state)
    }
}
