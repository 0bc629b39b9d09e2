/*
 * Either onAttach overload builds the context wrapper from the host context, then calls
 * injectFragment, which the injected flag limits to one run. injectFragment reaches the singleton
 * AppComponent through the MainComponent returned by generatedComponent and writes the providers'
 * results into DetailsFragment fields. Its casts require this instance to be a DetailsFragment and
 * the component to be a MainComponent implementing DetailsEntryPoint.
 */
package com.pritara.android.screens.meetings.details;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider.Factory;

import analytics2.AnalyticsEvents;

import app.di.AppComponent;
import app.di.MainComponent;

import com.pritara.android.screens.base.BaseFragment;
import com.pritara.android.screens.meetings.offline.OfflineDownloader;

import dagger.hilt.internal.GeneratedComponentManager;
import com.pritara.android.domains.repositories.Repository;
import com.pritara.android.data.DataStore;
import dagger.hilt.android.flags.FragmentGetContextFix;
import com.pritara.android.utils.KeyboardUtils;

/**
 * Base for the Hilt-injected {@link DetailsFragment}.
 *
 * It lazily creates the component manager, wraps the fragment's context and
 * inflater with the Hilt context wrapper, and injects the fragment's dependencies
 * once on attach.
 */
public abstract class HiltDetailsBaseFragment extends BaseFragment implements GeneratedComponentManager {

    /**
     * Set before the providers are read and never cleared in this class, so any later attach skips
     * injection, even if the first one threw.
     */
    public boolean injected;
    /**
     * Volatile so the unlocked first check in generatedComponent sees a fully built manager
     * written by another thread.
     */
    @Nullable
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    /**
     * Set from FragmentGetContextFix when the wrapper is built; while true, getContext keeps
     * returning the wrapper even after the host context is gone.
     */
    public boolean contextInjected;
    @Nullable
    public ContextWrapper componentContext;

    public HiltDetailsBaseFragment() {
        componentLock = new Object();
        injected = false;
    }

    /**
     * Hilt's fragment factory takes the superclass factory as its delegate so view models can
     * receive Hilt bindings.
     */
    @Override
    public final Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        ContextWrapper wrapper = FragmentComponentManager.createContextWrapper(inflater, this);
        // Views inflated through the cloned inflater get the Hilt wrapper as their context, so
        // Hilt-aware views can find this fragment's component.
        return inflater.cloneInContext(wrapper);
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The second check under the lock stops two threads that both saw null from
                // creating two managers.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Nullable
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContextWrapper();
        return componentContext;
    }

    public final void initContextWrapper() {
        // Built once from the context present on the first call and never replaced, so it stays
        // tied to the first host; onAttach(Activity) rejects a different one.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context!" +
                        " Hilt Fragments should not be retained.");
        initContextWrapper();
        injectFragment();
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        // The superclass call comes first, so super.getContext() can supply a base context for the
        // wrapper.
        super.onAttach(context);
        initContextWrapper();
        injectFragment();
    }

    public final void injectFragment() {
        if (!injected) {
            injected = true;
            DetailsEntryPoint entryPoint = (DetailsEntryPoint) generatedComponent();
            DetailsFragment fragment = (DetailsFragment) this;

            AppComponent singletonC = ((MainComponent) entryPoint).singleton;
            // These fields are filled only on the first attach, so DetailsFragment code running
            // before onAttach sees them unset.
            fragment.analytics = (AnalyticsEvents) singletonC.analyticsProvider.get();
            // Resolved from the component but not stored on the fragment.
            Repository repository = (Repository) singletonC.repositoryProvider.get();
            fragment.store = (DataStore) singletonC.dataStoreProvider.get();
            fragment.offlineDownloader = (OfflineDownloader) singletonC.offlineDownloaderProvider.get();
        }
    }
}
