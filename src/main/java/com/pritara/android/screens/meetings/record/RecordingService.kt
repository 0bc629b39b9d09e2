/*
 * Records audio in a service that clients reach through a RecordingBinder. It tracks a numeric
 * recordingState and posts every state change on the default EventBus. onCreate builds the
 * MediaRecorder and the notification channel, then registers a call-state listener from a
 * background coroutine. Call-state changes go through handleCallState: an off-hook call pauses an
 * active recording, and a return to idle after a pause posts a resume request for the UI.
 * stopRecorder and onDestroy stop the recorder only in states 1 or 2, because MediaRecorder.stop
 * is invalid before start.
 */
package com.pritara.android.screens.meetings.record

import analytics2.AnalyticsEvents
import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaRecorder
import android.os.Build
import android.os.IBinder
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import org.greenrobot.eventbus.EventBus
import com.pritara.android.R
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.meetings.player.PhoneCallListener
import com.pritara.android.screens.meetings.player.TelephonyCallListener
import androidx.core.app.NotificationCompat.Builder
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.compat.BuildVersion

/**
 * A foreground service that records audio and publishes the recording state to the UI.
 */
class RecordingService : RecordingServiceBase() {

    companion object {

        @JvmStatic
        fun handleCallState(service: RecordingService, state: Int) {
            val notifyId = service.notificationId
            // Each branch acts only while READ_PHONE_STATE is still granted. Other states, such as
            // ringing, match no branch and change nothing.
            when (state) {
                TelephonyManager.CALL_STATE_IDLE -> {
                    if (ContextCompat.checkSelfPermission(service, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        // Call ended while paused: ask the UI to resume
                        if (service.recordingState == 2) {
                            // This only asks the UI to resume through the bus, so recordingState
                            // stays 2 here. The notification switches back to the recording text
                            // at once.
                            service.eventBus.post(BusEvent.ResumeAudioRecording)
                            service.notificationManager?.notify(notifyId, service.buildRecordingNotification())
                        }
                    }
                }
                TelephonyManager.CALL_STATE_OFFHOOK -> {
                    if (ContextCompat.checkSelfPermission(service, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        // Call in progress while recording: pause
                        if (service.recordingState == 1) {
                            service.pauseRecorder()
                            // pauseRecorder has already posted the paused notification, so this
                            // replaces it with an identical one under the same id.
                            service.notificationManager?.notify(notifyId, service.buildPausedNotification())
                        }
                    }
                }
            }
        }
    }

    var meetingId: String? = null

    // 0 idle, 1 recording, 2 paused, 3 stopped
    var recordingState: Int = 0

    var elapsedMillis: Long = 0

    // Event bus for publishing recording events
    val eventBus = EventBus.getDefault()

    // Scope for the service's coroutines
    val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    // Timer job while recording, and the job registering the phone state listeners
    var timerJob: Job? = null
    var setupJob: Job? = null

    lateinit var recorder: MediaRecorder

    var notificationManager: NotificationManager? = null

    lateinit var analytics: AnalyticsEvents

    var telephonyManager: TelephonyManager? = null

    /**
     * Every notify call shares this id, so each new notification replaces the previous one rather
     * than stacking.
     */
    val notificationId: Int = 108

    /**
     * TelephonyCallback exists only from Android 12 (S), so this is null below S. On those
     * versions the deprecated PhoneStateListener is registered instead.
     */
    val telephonyCallback: TelephonyCallListener? =
        if (BuildVersion.isAtLeast(Build.VERSION_CODES.S)) TelephonyCallListener(this, 2) else null

    @Suppress("DEPRECATION")
    val phoneStateListener: PhoneCallListener = PhoneCallListener(this, 2)

    override fun onBind(intent: Intent?): IBinder {
        // Setup binder class
        return RecordingBinder(this)
    }

    override fun onCreate() {
        super.onCreate()
        meetingId = null
        recordingState = 0
        setupJob?.cancel()

        telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        // The channel id must match the one given to both notification builders; on Android 8 and
        // later, notifications without a matching channel are not shown.
        notificationManager?.createNotificationChannel(
            NotificationChannel(
                "com.pritara.android.channel", getString(R.string.notification_channel), NotificationManager.IMPORTANCE_HIGH
            )
        )

        // MediaRecorder(Context) exists only from API 31, where the no-argument constructor is
        // deprecated.
        recorder = if (BuildVersion.isAtLeast(Build.VERSION_CODES.S)) {
            MediaRecorder(this)
        } else {
            @Suppress("DEPRECATION")
            MediaRecorder()
        }

        // Setup event listeners so we know if we need to pause because of a phone call
        setupJob = scope.launch {
            // Without READ_PHONE_STATE no listener is registered, so phone calls never pause the
            // recording. On S and later, callbacks are delivered through mainExecutor even though
            // registration runs on the Default dispatcher.
            if (ContextCompat.checkSelfPermission(this@RecordingService, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                if (BuildVersion.isAtLeast(Build.VERSION_CODES.S)) {
                    telephonyCallback?.let {
                        telephonyManager?.registerTelephonyCallback(mainExecutor, it)
                    }
                } else {
                    @Suppress("DEPRECATION")
                    telephonyManager?.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
                }
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // If we get killed, after returning from here, restart
        if (intent?.action == "STOP_SERVICE") {
            onTaskRemoved(null)
        }
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        // recorder is lateinit and assigned in onCreate, so this check keeps onDestroy from
        // throwing if it was never set. release runs whenever the recorder exists, to free it.
        if (::recorder.isInitialized) {
            if (recordingState in listOf(1, 2)) {
                recorder.stop()
            }
            recorder.release()
        }
        timerJob?.cancel()
        timerJob = null
        setupJob?.cancel()
        if (BuildVersion.isAtLeast(Build.VERSION_CODES.S)) {
            telephonyCallback?.let {
                telephonyManager?.unregisterTelephonyCallback(it)
            }
        } else {
            @Suppress("DEPRECATION")
            telephonyManager?.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
        }
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        stopSelf()
    }

    /**
     * The block of the recording timer: each tick is stored as the elapsed time and handed to the
     * fragment's callback, so a resumed timer counts on from it.
     */
    fun startRecorderTimer(callback: Function1<Any?, Any?>): suspend (Long) -> Unit = { tick ->
        elapsedMillis = tick
        callback(tick)
    }

    fun pauseRecorder() {
        timerJob?.cancel()
        timerJob = null
        // MediaRecorder.pause throws IllegalStateException unless recording is active;
        // handleCallState calls this only in state 1. Cancelling the timer first stops further
        // ticks from reaching elapsedMillis.
        recorder.pause()
        recordingState = 2
        eventBus.post(BusEvent.RecordingStateChanged(recordingState))
        notificationManager?.notify(notificationId, buildPausedNotification())
    }

    fun buildPausedNotification(): Notification {
        return Builder(this, "com.pritara.android.channel").apply {
            setOngoing(true)
            // The notification is ongoing, so it cannot be swiped away. PRIORITY_HIGH only matters
            // before Android 8; from then on the channel's importance applies.
            setAutoCancel(true)
            setContentTitle(getString(R.string.notification_channel))
            setContentText(getString(R.string.recorder_background_notification_paused))
            setSmallIcon(R.drawable.ic_logo_notification)
            setGroup("com.pritara.android.notification")
            setPriority(Notification.PRIORITY_HIGH)
            setVisibility(Notification.VISIBILITY_PUBLIC)
        }.build()
    }

    fun buildRecordingNotification(): Notification {
        return Builder(this, "com.pritara.android.channel").apply {
            setOngoing(true)
            setAutoCancel(true)
            setContentTitle(getString(R.string.notification_channel))
            // Identical to the paused notification except for this content text.
            setContentText(getString(R.string.recorder_background_notification_recording))
            setSmallIcon(R.drawable.ic_logo_notification)
            setGroup("com.pritara.android.notification")
            setPriority(Notification.PRIORITY_HIGH)
            setVisibility(Notification.VISIBILITY_PUBLIC)
        }.build()
    }

    fun stopRecorder(resultCode: Int?) {
        // Only a recording or paused recorder is stopped. reset then returns it to its initial
        // state so it can be configured again without being released.
        if (recordingState in listOf(1, 2)) {
            recordingState = 3
            recorder.stop()
            recorder.reset()
            stopForeground(STOP_FOREGROUND_REMOVE)
        }
        // The timer cancel and both bus events run even when nothing was recording. Listeners
        // therefore always receive the current state and the result code, which
        // RecordFragmentCallback passes as null.
        timerJob?.cancel()
        timerJob = null
        eventBus.post(BusEvent.RecordingStateChanged(recordingState))
        eventBus.post(BusEvent.AudioRecordingStopped(resultCode))
    }
}
