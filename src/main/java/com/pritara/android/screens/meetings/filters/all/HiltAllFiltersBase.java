/*
 * Hilt base for AllFiltersFragment. It builds the fragment's component lazily and routes the
 * fragment's context and layout inflater through a wrapper tied to this fragment. On first attach
 * it injects Gson, Moshi and analytics from singleton providers. Each onAttach overload first
 * makes sure the wrapper exists and then calls injectFragment. getContext returns that wrapper
 * rather than the raw host context.
 */
package com.pritara.android.screens.meetings.filters.all;

import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.pritara.android.screens.base.BaseDialogFragment;
import com.google.gson.Gson;

import analytics2.AnalyticsEvents;
import dagger.hilt.internal.GeneratedComponentManager;
import app.di.MainComponent;

public abstract class HiltAllFiltersBase extends BaseDialogFragment implements GeneratedComponentManager {
    /**
     * Wrapper around the host context that getContext returns. It is built once and never cleared,
     * so it stays in place across attaches.
     */
    public android.content.ContextWrapper componentContext;
    /**
     * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled. When it is true,
     * getContext keeps returning the wrapper even after the fragment's own context is gone.
     */
    public boolean contextCreated;
    /**
     * Volatile so the double-checked creation in generatedComponent hands other threads a fully
     * built manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before injection and never reset, so each instance is injected at most once, however
     * many attach callbacks fire.
     */
    public boolean injected = false;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflating through a clone bound to a fragment-aware wrapper lets the views it inflates
        // reach this fragment's component.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked check skips the lock once the manager exists; the second check inside the
        // lock stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                try {
                    if (this.componentManager == null) {
                        this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                    }
                } catch (Throwable th) {
                    throw th;
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory builds the view models it knows about and falls back to the superclass
        // factory for the rest.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Example: after detach, super.getContext() is null. With contextCreated false this
        // returns null; with it true, the cached wrapper is still returned.
        if (super.getContext() == null && !this.contextCreated) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    public final void initComponentContext() {
        if (this.componentContext == null) {
            // Only the first call builds the wrapper, so later host contexts never replace it; the
            // same-activity check in onAttach(Activity) depends on this kept wrapper.
            this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextCreated = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectFragment() {
        if (!this.injected) {
            this.injected = true;
            // The component must be both an AllFiltersCallback and a MainComponent, and this must
            // be an AllFiltersFragment, or the casts throw ClassCastException.
            AllFiltersCallback allFiltersCallback = (AllFiltersCallback) generatedComponent();
            AllFiltersFragment allFiltersFragment = (AllFiltersFragment) this;
            MainComponent mainComponent = (MainComponent) allFiltersCallback;
            // Each field gets one get() call on its singleton-scoped provider, made during the
            // single injection pass.
            allFiltersFragment.gson = (Gson) mainComponent.singleton.gsonProvider.get();
            allFiltersFragment.moshi = (com.squareup.moshi.Moshi) mainComponent.singleton.moshiProvider.get();
            allFiltersFragment.analytics = (AnalyticsEvents) mainComponent.singleton.analyticsProvider.get();
        }
    }

    /**
     * Calls super, which sets mCalled and so satisfies the fragment's super-call
     * check. The condition holds on first attach, or when the kept wrapper still resolves to this
     * same activity.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Preconditions.checkState(this.componentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Creates the wrapper if it is still absent, before injection reads the component.
        initComponentContext();
        injectFragment();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Unlike the Activity overload, this one makes no same-activity check; it only ensures the
        // wrapper and runs injection.
        initComponentContext();
        injectFragment();
    }
}
