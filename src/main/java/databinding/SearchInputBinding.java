/*
 * Binds layout search_input. bind finds the TextInputEditText with id view_040e and the ImageView
 * with id c below the root and stores both with the ConstraintLayout root. The lookups run in that
 * order, so when both views are missing only view_040e is named.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout search_input. */
public final class SearchInputBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final com.google.android.material.textfield.TextInputEditText b;
  public final android.widget.ImageView c;

  public SearchInputBinding(androidx.constraintlayout.widget.ConstraintLayout root, com.google.android.material.textfield.TextInputEditText b, android.widget.ImageView c) {
    this.root = root;
    this.b = b;
    this.c = c;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  public static SearchInputBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SearchInputBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static SearchInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.search_input, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchInputBinding bind(View bindRoot) {
    // Must be a TextInputEditText or a subclass; any other class fails with ClassCastException at
    // this assignment.
    com.google.android.material.textfield.TextInputEditText b = require(bindRoot, R.id.view_040e);
    android.widget.ImageView c = require(bindRoot, R.id.c);
    // The root cast comes after both lookups and throws ClassCastException if the root is not a
    // ConstraintLayout.
    return new SearchInputBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, b, c);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // Searches below rootView only; a missing id ends in the named NullPointerException below.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
