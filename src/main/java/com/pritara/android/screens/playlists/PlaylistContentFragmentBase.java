/*
 * Hilt base for the playlist content fragment. On attach it wraps the host context, checks that
 * the fragment is not reattached to another activity, and fills the analytics, offline downloader
 * and cache data source factory fields once from the singleton component. getContext and
 * onGetLayoutInflater hand out the wrapped context. The component manager is built lazily under a
 * lock.
 */
package com.pritara.android.screens.playlists;

import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.pritara.android.screens.base.BaseFragment;
import com.pritara.android.screens.meetings.offline.OfflineDownloader;

import analytics2.AnalyticsEvents;
import dagger.hilt.internal.GeneratedComponentManager;
import app.di.AppComponent;
import app.di.MainComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import app.compat.BuildVersion;
import androidx.media3.datasource.cache.CacheDataSource.Factory;
import dagger.hilt.android.flags.FragmentGetContextFix;
import androidx.media3.datasource.cache.CacheDataSource;
import com.pritara.android.utils.KeyboardUtils;

public abstract class PlaylistContentFragmentBase extends BaseFragment implements GeneratedComponentManager {
    /**
     * Built once by generatedComponent. It is volatile so the double-checked read outside the lock
     * sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManagerHolder;
    public ContextWrapper componentManager;
    /**
     * When the get-context fix flag reports disabled, getContext keeps returning the wrapper after
     * the base context is gone.
     */
    public boolean contextDisabled;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterSuper = super.onGetLayoutInflater(bundle);
        // Clones the inflater over a wrapper of its own context, so views it inflates resolve
        // through this fragment's component.
        return layoutInflaterSuper.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterSuper, this));
    }

    @Override
    public final Object generatedComponent() {
        // The outer check avoids locking once the manager is set. The inner check stops two
        // threads from each creating a manager.
        if (componentManagerHolder == null) {
            synchronized (lock) {
                if (componentManagerHolder == null) {
                    componentManagerHolder = new FragmentComponentManager(this);
                }
            }
        }
        return componentManagerHolder.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and the flag is off.
        if (super.getContext() == null && !contextDisabled) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    public final void ensureComponentManager() {
        // Built on the first call after attach. Later calls keep the first wrapper and flag.
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectOnce() {
        // The flag is set first, so each later attach skips injection.
        if (!injected) {
            injected = true;
            PlaylistNavigator playlistNavigator = (PlaylistNavigator) generatedComponent();
            PlaylistContentFragment playlistContentFragment = (PlaylistContentFragment) this;
            // The cast to MainComponent exposes the singleton component whose providers supply all
            // three fields. Any other component type throws ClassCastException.
            MainComponent mainComponent = (MainComponent) playlistNavigator;
            AppComponent singleton = mainComponent.singleton;
            playlistContentFragment.analytics = (AnalyticsEvents) singleton.analyticsProvider.get();
            playlistContentFragment.offlineDownloader = (OfflineDownloader) singleton.offlineDownloaderProvider.get();
            playlistContentFragment.upstreamDataSource = (CacheDataSource.Factory) singleton.upstreamDataSourceProvider.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Runs after super.onAttach and before the wrapper is made, so an existing wrapper is
        // compared with the new activity. A mismatch throws IllegalStateException.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectOnce();
    }

    @Override
    public final void onAttach(Context context) {
        // No reattach check here. The order is the same: base attach, then wrapper, then
        // injection.
        super.onAttach(context);
        ensureComponentManager();
        injectOnce();
    }
}
