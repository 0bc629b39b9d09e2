/*
 * Gives a dialog fragment built on BaseDialogFragment its Hilt wiring. It builds a fragment
 * component on demand and wraps the fragment's context and layout inflater around it. It also
 * sends default ViewModel creation through Hilt's factory. ensureComponentContext creates the
 * context wrapper once, and getContext and both onAttach overloads share it. componentManager is
 * created once, under componentLock. On the first attach the component is fetched and cast to
 * PendingFragmentEntryPoint, and fragmentInjected keeps that step to one run per instance.
 */
package com.pritara.android.screens.meetings.upload;

import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.pritara.android.screens.base.BaseDialogFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class GeneratedPendingFragment extends BaseDialogFragment implements GeneratedComponentManager {
  /**
   * Volatile so the double-checked creation in generatedComponent hands other threads a fully
   * built manager. It stays null until the component is first requested.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Set from FragmentGetContextFix when the wrapper is built. When true, getContext keeps
   * returning the wrapper instead of null after the base context is gone.
   */
  public boolean contextInjected;

  public final Object componentLock = new Object();
  /**
   * Guards the component lookup in onAttach, so a second attach of the same instance skips it.
   */
  public boolean fragmentInjected = false;

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater over a wrapper of this fragment gives views inflated here the same
    // component-aware context that getContext returns.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // The first unlocked check avoids taking the lock once the manager exists. The second check
    // inside the lock stops two racing threads from each creating one.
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
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass factory to Hilt's fragment factory, which picks the factory used for
    // each ViewModel.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Context getContext() {
    // Before attach, with no base context and the flag unset, this returns null as a plain
    // fragment would.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  public ContextWrapper componentContext;

  public final void ensureComponentContext() {
    // Only the first call builds the wrapper. Later calls keep it even if the base context
    // changes, which is why onAttach(Activity) compares activities.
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
    // Passes on the first attach because the wrapper is still null. A later attach must find the
    // same activity behind the existing wrapper, or checkState throws.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    // The wrapper is built before the component is requested below.
    ensureComponentContext();
    if (!fragmentInjected) {
      fragmentInjected = true;
      // Throws ClassCastException if the component does not implement PendingFragmentEntryPoint.
      PendingFragmentEntryPoint entryPoint = (PendingFragmentEntryPoint) generatedComponent();
      PendingFragment fragment = ((PendingFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // This overload skips the activity comparison and only builds the wrapper and runs the
    // one-time lookup.
    ensureComponentContext();
    if (!fragmentInjected) {
      fragmentInjected = true;
      PendingFragmentEntryPoint entryPoint = (PendingFragmentEntryPoint) generatedComponent();
      PendingFragment fragment = ((PendingFragment) this);
    }
  }
}
