package com.pritara.android.screens.meetings.record;

import android.media.MediaRecorder;

public final class RecordingInfoListener implements MediaRecorder.OnInfoListener {
    public final RecordingService service;

    public RecordingInfoListener(RecordingService service) {
        this.service = service;
    }

    @Override
    public final void onInfo(MediaRecorder mediaRecorder, int what, int extra) {
        // 800 and 801 are MediaRecorder's max duration and max file size notices. Both stop the
        // recorder, and all other codes are ignored.
        if (what == 800) {
            this.service.stopRecorder(what);
        } else if (what != 801) {
        } else {
            this.service.stopRecorder(what);
        }
    }
}
