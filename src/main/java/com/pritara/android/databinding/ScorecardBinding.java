/*
 * Binds the scorecard layout. It inflates R.layout.scorecard and, under a LinearLayout root,
 * collects two included layouts plus a recycler; each include is bound by its own binding class.
 * The emptyState field holds an UpgradeStateBinding built from the include whose id is emptyState.
 */
package com.pritara.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout scorecard. */
public final class ScorecardBinding implements ViewBinding {
  public final android.widget.LinearLayout root;
  public final app.ui.binding.ItemLayoutBinding itemLayout;
  public final layouts.UpgradeStateBinding emptyState;
  public final com.pritara.android.screens.customs.recycler.PritaraRecyclerView recyclerView;

  public ScorecardBinding(android.widget.LinearLayout root, app.ui.binding.ItemLayoutBinding itemLayout, layouts.UpgradeStateBinding emptyState, com.pritara.android.screens.customs.recycler.PritaraRecyclerView recyclerView) {
    this.root = root;
    this.itemLayout = itemLayout;
    this.emptyState = emptyState;
    this.recyclerView = recyclerView;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  public static ScorecardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ScorecardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /**
   * Inflates unattached, so the result is the layout root, then attaches with addView only when
   * asked. Attaching needs a non-null parent, or addView throws a NullPointerException.
   */
  public static ScorecardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scorecard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ScorecardBinding bind(View bindRoot) {
    // Each include's root is found here first, then its own bind resolves views inside that
    // subtree only. A missing include id stops the bind before the recycler is checked.
    app.ui.binding.ItemLayoutBinding itemLayout = app.ui.binding.ItemLayoutBinding.bind(require(bindRoot, R.id.itemLayout));
    layouts.UpgradeStateBinding emptyState = layouts.UpgradeStateBinding.bind(require(bindRoot, R.id.emptyState));
    com.pritara.android.screens.customs.recycler.PritaraRecyclerView recyclerView = require(bindRoot, R.id.recyclerView);
    // The root cast comes after all lookups, so a missing id is reported ahead of a root that is
    // not a LinearLayout.
    return new ScorecardBinding((android.widget.LinearLayout) bindRoot, itemLayout, emptyState, recyclerView);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
