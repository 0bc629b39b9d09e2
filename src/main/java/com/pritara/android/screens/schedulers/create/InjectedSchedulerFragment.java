/*
 * Gives OneSchedulerFragment a lazily built FragmentComponentManager and one shared context
 * wrapper built on the host context. getContext, both onAttach overloads and the layout inflater
 * all use that wrapper, which initContextWrapper creates once and then reuses. The first attach
 * casts the generated component to SchedulerComponent and this to OneSchedulerFragment, so a
 * subclass of any other type fails with ClassCastException on attach.
 */
package com.pritara.android.screens.schedulers.create;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import app.compat.BuildVersion;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import com.pritara.android.utils.KeyboardUtils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.pritara.android.screens.base.BaseFragment;

// Hilt fragment base: holds the per-fragment component and wraps the context and the
// inflater in a Hilt context wrapper.
public abstract class InjectedSchedulerFragment extends BaseFragment implements GeneratedComponentManager {
    /**
     * Null until the first initContextWrapper call; after that the same wrapper is returned for
     * the fragment's lifetime.
     */
    public ContextWrapper contextWrapper;
    /**
     * Volatile so the unlocked first check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Read from FragmentGetContextFix when the wrapper is first built; when true, getContext keeps
     * returning the wrapper even after the host context is gone.
     */
    public boolean needsInjection;
    /**
     * Set before the component lookup, so repeated onAttach calls skip the injection step.
     */
    public boolean injected = false;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries the wrapper context, so views inflated by this fragment
        // resolve through it.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the lock is taken only while no manager exists, and the second
        // check stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock){
                if(componentManager == null){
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
        // Returns null when there is no host context, unless needsInjection keeps the stale
        // wrapper alive.
        if (super.getContext() == null && !needsInjection) {
            return null;
        } else {
            initContextWrapper();
            return contextWrapper;
        }
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Checked only on first creation, because the guard above skips this block on later
            // calls.
            needsInjection = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        // the superclass only flags the lifecycle callback as handled
        super.onAttach(activity);
        ContextWrapper wrapper=contextWrapper;
        // Rejects reattaching to a different activity than the one the existing wrapper was built
        // from; this check runs before initContextWrapper, which would otherwise keep the old
        // wrapper.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
                        );
        initContextWrapper();
        if (!injected) {
            injected = true;
            // the component declares no injection method; only its presence is checked
            SchedulerComponent component = (SchedulerComponent) generatedComponent();
            OneSchedulerFragment fragment = (OneSchedulerFragment) this;
            // getClass only dereferences the component, so a null component throws here.
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Same sequence as the Activity overload but without the retained-fragment check.
        initContextWrapper();
        if (!injected) {
            injected = true;
            SchedulerComponent component = (SchedulerComponent) generatedComponent();
            OneSchedulerFragment fragment = (OneSchedulerFragment) this;
            component.getClass();
        }
    }
}
