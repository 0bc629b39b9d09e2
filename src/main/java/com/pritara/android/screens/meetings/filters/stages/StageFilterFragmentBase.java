/*
 * Supplies Hilt wiring for the stage filter dialog fragment. It lazily builds one
 * FragmentComponentManager and wraps both the fragment's context and its layout inflater with a
 * context wrapper from that manager. It also routes the default ViewModel factory through Hilt's
 * fragment factory. On first attach it casts the generated component to StageFilterEntryPoint, and
 * injected keeps this to once per instance.
 */
package com.pritara.android.screens.meetings.filters.stages;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.pritara.android.screens.base.BaseDialogFragment;

public abstract class StageFilterFragmentBase extends BaseDialogFragment implements dagger.hilt.internal.GeneratedComponentManager {
	public volatile FragmentComponentManager componentManager;
	public final Object componentManagerLock = new Object();
	public boolean injected = false;
	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// Cloning the inflater with the wrapper means the views this fragment inflates see the
		// wrapped context.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}
	@Override
	public final Object generatedComponent() {
		// Double-checked locking. The volatile field makes the unlocked read see a fully built
		// instance, so each fragment creates at most one FragmentComponentManager.
		if (componentManager == null) {
			synchronized (componentManagerLock) {
				if (componentManager == null) {
					componentManager = new FragmentComponentManager(this);
				}
			}
		}
		return componentManager.generatedComponent();
	}
	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}
	@Override
	public final Context getContext() {
		// After detach super.getContext() is null. With disableGetContext false this returns null;
		// with it true it returns the wrapper built earlier.
		if (super.getContext() == null && !disableGetContext) {
			return null;
		}
		ensureContextWrapper();
		return contextWrapper;
	}
	public final void ensureContextWrapper() {
		if (contextWrapper == null) {
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			// The flag is read once, together with building the wrapper, and kept for later
			// getContext calls.
			disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}
	public ContextWrapper contextWrapper;
	public boolean disableGetContext;
	@Override
	public final void onAttach(final android.app.Activity activity) {
		super.onAttach(activity);
		// A first attach, with no wrapper yet, always passes; a later attach to a different
		// activity fails with this message.
		Preconditions.checkState(
				contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		ensureContextWrapper();
		if (!injected) {
			injected = true;
			// The entry point declares no members, so nothing is injected.
			StageFilterEntryPoint entryPoint = (StageFilterEntryPoint) generatedComponent();
			StageFilterFragment fragment = (StageFilterFragment) this;
			// getClass throws NullPointerException if the component is null.
			entryPoint.getClass();
		}
	}
	@Override
	public final void onAttach(Context context) {
		// This overload skips the activity check but shares the injected guard, so only the first
		// attach of either kind fetches the component.
		super.onAttach(context);
		ensureContextWrapper();
		if (!injected) {
			injected = true;
			StageFilterEntryPoint entryPoint = (StageFilterEntryPoint) generatedComponent();
			StageFilterFragment fragment = (StageFilterFragment) this;
			entryPoint.getClass();
		}
	}
}
