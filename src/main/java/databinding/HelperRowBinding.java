/*
 * Inflates or wraps the relative_helper_item_layout layout and keeps its RelativeLayout root plus
 * four required children, looked up by ids that match the field names. inflate always inflates
 * detached, attaches only on request, then delegates to bind, which throws a NullPointerException
 * naming the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout relative_helper_item_layout. */
public final class HelperRowBinding implements ViewBinding {
  public final android.widget.RelativeLayout root;
  public final android.widget.TextView b;
  public final android.widget.ImageView c;
  public final android.widget.Button d;
  public final android.widget.TextView e;

  public HelperRowBinding(android.widget.RelativeLayout root, android.widget.TextView b, android.widget.ImageView c, android.widget.Button d, android.widget.TextView e) {
    this.root = root;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
  }

  @Override
  public android.widget.RelativeLayout getRoot() {
    return root;
  }

  public static HelperRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HelperRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static HelperRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the row's own root; the parent only shapes
    // its layout params.
    View root = inflater.inflate(R.layout.relative_helper_item_layout, parent, false);
    // Needs a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HelperRowBinding bind(View bindRoot) {
    android.widget.TextView b = require(bindRoot, R.id.b);
    android.widget.ImageView c = require(bindRoot, R.id.c);
    android.widget.Button d = require(bindRoot, R.id.d);
    android.widget.TextView e = require(bindRoot, R.id.e);
    // A root that isn't a RelativeLayout throws ClassCastException, reached only after all four
    // lookups succeed.
    return new HelperRowBinding((android.widget.RelativeLayout) bindRoot, b, c, d, e);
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
