/*
 * Binds the field layout's views to typed final fields. inflate builds the view tree without
 * attaching it, adds it to a parent on request, and then hands it to bind. bind looks up four
 * required children by id through require and wraps them, with the root cast to LinearLayout, in a
 * new instance. A layout without any one of those ids therefore fails when bind runs, not later
 * when a field is read.
 */
package com.pritara.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout field. */
public final class FieldBinding implements ViewBinding {
  public final android.widget.LinearLayout root;
  public final android.widget.ImageView iconView;
  public final android.widget.TextView subtitleView;
  public final android.widget.TextView textView;
  public final android.widget.ImageView arrowView;

  public FieldBinding(android.widget.LinearLayout root, android.widget.ImageView iconView, android.widget.TextView subtitleView, android.widget.TextView textView, android.widget.ImageView arrowView) {
    this.root = root;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
    this.textView = textView;
    this.arrowView = arrowView;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  public static FieldBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FieldBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /**
   * The tree is always inflated with attachToRoot false, so a parent only supplies layout params,
   * and it is attached by hand afterwards. Passing attachToParent true with a null parent makes
   * addView fail on the null.
   */
  public static FieldBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bindRoot must be the inflated root itself, because only its descendants are searched.
   */
  public static FieldBinding bind(View bindRoot) {
    android.widget.ImageView iconView = require(bindRoot, R.id.iconView);
    android.widget.TextView subtitleView = require(bindRoot, R.id.subtitleView);
    android.widget.TextView textView = require(bindRoot, R.id.textView);
    android.widget.ImageView arrowView = require(bindRoot, R.id.arrowView);
    // The cast runs after all four lookups, so a missing child is reported before a
    // non-LinearLayout root raises ClassCastException.
    return new FieldBinding((android.widget.LinearLayout) bindRoot, iconView, subtitleView, textView, arrowView);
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
