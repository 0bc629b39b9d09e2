/*
 * Hilt base for AnalysisFragment: it wraps the fragment's context and layout inflater in the Hilt
 * component context, builds the fragment component lazily and injects the analytics field. Both
 * onAttach overloads call ensureInjector and then injectFragment, so the wrapper exists before
 * injection reads the component. getContext returns that wrapper instead of the host context.
 */
package com.pritara.android.screens.meetings.details.analysis;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.Preconditions;

import analytics2.AnalyticsEvents;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider.Factory;

import com.pritara.android.screens.base.BaseFragment;
import com.pritara.android.screens.base.StatusHandler;

import app.di.AppComponent;
import app.di.MainComponent;

public abstract class AnalysisBaseFragment extends BaseFragment implements dagger.hilt.internal.GeneratedComponentManager, StatusHandler {
    /**
     * Volatile, so a thread that skips the lock still sees a fully constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper componentContext;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater linflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with the wrapped context gives inflated views the Hilt context.
        return linflater.cloneInContext(FragmentComponentManager.createContextWrapper(linflater, this));
    }

    @Override
    public final Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Creates the component manager lazily, guarded by double-checked locking
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Once the wrapper exists it must belong to the activity now attaching, which rejects a
        // re-attach to a different activity.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureInjector();
        injectFragment();
    }

    public final void ensureInjector() {
        // The wrapper is built once; later calls keep it.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureInjector();
        injectFragment();
    }

    @Override
    public final Context getContext() {
        // Returns null when the host context is null and contextInjected is false, instead of
        // creating a wrapper around a null context.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureInjector();
        return componentContext;
    }

    public final Object componentLock = new Object();
    public boolean injected = false;
    public boolean contextInjected;

    public final void injectFragment() {
        // The injected flag makes injection run once, even though both onAttach overloads call
        // this method.
        if (!injected) {
            injected = true;
            // The generated component must implement both AnalysisComponent and MainComponent, and
            // this must be an AnalysisFragment; otherwise these casts throw ClassCastException.
            AnalysisComponent component = (AnalysisComponent) generatedComponent();
            AppComponent appComponent = ((MainComponent) component).singleton;
            ((AnalysisFragment) this).analytics = (AnalyticsEvents) appComponent.analyticsProvider.get();
        }
    }
}
