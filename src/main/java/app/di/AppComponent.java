package app.di;

import android.app.Service;
import android.content.Context;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.hilt.internal.GeneratedComponent;

import java.io.File;
import java.util.Collections;
import java.util.Set;

import okhttp3.Cache;

/**
 * The application-level component. Each provider is a singleton binding: a ProviderFactory of
 * kind 0 that builds the binding with the component number beside it, wrapped so that it is built
 * once. The activity, fragment, service and view-model components reach these through their
 * singleton field.
 */
public final class AppComponent implements HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        GeneratedComponent {
    /**
     * Size of the HTTP response cache shared by both Retrofit clients.
     */
    public static final long HTTP_CACHE_SIZE = 10L * 1024 * 1024;

    public final ApplicationContextModule applicationContextModule;
    public final AppComponent self;

    public final Provider pritaraLoggerProvider;
    public final Provider crashlyticsProvider;
    public final Provider uploadWorkerProvider;
    public final Provider analyticsProvider;
    public final Provider amplitudeProvider;
    public final Provider remoteSourceProvider;
    public final Provider pritaraApiProvider;
    public final Provider preferenceProvider;
    public final Provider moshiProvider;
    public final Provider thirdPartyApiProvider;
    public final Provider dataStoreProvider;
    public final Provider pendingManagerProvider;
    public final Provider exoPlayerProvider;
    public final Provider snippetPlayerProvider;
    public final Provider offlineDownloaderProvider;
    public final Provider localSourceProvider;
    public final Provider appDatabaseProvider;
    public final Provider downloadManagerProvider;
    public final Provider exoDatabaseProvider;
    public final Provider upstreamDataSourceProvider;
    public final Provider cacheProvider;
    public final Provider gsonProvider;
    public final Provider repositoryProvider;

    private Cache httpCache;

    public AppComponent(ApplicationContextModule applicationContextModule) {
        this.self = this;
        this.applicationContextModule = applicationContextModule;
        // The numbers are the component numbers of ProviderFactory's kind 0 branches.
        this.pritaraLoggerProvider = singleton(0);
        this.crashlyticsProvider = singleton(1);
        this.uploadWorkerProvider = singleton(2);
        this.analyticsProvider = singleton(3);
        this.amplitudeProvider = singleton(4);
        this.remoteSourceProvider = singleton(5);
        this.pritaraApiProvider = singleton(6);
        this.preferenceProvider = singleton(7);
        this.moshiProvider = singleton(8);
        this.thirdPartyApiProvider = singleton(9);
        this.dataStoreProvider = singleton(10);
        this.pendingManagerProvider = singleton(11);
        this.exoPlayerProvider = singleton(12);
        this.snippetPlayerProvider = singleton(13);
        this.offlineDownloaderProvider = singleton(14);
        this.localSourceProvider = singleton(15);
        this.appDatabaseProvider = singleton(16);
        this.downloadManagerProvider = singleton(17);
        this.exoDatabaseProvider = singleton(18);
        this.upstreamDataSourceProvider = singleton(19);
        this.cacheProvider = singleton(20);
        this.gsonProvider = singleton(21);
        this.repositoryProvider = singleton(22);
    }

    private Provider singleton(int component) {
        return DoubleCheck.provider(new ProviderFactory<Object>(this, component, 0));
    }

    public Context context() {
        return ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
    }

    /**
     * The HTTP cache in the app's cache directory. Both Retrofit clients ask for it; they get the
     * same instance, since two caches must not share one directory.
     */
    public synchronized Cache httpCache() {
        if (httpCache == null) {
            httpCache = new Cache(new File(context().getCacheDir(), "http_cache"), HTTP_CACHE_SIZE);
        }
        return httpCache;
    }

    /**
     * Each activity (kept across configuration changes) gets its own retained component.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                return this;
            }

            @Override
            public ActivityRetainedComponent build() {
                return new app.di.ServiceComponent(AppComponent.this);
            }
        };
    }

    /**
     * Each Hilt service (the recorder, the downloader) gets an OfflineComponent.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceComponentBuilder() {
            @Override
            public ServiceComponentBuilder service(Service service) {
                return this;
            }

            @Override
            public ServiceComponent build() {
                return new OfflineComponent(AppComponent.this);
            }
        };
    }

    /**
     * The app binds no value of the flag that turns off Hilt's fix of Fragment.getContext after
     * detach, so the fix stays on.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }
}
