/*
 * Binds layout search_field, whose root is a FrameLayout. bind looks up the ConstraintLayout with
 * id searchLayout and the PritaraAutoCompleteView with id searchInput below the root and stores
 * them with it. This binding has no field that aliases the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout search_field. */
public final class SearchFieldBinding implements ViewBinding {
  public final android.widget.FrameLayout root;
  public final androidx.constraintlayout.widget.ConstraintLayout b;
  public final com.pritara.android.screens.customs.auto.PritaraAutoCompleteView c;

  public SearchFieldBinding(android.widget.FrameLayout root, androidx.constraintlayout.widget.ConstraintLayout b, com.pritara.android.screens.customs.auto.PritaraAutoCompleteView c) {
    this.root = root;
    this.b = b;
    this.c = c;
  }

  @Override
  public android.widget.FrameLayout getRoot() {
    return root;
  }

  public static SearchFieldBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SearchFieldBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static SearchFieldBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the FrameLayout root that bind expects.
    View root = inflater.inflate(R.layout.search_field, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchFieldBinding bind(View bindRoot) {
    androidx.constraintlayout.widget.ConstraintLayout b = require(bindRoot, R.id.searchLayout);
    com.pritara.android.screens.customs.auto.PritaraAutoCompleteView c = require(bindRoot, R.id.searchInput);
    // The root must be a FrameLayout. This cast runs after both lookups, so missing ids are
    // reported before a root of the wrong type is.
    return new SearchFieldBinding((android.widget.FrameLayout) bindRoot, b, c);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // The type T comes from the caller's variable and is not checked here.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
