/*
 * Handles the result of the permission request and, if access is granted, starts a microphone
 * recording in the bound service. It builds a timestamped output path under the app data directory
 * and configures and starts the service's MediaRecorder. It then sets the service state to 1,
 * starts the one-second timer, broadcasts the new state and moves the service to the foreground.
 * If preparing or starting fails with an I/O or illegal-state error, the service is reset to state
 * 3 and the failure is logged, tracked and broadcast. The stored path is what the upload click
 * later reads as meetingId.
 */
package com.pritara.android.screens.meetings.record

import android.Manifest
import android.content.pm.ServiceInfo
import android.media.MediaRecorder
import android.os.Build
import androidx.activity.result.ActivityResultCallback
import androidx.credentials.ToastUtils
import androidx.lifecycle.lifecycleScope
import com.pritara.android.R
import com.pritara.android.crashlytics.Failed
import com.pritara.android.screens.customs.timer.recordingTimer
import com.pritara.android.screens.events.BusEvent
import app.compat.BuildVersion
import java.io.File
import java.io.IOException
import kotlin.time.Duration.Companion.seconds
import timber.log.Timber

class RecordPermissionCallback(val recordFragment : RecordFragment) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(results: Map<String, Boolean>) {
        val micPermission = results[Manifest.permission.RECORD_AUDIO] == true
        // On API 33 and up this only checks that the notification permission has an entry. The
        // next line reads its value and treats a missing entry as allowed, so {RECORD_AUDIO: true}
        // alone still counts as allowed.
        val notificationResultGranted =
            if (BuildVersion.isAtLeast(33)) results.containsKey(Manifest.permission.POST_NOTIFICATIONS)
            else true

        val notificationAllowed = if (BuildVersion.isAtLeast(33) && notificationResultGranted) results.getValue(Manifest.permission.POST_NOTIFICATIONS)
        else true

        recordFragment.analytics.track(if(micPermission && notificationAllowed) "LOCAL_RECORDING_PERMISSION_GRANTED" else "LOCAL_RECORDING_PERMISSION_DENIED")
        if (micPermission && notificationAllowed) {
            recordFragment.analytics.track("MEETING_LOCAL_RECORDING_STARTED")
            // Without a service connection, nothing starts, even though the start event has
            // already been tracked.
            recordFragment.serviceConnection?.run {
                val owner = recordFragment.viewLifecycleOwner.lifecycleScope
                val callback = RecordFragmentCallback(recordFragment, 1)
                val service = service
                val serviceBus = service.eventBus
                try {
                    val parent = File(service.applicationContext.applicationInfo?.dataDir, "recordings")
                    if (!parent.exists()) parent.mkdirs()
                    // Gives a path like <dataDir>/recordings/<millis>.mp4.
                    service.meetingId =  parent.absolutePath + File.separator + System.currentTimeMillis() + ".mp4"

                    service.meetingId?.run {
                        val recorder = service.recorder
                        // MediaRecorder needs the source, then the format, then the encoder set
                        // before prepare, and prepare before start. Breaking that order throws
                        // IllegalStateException, which the catch below handles.
                        recorder.setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION)
                        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)

                        // Gives 128 kbps, 16 kHz mono AAC.
                        recorder.setAudioEncodingBitRate(128000)
                        recorder.setAudioSamplingRate(16000)
                        recorder.setAudioChannels(1)

                        // 4 × 60 × 60 × 1000 = 14,400,000 ms, and the size limit is 1,073,741,824
                        // bytes. Reaching either limit is reported to RecordingInfoListener.
                        recorder.setMaxDuration(4 * 60 * 60 * 1000)//4 Hrs
                        recorder.setMaxFileSize(1024L * 1024 * 1024)//1GB

                        recorder.setOutputFile(File(this))
                        recorder.setOnInfoListener(RecordingInfoListener(service))

                        recorder.prepare()
                        recorder.start()

                        // The timer starts at 0 here, while RecordingBinder.resumeRecording
                        // restarts it from the stored elapsedMillis.
                        service.elapsedMillis = 0L
                        service.recordingState = 1
                        service.timerJob =
                            recordingTimer(owner, 0, 1.seconds, service.startRecorderTimer(callback))
                        serviceBus.post(BusEvent.RecordingStateChanged(service.recordingState))
                        val notificationId = service.notificationId
                        val notification = service.buildRecordingNotification()
                        // FOREGROUND_SERVICE_TYPE_MICROPHONE exists from API 30, so on API 29 the
                        // type passed is 0.
                        val type = if (Build.VERSION.SDK_INT >= 30) ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE else 0
                        when {
                            Build.VERSION.SDK_INT >= 34 -> service.startForeground(notificationId, notification, type)
                            Build.VERSION.SDK_INT >= 29 -> service.startForeground(notificationId, notification, type)
                            else -> service.startForeground(notificationId, notification)
                        }
                    }
                } catch (e: Exception) {
                    // Any other exception is rethrown. Clearing meetingId means a later upload
                    // click finds no path and does nothing.
                    if (e !is IllegalStateException && e !is IOException) throw e
                    service.elapsedMillis = 0L
                    service.meetingId = null
                    service.recordingState = 3
                    Timber.e(Failed("FailedToRecord", e))
                    service.analytics.track("MEETING_LOCAL_RECORDING_FAILED")
                    serviceBus.post(BusEvent.RecordingStateChanged(service.recordingState))
                }
            }
        }
        else ToastUtils.showToast(recordFragment.requireContext(), recordFragment.getString(R.string.error_no_permission_found))
    }
}
