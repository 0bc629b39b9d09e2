package com.pritara.android.screens.meetings.details.snippets;

import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.pritara.android.screens.base.BaseDialogFragment;

import analytics2.AnalyticsEvents;
import components.ComponentManager;
import components.HiltContextWrapper;
import app.di.MainComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import hilt.ComponentHolder;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class CreateSnippetFragmentBase extends BaseDialogFragment implements ComponentHolder {
    public volatile ComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    /**
     * Runs once per fragment instance, because both attach paths call it and injected blocks the
     * repeat.
     */
    public final void inject() {
        if (!injected) {
            injected = true;
            // The component must be a CreateSnippetEntryPoint and a MainComponent, and this a
            // CreateSnippetFragment, or a ClassCastException is thrown.
            CreateSnippetEntryPoint entryPoint = (CreateSnippetEntryPoint) component();
            ((CreateSnippetFragment) this).analytics =
                    (AnalyticsEvents) ((MainComponent) entryPoint).singleton.analyticsProvider.get();
        }
    }

    @Override
    public LayoutInflater E(Bundle bundle) {
        LayoutInflater inflater = super.E(bundle);
        return inflater.cloneInContext(new HiltContextWrapper(inflater, this));
    }

    /**
     * Double-checked locking: the volatile read skips the lock after the first creation, and the
     * lock keeps to a single ComponentManager.
     */
    public final Object component() {
        if (componentManager == null)
            synchronized (componentManagerLock)
            {
                if (componentManager == null)
                    componentManager = new ComponentManager(this);
            }
        return componentManager.component();
    }

    public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public HiltContextWrapper viewComponentContext;
    public boolean componentContextInitialized;

    @Override
    public Context j()
    {
        // Null only while super.j() is null and the flag is unset; otherwise the same wrapper is
        // returned every time.
        if (super.j() == null && !componentContextInitialized)
            return null;
        ensureComponentContext();
        return viewComponentContext;
    }
    /**
     * Only the first call builds the wrapper and reads the flag.
     */
    public final void ensureComponentContext()
    {
        if (viewComponentContext == null)
        {
            Context context = super.j();
            viewComponentContext = new HiltContextWrapper(context, this);
            componentContextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.j());
        }
    }

    @Override
    public void x(Activity activity)
    {
        E = true;
        HiltContextWrapper hiltContext = viewComponentContext;
        // The condition passes when there is no wrapper yet or it resolves to the activity being
        // attached.
        Preconditions.checkState(
                hiltContext == null || ComponentManager.findActivity(hiltContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override
    public void y(Context context)
    {
        super.y(context);
        ensureComponentContext();
        inject();
    }
}
