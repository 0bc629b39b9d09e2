/*
 * Hilt plumbing for the purpose dialog fragment: it wraps the fragment's context and layout
 * inflater with FragmentComponentManager, lazily builds one component manager, and routes default
 * view models through Hilt's fragment factory. Attachment runs initContextWrapper first, then a
 * one-time check that the component is a PurposeComponent and this object a PurposeFragment.
 * getContext and onGetLayoutInflater both hand out the wrapper, so callers and inflated views see
 * the component-aware context.
 */
package com.pritara.android.screens.schedulers.purposes;

import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.pritara.android.screens.base.BaseDialogFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.compat.BuildVersion;
import com.pritara.android.utils.KeyboardUtils;

public abstract class PurposeFragmentBase extends BaseDialogFragment implements GeneratedComponentManager {
    public PurposeFragmentBase() {
    }

    public ContextWrapper fragmentContextWrapper;
    public boolean contextInjected;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injectionDone = false;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read skips the lock once the manager is set, and
        // the second check under componentLock keeps two threads from each building a manager.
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
        // Before attachment super.getContext() is null and null is returned; once contextInjected
        // is true, the wrapper is returned even while the base context is null.
        if (super.getContext() == null && !contextInjected) {
            return null;
        } else {
            initContextWrapper();
            return fragmentContextWrapper;
        }
    }

    public final void initContextWrapper() {
        // The wrapper is built once around the first base context and then reused; contextInjected
        // is fixed at that moment from FragmentGetContextFix.
        if (fragmentContextWrapper == null) {
            Context baseContext = super.getContext();
            fragmentContextWrapper = FragmentComponentManager.createContextWrapper(baseContext, this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper hiltContextWrapper = fragmentContextWrapper;
        // If a wrapper already exists it must belong to the same activity; attaching to a
        // different activity fails the check with the message below.
        Preconditions.checkState(
                hiltContextWrapper == null || FragmentComponentManager.findActivity(hiltContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        // injectionDone keeps this block to one run when both onAttach overloads are reached.
        if (!injectionDone) {
            injectionDone = true;
            // Nothing to inject; the casts still check the component and fragment types.
            PurposeComponent component = (PurposeComponent) this.generatedComponent();
            PurposeFragment fragment = (PurposeFragment) this;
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
            PurposeComponent component = (PurposeComponent) this.generatedComponent();
            PurposeFragment fragment = (PurposeFragment) this;
            component.getClass();
        }

    }
}
