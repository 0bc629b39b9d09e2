/*
 * Binds layout item_filter_add_group, a ConstraintLayout root with one required text view. inflate
 * parses the layout and calls bind, which looks that view up by id through require. An absent view
 * throws and a root of another class fails the cast, so a returned binding has both fields set.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout item_filter_add_group. */
public final class ItemFilterAddGroupBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final android.widget.TextView textView;

  public ItemFilterAddGroupBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.widget.TextView textView) {
    this.root = root;
    this.textView = textView;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the root gets no container layout params and is not attached.
   */
  public static ItemFilterAddGroupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemFilterAddGroupBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static ItemFilterAddGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that bind gets this row's root; when attachToParent is
    // set, the row is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_filter_add_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemFilterAddGroupBinding bind(View bindRoot) {
    android.widget.TextView textView = require(bindRoot, R.id.textView);
    return new ItemFilterAddGroupBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, textView);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // Returns null when no view with this id is found; the check below turns that into an
    // exception naming the id.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
