package com.pritara.android.screens.meetings.player;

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

/**
 * Abstract. injectFragment casts this to PlayerOptionsDialog, so any other subclass fails with
 * ClassCastException.
 */
public abstract class HiltSnippetPlayerFragment extends BaseDialogFragment implements I5.b_2{
    public G5.j_2 contextWrapper;
    public boolean contextInjected;
    public volatile G5.f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final LayoutInflater E(Bundle bundle) {
        LayoutInflater realInflater = super.E(bundle);
        // The cloned inflater uses the wrapping context, so dialog views see the wrapper instead
        // of the raw host context.
        return realInflater.cloneInContext(new G5.j_2(realInflater, this));
    }

    @Override
    public final Object a() {
        // Double-checked locking. The volatile field and the lock create the manager only once.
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
        if (contextWrapper == null) {
            contextWrapper = new G5.j_2(super.j(), this);
            contextInjected = y0.c_2.I(super.j());
        }
    }

    @Override
    public final Context j() {
        // Null only before any base context or injection. After that, the cached wrapper is always
        // returned.
        if (super.j() == null && !contextInjected) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    public final void injectFragment() {
        // Both attach paths call this, and the flag keeps injection to a single run.
        if (!injected) {
            injected = true;
            // The component must implement CopilotItemClickListener and MainComponent, or one
            // of the casts throws.
            CopilotItemClickListener entryPoint = (CopilotItemClickListener) a();
            PlayerOptionsDialog dialog = (PlayerOptionsDialog) this;
            // Dependencies come from the singleton component held by the fragment component.
            AppComponent appComponent = ((MainComponent) entryPoint).singleton;
            dialog.analytics = (AnalyticsEvents) appComponent.analyticsProvider.get();
            dialog.dataStore = (DataStore) appComponent.dataStoreProvider.get();
        }
    }

    @Override
    public final void x(Activity activity) {
        E = true;
        G5.j_2 wrapper = contextWrapper;
        // The fragment must not be attached again to a different activity.
        kotlin.reflect.full.a_2.b(wrapper == null || G5.f_2.c(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectFragment();
    }

    @Override
    public final void y(Context context) {
        // The parent attach runs before the wrapper and injection. Repeated calls are harmless
        // because both steps check their own state first.
        super.y(context);
        initContextWrapper();
        injectFragment();
    }
}
