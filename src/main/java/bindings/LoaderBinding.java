/*
 * Wraps the loader layout, a FrameLayout root with three FrameLayout children found by the ids b,
 * c and loader. Other bindings reach it through bind on a view they have already found, as well as
 * through inflate.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout loader. */
public final class LoaderBinding implements ViewBinding {
  public final android.widget.FrameLayout root;
  public final android.widget.FrameLayout b;
  public final android.widget.FrameLayout c;
  public final android.widget.FrameLayout loader;

  public LoaderBinding(android.widget.FrameLayout root, android.widget.FrameLayout b, android.widget.FrameLayout c, android.widget.FrameLayout loader) {
    this.root = root;
    this.b = b;
    this.c = c;
    this.loader = loader;
  }

  @Override
  public android.widget.FrameLayout getRoot() {
    return root;
  }

  public static LoaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoaderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static LoaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the loader's FrameLayout, then added to parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoaderBinding bind(View bindRoot) {
    // All three children must be FrameLayouts; the class is checked where each result is assigned,
    // so another type throws ClassCastException here.
    android.widget.FrameLayout b = require(bindRoot, R.id.b);
    android.widget.FrameLayout c = require(bindRoot, R.id.c);
    android.widget.FrameLayout loader = require(bindRoot, R.id.loader);
    // bindRoot must itself be a FrameLayout, and callers pass the view they found for their own
    // loader id, so that view's type must match.
    return new LoaderBinding((android.widget.FrameLayout) bindRoot, b, c, loader);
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
