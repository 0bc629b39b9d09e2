/*
 * Inflates or wraps the item_state layout into a ConstraintLayout root, a loader sub-binding, a
 * MaterialButton and a TextView. inflate inflates detached, optionally attaches, then calls bind.
 * bind checks each child id and builds the loader binding from the included view found at
 * stateLoader.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;
import bindings.LoaderBinding;

/** View binding of layout item_state. */
public final class ItemStateBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final androidx.constraintlayout.widget.ConstraintLayout a;
  public final LoaderBinding b;
  public final com.google.android.material.button.MaterialButton c;
  public final android.widget.TextView d;

  public ItemStateBinding(androidx.constraintlayout.widget.ConstraintLayout root, androidx.constraintlayout.widget.ConstraintLayout a, LoaderBinding b, com.google.android.material.button.MaterialButton c, android.widget.TextView d) {
    this.root = root;
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  public static ItemStateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemStateBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static ItemStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the item root, which bind casts.
    View root = inflater.inflate(R.layout.item_state, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemStateBinding bind(View bindRoot) {
    // a is the root itself rather than a looked-up child, so root and a hold the same object
    // whenever bind builds the binding. Because this cast runs before any lookup, a wrong root
    // type fails here ahead of any missing-id error.
    androidx.constraintlayout.widget.ConstraintLayout a = (androidx.constraintlayout.widget.ConstraintLayout) bindRoot;
    // The view at stateLoader goes to LoaderBinding.bind, and only that binding is kept, not the
    // raw view.
    LoaderBinding b = LoaderBinding.bind(require(bindRoot, R.id.stateLoader));
    com.google.android.material.button.MaterialButton c = require(bindRoot, R.id.c);
    // The c and d ids must exist in the layout under exactly these names, or bind throws
    // NullPointerException.
    android.widget.TextView d = require(bindRoot, R.id.d);
    return new ItemStateBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, a, b, c, d);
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
