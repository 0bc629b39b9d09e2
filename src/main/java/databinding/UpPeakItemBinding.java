/*
 * Binds the up_peak_item layout from an inflated or existing tree. bind looks up only R.id.divider
 * and keeps the root under two fields, root and b. Inflation goes through the three-argument
 * inflate, which waits until the tree exists before attaching it and then binds it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout up_peak_item (a scorecard divider row): b the row, c its line. */
public final class UpPeakItemBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final androidx.constraintlayout.widget.ConstraintLayout b;
  public final android.view.View c;

  public UpPeakItemBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.view.View c) {
    this.root = root;
    // b is the root itself rather than a looked-up child. ViewBindings.findChildViewById searches
    // only below the root, so the root's own id could not be found that way.
    this.b = root;
    this.c = c;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  public static UpPeakItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UpPeakItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static UpPeakItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.up_peak_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UpPeakItemBinding bind(View bindRoot) {
    // c holds whatever View carries the id divider. A tree without that id throws
    // NullPointerException naming it.
    android.view.View c = require(bindRoot, R.id.divider);
    return new UpPeakItemBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, c);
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
