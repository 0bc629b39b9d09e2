/*
 * Call-state callback for the newer TelephonyCallback API, dispatching exactly as
 * PhoneCallListener does. Type 0 goes to MeetingPlayback, 1 to SnippetPlayback, and any other
 * value to RecordingService.
 */
package com.pritara.android.screens.meetings.player;

import android.app.Service;
import android.telephony.TelephonyCallback;

import com.pritara.android.screens.meetings.record.RecordingService;

public final class TelephonyCallListener extends TelephonyCallback implements TelephonyCallback.CallStateListener {
    public final int type;
    public final Service service;

    public TelephonyCallListener(Service service, int type) {
        this.type = type;
        this.service = service;
    }

    // Forwards the call state to the owning service, chosen by type
    @Override
    public final void onCallStateChanged(int i) {
        // The stored service must match the type, or the cast throws ClassCastException when a
        // call state arrives.
        switch (type) {
            case 0:
                MeetingPlayback.handlePermissionResult((MeetingPlayback) service, i);
                return;
            case 1:
                SnippetPlayback.pauseOnPhoneStateChange((SnippetPlayback) service, i);
                return;
            default:
                RecordingService.handleCallState((RecordingService) service, i);
                return;
        }
    }
}
