/*
 * Dagger Hilt base for the questions fragment. It lazily builds a FragmentComponentManager, wraps
 * the fragment's context and layout inflater in that manager's context wrapper, and sends default
 * ViewModel creation through Hilt's fragment factory. Each onAttach overload first makes sure the
 * wrapped context exists and then calls injectOnce, which fills the analytics field of
 * QuestionsFragment from the component's singleton provider. The injected flag makes later
 * attaches skip injection. The Activity overload also rejects a second attach to a different
 * activity.
 */
package com.pritara.android.screens.meetings.details.questions;

import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import analytics2.AnalyticsEvents;
import com.pritara.android.screens.base.BaseFragment;
import app.di.MainComponent;

public abstract class HiltQuestionsFragment extends BaseFragment implements dagger.hilt.internal.GeneratedComponentManager {
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    /**
     * Guards the double-checked creation in generatedComponent. Because componentManager is
     * volatile, a thread that sees it non-null sees a fully built manager.
     */
    public final Object componentLock = new Object();
    public android.content.ContextWrapper componentContext;
    public boolean injected = false;
    public boolean contextInjected;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null before attach, and after detach unless contextInjected was set from Hilt's
        // flag. Otherwise it builds the wrapper once and reuses it.
        if (super.getContext() == null && !contextInjected) {
            return null;
        } else {
            ensureContext();
            return componentContext;
        }
    }

    public final void ensureContext() {
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    public final void injectOnce() {
        if (!injected) {
            injected = true;
            QuestionsFragmentEntryPoint entryPoint =
                ((QuestionsFragmentEntryPoint) this.generatedComponent());
            ((QuestionsFragment) this).analytics = (AnalyticsEvents)
                ((MainComponent) entryPoint).singleton.analyticsProvider.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper wrapper = componentContext;
        // A fragment re-attached to another activity would keep a wrapper bound to the old one, so
        // this fails fast when the wrapper's activity differs.
        Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        ensureContext();
        injectOnce();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectOnce();
    }
}
