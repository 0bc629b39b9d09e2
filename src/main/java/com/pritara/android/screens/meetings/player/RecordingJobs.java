/*
 * Static helpers for recording. One builds a MediaRecorder using the service as its Context. The
 * other marks a JobInfo.Builder as an expedited job.
 */
package com.pritara.android.screens.meetings.player;

import android.app.job.JobInfo;
import android.media.MediaRecorder;

import com.pritara.android.screens.meetings.record.RecordingService;

public abstract class RecordingJobs {
    public static MediaRecorder createMediaRecorder(RecordingService service) {
        return new MediaRecorder(service);
    }

    public static void markExpedited(JobInfo.Builder b) {
        b.setExpedited(true);
    }
}
