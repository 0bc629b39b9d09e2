/*
 * Base for Hilt-injected fragments. It wraps the host context in a component-aware ContextWrapper,
 * builds the fragment component lazily, and injects the preference store on attach. Either
 * onAttach overload creates the wrapper once through ensureContext and then calls injectIfNeeded.
 * getContext and onGetLayoutInflater hand out that wrapper, so lookups made through the fragment's
 * context reach its component. The injection step casts this to PritaraFragment, so only that
 * subclass can be attached.
 */
package com.pritara.android.screens;

import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider.Factory;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.pritara.android.screens.base.BaseFragment;

public abstract class PritaraFragmentBase extends BaseFragment implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * True when FragmentGetContextFix reports its flag as disabled; getContext then keeps
     * returning the wrapper even after the fragment's own context is gone.
     */
    public boolean contextAvailable;
    public android.content.ContextWrapper contextWrapper;
    public boolean injected;
    public final Object componentLock = new Object();
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager = null;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater lazyThemedLayoutInflaterClone = super.onGetLayoutInflater(bundle);
        // Cloning the inflater into the wrapper gives every view this fragment inflates a context
        // tied to the fragment component.
        return lazyThemedLayoutInflaterClone.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(lazyThemedLayoutInflaterClone, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        // Double-checked creation under componentLock yields one manager per fragment; the
        // component it returns is the one injectIfNeeded casts.
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Null comes back only while the fragment has no context of its own, before attach or
        // after detach, and then only if contextAvailable is false.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        ensureContext();
        return this.contextWrapper;
    }

    public final void ensureContext() {
        // The wrapper is created once and reused, including on later onAttach calls with the same
        // activity.
        if (this.contextWrapper == null) {
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectIfNeeded() {
        // One-shot: later attaches keep the preference store already set.
        if (!this.injected) {
            this.injected = true;
            PritaraFragmentInjector injector = (PritaraFragmentInjector) generatedComponent();
            ((PritaraFragment) this).preference = (app.preferences.PreferenceStore) ((app.di.MainComponent) injector).singleton.preferenceProvider.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper wrapper = this.contextWrapper;
        // A wrapper left from an earlier attach must belong to this same activity, otherwise
        // checkState throws IllegalStateException; a fragment retained across activities would
        // fail here.
        Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectIfNeeded();
    }
}
