package com.pritara.android.screens.meetings.offline;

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

/**
 * Abstract. injectFragment casts this to OfflineFragment, so any other subclass fails with
 * ClassCastException.
 */
public abstract class HiltOfflineFragment extends BaseFragment implements I5.b_2 {
    public volatile G5.f_2 componentManager;
    public final Object componentLock = new Object();
    public G5.j_2 contextWrapper;
    public boolean contextInjected;
    public boolean injected = false;

    @Override
    public final LayoutInflater E(Bundle savedInstanceState) {
        LayoutInflater realInflater = super.E(savedInstanceState);
        // The cloned inflater uses the wrapping context, so views inflated for this fragment get
        // the wrapper instead of the raw host context.
        return realInflater.cloneInContext(new G5.j_2(realInflater, this));
    }

    @Override
    public final Object a () {
        // Double-checked locking. The volatile field and the lock make concurrent callers create
        // the manager only once.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new G5.f_2(this);
                }
            }
        }
        return componentManager.a();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return a.a_2.q(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        // Built once from the first base context. contextInjected keeps the result from that same
        // context.
        if (contextWrapper == null) {
            contextWrapper = new G5.j_2(super.j(), this);
            contextInjected = y0.c_2.I(super.j());
        }
    }

    @Override
    public final Context j() {
        // Returns null only while there is no base context and the wrapper was never injected.
        // Otherwise the cached wrapper is returned, even after super.j() becomes null.
        if (super.j() == null && !contextInjected) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    public final void injectFragment() {
        // Both attach overrides call this, so the flag stops a second injection.
        if (!injected) {
            injected = true;
            OfflineFragmentEntryPoint entryPoint = (OfflineFragmentEntryPoint) a();
            OfflineFragment fragment = (OfflineFragment) this;
            // Dependencies come from the singleton component held by the fragment component.
            AppComponent appComponent = ((MainComponent) entryPoint).singleton;
            fragment.analytics = (AnalyticsEvents) appComponent.analyticsProvider.get();
            fragment.preference = (PreferenceStore) appComponent.preferenceProvider.get();
            fragment.offlineDownloader = (OfflineDownloader) appComponent.offlineDownloaderProvider.get();
        }
    }

    @Override
    public final void x(Activity activity) {
        E = true;
        G5.j_2 wrapper = this.contextWrapper;
        // The fragment must not be attached again to a different activity.
        kotlin.reflect.full.a_2.b(wrapper == null || G5.f_2.c(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectFragment();
    }

    @Override
    public final void y(Context context) {
        // The parent attach runs first. Both overrides may run, which is why wrapper creation and
        // injection each guard against repeating.
        super.y(context);
        initContextWrapper();
        injectFragment();
    }
}
