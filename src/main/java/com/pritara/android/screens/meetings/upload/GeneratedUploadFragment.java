/*
 * Gives a dialog fragment built on BaseDialogFragment its Hilt wiring and its DataStore
 * dependency. It creates the fragment component lazily under componentLock and builds one context
 * wrapper that getContext and the inflater use. It sends default ViewModel creation through Hilt's
 * factory. Both onAttach overloads build the wrapper first and then call injectFragment.
 * injectFragment casts the component through UploadFragmentEntryPoint to MainComponent to reach
 * the singleton AppComponent, then assigns its DataStore to the UploadFragment.
 */
package com.pritara.android.screens.meetings.upload;

import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.pritara.android.screens.base.BaseDialogFragment;

import org.greenrobot.eventbus.EventBus;
import dagger.hilt.internal.GeneratedComponentManager;
import app.di.MainComponent;
import app.di.AppComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import com.pritara.android.data.DataStore;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class GeneratedUploadFragment extends BaseDialogFragment implements GeneratedComponentManager {
  /**
   * Volatile so the double-checked creation in generatedComponent gives other threads a fully
   * built manager. It stays null until first requested.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * When true, getContext returns the wrapper even after the base context is gone, instead of
   * null.
   */
  public boolean contextInjected;

  public final Object componentLock = new Object();
  /**
   * Makes injectFragment assign dataStore only once per instance, even across repeated attaches.
   */
  public boolean fragmentInjected = false;

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated for this fragment get a context wrapping this fragment, the same kind
    // getContext returns.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Second null check inside the lock, so only one of two racing threads creates the
        // manager.
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory receives the superclass factory and chooses the factory for each
    // ViewModel.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Context getContext() {
    // Returns null before attach unless the context flag was already set.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  public ContextWrapper componentContext;

  public final void ensureComponentContext() {
    // Built once. A later change of base context is not picked up, which onAttach(Activity) guards
    // against.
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
    // Throws IllegalStateException if this instance is attached again to a different activity than
    // the one behind its existing wrapper.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureComponentContext();
    injectFragment();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    injectFragment();
  }

  /**
   * Casts this to UploadFragment, so it throws ClassCastException if the concrete fragment is any
   * other subclass.
   */
  public final void injectFragment() {
    if (!fragmentInjected) {
      fragmentInjected = true;
      // The cast requires the component to implement UploadFragmentEntryPoint, and the next cast
      // requires it to be a MainComponent.
      UploadFragmentEntryPoint entryPoint = (UploadFragmentEntryPoint) generatedComponent();
      UploadFragment fragment = ((UploadFragment) this);
      // Dependencies come from the singleton component's providers.
      AppComponent singletonComponent = ((MainComponent) entryPoint).singleton;
      // This is assigned during attach, so dataStore is already set when onCreate runs.
      fragment.dataStore = (DataStore) singletonComponent.dataStoreProvider.get();
    }
  }
}
