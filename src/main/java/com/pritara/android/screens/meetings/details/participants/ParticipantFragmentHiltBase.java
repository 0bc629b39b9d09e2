/*
 * Hilt base for the participant dialog fragment. It lazily creates a FragmentComponentManager,
 * wraps its context and layout inflater so they carry the fragment's component, and installs
 * Hilt's view-model factory over the default one. Both attach callbacks call the superclass and
 * build the context wrapper, and on the first attach only they obtain the generated component. The
 * activity overload also rejects being attached to a second activity.
 */
package com.pritara.android.screens.meetings.details.participants;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.pritara.android.screens.base.BaseDialogFragment;

public abstract class ParticipantFragmentHiltBase extends BaseDialogFragment implements GeneratedComponentManager
{
	/**
	 * Volatile so that other threads see a manager published by the locked block in
	 * generatedComponent fully built.
	 */
	public volatile FragmentComponentManager componentManager;

	public final Object componentManagerLock = new Object();

	public ContextWrapper ccContextWrapper;

	public boolean ccNeedsContextFix;

	public boolean injected = false;

	@Override
	public final LayoutInflater onGetLayoutInflater(Bundle bundle)
	{
		var basInflater = super.onGetLayoutInflater(bundle);

		return basInflater.cloneInContext(FragmentComponentManager.createContextWrapper(basInflater, this));
	}

	@Override
	public final Object generatedComponent()
	{
		if (componentManager == null)
		{
			synchronized (componentManagerLock)
			{
				// Checked again under the lock so two threads racing past the first check build
				// only one manager.
				if (componentManager == null)
				{
					componentManager = new FragmentComponentManager(this);
				}
			}
		}

		return componentManager.generatedComponent();
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory()
	{
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public final Context getContext()
	{
		// Returns null only while the host context is null and the fix flag is false.
		if ((super.getContext() != null) || ccNeedsContextFix)
		{
			ccEnsureContextWrapper();

			return ccContextWrapper;
		}
		else
		{
			return null;
		}
	}

	public final void ccEnsureContextWrapper()
	{
		if (ccContextWrapper == null)
		{
			// Built from the superclass context, so it must run after super.onAttach has set that
			// context.
			ccContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			ccNeedsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public final void onAttach(Activity tActivity)
	{
		super.onAttach(tActivity);

		// A retained fragment must not be re-attached to another activity
		Preconditions.checkState(ccContextWrapper == null || FragmentComponentManager.findActivity(ccContextWrapper) == tActivity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

		ccEnsureContextWrapper();

		// Guards against a second injection when both attach overloads or repeated attaches reach
		// here.
		if (!injected)
		{
			injected = true;

			var entryPoint = ((ParticipantFragmentEntryPoint) (generatedComponent()));

			var tHiltParticipantFragment = ((ParticipantFragment) this);
		}
	}

	@Override
	public final void onAttach(Context tContext)
	{
		super.onAttach(tContext);

		ccEnsureContextWrapper();

		if (!injected)
		{
			injected = true;

			var entryPoint = ((ParticipantFragmentEntryPoint) (generatedComponent()));

			var tHiltParticipantFragment = ((ParticipantFragment) this);
		}
	}
}
