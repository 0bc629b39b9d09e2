/*
 * Gives the feedback dialog fragment its dependency setup: a wrapped context, a component manager
 * built on first use, and a single injection pass. Attaching runs ensureContext and then
 * injectOnce. injectOnce reaches the component through generatedComponent and writes the analytics
 * field of FeedbackFragment. The wrapper kept in componentContext is what getContext returns and
 * what onGetLayoutInflater clones the inflater over, so both depend on ensureContext having run
 * once.
 */
package com.pritara.android.screens.meetings.details.scorecard;

import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider.Factory;
import analytics2.AnalyticsEvents;
import com.pritara.android.screens.base.BaseDialogFragment;
import app.di.MainComponent;

/**
 * This sets up the dependency component for the feedback dialog. Injection happens on attach, and
 * the context is wrapped in android.content.ContextWrapper.
 */
public abstract class HiltFeedbackFragment extends BaseDialogFragment implements dagger.hilt.internal.GeneratedComponentManager {
    public android.content.ContextWrapper componentContext;
    /**
     * Set from the get-context flag when the wrapper is built; while true, getContext keeps
     * returning the wrapper even after super.getContext() has become null.
     */
    public boolean contextInjected;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards injectOnce so that repeated attaches read the providers only one time.
     */
    public boolean injected = false;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned over the wrapping context, so inflated views see android.content.ContextWrapper rather
        // than the raw context.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The field is volatile and checked twice, so that at most one dagger.hilt.android.internal.managers.FragmentComponentManager is created even when
        // threads race.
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
        // Hands the inherited factory to DefaultViewModelFactories and returns the factory it
        // builds, which is the one used for this fragment's ViewModels.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and the flag is false; in every other
        // case the wrapper is built if needed and returned.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureContext();
        return this.componentContext;
    }

    public final void ensureContext() {
        if (this.componentContext == null) {
            // The wrapper is built once. Later calls reuse it even if super.getContext() changes.
            this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectOnce() {
        if (this.injected) {
            return;
        }
        // Set before the component is read, so if both onAttach overloads run for one attach, the
        // second call returns at once.
        this.injected = true;
        // The component must be a ScorecardComponent that is also a MainComponent, and this object
        // must be a FeedbackFragment; otherwise these casts throw ClassCastException.
        ScorecardComponent component = (ScorecardComponent) generatedComponent();
        ((FeedbackFragment) this).analytics = (AnalyticsEvents) ((MainComponent) component).singleton.analyticsProvider.get();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.componentContext;
        // On a re-attach that already has a wrapper, the wrapper's activity must be this same
        // activity, or the check fails with the message shown.
        Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectOnce();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // This overload has no same-activity check; it only builds the wrapper if needed and
        // injects once.
        ensureContext();
        injectOnce();
    }
}
