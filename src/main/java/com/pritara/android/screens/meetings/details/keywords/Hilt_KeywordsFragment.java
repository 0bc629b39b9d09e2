/*
 * Sets up dependency injection for the keywords fragment through Hilt's FragmentComponentManager.
 * Attaching the fragment first builds a component-backed context wrapper and then injects the
 * analytics dependency once. getContext and the layout inflater both hand out that wrapper. The
 * component manager is created lazily on first use and is shared by injection and by any caller of
 * generatedComponent. The concrete subclass must be KeywordsFragment, because inject casts this to
 * it.
 */
package com.pritara.android.screens.meetings.details.keywords;

import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.pritara.android.screens.base.BaseFragment;

import analytics2.AnalyticsEvents;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.di.MainComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import com.pritara.android.utils.KeyboardUtils;

public abstract class Hilt_KeywordsFragment extends BaseFragment implements GeneratedComponentManager {
    /**
     * Wrapper around the host context; it is built once and reused, so a later attach keeps the
     * first wrapper.
     */
    public ContextWrapper componentContext;
    /**
     * When true, getContext keeps returning the wrapper even after the base context is gone.
     */
    public boolean contextInitialized;
    /**
     * Volatile so that the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Guards inject so that the analytics field is assigned at most once per instance.
     */
    public boolean injected = false;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with the wrapper means views inflated by this fragment see the component context
        // rather than the plain host context.
        return result
                .cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // The second null check, made inside the lock, stops two threads from each
                // creating a manager.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and the fix flag did not mark it
        // initialized; with the fix disabled, the old wrapper is still returned after detach.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    public final void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!injected) {
            injected = true;
            // The component is cast to the entry point and then to MainComponent, and analytics is
            // read from its singleton provider.
            KeywordsEntryPoint entryPoint = (KeywordsEntryPoint) generatedComponent();
            KeywordsFragment fragment = (KeywordsFragment) this;
            fragment.analytics = (AnalyticsEvents) ((MainComponent) entryPoint).singleton.analyticsProvider.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A null wrapper means this is the first attach; otherwise the new activity must match the
        // one the wrapper was built from, or checkState throws IllegalStateException.
        boolean sameActivity = wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity;
        Preconditions.checkState(sameActivity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Both overloads set up the wrapper first and inject second; when both overloads run for
        // one attach, the injected flag keeps injection to a single time.
        initComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }
}
