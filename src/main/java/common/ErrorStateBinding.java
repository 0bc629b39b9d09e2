/*
 * Holds typed references to the error_state layout's root row and its retry button, title,
 * subtitle and progress frame. Callers either inflate the layout, which then binds it, or pass an
 * already inflated root to bind, and both paths end in the same constructor. Each child is looked
 * up by id once, at bind time, so a missing view fails during bind rather than on first use.
 */
package common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout error_state. */
public final class ErrorStateBinding implements ViewBinding {
  public final android.widget.LinearLayout root;
  public final com.google.android.material.button.MaterialButton retry;
  public final android.widget.TextView title;
  public final android.widget.TextView subTitle;
  public final android.widget.FrameLayout progress;

  public ErrorStateBinding(android.widget.LinearLayout root, com.google.android.material.button.MaterialButton retry, android.widget.TextView title, android.widget.TextView subTitle, android.widget.FrameLayout progress) {
    this.root = root;
    this.retry = retry;
    this.title = title;
    this.subTitle = subTitle;
    this.progress = progress;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from any container.
   */
  public static ErrorStateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ErrorStateBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static ErrorStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with attach true it would return the parent
    // instead of the layout root that bind must receive. A true attachToParent therefore needs a
    // non-null parent for the addView call.
    View root = inflater.inflate(R.layout.error_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ErrorStateBinding bind(View bindRoot) {
    com.google.android.material.button.MaterialButton retry = require(bindRoot, R.id.retry);
    android.widget.TextView title = require(bindRoot, R.id.title);
    android.widget.TextView subTitle = require(bindRoot, R.id.subTitle);
    android.widget.FrameLayout progress = require(bindRoot, R.id.progress);
    // The root itself must be a LinearLayout, or this cast throws ClassCastException.
    return new ErrorStateBinding((android.widget.LinearLayout) bindRoot, retry, title, subTitle, progress);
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
