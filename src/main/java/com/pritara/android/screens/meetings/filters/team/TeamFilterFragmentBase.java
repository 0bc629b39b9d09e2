/*
 * Provides Hilt wiring for the team filter dialog fragment. It keeps one lazily built
 * FragmentComponentManager and a context wrapper used for both getContext and the layout inflater,
 * and it makes Hilt's fragment ViewModel factory the default. The first onAttach of either
 * overload casts the component to TeamFilterEntryPoint, and injected keeps this to once per
 * instance.
 */
package com.pritara.android.screens.meetings.filters.team;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.pritara.android.screens.base.BaseDialogFragment;

public abstract class TeamFilterFragmentBase extends BaseDialogFragment implements dagger.hilt.internal.GeneratedComponentManager {
	public volatile FragmentComponentManager componentManager;
	public final Object componentManagerLock = new Object();
	public boolean injected = false;
	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// Inflating through the cloned inflater gives this fragment's views the wrapped context.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}
	@Override
	public final Object generatedComponent() {
		// The volatile field plus the second check under the lock guarantee a single FragmentComponentManager per
		// fragment, even with concurrent callers.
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
		// When the fragment has no context this returns null, unless disableGetContext is set; in
		// that case the earlier wrapper is returned.
		if (super.getContext() == null && !disableGetContext) {
			return null;
		}
		ensureContextWrapper();
		return contextWrapper;
	}
	public final void ensureContextWrapper() {
		if (contextWrapper == null) {
			// The wrapper is built once and then reused for every later call.
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}
	public ContextWrapper contextWrapper;
	public boolean disableGetContext;
	@Override
	public final void onAttach(final android.app.Activity activity) {
		super.onAttach(activity);
		// Reattaching to a different activity fails here with the given message; a fragment not
		// yet wrapped always passes.
		Preconditions.checkState(
				contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		ensureContextWrapper();
		if (!injected) {
			injected = true;
			// The entry point declares no members, so nothing is injected.
			TeamFilterEntryPoint entryPoint = (TeamFilterEntryPoint) generatedComponent();
			TeamFilterFragment fragment = (TeamFilterFragment) this;
			// getClass throws NullPointerException if the component is null.
			entryPoint.getClass();
		}
	}
	@Override
	public final void onAttach(Context context) {
		// Unlike the Activity overload, this one checks nothing about the previous context before
		// wrapping.
		super.onAttach(context);
		ensureContextWrapper();
		if (!injected) {
			injected = true;
			TeamFilterEntryPoint entryPoint = (TeamFilterEntryPoint) generatedComponent();
			TeamFilterFragment fragment = (TeamFilterFragment) this;
			entryPoint.getClass();
		}
	}
}
