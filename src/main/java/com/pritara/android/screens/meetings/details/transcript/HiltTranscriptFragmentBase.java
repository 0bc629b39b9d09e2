package com.pritara.android.screens.meetings.details.transcript;

import G5.f_2;
import G5.j_2;

import analytics2.AnalyticsEvents;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.pritara.android.screens.base.BaseDialogFragment;

import app.di.MainComponent;

import com.pritara.android.data.DataStore;

/**
 * Hilt base of TranscriptSearchFragment. No other subclass can attach, because injection casts
 * this to that class.
 */
public abstract class HiltTranscriptFragmentBase extends BaseDialogFragment
    implements I5.b_2 {
  // Generated component management
  public volatile f_2 componentManager;
  public final Object componentLock = new Object();

  public j_2 viewContext;
  public boolean contextInjected;
  public boolean injected = false;

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
    return baseInflater.cloneInContext(new j_2(baseInflater, this));
  }

  @Override
  public final Object a() {
    // Double-checked locking on the volatile field, so at most one manager is ever created.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new f_2(this);
        }
      }
    }
    return componentManager.a();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return a.a_2.q(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Context getContext() {
    // contextInjected is only set while building the wrapper, so once true the wrapper is returned
    // even without a base context.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    ensureContextWrapper();
    return viewContext;
  }

  public final void ensureContextWrapper() {
    if (viewContext == null) {
      viewContext = new j_2(super.getContext(), this);
      contextInjected = y0.c_2.I(super.getContext());
    }
  }

  public final void injectIfNeeded() {
    if (!injected) {
      // Set first, so repeated attach calls never inject twice.
      injected = true;
      TranscriptComponentOwner component = (TranscriptComponentOwner) a();

      ((TranscriptSearchFragment) this).analytics =
          (AnalyticsEvents) ((MainComponent) component).singleton.analyticsProvider.get();
      ((TranscriptSearchFragment) this).store =
          (DataStore) ((MainComponent) component).singleton.dataStoreProvider.get();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);

    // Checked before ensureContextWrapper, while a null wrapper still marks the first attach.
    boolean viewContextCheck = viewContext == null || f_2.c(viewContext) == activity;

    kotlin.reflect.full.a_2.b(viewContextCheck,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    ensureContextWrapper();

    injectIfNeeded();
  }

  @Override
  public final void onAttach(Context context) {
    // With an activity host, super.onAttach(context) already runs the Activity overload, so these
    // two calls do nothing.
    super.onAttach(context);
    ensureContextWrapper();
    injectIfNeeded();
  }
}
