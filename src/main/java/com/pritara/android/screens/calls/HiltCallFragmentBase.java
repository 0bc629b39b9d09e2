/*
 * Hilt base for CallFragment. It creates one FragmentComponentManager on first use and wraps both
 * the context and the layout inflater with that component's context. It also routes default
 * ViewModel creation through Hilt. On either onAttach, it builds the context wrapper and then
 * injects analytics and offlineDownloader from the component's singleton providers. inject casts
 * this to CallFragment, so only CallFragment can extend this class.
 */
package com.pritara.android.screens.calls;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import app.di.MainComponent;

import analytics2.AnalyticsEvents;

import com.pritara.android.screens.base.BaseFragment;
import com.pritara.android.screens.meetings.offline.OfflineDownloader;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class HiltCallFragmentBase extends BaseFragment implements GeneratedComponentManager {

    /**
     * volatile is needed for the double-checked creation in generatedComponent, so another thread
     * never sees a manager that is only partly built.
     */
    public volatile FragmentComponentManager componentManager;

    public ContextWrapper componentContext;

    public final Object componentLock = new Object();

    public boolean hasHiltContext;

    public boolean injected = false;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater E = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with the Hilt context wrapper, so views inflated by this fragment
        // get the component-backed context.
        return E.cloneInContext(FragmentComponentManager.createContextWrapper(E, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked under componentLock, so at most one FragmentComponentManager is ever created.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory, so Hilt view models come from the component and other view
        // models fall back to the default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null before attach, unless a Hilt context was recorded earlier. Otherwise it
        // returns the wrapper, creating it on the first call.
        if (super.getContext() == null && !this.hasHiltContext) {
            return null;
        }
        ensureContextWrapper();
        return this.componentContext;
    }

    public final void ensureContextWrapper() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Recorded from the FragmentGetContextFix flag. When the fix is disabled, getContext
            // keeps returning the wrapper even after super.getContext() becomes null.
            this.hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Field injection from the component, done once.
    public final void inject() {
        // The flag keeps both onAttach overloads, and any later attach, from injecting a second
        // time.
        if (this.injected) {
            return;
        }
        this.injected = true;
        // The generated component must implement CallsScreenMarker and be a MainComponent.
        CallsScreenMarker callsScreenMarker = (CallsScreenMarker) generatedComponent();
        ((CallFragment) this).analytics = (AnalyticsEvents) ((MainComponent) callsScreenMarker).singleton.analyticsProvider.get();
        ((CallFragment) this).offlineDownloader = (OfflineDownloader) ((MainComponent) callsScreenMarker).singleton.offlineDownloaderProvider.get();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper hiltContextWrapper = this.componentContext;
        // The first attach passes because no wrapper exists yet. A later attach to a different
        // activity throws IllegalStateException.
        Preconditions.checkState(hiltContextWrapper == null || FragmentComponentManager.findActivity(hiltContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }
}
