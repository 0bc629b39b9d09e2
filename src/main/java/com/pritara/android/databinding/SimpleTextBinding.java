package com.pritara.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout simple_text. */
public final class SimpleTextBinding implements ViewBinding {
  public final android.widget.LinearLayout root;
  public final android.widget.ImageView iconView;
  public final android.widget.TextView nameView;
  public final android.widget.TextView countView;

  public SimpleTextBinding(android.widget.LinearLayout root, android.widget.ImageView iconView, android.widget.TextView nameView, android.widget.TextView countView) {
    this.root = root;
    this.iconView = iconView;
    this.nameView = nameView;
    this.countView = countView;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  public static SimpleTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SimpleTextBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static SimpleTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.simple_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SimpleTextBinding bind(View bindRoot) {
    android.widget.ImageView iconView = require(bindRoot, R.id.iconView);
    android.widget.TextView nameView = require(bindRoot, R.id.nameView);
    android.widget.TextView countView = require(bindRoot, R.id.countView);
    return new SimpleTextBinding((android.widget.LinearLayout) bindRoot, iconView, nameView, countView);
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
