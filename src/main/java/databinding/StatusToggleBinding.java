/*
 * Binds layout status_toggle, whose ConstraintLayout root holds a MaterialButtonToggleGroup with
 * id toggleGroup. The inflate overloads end in bind, which casts the root and stores it as both
 * root and a, then looks up the toggle group. The shorter constructor passes the same root twice
 * as well, so root and a are always the same object.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout status_toggle. */
public final class StatusToggleBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final androidx.constraintlayout.widget.ConstraintLayout a;
  public final com.google.android.material.button.MaterialButtonToggleGroup b;

  public StatusToggleBinding(androidx.constraintlayout.widget.ConstraintLayout root, androidx.constraintlayout.widget.ConstraintLayout a, com.google.android.material.button.MaterialButtonToggleGroup b) {
    this.root = root;
    this.a = a;
    this.b = b;
  }

  /** Built from the root and the toggle group that the caller looked up. */
  public StatusToggleBinding(androidx.constraintlayout.widget.ConstraintLayout root, com.google.android.material.button.MaterialButtonToggleGroup b) {
    this(root, root, b);
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  public static StatusToggleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static StatusToggleBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static StatusToggleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout's own root; any parent only lends layout
    // params.
    View root = inflater.inflate(R.layout.status_toggle, parent, false);
    if (attachToParent) {
      // This call needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static StatusToggleBinding bind(View bindRoot) {
    // Cast first, so a root of another type fails before the toggle group is looked up.
    androidx.constraintlayout.widget.ConstraintLayout a = (androidx.constraintlayout.widget.ConstraintLayout) bindRoot;
    // The view with id toggleGroup must be a MaterialButtonToggleGroup, or this assignment throws
    // ClassCastException.
    com.google.android.material.button.MaterialButtonToggleGroup b = require(bindRoot, R.id.toggleGroup);
    return new StatusToggleBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, a, b);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // Searches the descendants of rootView, not rootView itself; a null result becomes the
    // exception below.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
