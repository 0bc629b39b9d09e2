/*
 * Gives bound clients a handle to the recording service and resumes a paused recording. It resumes
 * the recorder, sets and broadcasts state 1, restarts the one-second timer and refreshes the
 * notification.
 */
package com.pritara.android.screens.meetings.record

import android.os.Binder
import androidx.lifecycle.LifecycleCoroutineScope
import com.pritara.android.screens.customs.timer.recordingTimer
import com.pritara.android.screens.events.BusEvent
import kotlin.time.Duration.Companion.seconds

class RecordingBinder(val service: RecordingService) : Binder() {
    fun resumeRecording(owner: LifecycleCoroutineScope, creator: Function1<Any?, Any?>) {
        service.recorder.resume()
        service.recordingState = 1
        service.eventBus.post(BusEvent.RecordingStateChanged(service.recordingState))
        // Restarting from the stored elapsed time, not 0, keeps the shown duration continuous
        // across a pause.
        val elapsed = service.elapsedMillis
        service.timerJob = recordingTimer(owner, elapsed, 1.seconds, service.startRecorderTimer(creator))
        service.notificationManager?.notify(service.notificationId, service.buildRecordingNotification())
    }
}
