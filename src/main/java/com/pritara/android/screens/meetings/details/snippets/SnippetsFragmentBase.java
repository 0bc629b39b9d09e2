/*
 * Hooks SnippetsFragment, a regular fragment, into Hilt. On attach it ensures a context wrapper
 * around the host context and then injects once: the component is cast to MainComponent, and its
 * singleton AppComponent supplies both the analytics object and the data store. generatedComponent
 * lazily builds the component manager, and getContext and onGetLayoutInflater expose the wrapper.
 */
package com.pritara.android.screens.meetings.details.snippets;

import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.pritara.android.screens.base.BaseFragment;

import analytics2.AnalyticsEvents;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import app.di.AppComponent;
import app.di.MainComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import com.pritara.android.data.DataStore;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.compat.BuildVersion;
import com.pritara.android.utils.KeyboardUtils;

public abstract class SnippetsFragmentBase extends BaseFragment implements GeneratedComponentManager {
    /**
     * Volatile so the lock-free first check in generatedComponent cannot observe a partly
     * constructed manager.
     */
    public volatile FragmentComponentManager    componentManager;
    public final Object                 componentManagerLock     = new Object();
    public boolean                      injected                = false;
    public final        void            inject()
    {
        if (!injected)
        {
            // Set ahead of the casts and provider calls, so if one of them throws, no later attach
            // retries injection.
            injected = true;
            SnippetsEntryPoint entryPoint   = (SnippetsEntryPoint) generatedComponent();
            SnippetsFragment fragment = (SnippetsFragment) this;
            // The cast requires the component to be a MainComponent, and both fields below read
            // providers on its singleton AppComponent.
            AppComponent appComponent = ((MainComponent) entryPoint).singleton;
                       fragment.analytics     = (AnalyticsEvents) appComponent.analyticsProvider.get();
                       fragment.store = (DataStore) appComponent.dataStoreProvider.get();
        }
    }
    @Override public LayoutInflater                                      onGetLayoutInflater(Bundle bundle)
    {
        LayoutInflater inflater   = super.onGetLayoutInflater(bundle);
                       // The clone swaps in the wrapper, so inflated views reach the component
                       // through it rather than through the plain host context.
                       inflater   = inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
        return inflater;
    }
    public final Object                                                 generatedComponent()
    {
        if (componentManager == null)
            synchronized (componentManagerLock)     {if (componentManager == null) {componentManager = new FragmentComponentManager(this);}}
        return componentManager.generatedComponent();
    }
    public     ViewModelProvider.Factory                         getDefaultViewModelProviderFactory()
    {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    public                     ContextWrapper                              viewComponentContext;
    public                     boolean                          componentContextInitialized;
    public     Context                                                         getContext()
    {
        // Before attach the host context is null and the flag is false, so this returns null;
        // after a detach with the flag true, the earlier wrapper is still returned.
        if (super.getContext() == null && !componentContextInitialized)
        {
            return null;
        }
        ensureComponentContext();
        return viewComponentContext;
    }
    public final        void                                                         ensureComponentContext()
    {
        // The body runs only once, so later calls, even from a new attach, keep the first wrapper
        // and flag.
        if (viewComponentContext == null)
        {
            Context context = super.getContext();
            viewComponentContext = FragmentComponentManager.createContextWrapper(context, this);
            componentContextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    public void                     onAttach(Activity activity)
    {
        super.onAttach(activity);
        ContextWrapper hiltContext = viewComponentContext;
                                    // Evaluated before ensureComponentContext makes the wrapper
                                    // non-null, so only a reattach to a different activity can
                                    // fail it.
                                    Preconditions.checkState(hiltContext == null || FragmentComponentManager.findActivity(hiltContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }
    public              void      onAttach(Context context)
    {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }
}
