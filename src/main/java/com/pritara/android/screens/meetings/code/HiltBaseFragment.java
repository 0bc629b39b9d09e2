package com.pritara.android.screens.meetings.code;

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

import com.pritara.android.screens.base.BaseDialogFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import com.pritara.android.utils.KeyboardUtils;

/**
 * Base for the Hilt-injected {@link AccessCodeFragment}.
 *
 * <p>It lazily creates the component manager, wraps the fragment's context and
 * inflater with the Hilt context wrapper, and runs the injection once on attach.</p>
 *
 * @see BaseDialogFragment
 */
public abstract class HiltBaseFragment extends BaseDialogFragment implements GeneratedComponentManager {
    /**
     * Volatile so the double-checked creation in generatedComponent never publishes a partly built
     * manager to another thread.
     */
    @Nullable
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    /**
     * Both attach overloads may run. This flag keeps the injection step to one run per instance.
     */
    public boolean injected = false;

    @Nullable
    public ContextWrapper componentContext;

    /**
     * Once set, j() keeps returning the wrapper even when super.j() is null.
     */
    public boolean contextInjected;

    @Override
    public final Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        ContextWrapper contextWrapper = FragmentComponentManager.createContextWrapper(inflater, this);
        // Inflating through the cloned inflater gives the inflated views the wrapped context.
        return inflater.cloneInContext(contextWrapper);
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and no earlier injected context was
        // recorded.
        if (super.getContext() == null && !contextInjected) {
            return null;
        } else {
            initContextWrapper();
            return componentContext;
        }
    }

    /**
     * Initializes the Hilt context wrapper if it hasn't been initialized yet.
     */
    public final void initContextWrapper() {
        // Created once. Later calls reuse the first wrapper even if the base context changes.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Called when the fragment is attached to an activity.
     *
     * <p>This method injects the fragment with Hilt dependencies if it hasn't been
     * injected yet.</p>
     *
     * @param activity The activity to which the fragment is attached.
     */
    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper hiltContextWrapper = this.componentContext;

        // Runs before initContextWrapper, because after that call componentContext is never null.
        // The condition holds on first attach, or when the existing wrapper's activity is the one
        // being attached.
        Preconditions.checkState(hiltContextWrapper == null || FragmentComponentManager.findActivity(hiltContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );

        this.initContextWrapper();
        if (!this.injected) {
            this.injected = true;

            // Requires this instance to be an AccessCodeFragment; any other subclass throws
            // ClassCastException here.
            AccessCodeFragment hiltFragment = (AccessCodeFragment) this;
            InjectableComponent component = (InjectableComponent) this.generatedComponent();
        }
    }

    /**
     * Called when the fragment is attached to a context.
     *
     * <p>This method injects the fragment with Hilt dependencies if it hasn't been
     * injected yet.</p>
     *
     * @param context The context to which the fragment is attached.
     */
    @Override
    public final void onAttach(@NonNull Context context) {
        // The superclass call comes first, so super.getContext() can supply a base context when the wrapper
        // is created.
        super.onAttach(context);
        this.initContextWrapper();
        if (!this.injected) {
            this.injected = true;

            AccessCodeFragment hiltFragment = (AccessCodeFragment) this;
            InjectableComponent component = (InjectableComponent) this.generatedComponent();
        }
    }
}
