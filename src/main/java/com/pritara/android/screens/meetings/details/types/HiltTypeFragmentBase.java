/*
 * Gives the type-selection dialog fragment its Hilt setup. It provides a lazily created
 * FragmentComponentManager, plus a context wrapper and cloned layout inflater bound to it. It also
 * supplies a ViewModel factory that Hilt builds around the superclass one. On attach, the wrapper
 * is built first, and then TypeFragment's analytics field is filled once from the MainComponent
 * singleton provider.
 */
package com.pritara.android.screens.meetings.details.types;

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

public abstract class HiltTypeFragmentBase extends BaseDialogFragment
    implements dagger.hilt.internal.GeneratedComponentManager {
  // Generated component management
  public volatile FragmentComponentManager componentManager;
  /**
   * Lock for the double-checked creation of componentManager. The volatile field makes the
   * unlocked first read see a complete object.
   */
  public final Object componentLock = new Object();

  public ContextWrapper viewContext;
  public boolean contextInjected;
  public boolean injected = false;

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
    // Every inflater request gets a fresh clone with its own wrapper for this fragment. The cached
    // viewContext is not reused here.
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

    @Override public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is handed to Hilt's fragment factory as its delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

  @Override
  public final Context getContext() {
    // A null base context gives null only while contextInjected is false. Otherwise the wrapper is
    // created if missing and returned.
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
      // Raised before the lookup, so the field is set at most once per instance. This must be a
      // TypeFragment, and the component must be both a TypeGeneratedComponent and a MainComponent,
      // or a ClassCastException follows.
      injected = true;
      TypeGeneratedComponent component = (TypeGeneratedComponent) generatedComponent();

      ((TypeFragment) this).analytics =
          (AnalyticsEvents) ((MainComponent) component).singleton.analyticsProvider.get();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);

    boolean viewContextCheck = viewContext == null || FragmentComponentManager.findActivity(viewContext) == activity;
    // Passes when no wrapper exists yet or the wrapper's activity is the one now attaching. Any
    // other activity fails the check.
    Preconditions.checkState(viewContextCheck,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    ensureContextWrapper();

    injectIfNeeded();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // Unlike the Activity overload, this one has no host check. The wrapper and injected flags
    // make repeated work a no-op.
    ensureContextWrapper();
    injectIfNeeded();
  }
}
