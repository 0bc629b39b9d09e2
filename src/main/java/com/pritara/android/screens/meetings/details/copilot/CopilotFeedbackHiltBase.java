/*
 * Hilt base for CopilotFeedback dialogs that creates a FragmentComponentManager once, wraps the
 * fragment's context and layout inflater in a Hilt context wrapper, and runs a one-time attach
 * step. That step injects no fields. It casts the generated component to CopilotCallback and this
 * to CopilotFeedback, so any other type throws ClassCastException, and getClass throws
 * NullPointerException on a null component. Each onAttach overload makes the wrapper before that
 * step, and getContext returns the wrapper rather than the base context.
 */
package com.pritara.android.screens.meetings.details.copilot;

import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider.Factory;

import com.pritara.android.screens.base.BaseDialogFragment;

/**
 * Base class that can be used for Hilt Fragments that use {@link Inject} to perform members
 * injection.
 */
public abstract class CopilotFeedbackHiltBase extends BaseDialogFragment implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * Made once under componentLock; volatile so the unlocked first check sees a manager another
     * thread published.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Guards the attach step that both onAttach overloads contain; it is never reset, so later
     * attaches skip the step.
     */
    public boolean injected = false;

    public android.content.ContextWrapper contextWrapper;

    /**
     * Set from FragmentGetContextFix when the wrapper is made; while true, getContext returns the
     * wrapper even with no base context.
     */
    public boolean hasBaseContext;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this dialog see a Hilt wrapper built from the base inflater and this
        // fragment.
        return baseInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Checked again under the lock so concurrent first calls create only one dagger.hilt.android.internal.managers.FragmentComponentManager.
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
        // Hilt's fragment factory wraps the default factory that BaseDialogFragment supplies.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Null only when there is no base context and the fix flag is false; otherwise the wrapper
        // is created on demand.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read once, together with the wrapper, so the flag reflects the context seen at the
            // first attach.
            hasBaseContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Taken before initContextWrapper so the check sees only a wrapper from an earlier attach.
        android.content.ContextWrapper hiltContextWrapper = contextWrapper;
        // Passes on the first attach, or when dagger.hilt.android.internal.managers.FragmentComponentManager.c of the existing wrapper is this same
        // activity.
        Preconditions.checkState(hiltContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(hiltContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            CopilotCallback entrypoint = (CopilotCallback) generatedComponent();
            CopilotFeedback feedback = (CopilotFeedback) this;
            entrypoint.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is made before the component is requested, as in the Activity overload.
        initContextWrapper();
        if (!injected) {
            injected = true;
            CopilotCallback entrypoint = (CopilotCallback) generatedComponent();
            CopilotFeedback feedback = (CopilotFeedback) this;
            entrypoint.getClass();
        }
    }
}
