/*
 * Wraps the LinearLayout root of layout divider. bind does no child lookups and only casts the
 * view it is given. inflate inflates the layout, may add it to the parent, and binds it.
 */
package views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout divider. */
public final class DividerBinding implements ViewBinding {
  public final android.widget.LinearLayout root;

  /**
   * Takes the root as given; nothing checks that it came from layout divider.
   */
  public DividerBinding(android.widget.LinearLayout root) {
    this.root = root;
  }

  /** Around an included divider the caller has looked up as a plain view. */
  public DividerBinding(android.view.View root) {
    // Casting here means a view that is not a LinearLayout throws ClassCastException at
    // construction.
    this((android.widget.LinearLayout) root);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  public static DividerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DividerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static DividerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the view, so attachToParent true with a null parent makes
    // addView below throw.
    View root = inflater.inflate(R.layout.divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DividerBinding bind(View bindRoot) {
    // Any LinearLayout is accepted, since no child ids are checked.
    return new DividerBinding((android.widget.LinearLayout) bindRoot);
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
