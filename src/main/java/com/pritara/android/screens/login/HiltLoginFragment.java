/*
 * Hilt base for LoginFragment. Attaching wraps the fragment's context through
 * FragmentComponentManager, then injects analytics and dataStore once from the application
 * component. The component manager is built lazily under componentLock and is shared by
 * generatedComponent, which injection itself reads. initComponentManager must run before
 * getContext can return a value; both onAttach variants and getContext call it.
 */
package com.pritara.android.screens.login;

import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider.Factory;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import app.di.AppComponent;
import app.di.MainComponent;

import analytics2.AnalyticsEvents;

import com.pritara.android.data.DataStore;

import dagger.hilt.android.flags.FragmentGetContextFix;

import com.pritara.android.screens.base.BaseFragment;

public abstract class HiltLoginFragment extends BaseFragment implements GeneratedComponentManager {
    /**
     * Volatile together with the double null check under componentLock makes concurrent callers of
     * generatedComponent end up with one shared manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterE = super.onGetLayoutInflater(bundle);
        // Cloning the inflater onto a wrapped context means views inflated by this fragment see
        // the Hilt context rather than the plain host.
        return layoutInflaterE.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterE, this));
    }

    @Override
    public final Object generatedComponent() {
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
    public final Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public ContextWrapper contextWrapper;
    public boolean hasWrappedContext;

    @Override
    public final Context getContext() {
        // Returns the wrapper, not the host context. Once hasWrappedContext is true, the wrapper
        // is still returned after super.getContext() becomes null.
        if (super.getContext() != null || this.hasWrappedContext) {
            initComponentManager();
            return this.contextWrapper;
        }
        return null;
    }

    public final void initComponentManager() {
        // Only the first call builds the wrapper, so later attaches reuse the one made from the
        // first context.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasWrappedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }


    public final void injectFragment() {
        // injected makes this run once per instance. The cast to LoginFragment throws
        // ClassCastException for any other subclass, and the generated component must be both a
        // LoginFragmentComponent and a MainComponent. Both values are read from its singleton
        // AppComponent's providers.
        if (!this.injected) {
            this.injected = true;
            LoginFragment fragment = (LoginFragment) this;
            MainComponent component = (MainComponent) ((LoginFragmentComponent) generatedComponent());
            AppComponent appComponent = component.singleton;
            fragment.analytics = (AnalyticsEvents) appComponent.analyticsProvider.get();
            fragment.dataStore = (DataStore) appComponent.dataStoreProvider.get();
        }

    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Once a wrapper exists, its activity must be the one now passed in; otherwise checkState
        // throws IllegalStateException with the message shown.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        injectFragment();
    }

    @Override
    public final void onAttach(Context context) {
        // This variant does no activity check before initialising and injecting.
        super.onAttach(context);
        initComponentManager();
        injectFragment();
    }

}
