/*
 * Links RecordFragment to the recording service. On connect, a RecordingBinder is stored as the
 * fragment's serviceConnection, and for the DEFAULT flow type a coroutine is launched from the
 * fragment. On disconnect the reference is cleared.
 */
package com.pritara.android.screens.meetings.record;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.lifecycle.o_2;

import com.pritara.android.screens.enums.PritaraType;

import kotlinx.coroutines.z;

public final class RecordingConnection implements ServiceConnection {
    public final RecordFragment fragment;

    public RecordingConnection(RecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // instanceof already rejects null, so a null or foreign binder leaves serviceConnection
        // unchanged and launches nothing.
        if (iBinder != null && (iBinder instanceof RecordingBinder)) {
            RecordFragment recordFragment = this.fragment;
            RecordingBinder recordingBinder = (RecordingBinder) iBinder;
            recordFragment.serviceConnection = recordingBinder;
            PritaraType pritaraType = recordFragment.flowType;
            // A null flowType or any type other than DEFAULT stores the binder without launching
            // the coroutine.
            if (pritaraType != null && pritaraType == PritaraType.DEFAULT) {
                z.z(o_2.g(recordFragment), null, null, new RecordFragment$connection$1$onServiceConnected$1(recordFragment, null), 3);
            }
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        // Android calls this when the service connection is lost, not on unbindService, so the
        // field is cleared only in that case here.
        this.fragment.serviceConnection = null;
    }
}
