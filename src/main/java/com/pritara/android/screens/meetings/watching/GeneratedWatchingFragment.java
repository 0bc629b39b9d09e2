/*
 * Gives a fragment built on BaseFragment its Hilt wiring. It creates the fragment component lazily
 * under componentLock and builds one context wrapper around the base context. getContext and the
 * layout inflater both use that wrapper. Default ViewModel creation goes through Hilt's factory.
 * Both onAttach overloads build the wrapper first, then on the first attach fetch the component
 * and cast it to WatchingFragmentEntryPoint, with fragmentInjected stopping repeats.
 */
package com.pritara.android.screens.meetings.watching;

import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.pritara.android.screens.base.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class GeneratedWatchingFragment extends BaseFragment implements GeneratedComponentManager {
  /**
   * Volatile so the double-checked creation in generatedComponent gives other threads a fully
   * built manager.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * When true, getContext keeps returning the wrapper after the base context is gone, instead of
   * null.
   */
  public boolean contextInjected;

  public final Object componentLock = new Object();
  /**
   * Limits the component lookup in onAttach to the first attach.
   */
  public boolean fragmentInjected = false;

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context that wraps this fragment, the same kind getContext returns.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Checked again inside the lock, so only one racing thread creates the manager.
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory wraps the superclass factory and picks the factory for each
    // ViewModel.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Context getContext() {
    // Null before attach unless the flag was already set.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  public ContextWrapper componentContext;

  public final void ensureComponentContext() {
    // The first wrapper is kept for the life of the instance.
    if (componentContext == null) {
      Context parentContext = super.getContext();
      componentContext = FragmentComponentManager.createContextWrapper(parentContext, this);
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // Throws if a second attach arrives from an activity other than the one behind the existing
    // wrapper.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureComponentContext();
    if (!fragmentInjected) {
      fragmentInjected = true;
      // Throws ClassCastException if the component does not implement WatchingFragmentEntryPoint.
      WatchingFragmentEntryPoint entryPoint = (WatchingFragmentEntryPoint) generatedComponent();
      WatchingFragment fragment = ((WatchingFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    if (!fragmentInjected) {
      fragmentInjected = true;
      WatchingFragmentEntryPoint entryPoint = (WatchingFragmentEntryPoint) generatedComponent();
      WatchingFragment fragment = ((WatchingFragment) this);
    }
  }
}
