/*
 * Wraps the view_more layout. bind requires the child TextView under id textView and casts the
 * root to RelativeLayout. Each inflate overload routes through the three-argument one and then
 * into bind.
 */
package views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout view_more: the "view more" row and its label. */
public final class ViewMoreBinding implements ViewBinding {
  public final android.widget.RelativeLayout root;
  public final android.widget.TextView textView;

  public ViewMoreBinding(android.widget.RelativeLayout root, android.widget.TextView textView) {
    this.root = root;
    this.textView = textView;
  }

  @Override
  public android.widget.RelativeLayout getRoot() {
    return root;
  }

  public static ViewMoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewMoreBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static ViewMoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the returned view is the layout root, not the parent;
    // attaching, if requested, happens by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewMoreBinding bind(View bindRoot) {
    android.widget.TextView textView = require(bindRoot, R.id.textView);
    // Here the root must be a RelativeLayout, not a ConstraintLayout as in the other bindings of
    // this package; any other root type throws ClassCastException.
    return new ViewMoreBinding((android.widget.RelativeLayout) bindRoot, textView);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // The view found is cast to the caller's variable type, a TextView here, at the point of
    // assignment.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
