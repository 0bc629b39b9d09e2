/*
 * Gives a dialog fragment its Hilt wiring. One FragmentComponentManager is created lazily for each
 * instance, and the context and layout inflater are wrapped so that they are bound to it. On
 * attach, TranscriptSearchFragment's analytics and data-store fields are filled from the
 * MainComponent singleton providers. Both onAttach overloads build the context wrapper first and
 * then inject. The viewContext and injected checks make each of those two steps run once per
 * instance.
 */
package com.pritara.android.screens.meetings.details.transcript;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.Preconditions;

import analytics2.AnalyticsEvents;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.pritara.android.screens.base.BaseDialogFragment;

import app.di.MainComponent;

import com.pritara.android.data.DataStore;

public abstract class HiltTranscriptFragmentBase extends BaseDialogFragment
    implements dagger.hilt.internal.GeneratedComponentManager {
  // Generated component management
  public volatile FragmentComponentManager componentManager;
  /**
   * Monitor for the double-checked creation in generatedComponent. componentManager is volatile,
   * so a thread that skips the lock still sees a fully built manager.
   */
  public final Object componentLock = new Object();

  public ContextWrapper viewContext;
  /**
   * Set only when the wrapper is built, from Hilt's FragmentGetContextFix flag. When it is true,
   * getContext keeps returning the wrapper after the base context has become null.
   */
  public boolean contextInjected;
  public boolean injected = false;

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call clones the inflater with a fresh wrapper bound to this fragment, so views inflated
    // through it see the fragment component and not the bare host context.
    return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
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
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Context getContext() {
    // Returns null before attach, and after detach unless contextInjected is set. Otherwise the
    // wrapper is built on demand and returned in place of the base context.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    ensureContextWrapper();
    return viewContext;
  }

  public final void ensureContextWrapper() {
    if (viewContext == null) {
      viewContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final void injectIfNeeded() {
    if (!injected) {
      // The flag is raised before any provider is resolved, so a repeat call from the other
      // onAttach overload does not inject again. This must be a TranscriptSearchFragment and the
      // component must also be a MainComponent, or the casts throw ClassCastException.
      injected = true;
      TranscriptComponentOwner component = (TranscriptComponentOwner) generatedComponent();

      ((TranscriptSearchFragment) this).analytics =
          (AnalyticsEvents) ((MainComponent) component).singleton.analyticsProvider.get();
      ((TranscriptSearchFragment) this).store =
          (DataStore) ((MainComponent) component).singleton.dataStoreProvider.get();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);

    boolean viewContextCheck = viewContext == null || FragmentComponentManager.findActivity(viewContext) == activity;

    // Fails when an existing wrapper points at a different activity, that is, when the same
    // instance is attached to a new host.
    Preconditions.checkState(viewContextCheck,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    ensureContextWrapper();

    injectIfNeeded();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectIfNeeded();
  }
}
