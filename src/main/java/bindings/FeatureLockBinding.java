/*
 * Wraps the feature_lock layout, a LinearLayout root holding an inner LinearLayout and a message
 * text view. bind looks both up before building the binding, so one built there always has both.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout feature_lock. */
public final class FeatureLockBinding implements ViewBinding {
  public final android.widget.LinearLayout root;
  public final android.widget.LinearLayout container;
  public final android.widget.TextView message;

  public FeatureLockBinding(android.widget.LinearLayout root, android.widget.LinearLayout container, android.widget.TextView message) {
    this.root = root;
    this.container = container;
    this.message = message;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  public static FeatureLockBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FeatureLockBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static FeatureLockBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent only if attachToParent is true; that branch needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.feature_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FeatureLockBinding bind(View bindRoot) {
    // The ids carry a feature_lock_ prefix that the field names drop: feature_lock_container fills
    // container and feature_lock_message fills message.
    android.widget.LinearLayout container = require(bindRoot, R.id.feature_lock_container);
    android.widget.TextView message = require(bindRoot, R.id.feature_lock_message);
    // Casting after the lookups means a missing child is reported before a root that is not a
    // LinearLayout.
    return new FeatureLockBinding((android.widget.LinearLayout) bindRoot, container, message);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // The result's class is checked only where it is assigned, so a feature_lock_container that is
    // not a LinearLayout fails in bind with ClassCastException.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
