/*
 * Hilt injection base for RecordingService. A lazily created ServiceComponentManager supplies the
 * component, and onCreate copies the analytics instance into the service before the base Service
 * onCreate runs.
 */
package com.pritara.android.screens.meetings.record;

import android.app.Service;

import analytics2.AnalyticsEvents;
import dagger.hilt.internal.GeneratedComponentManager;
import app.di.OfflineComponent;

public abstract class RecordingServiceBase extends Service implements GeneratedComponentManager<Object> {
    public volatile dagger.hilt.android.internal.managers.ServiceComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on componentLock ensures that concurrent callers share a single
        // manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ServiceComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injects the service's dependencies once before creation
        if (!this.injected) {
            // The flag is set before the component lookup, so injection happens at most once even
            // if onCreate runs again.
            this.injected = true;
            ((RecordingService) this).analytics = (AnalyticsEvents) ((OfflineComponent) ((RecordingHost) generatedComponent())).singleton.analyticsProvider.get();
        }
        super.onCreate();
    }
}
