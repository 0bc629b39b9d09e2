/*
 * Hilt base for PlayerFragment. It supplies a fragment-bound context wrapper, layout inflater and
 * ViewModel factory. On attach it injects analytics, the DataStore, the OfflineDownloader, an
 * ExoPlayer and an upstream CacheDataSource factory from the app singleton component. Each
 * onAttach overload builds the cached wrapper first and then calls injectFragment, whose injected
 * flag stops a second injection. The component manager is created lazily and once under
 * componentLock, and injectFragment reaches the singleton component through it.
 */
package com.pritara.android.screens.meetings.player;

import dagger.hilt.internal.Preconditions;
import analytics2.AnalyticsEvents;
import com.pritara.android.screens.base.BaseFragment;
import com.pritara.android.screens.meetings.offline.OfflineDownloader;
import androidx.media3.datasource.cache.CacheDataSource.Factory;
import androidx.media3.datasource.cache.CacheDataSource;
import app.di.AppComponent;
import app.di.MainComponent;
import com.pritara.android.data.DataStore;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.media3.exoplayer.ExoPlayer;

public abstract class HiltPlayerFragment extends BaseFragment implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Built once by initContextWrapper and reused by getContext and the re-attach check in
     * onAttach(Activity).
     */
    public android.content.ContextWrapper contextWrapper;
    /**
     * Copied from the Hilt FragmentGetContextFix flag when the wrapper is built. It decides
     * whether getContext may still return the wrapper after the base context becomes null.
     */
    public boolean contextInjected;
    /**
     * Volatile so that the unlocked null check in generatedComponent never sees a half-built
     * manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater realInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a wrapper tied to this fragment, so inflated views resolve
        // against the fragment's component.
        return realInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(realInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The outer check avoids locking once the manager exists, and the inner check stops a
        // second manager from being built when two threads race.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the fallback for view models that Hilt does not
        // build.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        // The wrapper is created only once. Later calls keep the first wrapper and flag even if
        // the base context has changed.
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no base context, this returns null unless contextInjected was set. Otherwise it
        // builds the wrapper if needed and returns that cached wrapper, which can outlive detach.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    public final void injectFragment() {
        if (!injected) {
            injected = true;
            // Throws ClassCastException unless the component implements both PlayerHost and
            // MainComponent.
            PlayerHost entryPoint = (PlayerHost) generatedComponent();
            // Valid only when the concrete fragment is a PlayerFragment. Every field below is
            // written on that subclass.
            PlayerFragment fragment = (PlayerFragment) this;
            // Dependencies come from the singleton component held by the fragment component.
            AppComponent appComponent = ((MainComponent) entryPoint).singleton;
            fragment.analytics = (AnalyticsEvents) appComponent.analyticsProvider.get();
            fragment.dataStore = (DataStore) appComponent.dataStoreProvider.get();
            fragment.offlineDownloader = (OfflineDownloader) appComponent.offlineDownloaderProvider.get();
            fragment.player = (ExoPlayer) appComponent.exoPlayerProvider.get();
            fragment.upstreamDataSource = (Factory) appComponent.upstreamDataSourceProvider.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // This is captured before initContextWrapper, so it is null on the first attach and the
        // check passes. A later attach to another Activity makes checkState throw
        // IllegalStateException.
        android.content.ContextWrapper wrapper = this.contextWrapper;
        // The fragment must not be attached again to a different activity.
        Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectFragment();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Both overloads reach injectFragment. The injected flag turns every call after the first
        // into a no-op.
        injectFragment();
    }
}
