/*
 * Binds an item_filter_add row: its ConstraintLayout root, stored in both root and a, plus three
 * children found by id. inflate creates the tree without attaching it, optionally adds it to
 * parent, and then calls bind. bind resolves each child through require and passes everything to
 * the five-argument constructor. The four-argument constructor also delegates to that constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout item_filter_add. */
public final class FilterAddBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final androidx.constraintlayout.widget.ConstraintLayout a;
  public final android.widget.RelativeLayout b;
  public final android.widget.TextView c;
  public final android.widget.TextView d;

  /**
   * root and a are separate parameters, but bind and the four-argument constructor both pass the
   * same object for them.
   */
  public FilterAddBinding(androidx.constraintlayout.widget.ConstraintLayout root, androidx.constraintlayout.widget.ConstraintLayout a, android.widget.RelativeLayout b, android.widget.TextView c, android.widget.TextView d) {
    this.root = root;
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
  }

  /** Built from the views its caller looked up; a is the root. */
  public FilterAddBinding(androidx.constraintlayout.widget.ConstraintLayout a, android.widget.RelativeLayout b, android.widget.TextView c, android.widget.TextView d) {
    this(a, a, b, c, d);
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  public static FilterAddBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FilterAddBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /**
   * parent is only used for layout parameters during inflation. It must be non-null when
   * attachToParent is true, because addView is called on it.
   */
  public static FilterAddBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_filter_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast of bindRoot on the first line runs before any lookup, so a root that is not a
   * ConstraintLayout throws ClassCastException first. Then b comes from id addButton, c from id
   * removeButton and d from id text, in that order, and the first missing id throws.
   */
  public static FilterAddBinding bind(View bindRoot) {
    androidx.constraintlayout.widget.ConstraintLayout a = (androidx.constraintlayout.widget.ConstraintLayout) bindRoot;
    android.widget.RelativeLayout b = require(bindRoot, R.id.addButton);
    android.widget.TextView c = require(bindRoot, R.id.removeButton);
    android.widget.TextView d = require(bindRoot, R.id.text);
    return new FilterAddBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, a, b, c, d);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // The result is cast through the unchecked T, so a type mismatch surfaces as
    // ClassCastException in bind, not here.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
