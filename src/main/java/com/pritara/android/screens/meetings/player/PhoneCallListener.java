/*
 * Legacy PhoneStateListener that passes each call-state change to one of three services. The
 * constructor's type picks the target: 0 goes to MeetingPlayback, 1 to SnippetPlayback, and
 * anything else to RecordingService. The service given must match that type, or the cast throws
 * ClassCastException when a call state arrives.
 */
package com.pritara.android.screens.meetings.player;

import android.app.Service;
import android.telephony.PhoneStateListener;

import com.pritara.android.screens.meetings.record.RecordingService;

public final class PhoneCallListener extends PhoneStateListener {
    public final int type;
    public final Service service;

    public PhoneCallListener(Service service, int type) {
        this.type = type;
        this.service = service;
    }

    // Forwards the call state to the owning service, chosen by type
    @Override
    public final void onCallStateChanged(int state, String str) {
        switch (type) {
            case 0:
                MeetingPlayback.handlePermissionResult((MeetingPlayback) service, state);
                return;
            case 1:
                SnippetPlayback.pauseOnPhoneStateChange((SnippetPlayback) service, state);
                return;
            // Any type other than 0 or 1, for example 2 or -1, lands here and needs a
            // RecordingService.
            default:
                RecordingService.handleCallState((RecordingService) service, state);
                return;
        }
    }
}
