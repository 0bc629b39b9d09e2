/*
 * Gives the scorecard fragment the same dependency setup: attaching runs ensureContext and then
 * injectOnce, getContext and onGetLayoutInflater hand out the one wrapper, and generatedComponent
 * builds a single FragmentComponentManager under a lock. Only injectOnce is specific to this
 * fragment: it fills the analytics and dataStore fields of ScorecardFragment from the singleton
 * providers.
 */
package com.pritara.android.screens.meetings.details.scorecard;

import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider.Factory;
import analytics2.AnalyticsEvents;
import com.pritara.android.screens.base.BaseFragment;
import app.di.AppComponent;
import app.di.MainComponent;
import app.preferences.PreferenceStore;
import com.pritara.android.data.DataStore;

public abstract class HiltScorecardFragment extends BaseFragment implements dagger.hilt.internal.GeneratedComponentManager {
    public android.content.ContextWrapper componentContext;
    public boolean contextInjected;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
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
    public final Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Before attach this returns null unless contextInjected is true; after attach it returns
        // the wrapper that ensureContext built.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureContext();
        return this.componentContext;
    }

    public final void ensureContext() {
        if (this.componentContext == null) {
            this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read in the same step that builds the wrapper, so contextInjected
            // reflects only the context present at that first call.
            this.contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectOnce() {
        if (this.injected) {
            return;
        }
        // Set first, so an attach that passes through both onAttach overloads reads the providers
        // a single time.
        this.injected = true;
        // The component must be a ScoreRowBinding that is also a MainComponent, and this object
        // must be a ScorecardFragment; otherwise the casts throw ClassCastException.
        ScoreRowBinding injector = (ScoreRowBinding) generatedComponent();
        ScorecardFragment fragment = (ScorecardFragment) this;
        // All the injected values come from providers on the shared singleton AppComponent.
        AppComponent appComponent = ((MainComponent) injector).singleton;
        fragment.analytics = (AnalyticsEvents) appComponent.analyticsProvider.get();
        PreferenceStore preferenceStore = (PreferenceStore) appComponent.preferenceProvider.get();
        fragment.dataStore = (DataStore) appComponent.dataStoreProvider.get();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.componentContext;
        // A fragment attached again to a different activity fails here, because the stored wrapper
        // still resolves to the first activity.
        Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectOnce();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectOnce();
    }
}
