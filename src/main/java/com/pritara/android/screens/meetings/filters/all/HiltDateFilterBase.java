/*
 * Hilt base for AllFiltersFragment2. It builds the fragment component lazily and wraps the
 * fragment's context and inflater so lookups reach that component. On first attach it sets the
 * analytics field from the singleton provider. Each onAttach overload ensures the wrapper first
 * and then calls injectFragment. getContext returns the wrapper, not the raw host context.
 */
package com.pritara.android.screens.meetings.filters.all;

import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.pritara.android.screens.base.BaseDialogFragment;

import analytics2.AnalyticsEvents;
import dagger.hilt.internal.GeneratedComponentManager;
import app.di.MainComponent;

public abstract class HiltDateFilterBase extends BaseDialogFragment implements GeneratedComponentManager {
    /**
     * Wrapper over the host context; getContext returns it. It is created once and never replaced.
     */
    public android.content.ContextWrapper componentContext;
    /**
     * Holds the result of isFragmentGetContextFixDisabled. When it is true, getContext keeps
     * handing out the wrapper after detach.
     */
    public boolean contextCreated;
    /**
     * Volatile, so the manager created under componentLock is visible, fully built, to other
     * threads.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Never reset, so injectFragment sets analytics only once per instance.
     */
    public boolean injected = false;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater uses a fragment-bound wrapper, so views it inflates can reach this
        // fragment's component.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The first null test avoids taking the lock after creation; the second, made under the
        // lock, prevents a second manager from racing in.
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
        // Hilt's factory serves the view models it knows and delegates the rest to the superclass
        // factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // With no host context and the flag false this returns null; in every other case it
        // returns the wrapper, creating it first if needed.
        if (super.getContext() == null && !this.contextCreated) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    public final void initComponentContext() {
        if (this.componentContext == null) {
            // Built only while componentContext is null, so the first host context is the one
            // kept.
            this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextCreated = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectFragment() {
        if (!this.injected) {
            // The component must also be a MainComponent and this an AllFiltersFragment2, or the
            // casts throw; only analytics is filled.
            this.injected = true;
            ((AllFiltersFragment2) this).analytics = (AnalyticsEvents) ((MainComponent) ((DateFilterEntryPoint) generatedComponent())).singleton.analyticsProvider.get();
        }
    }

    /**
     * Calls super, which sets mCalled. Reattaching is accepted only to the activity the kept
     * wrapper resolves to.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Preconditions.checkState(this.componentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectFragment();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // This overload has no same-activity check; it only ensures the wrapper and injection.
        initComponentContext();
        injectFragment();
    }
}
