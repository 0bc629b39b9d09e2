/*
 * Dialog fragment base that wires Dagger Hilt injection into one of two subclasses, chosen by the
 * variant number passed to the constructor. On attach it wraps the host context in a Hilt context
 * wrapper, checks that the fragment is not reattached to a different activity, and sets the
 * analytics field once. getContext and onGetLayoutInflater hand out the wrapped context, so
 * inflation and lookups reach this fragment's component. The component manager is created lazily
 * under a lock and shared by every later call.
 */
package com.pritara.android.screens.others;

import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.pritara.android.screens.profile.ProfileComponent;
import com.pritara.android.screens.profile.ProfileFragment;

import analytics2.AnalyticsEvents;
import dagger.hilt.internal.GeneratedComponentManager;
import app.di.MainComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.compat.BuildVersion;
import com.pritara.android.utils.KeyboardUtils;

public abstract class HiltFragmentBase extends DialogFragment implements GeneratedComponentManager {
    /**
     * Chooses the subclass that injectOnce fills: 0 means BurgerMenuScreen and any other value
     * means ProfileFragment. The other methods run the same steps for both values.
     */
    public final int variant;
    /**
     * Created lazily by generatedComponent with double-checked locking. It is volatile so that a
     * thread seeing it non-null also sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManagerHolder;
    /**
     * Wrapper that getContext returns. It stays null until the first ensureComponentManager call
     * after attach.
     */
    public ContextWrapper componentManager;
    /**
     * Holds the result of the FragmentGetContextFix flag check. When it is true, getContext keeps
     * returning the wrapper after the base context has become null.
     */
    public boolean contextDisabled;
    /**
     * Guards the one-time creation of componentManagerHolder.
     */
    public final Object lock;
    /**
     * Set before the lookups run, so a second attach does not inject again.
     */
    public boolean injected;

    public HiltFragmentBase(int i) {
        this.variant = i;
        this.lock = new Object();
        this.injected = false;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        switch (variant) {
            case 0:
                LayoutInflater layoutInflaterDefaultOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
                // Clones the inflater over a Hilt wrapper of its own context, so views it inflates
                // can reach the fragment's component.
                return layoutInflaterDefaultOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterDefaultOnGetLayoutInflater, this));
            default:
                LayoutInflater layoutInflaterDefaultOnGetLayoutInflater2 = super.onGetLayoutInflater(bundle);
                return layoutInflaterDefaultOnGetLayoutInflater2.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterDefaultOnGetLayoutInflater2, this));
        }
    }

    @Override
    public final Object generatedComponent() {
        switch (variant) {
            case 0:
                // The unlocked check skips the lock after the first call. The second check, inside
                // the lock, stops two threads from each creating a manager.
                if (this.componentManagerHolder == null) {
                    synchronized (this.lock) {
                        if (this.componentManagerHolder == null) {
                            this.componentManagerHolder = new FragmentComponentManager(this);
                        }
                    }
                }
                return this.componentManagerHolder.generatedComponent();
            default:
                if (this.componentManagerHolder == null) {
                    synchronized (this.lock) {
                        if (this.componentManagerHolder == null) {
                            this.componentManagerHolder = new FragmentComponentManager(this);
                        }
                    }
                }
                return this.componentManagerHolder.generatedComponent();
        }
    }

    /**
     * Does its work only while the wrapper is null, so both the wrapper and the flag come from the
     * context present at the first attach.
     */
    public void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Same steps as ensureComponentManager. getContext and onAttach call this one for non-zero
     * variants.
     */
    public void ensureComponentManagerLegacy() {
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Gets AnalyticsEvents from the singleton component's provider. The generated component is
     * cast to MainComponent, so any other component type throws ClassCastException.
     */
    public final void injectOnce() {

        switch (variant) {
            case 0:
                // The flag is set first, so every later attach skips injection.
                if (!this.injected) {
                    this.injected = true;
                    ScreenEntryPoint screenEntryPoint = (ScreenEntryPoint) this.generatedComponent();
                    ((BurgerMenuScreen) this).analytics = (AnalyticsEvents) ((MainComponent) screenEntryPoint).singleton.analyticsProvider.get();
                }
                return;
            default:
                if (!this.injected) {
                    this.injected = true;
                    ProfileComponent generatedComponent = (ProfileComponent) this.generatedComponent();
                    ((ProfileFragment) this).analytics = (AnalyticsEvents) ((MainComponent) generatedComponent).singleton.analyticsProvider.get();

                }
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (variant) {
            case 0:
                // Wraps the default factory so Hilt view models can be created for this fragment.
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            default:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }

    @Override
    public final Context getContext() {
        switch (variant) {
            case 0:
                // Returns null only when there is no base context and the flag is off. Otherwise
                // it creates the wrapper if needed and returns it. Example: after detach with
                // contextDisabled true, super.getContext() is null but the stored wrapper is still
                // returned.
                if (super.getContext() == null && !contextDisabled) {
                    return null;
                } else {
                    ensureComponentManager();
                    return componentManager;
                }
            default:
                if (super.getContext() == null && !contextDisabled) {
                    return null;
                } else {
                    ensureComponentManagerLegacy();
                    return componentManager;
                }
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        switch (variant) {
            case 0: {
                // super.onAttach runs first, so super.getContext() is already set when the wrapper
                // is built.
                super.onAttach(activity);
                ContextWrapper contextWrapper = this.componentManager;
                // This check runs before ensureComponentManager, so an existing wrapper is
                // compared with the new activity. A fragment kept across activity recreation fails
                // here with IllegalStateException.
                Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager();
                injectOnce();
                return;
            }
            default: {
                super.onAttach(activity);
                ContextWrapper contextWrapper;
                contextWrapper = this.componentManager;
                Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManagerLegacy();
                injectOnce();
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        switch (variant) {
            case 0:
                // The Context overload does no reattach check. It only builds the wrapper and
                // injects.
                super.onAttach(context);
                ensureComponentManager();
                injectOnce();
                break;
            default:
                super.onAttach(context);
                ensureComponentManagerLegacy();
                injectOnce();

        }
    }
}
