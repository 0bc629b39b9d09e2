/*
 * Wraps the search layout, a LinearLayout holding one AutoCompleteTextView that bind finds after
 * inflate creates the layout.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout search. */
public final class SearchBinding implements ViewBinding {
  public final android.widget.LinearLayout root;
  public final android.widget.AutoCompleteTextView autoComplete;

  public SearchBinding(android.widget.LinearLayout root, android.widget.AutoCompleteTextView autoComplete) {
    this.root = root;
    this.autoComplete = autoComplete;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  public static SearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SearchBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static SearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the search layout itself; the later addView
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchBinding bind(View bindRoot) {
    // The view with id autoComplete must be an AutoCompleteTextView; another class fails with
    // ClassCastException at this assignment.
    android.widget.AutoCompleteTextView autoComplete = require(bindRoot, R.id.autoComplete);
    // The lookup runs before the root cast, so a missing autoComplete is reported even when the
    // root has the wrong type.
    return new SearchBinding((android.widget.LinearLayout) bindRoot, autoComplete);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      // The message ends in the id's full resource name from getResourceName.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
