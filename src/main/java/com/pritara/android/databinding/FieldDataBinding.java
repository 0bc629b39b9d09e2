/*
 * Binds the field_data layout's views to typed final fields, following the same steps as the other
 * bindings. inflate builds the tree without attaching it, adds it to a parent when asked, and
 * calls bind. bind requires the group, time, entity and name children and wraps them, with the
 * root, in a new instance. Any id that is absent makes bind throw before an instance exists, so a
 * binding never holds a null field.
 */
package com.pritara.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout field_data. */
public final class FieldDataBinding implements ViewBinding {
  public final android.widget.LinearLayout root;
  public final android.view.View group;
  public final android.widget.TextView timeView;
  public final android.widget.TextView entityView;
  public final android.widget.TextView nameView;

  public FieldDataBinding(android.widget.LinearLayout root, android.view.View group, android.widget.TextView timeView, android.widget.TextView entityView, android.widget.TextView nameView) {
    this.root = root;
    this.group = group;
    this.timeView = timeView;
    this.entityView = entityView;
    this.nameView = nameView;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  public static FieldDataBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FieldDataBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static FieldDataBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, so the parent only contributes layout
    // params. Attaching happens in the next step, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.field_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FieldDataBinding bind(View bindRoot) {
    // group is typed only as View, so any view class with this id passes. The three text fields
    // must be TextViews, or the assignment throws ClassCastException.
    android.view.View group = require(bindRoot, R.id.group);
    android.widget.TextView timeView = require(bindRoot, R.id.timeView);
    android.widget.TextView entityView = require(bindRoot, R.id.entityView);
    android.widget.TextView nameView = require(bindRoot, R.id.nameView);
    return new FieldDataBinding((android.widget.LinearLayout) bindRoot, group, timeView, entityView, nameView);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // findChildViewById searches below rootView and does not match rootView itself. T comes from
    // the caller's assignment, so a view of another class fails at the caller, not here.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
