package com.pritara.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout suggestion. */
public final class SuggestionBinding implements ViewBinding {
  public final android.widget.LinearLayout root;
  public final android.widget.TextView textView;

  public SuggestionBinding(android.widget.LinearLayout root, android.widget.TextView textView) {
    this.root = root;
    this.textView = textView;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  public static SuggestionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SuggestionBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static SuggestionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SuggestionBinding bind(View bindRoot) {
    android.widget.TextView textView = require(bindRoot, R.id.textView);
    return new SuggestionBinding((android.widget.LinearLayout) bindRoot, textView);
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
