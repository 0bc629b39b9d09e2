/*
 * Hilt-style base for LoginCarouselFragment. It wraps the fragment's context and lazily creates
 * one FragmentComponentManager, which generatedComponent, getContext and the layout inflater
 * depend on. Its attach step sets no fields: it casts the component and this instance, calls
 * getClass on the component and marks injected so the step runs once.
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

import dagger.hilt.android.flags.FragmentGetContextFix;

import com.pritara.android.screens.base.BaseFragment;

public abstract class HiltLoginFragmentInlined extends BaseFragment implements GeneratedComponentManager {
    /**
     * Created under componentLock with a second null check, so racing callers share a single
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;


    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterE = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries the wrapped context into every view this fragment inflates.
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
        // Gives the wrapper instead of the host context, and keeps giving it after detachment when
        // hasWrappedContext was set true at initialisation.
        if (super.getContext() != null || this.hasWrappedContext) {
            initComponentManager();
            return this.contextWrapper;
        }
        return null;
    }

    public final void initComponentManager() {
        // The wrapper is built from the first context seen and then reused.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasWrappedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException when a wrapper already exists whose activity differs from
        // the one passed in.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();

        // Throws ClassCastException if the component is not a LoginFragmentComponentBuilder or
        // this is not a LoginCarouselFragment; otherwise nothing is assigned.
        if (!this.injected) {
            this.injected = true;
            LoginFragmentComponentBuilder builder = (LoginFragmentComponentBuilder) generatedComponent();
            LoginCarouselFragment fragment = (LoginCarouselFragment) this;
            builder.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Same once-only step as the Activity variant, without the activity check.
        initComponentManager();
        if (!this.injected) {
            this.injected = true;
            LoginFragmentComponentBuilder builder = (LoginFragmentComponentBuilder) generatedComponent();
            LoginCarouselFragment fragment = (LoginCarouselFragment) this;
            builder.getClass();
        }
    }

}
