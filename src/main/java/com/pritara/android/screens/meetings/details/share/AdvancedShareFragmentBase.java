/*
 * Wires AdvancedShareFragment into Hilt as a dialog fragment. Attaching builds a context wrapper
 * once and then runs a one-time type check of the component and the fragment, injecting no fields.
 * getContext and onGetLayoutInflater hand out that wrapper, and generatedComponent lazily creates
 * the shared component manager.
 */
package com.pritara.android.screens.meetings.details.share;

import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.pritara.android.screens.base.BaseDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.compat.BuildVersion;
import com.pritara.android.utils.KeyboardUtils;

public abstract class AdvancedShareFragmentBase extends BaseDialogFragment implements GeneratedComponentManager {
    /**
     * Volatile so the unlocked null check in generatedComponent never sees a half-built manager
     * from another thread.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Both onAttach overloads can run for a single attach, and this flag limits the type check to
     * the first of them.
     */
    public boolean injected = false;

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning into the wrapper makes views inflated here resolve the component-bearing context
        // instead of the bare host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final Object generatedComponent() {
        if (componentManager == null)
            synchronized (componentManagerLock)
            {
                if (componentManager == null)
                    componentManager = new FragmentComponentManager(this);
            }
        return componentManager.generatedComponent();
    }

    public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public ContextWrapper viewComponentContext;
    /**
     * Set to whether FragmentGetContextFix reports the fix disabled; when true, getContext keeps
     * returning the wrapper after the host context is gone.
     */
    public boolean componentContextInitialized;

    @Override
    public Context getContext()
    {
        // Before any attach the host context is null and the flag is false, so this yields null;
        // after detach, null comes back only when the flag is false.
        if (super.getContext() == null && !componentContextInitialized)
            return null;
        ensureComponentContext();
        return viewComponentContext;
    }

    public final void ensureComponentContext()
    {
        // Built once and never cleared here, so a reattach reuses the same wrapper.
        if (viewComponentContext == null)
        {
            Context context = super.getContext();
            viewComponentContext = FragmentComponentManager.createContextWrapper(context, this);
            componentContextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        ContextWrapper hiltContext = viewComponentContext;
        // Checked before ensureComponentContext because the wrapper is never null afterwards;
        // reattaching to a different activity fails here.
        Preconditions.checkState(
                hiltContext == null || FragmentComponentManager.findActivity(hiltContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureComponentContext();
        if (!injected) {
            injected = true;
            // Nothing to inject; the casts only check the component and fragment types.
            AdvancedShareEntryPoint entryPoint = (AdvancedShareEntryPoint) generatedComponent();
            AdvancedShareFragment fragment = (AdvancedShareFragment) this;
        }
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            // Nothing to inject; the casts only check the component and fragment types.
            AdvancedShareEntryPoint entryPoint = (AdvancedShareEntryPoint) generatedComponent();
            AdvancedShareFragment fragment = (AdvancedShareFragment) this;
        }
    }
}
