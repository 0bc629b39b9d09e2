/*
 * Hilt setup for VisibilityTeamFragment dialogs. It provides a lazily created
 * FragmentComponentManager, context and inflater wrappers bound to it, and Hilt's ViewModel
 * factory over the superclass one. Unlike the sibling bases, it has no injectIfNeeded: each
 * onAttach overload repeats the attach work inline. That work only builds the component and casts
 * it, since no fields are set.
 */
package com.pritara.android.screens.meetings.details.visibility;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.pritara.android.screens.base.BaseDialogFragment;

public abstract class HiltVisibilityTeamFragmentBase extends BaseDialogFragment
        implements dagger.hilt.internal.GeneratedComponentManager {

    // Generated component management
    public volatile FragmentComponentManager componentManager;
    /**
     * Monitor for the one-time creation of componentManager. The volatile field lets later callers
     * read it without locking.
     */
    public final Object componentLock = new Object();

    public ContextWrapper contextWrapper;
    /**
     * Taken from Hilt's FragmentGetContextFix flag when the wrapper is first built. It decides
     * whether getContext may return the wrapper once the base context is null.
     */
    public boolean contextInjected;
    public boolean injected = false;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the framework inflater with a wrapper made for this call, so inflated views see
        // the fragment component.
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
        // Null only when there is no base context and contextInjected is false. Otherwise the
        // wrapper is built if needed and returned.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Evaluated once, with the base context present when the wrapper is first built.
            contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        boolean contextCheck = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
        // Passes when no wrapper exists yet or the wrapper's activity matches the one attaching.
        // Otherwise the check fails.
        Preconditions.checkState(contextCheck,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        ensureContextWrapper();
        if (!injected) {
            // Raised before the lookup, so the component is fetched at most once per instance.
            // Fetching it still forces componentManager to be created, and the casts require this
            // to be a VisibilityTeamFragment and the component a VisibilityHiltComponent.
            injected = true;
            VisibilityHiltComponent injector = ((VisibilityHiltComponent) generatedComponent());
            VisibilityTeamFragment fragment = (VisibilityTeamFragment) this;
            // Nothing to inject; the component is only checked for null
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            // Same guarded block as the Activity overload, so whichever overload runs first does
            // the work and the other skips it.
            injected = true;
            VisibilityHiltComponent injector = ((VisibilityHiltComponent) generatedComponent());
            VisibilityTeamFragment fragment = (VisibilityTeamFragment) this;
            // Nothing to inject; the component is only checked for null
            injector.getClass();
        }
    }
}
