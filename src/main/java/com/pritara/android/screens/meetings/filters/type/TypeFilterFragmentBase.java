/*
 * Hilt wiring for the type filter dialog fragment. A single FragmentComponentManager is created on
 * demand, and its context wrapper backs both getContext and the layout inflater. The default
 * ViewModel factory comes from Hilt's fragment factories. The injected flag makes only the first
 * onAttach, of either overload, cast the component to TypeFilterEntryPoint.
 */
package com.pritara.android.screens.meetings.filters.type;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.pritara.android.screens.base.BaseDialogFragment;

public abstract class TypeFilterFragmentBase extends BaseDialogFragment implements dagger.hilt.internal.GeneratedComponentManager {
	public volatile FragmentComponentManager componentManager;
	public final Object componentManagerLock = new Object();
	public boolean injected = false;
	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// The clone carries the wrapper, so the views inflated here get it as their context.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}
	@Override
	public final Object generatedComponent() {
		// Double-checked locking on a volatile field, so at most one FragmentComponentManager exists per fragment.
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
		// A null base context yields null unless disableGetContext is true, in which case the
		// wrapper kept from before is returned.
		if (super.getContext() == null && !disableGetContext) {
			return null;
		}
		ensureContextWrapper();
		return contextWrapper;
	}
	public final void ensureContextWrapper() {
		if (contextWrapper == null) {
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			// disableGetContext is set only here, so it stays false until a wrapper exists.
			disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}
	public ContextWrapper contextWrapper;
	public boolean disableGetContext;
	@Override
	public final void onAttach(final android.app.Activity activity) {
		super.onAttach(activity);
		// The check passes on first attach, when no wrapper exists, and on reattach to the same
		// activity; any other activity fails it.
		Preconditions.checkState(
				contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		ensureContextWrapper();
		if (!injected) {
			injected = true;
			// The entry point declares no members, so nothing is injected.
			TypeFilterEntryPoint entryPoint = (TypeFilterEntryPoint) generatedComponent();
			TypeFilterFragment fragment = (TypeFilterFragment) this;
			// getClass throws NullPointerException when the component is null.
			entryPoint.getClass();
		}
	}
	@Override
	public final void onAttach(Context context) {
		// This overload runs no activity check before wrapping.
		super.onAttach(context);
		ensureContextWrapper();
		if (!injected) {
			injected = true;
			TypeFilterEntryPoint entryPoint = (TypeFilterEntryPoint) generatedComponent();
			TypeFilterFragment fragment = (TypeFilterFragment) this;
			entryPoint.getClass();
		}
	}
}
