package com.pritara.android.screens.meetings.offline;

import analytics2.AnalyticsEvents;
import app.di.AppComponent;
import app.di.OfflineComponent;
import app.preferences.PreferenceStore;

/**
 * Abstract. onCreate casts this to DownloaderService, so any other subclass fails with
 * ClassCastException.
 */
public abstract class HiltDownloaderService extends androidx.media3.exoplayer.offline.DownloadService implements dagger.hilt.internal.GeneratedComponentManager {
    public volatile dagger.hilt.android.internal.managers.ServiceComponentManager generatedComponent;
    public final Object componentLock = new Object();
    public boolean injected = false;
    @Override
    public final Object a () {
        // Double-checked locking. The volatile field and the lock make concurrent callers build
        // the component only once.
        if (generatedComponent == null) {
            synchronized (componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = new dagger.hilt.android.internal.managers.ServiceComponentManager(this);
                }
            }
        }
        return generatedComponent.a();
    }

    @Override
    public void onCreate() {
        // The flag makes injection run at most once per instance. It comes before
        // super.onCreate(), so the three fields are set before the parent's onCreate runs.
        if (!injected) {
            injected = true;
            DownloaderServiceEntryPoint entryPoint = (DownloaderServiceEntryPoint) generatedComponent();
            DownloaderService service = (DownloaderService) this;
            // Dependencies come from the singleton component held by the service component.
            AppComponent appComponent = ((OfflineComponent) entryPoint).singleton;
            service.analytics = (AnalyticsEvents) appComponent.analyticsProvider.get();
            service.preferences = (PreferenceStore) appComponent.preferenceProvider.get();
            service.offlineManager = (androidx.media3.exoplayer.offline.DownloadManager) appComponent.offlineManagerProvider.get();
        }
        super.onCreate();
    }
}
