/*
 * Supplies Hilt plumbing to a non-dialog BaseFragment. generatedComponent lazily builds one
 * FragmentComponentManager, and getContext and onGetLayoutInflater hand out wrappers bound to it.
 * getDefaultViewModelProviderFactory passes the superclass factory to Hilt's fragment factory.
 * Each onAttach overload builds the wrapper and then calls injectIfNeeded, which sets the
 * analytics field once from the MainComponent singleton provider.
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

import com.pritara.android.screens.base.BaseFragment;

import app.di.MainComponent;

/**
 * Hilt base of {@link TranscriptFragment}: creates the fragment component, wraps the
 * context and injects the fragment's fields once it is attached.
 */
public abstract class HiltTranscriptHostFragment extends BaseFragment implements dagger.hilt.internal.GeneratedComponentManager {
  public volatile FragmentComponentManager componentManager;
  /**
   * Guards the single creation of componentManager. Once it exists, the outer null check skips the
   * lock.
   */
  public final Object componentLock = new Object();

  public ContextWrapper viewContext;
  public boolean contextInjected;
  public boolean injected = false;

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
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
    // Returns null only when there is no base context and contextInjected is false. In every other
    // case it returns the lazily built wrapper, including after detach when contextInjected was
    // set.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    ensureContextWrapper();
    return viewContext;
  }

  public final void ensureContextWrapper() {
    if (viewContext == null) {
      viewContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Evaluated once, together with the wrapper, against the base context at that moment. Later
      // calls never recompute it.
      contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final void injectIfNeeded() {
    if (!injected) {
      // Set first, so a repeat call from the other onAttach overload returns at once. The casts
      // require this to be a TranscriptFragment and the component to implement both
      // TranscriptEntryPoint and MainComponent.
      injected = true;
      TranscriptEntryPoint component = (TranscriptEntryPoint) generatedComponent();

      ((TranscriptFragment) this).analytics =
          (AnalyticsEvents) ((MainComponent) component).singleton.analyticsProvider.get();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);

    boolean viewContextCheck = viewContext == null || FragmentComponentManager.findActivity(viewContext) == activity;
    // Rejects reattachment to another activity while an old wrapper is still held. With no wrapper
    // yet, the check always passes.
    Preconditions.checkState(
        viewContextCheck,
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
