/*
 * Hilt-style base for CreatePlaylistFragment that lazily creates a FragmentComponentManager and a
 * ContextWrapper bound to this fragment, hands that wrapper out from getContext and from layout
 * inflation, and on attach injects analytics and the data store from the app's singleton
 * component. initComponentManager must run before getContext can return a wrapper, and both
 * onAttach overloads run it before inject. inject casts this to CreatePlaylistFragment, so a
 * different subclass would fail with ClassCastException on attach.
 */
package com.pritara.android.screens.playlists.create;

import dagger.hilt.internal.Preconditions;
import app.di.AppComponent;
import app.di.MainComponent;
import analytics2.AnalyticsEvents;
import com.pritara.android.data.DataStore;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.pritara.android.screens.base.BaseDialogFragment;

public abstract class CreatePlaylistFragmentBase extends BaseDialogFragment implements GeneratedComponentManager {
    /**
     * Makes inject run at most once per instance, so calls from both onAttach overloads set the
     * fields only once.
     */
    public boolean fragmentInjected = false;

    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    public ContextWrapper componentManager;
    /**
     * Holds the FragmentGetContextFix flag read along with the wrapper; when true, getContext
     * keeps returning the wrapper after the base context is gone.
     */
    public boolean injected;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each inflater is cloned with a ContextWrapper of itself and this fragment as its context, so views
        // inflated through it see that wrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field lets later calls skip the lock, and the lock
        // ensures only one FragmentComponentManager is ever created.
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory in Hilt's fragment factory so view models from the default
        // provider can receive injected dependencies.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Before attach there is no base context and the flag is still false, so null is returned;
        // later, with no base context, null comes back only if the flag is false.
        if (super.getContext() == null && !injected) {
            return null;
        }
        initComponentManager();
        return componentManager;
    }

    /**
     * Creates the wrapper and reads the flag only once; later calls keep both, so a second attach
     * reuses the first wrapper, which onAttach(Activity) checks against the new activity.
     */
    public final void initComponentManager() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (fragmentInjected) return;
        fragmentInjected = true;
        CreatePlaylistFragmentComponent injector =
                (CreatePlaylistFragmentComponent) generatedComponent();
        CreatePlaylistFragment fragment = (CreatePlaylistFragment) this;
        MainComponent mainComponent = (MainComponent) injector;
        // The component must also be a MainComponent; both dependencies come from its singleton
        // AppComponent's providers.
        AppComponent component = mainComponent.singleton;
        fragment.analytics = (AnalyticsEvents) component.analyticsProvider.get();
        fragment.dataStore = (DataStore) component.dataStoreProvider.get();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentManager;
        // Passes on the first attach, when there is no wrapper yet, or when FragmentComponentManager.c of the existing
        // wrapper is this same activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        inject();
    }
}
