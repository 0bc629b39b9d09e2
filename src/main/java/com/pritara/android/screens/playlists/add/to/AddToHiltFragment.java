package com.pritara.android.screens.playlists.add.to;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.s0_2;

import analytics2.AnalyticsEvents;

import app.di.AppComponent;
import app.di.MainComponent;

import com.pritara.android.screens.base.BaseFragment;

/**
 * Injection runs once, on the first attach. The concrete subclass must be an AddToFragment.
 */
public abstract class AddToHiltFragment extends BaseFragment implements I5.b_2 {
    public volatile G5.f_2 componentManager;
    public G5.j_2 contextWrapper;
    public boolean contextInjected;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final LayoutInflater E(Bundle savedInstanceState) {
        LayoutInflater inflater = super.E(savedInstanceState);
        // Inflation goes through a clone built on a new wrapper around the parent inflater and
        // this fragment.
        return inflater.cloneInContext(new G5.j_2(inflater, this));
    }

    @Override
    public final Object a() {
        // Double-checked under componentLock. The volatile field makes the first manager visible
        // to other threads, so only one is ever created.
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
    public final s0_2 getDefaultViewModelProviderFactory() {
        return a.a_2.q(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {

        if (contextWrapper == null) {
            // The wrapper and contextInjected are set once; later calls keep the first values.
            Context context = super.j();
            contextWrapper = new G5.j_2(context, this);
            contextInjected = y0.c_2.I(super.j());
        }
    }

    @Override
    public final Context j() {
        // With no base context yet, returns null unless contextInjected was already set.
        if (super.j() == null && !contextInjected) {
            return null;
        }

        initContextWrapper();

        return contextWrapper;
    }

    @Override
    public final void x(Activity activity) {
        E = true;

        G5.j_2 wrapper = this.contextWrapper;
        // Passes on first attach, before any wrapper exists. After that, G5.f_2.c(wrapper) must
        // return this same activity.
        kotlin.reflect.full.a_2.b(wrapper == null || G5.f_2.c(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initContextWrapper();

        // Both attach overloads call inject; the injected flag limits it to one run.
        inject();
    }

    @Override
    public final void y(Context context) {
        super.y(context);
        initContextWrapper();

        inject();
    }

    public final void inject() {
        if (!injected) {
            // The flag is set before resolving, so a re-entrant call cannot inject twice.
            injected = true;
            AddToCallbacks injectEntryPoint = (AddToCallbacks) a();
            // Throws ClassCastException if the concrete fragment is not an AddToFragment.
            AddToFragment fragment = (AddToFragment) this;
            AppComponent singleton = ((MainComponent) injectEntryPoint).singleton;
            fragment.analytics = (AnalyticsEvents) singleton.analyticsProvider.get();
            fragment.dataStore = (com.pritara.android.data.DataStore) singleton.dataStoreProvider.get();

        }
    }
}
