/*
 * Holds typed references to the header_item layout: a ConstraintLayout root with title, subtitle
 * and action views, plus a loader wrapped in a LoaderBinding. The inflate overloads build the tree
 * and pass it to bind. bind resolves each id through require and hands the loader container to
 * LoaderBinding.bind.
 */
package com.pritara.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bindings.LoaderBinding;

import com.pritara.android.R;

/** View binding of layout header_item: the title and message row of a scorecard list, with its action and loader. */
public final class HeaderItemBinding implements ViewBinding {
  /**
   * The root must be a ConstraintLayout, or the cast in bind throws.
   */
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final android.widget.TextView tvTitle;
  public final android.widget.TextView tvSubtitle;
  public final com.google.android.material.button.MaterialButton btnAction;
  public final LoaderBinding loader;

  public HeaderItemBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.widget.TextView tvTitle, android.widget.TextView tvSubtitle, com.google.android.material.button.MaterialButton btnAction, LoaderBinding loader) {
    this.root = root;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.btnAction = btnAction;
    this.loader = loader;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  /**
   * No parent, so nothing is attached and no container supplies layout params.
   */
  public static HeaderItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HeaderItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  public static HeaderItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the header root is returned, ready for bind.
    View root = inflater.inflate(R.layout.header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HeaderItemBinding bind(View bindRoot) {
    // Field names differ from ids: tvTitle comes from id title, tvSubtitle from subtitle and
    // btnAction from action.
    android.widget.TextView tvTitle = require(bindRoot, R.id.title);
    android.widget.TextView tvSubtitle = require(bindRoot, R.id.subtitle);
    com.google.android.material.button.MaterialButton btnAction = require(bindRoot, R.id.action);
    // The loader container is found here and handed to LoaderBinding.bind.
    LoaderBinding loader = LoaderBinding.bind(require(bindRoot, R.id.loader));
    return new HeaderItemBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, tvTitle, tvSubtitle, btnAction, loader);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // Searches the views below rootView for the first one with this id.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // Resolves the id to its resource name so the exception names the missing view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
