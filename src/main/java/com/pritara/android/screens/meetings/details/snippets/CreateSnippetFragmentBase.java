/*
 * Provides CreateSnippetFragment's Hilt plumbing as a dialog fragment. Attaching through either
 * onAttach overload first ensures a component-backed context wrapper, then runs inject once,
 * filling the fragment's analytics field from the component's singleton holder. The component
 * manager is made lazily in generatedComponent, and the wrapper is what getContext and the cloned
 * layout inflater expose.
 */
package com.pritara.android.screens.meetings.details.snippets;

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

public abstract class CreateSnippetFragmentBase extends BaseDialogFragment implements GeneratedComponentManager {
    /**
     * Written once under the lock and read without it, so it must be volatile for the unlocked
     * read to see a complete object.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public final void inject() {
        if (!injected) {
            // Flipped before the lookups, so a second onAttach call for the same attach skips
            // them, and so does any later attach, even if this run threw.
            injected = true;
            // Throws ClassCastException unless the component is a CreateSnippetEntryPoint and a
            // MainComponent and this object is a CreateSnippetFragment.
            CreateSnippetEntryPoint entryPoint = (CreateSnippetEntryPoint) generatedComponent();
            ((CreateSnippetFragment) this).analytics =
                    (AnalyticsEvents) ((MainComponent) entryPoint).singleton.analyticsProvider.get();
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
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
        // Returns null until a host context exists; after detach it returns null only when the fix
        // flag was read as false.
        if (super.getContext() == null && !componentContextInitialized)
            return null;
        ensureComponentContext();
        return viewComponentContext;
    }
    public final void ensureComponentContext()
    {
        // Only the first call creates the wrapper and reads the flag.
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
        // Placed before ensureComponentContext because that call makes the wrapper non-null; a
        // fragment reattached to another activity fails this check.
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
