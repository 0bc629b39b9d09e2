/*
 * Binds the item_keyword_divider layout, whose only child field is divider. inflate inflates
 * detached and calls bind, which requires the divider id and casts the root to ConstraintLayout.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout item_keyword_divider. */
public final class KeywordDividerBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final android.view.View divider;

  public KeywordDividerBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.view.View divider) {
    this.root = root;
    this.divider = divider;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  public static KeywordDividerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static KeywordDividerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static KeywordDividerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root; parent only lends layout
    // params.
    View root = inflater.inflate(R.layout.item_keyword_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static KeywordDividerBinding bind(View bindRoot) {
    // Accepted as any View class; only a missing id fails.
    android.view.View divider = require(bindRoot, R.id.divider);
    // A root other than ConstraintLayout throws ClassCastException once the divider has been
    // found.
    return new KeywordDividerBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, divider);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // Null means the id was not found beneath rootView.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // Converts the id to its package:type/entry name for the exception text.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
