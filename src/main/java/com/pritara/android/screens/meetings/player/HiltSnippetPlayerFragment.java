/*
 * Hilt base for the PlayerOptionsDialog dialog fragment. It supplies a fragment-bound context
 * wrapper, layout inflater and ViewModel factory, and it injects analytics and the DataStore from
 * the app singleton component. Each onAttach overload builds the cached wrapper before calling
 * injectFragment, and the injected flag keeps injection to a single run. The component manager is
 * created lazily under componentLock and is read by injectFragment.
 */
package com.pritara.android.screens.meetings.player;

import dagger.hilt.internal.Preconditions;
import analytics2.AnalyticsEvents;
import com.pritara.android.screens.base.BaseDialogFragment;
import app.di.AppComponent;
import app.di.MainComponent;
import com.pritara.android.data.DataStore;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class HiltSnippetPlayerFragment extends BaseDialogFragment implements dagger.hilt.internal.GeneratedComponentManager{
    /**
     * Set once by initContextWrapper. onAttach(Activity) later checks that its activity matches
     * any new attach.
     */
    public android.content.ContextWrapper contextWrapper;
    /**
     * Taken from the Hilt FragmentGetContextFix flag. getContext uses it to choose between null
     * and the cached wrapper once the base context is gone.
     */
    public boolean contextInjected;
    /**
     * Volatile so that the double-checked creation in generatedComponent is visible across
     * threads.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater realInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the returned inflater get a context wrapper bound to this dialog
        // fragment.
        return realInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(realInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking keeps exactly one manager per instance, even when first calls
        // race.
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
        // Hilt view models are built by Hilt, and every other model goes to the superclass
        // factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        // Only the first call creates the wrapper. It stays cached even after the base context
        // becomes null.
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and contextInjected is false. In every
        // other case it returns the cached wrapper, creating it first if needed.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    public final void injectFragment() {
        if (!injected) {
            injected = true;
            // The component must implement PlayerEvents and FragmentComponent, or one
            // of the casts throws.
            PlayerEvents entryPoint = (PlayerEvents) generatedComponent();
            // Succeeds only when the concrete instance is a PlayerOptionsDialog, and the fields
            // below are written on that class.
            PlayerOptionsDialog dialog = (PlayerOptionsDialog) this;
            // Dependencies come from the singleton component held by the fragment component.
            AppComponent appComponent = ((MainComponent) entryPoint).singleton;
            dialog.analytics = (AnalyticsEvents) appComponent.analyticsProvider.get();
            dialog.dataStore = (DataStore) appComponent.dataStoreProvider.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before initContextWrapper, so the first attach always passes. A re-attach to a
        // different Activity throws IllegalStateException.
        android.content.ContextWrapper wrapper = contextWrapper;
        // The fragment must not be attached again to a different activity.
        Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectFragment();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Shares the injected guard with onAttach(Activity), so the providers are read at most
        // once.
        injectFragment();
    }
}
