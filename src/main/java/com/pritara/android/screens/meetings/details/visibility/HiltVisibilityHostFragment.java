/*
 * Attaching drives the setup. Either onAttach overload first builds contextWrapper from the base
 * context, and then injectIfNeeded resolves the lazily created component and copies the analytics
 * provider's instance into the fragment. Before that, the Activity overload checks that any
 * existing wrapper belongs to the same activity. getContext, onGetLayoutInflater and
 * getDefaultViewModelProviderFactory each route the framework's objects through Hilt. The
 * componentManager, contextWrapper and injected fields limit component creation, wrapping and
 * injection to one run per instance.
 */
package com.pritara.android.screens.meetings.details.visibility;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.Preconditions;

import analytics2.AnalyticsEvents;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.pritara.android.screens.base.BaseDialogFragment;

import app.di.MainComponent;

/**
 * Hilt base of {@link VisibilityChangeFragment}: creates the fragment component, wraps
 * the context and injects the fragment's fields once it is attached.
 */
public abstract class HiltVisibilityHostFragment extends BaseDialogFragment implements dagger.hilt.internal.GeneratedComponentManager {
    public volatile FragmentComponentManager componentManager;
    /**
     * Lock used only inside generatedComponent, so that concurrent first calls build a single
     * manager.
     */
    public final Object componentLock = new Object();

    public ContextWrapper contextWrapper;
    /**
     * Computed together with contextWrapper. When true, getContext still returns the wrapper after
     * the base context is gone.
     */
    public boolean contextInjected;
    public boolean injected = false;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper is made on every call here, separate from the cached contextWrapper.
        return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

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
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Null before attach. After detach it is also null unless contextInjected was set, in
        // which case the wrapper built earlier is returned.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read against the same base context the wrapper was built from, and never recomputed.
            contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectIfNeeded() {
        if (!injected) {
            // Set before resolving, so a second call from the other onAttach overload skips
            // injection. This must be a VisibilityChangeFragment and the component a
            // MainComponent, or the casts throw.
            injected = true;
            VisibilityComponentOwner component = (VisibilityComponentOwner) generatedComponent();

            ((VisibilityChangeFragment) this).analytics =
                    (AnalyticsEvents) ((MainComponent) component).singleton.analyticsProvider.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        boolean contextCheck = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
        // Fails only when a wrapper from an earlier attach resolves to a different activity than
        // the one passed in.
        Preconditions.checkState(contextCheck,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        ensureContextWrapper();

        injectIfNeeded();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // No activity check on this path. The null and injected guards keep the repeat work from
        // running twice.
        ensureContextWrapper();
        injectIfNeeded();
    }
}
