package com.pritara.android.screens.playlists.add.to;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.s0_2;

import app.di.MainComponent;

import com.pritara.android.screens.base.BaseDialogFragment;

public abstract class AddToHiltDialogFragment extends BaseDialogFragment implements I5.b_2 {
    public volatile G5.f_2 componentManager;
    public G5.j_2 contextWrapper;
    public boolean contextInjected;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final LayoutInflater E(Bundle savedInstanceState) {
        LayoutInflater inflater = super.E(savedInstanceState);
        // Inflation goes through a clone built on a new wrapper around the parent inflater and
        // this dialog.
        return inflater.cloneInContext(new G5.j_2(inflater, this));
    }

    @Override
    public final Object a() {
        // Double-checked under componentLock, with a volatile field, so only one manager is
        // created.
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
        // Passes on first attach. After that, G5.f_2.c(wrapper) must return this same activity.
        kotlin.reflect.full.a_2.b(wrapper == null || G5.f_2.c(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initContextWrapper();

        inject();
    }

    @Override
    public final void y(Context context) {
        super.y(context);
        initContextWrapper();

        // The injected flag keeps this to one run across both attach overloads.
        inject();
    }

    public final void inject() {
        if (!injected) {
            injected = true;
            // The component must implement this interface and be a MainComponent, and the concrete
            // dialog must be an AddToPlaylistFragment; otherwise a cast throws.
            AddToSelectionListener injectEntryPoint = (AddToSelectionListener) a();
            ((AddToPlaylistFragment) this).dataStore = (com.pritara.android.data.DataStore) ((MainComponent) injectEntryPoint).singleton.dataStoreProvider.get();
        }
    }
}
