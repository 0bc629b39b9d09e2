package com.pritara.android.screens.meetings.upload;

import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.pritara.android.screens.base.BaseDialogFragment;

import components.ComponentHolder;
import dagger.hilt.android.flags.FragmentGetContextFix;
import injection.ComponentManager;
import injection.HiltContextWrapper;
import viewmodels.ViewModelFactories;

/**
 * Base for PendingFragment. It gives this fragment its own component and routes both its context
 * and its inflater through a wrapper around that component.
 */
public abstract class GeneratedPendingFragment extends BaseDialogFragment implements ComponentHolder {
  public volatile ComponentManager componentManager;

  public boolean contextInjected;

  public final Object componentLock = new Object();
  public boolean fragmentInjected = false;

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here resolve against this fragment's component rather than the activity's.
    return inflater.cloneInContext(new HiltContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // The volatile field and the lock together make sure only one ComponentManager is ever
    // created, even when callers race.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Context getContext() {
    // Before attach, the base context is null, so null is returned instead of a wrapper around
    // null. Once FragmentGetContextFix sets contextInjected, the wrapper is returned even after detach.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  public HiltContextWrapper componentContext;

  public final void ensureComponentContext() {
    // The wrapper is built only once. Every later call keeps the one built on the first attach.
    if (componentContext == null) {
      Context parentContext = super.getContext();
      componentContext = new HiltContextWrapper(parentContext, this);
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    HiltContextWrapper componentContext = this.componentContext;
    // This check passes only on the first attach or when attaching again to the same activity the
    // wrapper was built for.
    Preconditions.checkState(
        componentContext == null || ComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureComponentContext();
    // Both onAttach overloads can run for a single attach. Setting the flag first turns the second
    // run into a no-op.
    if (!fragmentInjected) {
      fragmentInjected = true;
      // This cast throws if the component does not implement the entry point.
      PendingFragmentEntryPoint entryPoint = (PendingFragmentEntryPoint) generatedComponent();
      PendingFragment fragment = ((PendingFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    if (!fragmentInjected) {
      fragmentInjected = true;
      PendingFragmentEntryPoint entryPoint = (PendingFragmentEntryPoint) generatedComponent();
      PendingFragment fragment = ((PendingFragment) this);
    }
  }
}
