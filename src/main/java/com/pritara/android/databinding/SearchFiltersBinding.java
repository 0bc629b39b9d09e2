/*
 * Binds the search_filters layout. inflate builds it from R.layout.search_filters, and bind
 * resolves nine required children of the LinearLayout root by id, with no nested bindings.
 * bottomBar, btnCancel, filterHeader and swipeRefresh are typed only as View, so any view class
 * satisfies them. btnApply, subtitle and title must be TextViews, closeButton a MaterialButton and
 * recycler a PritaraRecyclerView.
 */
package com.pritara.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout search_filters. */
public final class SearchFiltersBinding implements ViewBinding {
  public final android.widget.LinearLayout root;
  public final android.view.View bottomBar;
  public final android.widget.TextView btnApply;
  public final android.view.View btnCancel;
  public final com.google.android.material.button.MaterialButton closeButton;
  public final android.view.View filterHeader;
  public final com.pritara.android.screens.customs.recycler.PritaraRecyclerView recycler;
  public final android.widget.TextView subtitle;
  public final android.view.View swipeRefresh;
  public final android.widget.TextView title;

  /**
   * Parameters are positional. The three TextViews or the four plain Views can be swapped among
   * themselves without a compile error.
   */
  public SearchFiltersBinding(android.widget.LinearLayout root, android.view.View bottomBar, android.widget.TextView btnApply, android.view.View btnCancel, com.google.android.material.button.MaterialButton closeButton, android.view.View filterHeader, com.pritara.android.screens.customs.recycler.PritaraRecyclerView recycler, android.widget.TextView subtitle, android.view.View swipeRefresh, android.widget.TextView title) {
    this.root = root;
    this.bottomBar = bottomBar;
    this.btnApply = btnApply;
    this.btnCancel = btnCancel;
    this.closeButton = closeButton;
    this.filterHeader = filterHeader;
    this.recycler = recycler;
    this.subtitle = subtitle;
    this.swipeRefresh = swipeRefresh;
    this.title = title;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the layout params on the XML root are not applied.
   */
  public static SearchFiltersBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SearchFiltersBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /**
   * Inflates unattached and adds the root by hand, so the return value is always the layout root.
   * Setting attachToParent true with a null parent throws a NullPointerException.
   */
  public static SearchFiltersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first missing id in this order throws and stops the bind. The root cast comes last.
   */
  public static SearchFiltersBinding bind(View bindRoot) {
    android.view.View bottomBar = require(bindRoot, R.id.bottomBar);
    android.widget.TextView btnApply = require(bindRoot, R.id.btnApply);
    android.view.View btnCancel = require(bindRoot, R.id.btnCancel);
    com.google.android.material.button.MaterialButton closeButton = require(bindRoot, R.id.closeButton);
    android.view.View filterHeader = require(bindRoot, R.id.filterHeader);
    com.pritara.android.screens.customs.recycler.PritaraRecyclerView recycler = require(bindRoot, R.id.recycler);
    android.widget.TextView subtitle = require(bindRoot, R.id.subtitle);
    android.view.View swipeRefresh = require(bindRoot, R.id.swipeRefresh);
    android.widget.TextView title = require(bindRoot, R.id.title);
    return new SearchFiltersBinding((android.widget.LinearLayout) bindRoot, bottomBar, btnApply, btnCancel, closeButton, filterHeader, recycler, subtitle, swipeRefresh, title);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // A found view of the wrong class is not caught here. The erased generic cast fails at the
    // assignment in bind instead.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
