/*
 * Hilt support for the search fragment built on BaseFragment: context and inflater are wrapped
 * through FragmentComponentManager, the component manager is created lazily under a lock, and
 * default view models come from Hilt's fragment factory. The first run of either onAttach overload
 * builds the wrapper and then checks the component and fragment types once; getContext and
 * onGetLayoutInflater return contexts tied to that wrapper.
 */
package com.pritara.android.screens.searches;

import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.pritara.android.screens.base.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.compat.BuildVersion;
import com.pritara.android.utils.KeyboardUtils;

/**
 * Base for SearchPritaraFragment. The onAttach casts require this object to be one and its component
 * to be a SearchPritaraComponent.
 */
public abstract class SearchPritaraFragmentBase extends BaseFragment implements GeneratedComponentManager {
    public SearchPritaraFragmentBase() {
    }

    public boolean contextInjected;
    public final Object componentLock = new Object();
    public ContextWrapper fragmentContextWrapper;
    public volatile FragmentComponentManager componentManager;
    public boolean injectionDone = false;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater onto the wrapper means every view inflated by this fragment gets
        // the wrapper as its context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // componentManager is volatile so an unlocked read sees a fully built manager; the locked
        // recheck keeps it to exactly one instance.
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
        // Returns null before attachment unless contextInjected is already true; otherwise it
        // ensures the wrapper exists and returns it.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContextWrapper();
        return fragmentContextWrapper;
    }

    public final void initContextWrapper() {
        // The body runs only while the wrapper is null, so the first base context seen is the one
        // wrapped and kept from then on in this class.
        if (fragmentContextWrapper == null) {
            Context baseContext = super.getContext();
            fragmentContextWrapper = FragmentComponentManager.createContextWrapper(baseContext, this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        final ContextWrapper hiltContextWrapper = fragmentContextWrapper;
        // Fails with the message below when an existing wrapper belongs to another activity, as
        // when this fragment instance is attached to a new activity.
        Preconditions.checkState(
                hiltContextWrapper == null || FragmentComponentManager.findActivity(hiltContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        // Guarded by injectionDone, so the casts run on the first attach only, whichever overload
        // comes first.
        if (!injectionDone) {
            injectionDone = true;
            // Nothing to inject; the casts still check the component and fragment types.
            SearchPritaraComponent component = (SearchPritaraComponent) this.generatedComponent();
            SearchPritaraFragment fragment = (SearchPritaraFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injectionDone) {
            injectionDone = true;
            // Nothing to inject; the casts still check the component and fragment types.
            SearchPritaraComponent component = (SearchPritaraComponent) this.generatedComponent();
            SearchPritaraFragment fragment = (SearchPritaraFragment) this;
            component.getClass();
        }
    }
}
