/*
 * Hilt injection base for the snippet player fragment. It lazily creates one
 * FragmentComponentManager and wraps the fragment's context, so that getContext and layout
 * inflation go through the component. On attach it fills SnippetPlayerFragment's analytics, data
 * store, offline downloader, ExoPlayer and upstream data source factory from the singleton
 * providers. Both onAttach overloads call ensureComponentContext before injectSnippetPlayer, so
 * the wrapper exists first. The casts assume the concrete class is SnippetPlayerFragment and that
 * the component implements PlayerEntryPoint and MainComponent.
 */
package com.pritara.android.screens.meetings.player;

import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.media3.exoplayer.ExoPlayer;

import com.pritara.android.screens.base.BaseFragment;
import com.pritara.android.screens.meetings.offline.OfflineDownloader;

import analytics2.AnalyticsEvents;
import dagger.hilt.internal.GeneratedComponentManager;
import app.di.MainComponent;
import com.pritara.android.data.DataStore;
import androidx.media3.datasource.cache.CacheDataSource.Factory;
import app.preferences.PreferenceStore;
import androidx.media3.datasource.cache.CacheDataSource;

public abstract class SnippetPlayerFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Built once from super.getContext() and never reset here, so later attaches keep the first
     * wrapper.
     */
    public android.content.ContextWrapper componentContext;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Taken from the Hilt flag check; when true, getContext keeps returning the wrapper even after
     * the base context is gone.
     */
    public boolean contextInjected;
    /**
     * Guards injectSnippetPlayer so the providers are read at most once per instance, even across
     * repeated attaches.
     */
    public boolean injected = false;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with a component-aware wrapper makes views inflated for this
        // fragment see the Hilt context.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field lets other threads see the finished manager,
        // and the second check inside the lock stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt wraps the framework's default factory so that view models requested from this
        // fragment are built from the component.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Before attach, with no base context and the flag unset, this returns null like a plain
        // fragment. Otherwise it builds the wrapper if needed and returns it instead of the raw
        // context.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read from the raw context at the moment the wrapper is made, so both
            // reflect the first attach.
            this.contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Injects the fragment's dependencies from the component once
    public final void injectSnippetPlayer() {
        if (!this.injected) {
            this.injected = true;
            // The flag is already true here, so if this cast throws ClassCastException a later
            // attach does not retry injection.
            PlayerEntryPoint playerEntryPoint = (PlayerEntryPoint) generatedComponent();
            ((SnippetPlayerFragment) this).analytics = (AnalyticsEvents) ((MainComponent) playerEntryPoint).singleton.analyticsProvider.get();
            ((SnippetPlayerFragment) this).dataStore = (DataStore) ((MainComponent) playerEntryPoint).singleton.dataStoreProvider.get();
            ((SnippetPlayerFragment) this).offlineDownloader = (OfflineDownloader) ((MainComponent) playerEntryPoint).singleton.offlineDownloaderProvider.get();
            ((SnippetPlayerFragment) this).player = (ExoPlayer) ((MainComponent) playerEntryPoint).singleton.exoPlayerProvider.get();
            ((SnippetPlayerFragment) this).upstreamDataSource = (Factory) ((MainComponent) playerEntryPoint).singleton.upstreamDataSourceProvider.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.componentContext;
        // A second onAttach with a different activity fails this check with IllegalStateException.
        // The first attach passes because the wrapper is still null.
        Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectSnippetPlayer();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Unlike the Activity overload, this one checks no activity. The null check and the
        // injected flag make running both overloads harmless.
        ensureComponentContext();
        injectSnippetPlayer();
    }
}
