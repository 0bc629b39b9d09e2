/*
 * Hilt base for the playlist info dialog fragment. On attach it wraps the host context and checks
 * against reattachment to a different activity. On the first attach only, it casts the generated
 * component to PlaylistFragmentEntryPoint and the fragment to PlaylistInfoFragment. getContext and
 * onGetLayoutInflater hand out the wrapped context, and the component manager is created lazily
 * under a lock.
 */
package com.pritara.android.screens.playlists;

import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.pritara.android.screens.base.BaseDialogFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.compat.BuildVersion;
import com.pritara.android.utils.KeyboardUtils;

public abstract class PlaylistInfoFragmentBase extends BaseDialogFragment implements GeneratedComponentManager {
    /**
     * Built lazily by generatedComponent. It is volatile so the unlocked check sees a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManagerHolder;
    public ContextWrapper componentManager;
    /**
     * When true, getContext still returns the wrapper after the base context has become null.
     */
    public boolean contextDisabled;
    public final Object lock = new Object();
    /**
     * Set on the first attach so the component lookup runs only once.
     */
    public boolean injected = false;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterSuper = super.onGetLayoutInflater(bundle);
        // Clones the inflater over a wrapper of its own context, so inflated views resolve through
        // this fragment's component.
        return layoutInflaterSuper.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterSuper, this));
    }

    @Override
    public final Object generatedComponent() {
        // The outer check skips the lock once the manager exists. The inner check keeps two
        // threads from creating two managers.
        if (componentManagerHolder == null) {
            synchronized (lock) {
                if (componentManagerHolder == null) {
                    componentManagerHolder = new FragmentComponentManager(this);
                }
            }
        }
        return componentManagerHolder.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Null only when there is no base context and the flag is off. Otherwise the wrapper is
        // created if needed and returned.
        if (super.getContext() == null && !contextDisabled) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    public final void ensureComponentManager() {
        // Runs once. Later calls keep the first wrapper and flag.
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Checked before the wrapper is built, so an existing wrapper is compared with the new
        // activity. A mismatch throws IllegalStateException.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!injected) {
            injected = true;
            PlaylistFragmentEntryPoint entryPoint = (PlaylistFragmentEntryPoint) generatedComponent();
            PlaylistInfoFragment fragment = (PlaylistInfoFragment) this;
            // getClass throws NullPointerException if the generated component is null.
            entryPoint.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Same order as the Activity overload, without the reattach check.
        ensureComponentManager();
        if (!injected) {
            injected = true;
            PlaylistFragmentEntryPoint entryPoint = (PlaylistFragmentEntryPoint) generatedComponent();
            PlaylistInfoFragment fragment = (PlaylistInfoFragment) this;
            entryPoint.getClass();
        }
    }
}
