/*
 * Hilt base for SearchFragment: it supplies a FragmentComponentManager-backed context wrapper and
 * inflater, a lazily built component, Hilt's view-model factory, and a one-time injection of the
 * analytics dependency. Each onAttach overload first calls initContextWrapper, then
 * injectSearchFragment, which casts the component to SearchComponent and MainComponent and stores
 * the singleton analyticsProvider's value in SearchFragment.analytics.
 */
package com.pritara.android.screens.searches;

import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import analytics2.AnalyticsEvents;

import app.di.MainComponent;

import androidx.lifecycle.ViewModelProvider;

import com.pritara.android.screens.base.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.compat.BuildVersion;
import com.pritara.android.utils.KeyboardUtils;

public abstract class SearchFragmentBase extends BaseFragment implements GeneratedComponentManager {
    public SearchFragmentBase() {
    }

    public ContextWrapper fragmentContextWrapper;
    public boolean contextInjected;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injectionDone = false;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get the ContextWrapper as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field lets readers skip componentLock once set; the inner check stops a
        // second thread from replacing a manager built while it waited.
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
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Null only before attachment while contextInjected is false; after that the wrapper is
        // created if needed and returned, even if the base context is gone.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContextWrapper();
        return fragmentContextWrapper;
    }

    public final void initContextWrapper() {
        // Built on the first call and reused afterwards; contextInjected is decided at that moment
        // from FragmentGetContextFix.
        if (fragmentContextWrapper == null) {
            Context baseContext = super.getContext();
            fragmentContextWrapper = FragmentComponentManager.createContextWrapper(baseContext, this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectSearchFragment() {
        // The flag is set before the lookup, so injection is attempted once even if a cast or the
        // provider throws; the component must implement both SearchComponent and MainComponent.
        if (!this.injectionDone) {
            this.injectionDone = true;
            final SearchComponent component = (SearchComponent) this.generatedComponent();
            ((SearchFragment) this).analytics =
                    (AnalyticsEvents) ((MainComponent) component).singleton.analyticsProvider.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper hiltContextWrapper = fragmentContextWrapper;
        // A retained wrapper must point at the same activity; attaching to a different activity
        // fails here with the message below.
        Preconditions.checkState(
                hiltContextWrapper == null || FragmentComponentManager.findActivity(hiltContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        injectSearchFragment();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectSearchFragment();
    }
}
