/*
 * Wraps the pending_toolbar layout, a LinearLayout with a back button image and a title text.
 * PendingBinding builds one through bind from its toolbar child, and inflate builds one on its
 * own.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout pending_toolbar: back button and title. */
public final class PendingToolbarBinding implements ViewBinding {
  public final android.widget.LinearLayout root;
  public final android.widget.ImageView backButton;
  public final android.widget.TextView title;

  public PendingToolbarBinding(android.widget.LinearLayout root, android.widget.ImageView backButton, android.widget.TextView title) {
    this.root = root;
    this.backButton = backButton;
    this.title = title;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  public static PendingToolbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PendingToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static PendingToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the returned view is the toolbar's LinearLayout rather than the
    // parent; it is attached only when attachToParent is true.
    View root = inflater.inflate(R.layout.pending_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PendingToolbarBinding bind(View bindRoot) {
    android.widget.ImageView backButton = require(bindRoot, R.id.backButton);
    // The id title is also used by item_filter; the search starts at this toolbar's children, so
    // only this layout's title is found.
    android.widget.TextView title = require(bindRoot, R.id.title);
    // bindRoot must be a LinearLayout or the cast throws ClassCastException.
    return new PendingToolbarBinding((android.widget.LinearLayout) bindRoot, backButton, title);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // The search does not match rootView itself, only views below it.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
