package com.pritara.android.screens.meetings.record;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;


import com.pritara.android.screens.enums.PritaraType;


/**
 * Connects RecordFragment to RecordingService through its RecordingBinder.
 */
public final class RecordingConnection implements ServiceConnection {
    public final RecordFragment fragment;

    public RecordingConnection(RecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // Binders of any other type are ignored, which leaves serviceConnection unchanged.
        if (iBinder != null && (iBinder instanceof RecordingBinder)) {
            RecordFragment recordFragment = this.fragment;
            RecordingBinder recordingBinder = (RecordingBinder) iBinder;
            recordFragment.serviceConnection = recordingBinder;
            PritaraType pritaraType = recordFragment.flowType;
            // Only the DEFAULT flow starts the follow-up coroutine on connect. A null flowType
            // skips it.
            if (pritaraType != null && pritaraType == PritaraType.DEFAULT) {
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(recordFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RecordFragment$connection$1$onServiceConnected$1(recordFragment, null));
            }
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        // Cleared when the connection drops, so the fragment stops using the old binder.
        this.fragment.serviceConnection = null;
    }
}
