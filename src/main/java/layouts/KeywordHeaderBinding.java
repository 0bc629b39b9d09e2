/*
 * Binds the item_keyword_header layout: a ConstraintLayout root with title and value TextViews.
 * inflate inflates detached and calls bind, which looks up title then value and casts the root
 * last.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout item_keyword_header. */
public final class KeywordHeaderBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final android.widget.TextView title;
  public final android.widget.TextView value;

  public KeywordHeaderBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.widget.TextView title, android.widget.TextView value) {
    this.root = root;
    this.title = title;
    this.value = value;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  public static KeywordHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static KeywordHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static KeywordHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the layout root itself; the optional attach below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_keyword_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static KeywordHeaderBinding bind(View bindRoot) {
    // title is checked first, so it is the one named when both ids are missing.
    android.widget.TextView title = require(bindRoot, R.id.title);
    // A value view that is not a TextView fails with ClassCastException at this assignment.
    android.widget.TextView value = require(bindRoot, R.id.value);
    return new KeywordHeaderBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, title, value);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // Null here means no view below rootView carries the id.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // Resolves the numeric id to package:type/entry for the message; unknown ids throw from
      // getResourceName.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
