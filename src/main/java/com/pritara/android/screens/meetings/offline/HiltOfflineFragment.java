/*
 * Hilt base for OfflineFragment. It supplies a fragment-bound context wrapper, layout inflater and
 * ViewModel factory, and it injects analytics, preferences and the OfflineDownloader into the
 * subclass. Both onAttach overloads first build the context wrapper and then inject, and the
 * injected flag limits injection to one run whichever overload fires. The component manager is
 * created lazily under componentLock and is read by injectFragment. The cached contextWrapper is
 * shared by getContext, onGetLayoutInflater callers and the re-attach check.
 */
package com.pritara.android.screens.meetings.offline;

import dagger.hilt.internal.Preconditions;
import analytics2.AnalyticsEvents;
import com.pritara.android.screens.base.BaseFragment;
import app.di.AppComponent;
import app.di.MainComponent;
import app.preferences.PreferenceStore;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class HiltOfflineFragment extends BaseFragment implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile so that the double-checked creation in generatedComponent publishes a fully built
     * manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Built once by initContextWrapper and kept for the fragment's lifetime. onAttach(Activity)
     * compares its activity with later attaches.
     */
    public android.content.ContextWrapper contextWrapper;
    /**
     * Set from the Hilt FragmentGetContextFix flag when the wrapper is built. getContext reads it
     * to decide whether to return null once the base context is gone.
     */
    public boolean contextInjected;
    /**
     * Set on the first injectFragment call so that the providers are read at most once per
     * instance.
     */
    public boolean injected = false;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater realInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a wrapper tied to this fragment, so views inflated through
        // it see the fragment's component context instead of the bare activity context.
        return realInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(realInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking, so that only one FragmentComponentManager is ever stored, even
        // under concurrent first calls.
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
        // Wraps the superclass factory as a delegate, so Hilt view models come from Hilt and all
        // others fall back to the default factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        // Only the first call builds the wrapper. Later calls, including ones after detach, keep
        // that first wrapper and flag.
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only while there is no base context and the wrapper was never injected.
        // Otherwise the cached wrapper is returned, even after super.getContext() becomes null.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    public final void injectFragment() {
        if (!injected) {
            injected = true;
            // Throws ClassCastException unless the component implements both
            // OfflineFragmentEntryPoint and MainComponent.
            OfflineFragmentEntryPoint entryPoint = (OfflineFragmentEntryPoint) generatedComponent();
            OfflineFragment fragment = (OfflineFragment) this;
            // Dependencies come from the singleton component held by the fragment component.
            AppComponent appComponent = ((MainComponent) entryPoint).singleton;
            fragment.analytics = (AnalyticsEvents) appComponent.analyticsProvider.get();
            fragment.preference = (PreferenceStore) appComponent.preferenceProvider.get();
            fragment.offlineDownloader = (OfflineDownloader) appComponent.offlineDownloaderProvider.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // This is read before initContextWrapper, so on the first attach it is null and the check
        // passes. On a later attach with a different Activity, checkState throws
        // IllegalStateException with the message shown.
        android.content.ContextWrapper wrapper = this.contextWrapper;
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
        // Both overloads call injectFragment. If injection already ran, the flag makes this call
        // return at once.
        injectFragment();
    }
}
