/*
 * Hilt base for OperatorFilterFragment. It builds the fragment component lazily and passes the
 * fragment's context and inflater through a wrapper tied to it. Attach sets no fields: once per
 * instance, it only confirms that the component is a FilterDialogEntryPoint and that this is an
 * OperatorFilterFragment. getContext returns the wrapper, not the host context.
 */
package com.pritara.android.screens.meetings.filters.all;

import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.pritara.android.screens.base.BaseDialogFragment;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltFilterDialogBase extends BaseDialogFragment implements GeneratedComponentManager {
    /**
     * Wrapper around the host context; getContext returns it. It is created lazily and never
     * cleared.
     */
    public android.content.ContextWrapper componentContext;
    /**
     * Result of isFragmentGetContextFixDisabled. When it is true, the wrapper is still returned
     * after the host context becomes null.
     */
    public boolean contextCreated;
    /**
     * Volatile, so the manager created in the locked block is safely visible to other threads.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Flips to true on first attach and stays there, so the type checks run only once.
     */
    public boolean injected = false;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this clone resolve their context via a wrapper bound to this
        // fragment.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The outer null test avoids the lock after creation; the inner test, made under
        // componentLock, guarantees a single manager.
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
        // Hilt's factory supplies the view models it knows and otherwise defers to the superclass
        // factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null only with no host context and the flag false; otherwise it returns the
        // wrapper, creating it first if needed.
        if (super.getContext() == null && !this.contextCreated) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    public final void initComponentContext() {
        if (this.componentContext == null) {
            // The wrapper is made from the current host context only once; later calls keep it.
            this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextCreated = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Calls super, which sets mCalled. A second attach passes only when the kept wrapper
     * resolves to this same activity.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Preconditions.checkState(this.componentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        // The injected guard stops these checks from repeating if both attach overloads run.
        if (!this.injected) {
            this.injected = true;
            // Nothing to inject; only the type and null checks remain.
            FilterDialogEntryPoint entryPoint = (FilterDialogEntryPoint) generatedComponent();
            OperatorFilterFragment fragment = (OperatorFilterFragment) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        // Runs the same once-only checks as the Activity overload, without the same-activity
        // check.
        if (!this.injected) {
            this.injected = true;
            FilterDialogEntryPoint entryPoint = (FilterDialogEntryPoint) generatedComponent();
            OperatorFilterFragment fragment = (OperatorFilterFragment) this;
            entryPoint.getClass();
        }
    }
}
