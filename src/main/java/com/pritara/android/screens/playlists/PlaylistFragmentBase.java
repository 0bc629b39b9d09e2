/*
 * Hilt base for the playlist fragment. On attach it wraps the host context, checks against
 * reattachment to a different activity, and injects the analytics and preference store fields once
 * from the singleton component. getContext and onGetLayoutInflater expose the wrapped context. The
 * component manager is created lazily under a lock.
 */
package com.pritara.android.screens.playlists;

import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.pritara.android.screens.base.BaseFragment;

import analytics2.AnalyticsEvents;
import dagger.hilt.internal.GeneratedComponentManager;
import app.di.AppComponent;
import app.di.MainComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import app.preferences.PreferenceStore;
import com.pritara.android.data.DataStore;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.compat.BuildVersion;
import com.pritara.android.utils.KeyboardUtils;

public abstract class PlaylistFragmentBase extends BaseFragment implements GeneratedComponentManager {
    /**
     * Created lazily by generatedComponent. It is volatile so the unlocked null check sees a fully
     * published manager.
     */
    public volatile FragmentComponentManager componentManagerHolder;
    /**
     * Wrapper that getContext returns and ensureComponentManager builds. It stays null until the
     * first attach.
     */
    public ContextWrapper componentManager;
    public boolean contextDisabled;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Clones the inflater over a wrapper of its own context, so views it inflates resolve
        // through this fragment's component.
        LayoutInflater layoutInflaterSuper = super.onGetLayoutInflater(bundle);
        return layoutInflaterSuper.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterSuper, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: after the first call the lock is skipped, and the inner check
        // stops two threads from each creating a manager.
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
        // Returns null only when there is no base context and the flag is off. Otherwise it
        // creates the wrapper if needed and returns it.
        if (super.getContext() == null && !contextDisabled) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    public final void ensureComponentManager() {
        // Runs once. The wrapper and flag come from the context present at the first attach.
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectOnce() {
        // Set before the lookups, so a second attach never injects again.
        if (!injected) {
            injected = true;
            PlaylistEventSink playlistEventSink = (PlaylistEventSink) generatedComponent();
            PlaylistFragment playlistFragment = (PlaylistFragment) this;
            // The component is cast to MainComponent to reach the singleton providers. A different
            // component type throws ClassCastException.
            AppComponent singleton = ((MainComponent) playlistEventSink).singleton;
            playlistFragment.analytics = (AnalyticsEvents) singleton.analyticsProvider.get();
            playlistFragment.preference = (PreferenceStore) singleton.preferenceProvider.get();
            DataStore localStore = (DataStore) singleton.dataStoreProvider.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Compares any existing wrapper's activity with the new one before the wrapper is built. A
        // mismatch throws IllegalStateException.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectOnce();
    }

    @Override
    public final void onAttach(Context context) {
        // This overload has no reattach check. It only builds the wrapper and injects.
        super.onAttach(context);
        ensureComponentManager();
        injectOnce();
    }
}
