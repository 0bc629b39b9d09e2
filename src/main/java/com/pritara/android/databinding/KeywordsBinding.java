/*
 * Binds the keywords layout. inflate builds the view tree from R.layout.keywords, and bind walks
 * that tree, collecting each required child by id into final fields, including a nested EmptyState
 * binding for the empty-state include. Every lookup goes through require, so a layout missing an
 * expected id fails at bind time, naming the id's resource name, instead of leaving a null field.
 * bind casts the root to LinearLayout, so the root must be one.
 */
package com.pritara.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout keywords. */
public final class KeywordsBinding implements ViewBinding {
  public final android.widget.LinearLayout root;
  public final android.view.View p;
  public final android.view.View popularGroup;
  public final com.pritara.android.screens.customs.recycler.PritaraRecyclerView popularRecyclerView;
  public final com.pritara.android.screens.customs.recycler.PritaraRecyclerView recyclerView;
  public final android.widget.TextView trackedLabel;
  /**
   * Sub-binding for the empty-state include. Its title, description and image are looked up inside
   * that include only.
   */
  public final EmptyState emptyState;

  public KeywordsBinding(android.widget.LinearLayout root, android.view.View p, android.view.View popularGroup, com.pritara.android.screens.customs.recycler.PritaraRecyclerView popularRecyclerView, com.pritara.android.screens.customs.recycler.PritaraRecyclerView recyclerView, android.widget.TextView trackedLabel, EmptyState emptyState) {
    this.root = root;
    this.p = p;
    this.popularGroup = popularGroup;
    this.popularRecyclerView = popularRecyclerView;
    this.recyclerView = recyclerView;
    this.trackedLabel = trackedLabel;
    this.emptyState = emptyState;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates without a parent, so the XML root's layout params are not applied and nothing is
   * attached.
   */
  public static KeywordsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static KeywordsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /**
   * Inflates with attachToParent false even when attaching, so the parent still supplies layout
   * params and the return value is the layout root. It then adds the root by hand; asking to
   * attach with a null parent throws a NullPointerException at addView.
   */
  public static KeywordsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.keywords, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static KeywordsBinding bind(View bindRoot) {
    // Lookups run in this order, and the first missing id throws, so later ids are not checked in
    // that call.
    android.view.View p = require(bindRoot, R.id.p);
    android.view.View popularGroup = require(bindRoot, R.id.popularGroup);
    com.pritara.android.screens.customs.recycler.PritaraRecyclerView popularRecyclerView = require(bindRoot, R.id.popularRecyclerView);
    com.pritara.android.screens.customs.recycler.PritaraRecyclerView recyclerView = require(bindRoot, R.id.recyclerView);
    android.widget.TextView trackedLabel = require(bindRoot, R.id.trackedLabel);
    // The include's root is found first, then EmptyState binds inside it, so ids such as title can
    // repeat elsewhere in the layout without clashing.
    EmptyState emptyState = EmptyState.bind(require(bindRoot, R.id.emptyState));
    return new KeywordsBinding((android.widget.LinearLayout) bindRoot, p, popularGroup, popularRecyclerView, recyclerView, trackedLabel, emptyState);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // findChildViewById searches the children of rootView, not rootView itself. It returns null
    // when nothing matches or when rootView is not a ViewGroup.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }

  public static final class EmptyState implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.widget.TextView description;
    public final android.widget.ImageView imageView;
    public final android.widget.TextView title;

    public EmptyState(android.widget.LinearLayout root, android.widget.TextView description, android.widget.ImageView imageView, android.widget.TextView title) {
      this.root = root;
      this.description = description;
      this.imageView = imageView;
      this.title = title;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    /**
     * Uses the enclosing class's require, scoped to this include's root.
     */
    public static EmptyState bind(View bindRoot) {
      android.widget.TextView description = require(bindRoot, R.id.description);
      android.widget.ImageView imageView = require(bindRoot, R.id.imageView);
      android.widget.TextView title = require(bindRoot, R.id.title);
      return new EmptyState((android.widget.LinearLayout) bindRoot, description, imageView, title);
    }
  }
}
