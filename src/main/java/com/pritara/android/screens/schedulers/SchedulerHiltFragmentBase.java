package com.pritara.android.screens.schedulers;

import app.di.AppComponent;
import app.di.MainComponent;
import analytics2.AnalyticsEvents;
import com.pritara.android.data.DataStore;

import G5.f_2;
import G5.j_2;

import I5.b_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.pritara.android.screens.base.BaseFragment;

public abstract class SchedulerHiltFragmentBase extends BaseFragment implements b_2 {
    public boolean fragmentInjected = false;

    public volatile f_2 generatedComponentManager;
    public final Object componentLock = new Object();
    public j_2 componentManager;
    public boolean injected;

    @Override
    public final LayoutInflater E(Bundle savedInstanceState) {
        LayoutInflater inflater = super.E(savedInstanceState);
        // Each inflater is cloned with a j_2 of itself and this fragment as its context, so
        // inflated views see that wrapper.
        return inflater.cloneInContext(new j_2(inflater, this));
    }

    @Override
    public final Object a() {
        // Double-checked locking. The volatile field lets later calls skip the lock, and the lock
        // ensures only one f_2 is created.
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new f_2(this);
                }
            }
        }
        return generatedComponentManager.a();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return a.a_2.q(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context j() {
        // Returns null while no context is attached and injected is false; callers must handle
        // null.
        if (super.j() == null && !injected) {
            return null;
        }
        initComponentManager();
        return componentManager;
    }

    public final void initComponentManager() {
        // Built once. Later calls keep the first wrapper and its injected flag.
        if (componentManager == null) {
            componentManager = new j_2(super.j(), this);
            injected = y0.c_2.I(super.j());
        }
    }

    public final void inject() {
        // Runs once even though x and y both call it.
        if (fragmentInjected) return;
        fragmentInjected = true;
        SchedulerComponent injector =
                (SchedulerComponent) a();
        // The cast throws unless this instance is a SchedulerDetailsFragment.
        SchedulerDetailsFragment fragment = (SchedulerDetailsFragment) this;
        MainComponent mainComponent = (MainComponent) injector;
        AppComponent component = mainComponent.singleton;
        fragment.analytics = (AnalyticsEvents) component.analyticsProvider.get();
        fragment.dataStore = (DataStore) component.dataStoreProvider.get();
    }

    @Override
    public final void x(Activity activity) {
        this.E = true;
        j_2 wrapper = this.componentManager;
        // Passes on the first attach, when there is no wrapper, or when f_2.c of the existing
        // wrapper is this activity.
        kotlin.reflect.full.a_2.b(wrapper == null || f_2.c(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        inject();
    }

    @Override
    public final void y(Context context) {
        // The parent runs first, then the same setup as x.
        super.y(context);
        initComponentManager();
        inject();
    }
}
