/*
 * Gives InviteFragment its Hilt setup as a dialog fragment. Each onAttach overload ensures a
 * context wrapper exists and then calls inject, which copies the analytics object from the
 * component's singleton holder into the fragment. generatedComponent creates the component manager
 * on first use, and getContext and onGetLayoutInflater return the wrapped context.
 */
package com.pritara.android.screens.meetings.details.share;

import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.pritara.android.screens.base.BaseDialogFragment;

import analytics2.AnalyticsEvents;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import app.di.MainComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.compat.BuildVersion;
import com.pritara.android.utils.KeyboardUtils;

public abstract class InviteFragmentBase extends BaseDialogFragment implements GeneratedComponentManager {
    /**
     * Volatile, paired with the locked recheck in generatedComponent, so a manager published by
     * one thread is seen whole by the others.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Limits injection to one run, although both onAttach overloads can fire for a single attach.
     */
    public boolean injected = false;

    public final void inject() {
        if (!injected) {
            // Set before the lookups, so a lookup that throws is not retried on a later attach.
            injected = true;
            // The component must be both an InviteEntryPoint and a MainComponent, and this object
            // must be an InviteFragment, or a cast here throws.
            InviteEntryPoint entryPoint = (InviteEntryPoint) generatedComponent();
            ((InviteFragment) this).analytics =
                    (AnalyticsEvents) ((MainComponent) entryPoint).singleton.analyticsProvider.get();
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated with this clone get the component-bearing wrapper as their context.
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
    public boolean componentContextInitialized;

    @Override
    public Context getContext()
    {
        // With no host yet and a false flag this returns null; when the flag is true, the wrapper
        // outlives detach and is still returned.
        if (super.getContext() == null && !componentContextInitialized)
            return null;
        ensureComponentContext();
        return viewComponentContext;
    }
    public final void ensureComponentContext()
    {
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
        // Must come before ensureComponentContext, after which the wrapper is non-null; attaching
        // to a different activity than before fails this check.
        Preconditions.checkState(
                hiltContext == null || FragmentComponentManager.findActivity(hiltContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }
}
