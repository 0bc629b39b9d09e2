/*
 * Binds a filter_model_item layout: a ConstraintLayout root, also kept as a, two ImageViews and a
 * TextView. inflate creates the tree and defers to bind. bind looks up each child by id with
 * require and builds the binding only once every lookup has succeeded.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout filter_model_item. */
public final class FilterModelItemBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final androidx.constraintlayout.widget.ConstraintLayout a;
  public final android.widget.ImageView b;
  public final android.widget.ImageView c;
  public final android.widget.TextView d;

  /**
   * Only this five-argument constructor exists here. bind passes the cast bindRoot for both root
   * and a, so the two fields refer to the same view.
   */
  public FilterModelItemBinding(androidx.constraintlayout.widget.ConstraintLayout root, androidx.constraintlayout.widget.ConstraintLayout a, android.widget.ImageView b, android.widget.ImageView c, android.widget.TextView d) {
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

  public static FilterModelItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FilterModelItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /**
   * parent gives layout parameters only. When attachToParent is true it must be non-null, because
   * it receives addView.
   */
  public static FilterModelItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_model_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bindRoot is cast before the lookups, so a root that is not a ConstraintLayout fails first.
   * Then ids b, c and d are looked up in that order, and the first missing one throws with its
   * resource name.
   */
  public static FilterModelItemBinding bind(View bindRoot) {
    androidx.constraintlayout.widget.ConstraintLayout a = (androidx.constraintlayout.widget.ConstraintLayout) bindRoot;
    android.widget.ImageView b = require(bindRoot, R.id.b);
    android.widget.ImageView c = require(bindRoot, R.id.c);
    android.widget.TextView d = require(bindRoot, R.id.d);
    return new FilterModelItemBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, a, b, c, d);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // An unchecked T means a wrong view class surfaces as ClassCastException at the assignment in
    // bind.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
