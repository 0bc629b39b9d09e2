/*
 * Supplies Hilt injection for the meetings fragment: it lazily builds a FragmentComponentManager,
 * wraps the host context so lookups resolve through this fragment, and fills MeetingFragment's
 * fields from application providers. Both onAttach overloads call initializeContext before inject,
 * so the wrapper exists before any field is filled. getContext, the layout inflater and the view
 * model factory all go through the same wrapper or component. The injected flag keeps a repeated
 * attach from injecting twice.
 */
package com.pritara.android.screens.meetings;

import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.pritara.android.screens.base.BaseFragment;
import com.pritara.android.screens.meetings.offline.OfflineDownloader;

import app.di.MainComponent;
import app.di.AppComponent;
import com.pritara.android.data.DataStore;
import androidx.media3.datasource.cache.CacheDataSource.Factory;
import analytics2.AnalyticsEvents;

public abstract class BaseMeetingFragment
	extends BaseFragment
	implements dagger.hilt.internal.GeneratedComponentManager
{
	/**
	 * Created on the first generatedComponent call; volatile so the unlocked null check sees a
	 * fully built instance.
	 */
	public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
	public final Object componentLock = new Object();
	
	/**
	 * Set once by initializeContext and never cleared, which lets onAttach(Activity) detect an
	 * attach to a different activity.
	 */
	public android.content.ContextWrapper componentContext;
	public boolean injected = false;
	/**
	 * Holds the get-context-fix-disabled flag; when true, getContext returns the wrapper even
	 * while the fragment's own context is null.
	 */
	public boolean contextCheck;

	/**
	 * Injects the fragment's dependencies from the component, once.
	 */
	public final void inject()
	{
		if(!injected)
		{
			// Set before the work so any later onAttach skips the whole block.
			injected = true;
			final var _component = (MeetingComponentEntryPoint) this.generatedComponent();
			// The cast throws ClassCastException unless this instance is a MeetingFragment.
			final MeetingFragment fragment = (MeetingFragment) this;
			final AppComponent singleton = ((MainComponent) _component).singleton;
			fragment.dataStore = (DataStore) singleton.dataStoreProvider.get();
			fragment.downloadHelper = (Factory) singleton.upstreamDataSourceProvider.get();
			fragment.offlineDownloader = (OfflineDownloader) singleton.offlineDownloaderProvider.get();
			fragment.analytics = (AnalyticsEvents) singleton.analyticsProvider.get();
		}
	}
	
/**
 * Fragment override methods
 */
	@Override
	public final void onAttach(final Activity activity)
	{
		super.onAttach(activity);
		// Passes when no wrapper exists yet or the wrapper's activity is the one attaching now;
		// otherwise checkState throws IllegalStateException.
		final boolean unchecked = this.componentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(this.componentContext) == activity;
		Preconditions.checkState(unchecked, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		this.initializeContext();
		this.inject();
	}
	
	@Override
	public final void onAttach(final Context context)
	{
		super.onAttach(context);
		this.initializeContext();
		this.inject();
	}
	
	@Override
	public final Context getContext()
	{
		// Returns null while detached unless contextCheck is set; otherwise it hands out the
		// wrapper, never the raw context.
		if(super.getContext() == null && !this.contextCheck)
			return null;
		this.initializeContext();
		return this.componentContext;
	}
	
	@Override
	public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState)
	{
		final var super$result = super.onGetLayoutInflater(savedInstanceState);
		// Views inflated here get a context wrapped around this fragment, so their component
		// lookups go through it.
		return super$result.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super$result, this));
	}
	
	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory()
	{
		final var super$result = super.getDefaultViewModelProviderFactory();
		// Wraps the default factory so this fragment's view models can be supplied by Hilt.
		return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super$result);
	}
	
	/**
	 * Lazily creates the component manager under a lock and returns its component.
	 */
	@Override
	public final Object generatedComponent()
	{
		// The outer check skips the lock once the manager exists; the inner one stops two threads
		// from each building one.
		if(this.componentManager == null)
		{
			final Object lock = this.componentLock;
			synchronized(lock)
			{
				if(this.componentManager == null)
				{
					this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
				}
			}
		}
		return this.componentManager.generatedComponent();
	}
	
	/**
	 * Wraps the host context once so component lookups go through this fragment.
	 */
	public final void initializeContext()
	{
		// Only the first call wraps; later calls keep the existing wrapper.
		if(this.componentContext == null)
		{
			final var context = super.getContext();
			this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
			this.contextCheck = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}
}
