/*
 * Gives typed access to layout header_action, whose LinearLayout root holds one required child
 * with id view. inflate parses the layout and passes the root to bind, which resolves that child
 * through require and throws if it is absent. Once a binding exists, both fields are set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout header_action. */
public final class HeaderActionBinding implements ViewBinding {
  public final android.widget.LinearLayout root;
  public final android.view.View view;

  public HeaderActionBinding(android.widget.LinearLayout root, android.view.View view) {
    this.root = root;
    this.view = view;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  /**
   * No parent is given, so the root is created without container layout params and left detached.
   */
  public static HeaderActionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HeaderActionBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static HeaderActionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is left to the next step so that bind
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.header_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HeaderActionBinding bind(View bindRoot) {
    android.view.View view = require(bindRoot, R.id.view);
    // The cast means a root that is not a LinearLayout fails here with ClassCastException.
    return new HeaderActionBinding((android.widget.LinearLayout) bindRoot, view);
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
