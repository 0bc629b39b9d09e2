/*
 * Gives a dialog fragment base Dagger Hilt field injection. The context and layout inflater it
 * hands out are wrapped in Hilt's context wrapper, one FragmentComponentManager per instance is
 * created lazily, and the default view-model factory comes from Hilt. Each onAttach overload calls
 * super, builds the wrapper if it is absent, then injects. Injection runs once and sets the
 * AddToPlaylistFragment subclass's dataStore from the singleton component's provider. The Activity
 * overload also rejects a repeat attach to a different activity.
 */
package com.pritara.android.screens.playlists.add.to;

import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider.Factory;

import app.di.MainComponent;

import com.pritara.android.screens.base.BaseDialogFragment;

public abstract class AddToHiltDialogFragment extends BaseDialogFragment implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile so the manager built under componentLock in generatedComponent is seen fully
     * constructed by threads that skip the lock.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public android.content.ContextWrapper contextWrapper;
    /**
     * Holds Hilt's get-context flag; when true, getContext keeps returning the wrapper after the
     * fragment's own context is gone.
     */
    public boolean contextInjected;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone makes views inflated for this dialog use Hilt's wrapped context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Checked once without the lock and again inside it, so only one manager is ever created.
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
    public final Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is layered over the superclass factory, so both injected and plain view
        // models can be built.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        // Built once and reused; the flag is read from the same base context at that moment.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null while detached unless the flag stored by initContextWrapper says to keep
        // the wrapper.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }

        initContextWrapper();

        return contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        android.content.ContextWrapper wrapper = this.contextWrapper;
        // Passes on first attach. After that, dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) must return this same activity.
        Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initContextWrapper();

        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();

        inject();
    }

    public final void inject() {
        if (!injected) {
            // Set before the component lookup, so a second attach through either overload does not
            // inject again.
            injected = true;
            // The component is cast to this entry-point type and then to MainComponent to reach
            // the singleton's dataStore provider; the cast to AddToPlaylistFragment means any
            // other subclass throws ClassCastException here.
            AddToSelectionListener injectEntryPoint = (AddToSelectionListener) generatedComponent();
            ((AddToPlaylistFragment) this).dataStore = (com.pritara.android.data.DataStore) ((MainComponent) injectEntryPoint).singleton.dataStoreProvider.get();
        }
    }
}
