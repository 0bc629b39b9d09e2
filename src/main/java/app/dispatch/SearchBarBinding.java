/*
 * Binds the search_bar layout: the inflate overloads build the view tree, and bind finds the
 * searchInput child under the LinearLayout root and holds both in final fields. Each inflate
 * overload ends in the three-argument form, which inflates without attaching, adds the root to the
 * parent only when asked, and then calls bind.
 */
package app.dispatch;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout search_bar. */
public final class SearchBarBinding implements ViewBinding {
  public final android.widget.LinearLayout root;
  public final com.google.android.material.textfield.TextInputEditText searchInput;

  public SearchBarBinding(android.widget.LinearLayout root, com.google.android.material.textfield.TextInputEditText searchInput) {
    this.root = root;
    this.searchInput = searchInput;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  public static SearchBarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SearchBarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static SearchBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root's layout params are made for it, while attaching
    // is left to addView below; so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchBarBinding bind(View bindRoot) {
    com.google.android.material.textfield.TextInputEditText searchInput = require(bindRoot, R.id.searchInput);
    // The root has to be a LinearLayout, and a root of any other type fails this cast with a
    // ClassCastException.
    return new SearchBarBinding((android.widget.LinearLayout) bindRoot, searchInput);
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
