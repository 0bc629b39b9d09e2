/*
 * Hilt base for DownloaderService. It lazily builds one ServiceComponentManager. On the first
 * onCreate it copies analytics, preferences and the media3 DownloadManager from the app singleton
 * component into fields of the DownloaderService subclass. generatedComponent creates the manager
 * under componentLock. onCreate uses that manager before it hands on to
 * android.app.Service.onCreate, so the fields are set before the base service's own creation runs.
 */
package com.pritara.android.screens.meetings.offline;

import analytics2.AnalyticsEvents;
import app.di.AppComponent;
import app.di.OfflineComponent;
import app.preferences.PreferenceStore;

public abstract class HiltDownloaderService extends android.app.Service implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a fully built manager
     * once another thread has published it.
     */
    public volatile dagger.hilt.android.internal.managers.ServiceComponentManager generatedComponent;
    /**
     * Private monitor used only to serialise the first creation of the component manager.
     */
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltDownloaderService() {
        // DownloaderService posts its own notifications, so DownloadService keeps none in the
        // foreground.
        super();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The outer check skips the lock once the manager exists, and the
        // inner check stops two threads that both saw null from building two managers.
        if (generatedComponent == null) {
            synchronized (componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = new dagger.hilt.android.internal.managers.ServiceComponentManager(this);
                }
            }
        }
        return generatedComponent.generatedComponent();
    }

    @Override
    public void onCreate() {
        // Keeps a repeated onCreate from reading the providers again. The flag is set before any
        // provider is read.
        if (!injected) {
            injected = true;
            DownloaderServiceEntryPoint entryPoint = (DownloaderServiceEntryPoint) generatedComponent();
            // This cast succeeds only when the running instance is a DownloaderService. Any other
            // subclass gets a ClassCastException here.
            DownloaderService service = (DownloaderService) this;
            // Dependencies come from the singleton component held by the service component.
            AppComponent appComponent = ((OfflineComponent) entryPoint).singleton;
            service.analytics = (AnalyticsEvents) appComponent.analyticsProvider.get();
            service.preference = (PreferenceStore) appComponent.preferenceProvider.get();
            service.offlineManager = (androidx.media3.exoplayer.offline.DownloadManager) appComponent.downloadManagerProvider.get();
        }
        super.onCreate();
    }
}
