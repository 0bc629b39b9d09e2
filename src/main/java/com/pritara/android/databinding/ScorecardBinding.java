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
  public final android.widget.TextView actionButton;
  public final android.view.View container;
  public final android.widget.TextView description;
  public final android.view.View emptyState;
  public final android.widget.ImageView imageView;
  public final com.pritara.android.screens.customs.recycler.PritaraRecyclerView recyclerView;
  public final android.widget.TextView title;
  public final ItemLayout itemLayout;

  public ScorecardBinding(android.widget.LinearLayout root, android.widget.TextView actionButton, android.view.View container, android.widget.TextView description, android.view.View emptyState, android.widget.ImageView imageView, com.pritara.android.screens.customs.recycler.PritaraRecyclerView recyclerView, android.widget.TextView title, ItemLayout itemLayout) {
    this.root = root;
    this.actionButton = actionButton;
    this.container = container;
    this.description = description;
    this.emptyState = emptyState;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.title = title;
    this.itemLayout = itemLayout;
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

  public static ScorecardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scorecard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ScorecardBinding bind(View bindRoot) {
    android.widget.TextView actionButton = require(bindRoot, R.id.actionButton);
    android.view.View container = require(bindRoot, R.id.container);
    android.widget.TextView description = require(bindRoot, R.id.description);
    android.view.View emptyState = require(bindRoot, R.id.emptyState);
    android.widget.ImageView imageView = require(bindRoot, R.id.imageView);
    com.pritara.android.screens.customs.recycler.PritaraRecyclerView recyclerView = require(bindRoot, R.id.recyclerView);
    android.widget.TextView title = require(bindRoot, R.id.title);
    ItemLayout itemLayout = ItemLayout.bind(require(bindRoot, R.id.itemLayout));
    return new ScorecardBinding((android.widget.LinearLayout) bindRoot, actionButton, container, description, emptyState, imageView, recyclerView, title, itemLayout);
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

  public static final class ItemLayout implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.widget.TextView labelText;
    public final android.view.View rootLayout;

    public ItemLayout(android.widget.LinearLayout root, android.widget.TextView labelText, android.view.View rootLayout) {
      this.root = root;
      this.labelText = labelText;
      this.rootLayout = rootLayout;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static ItemLayout bind(View bindRoot) {
      android.widget.TextView labelText = require(bindRoot, R.id.labelText);
      android.view.View rootLayout = require(bindRoot, R.id.rootLayout);
      return new ItemLayout((android.widget.LinearLayout) bindRoot, labelText, rootLayout);
    }
  }
}
