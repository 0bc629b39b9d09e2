/*
 * Wraps one item_filter_source row, which is its ConstraintLayout root and the single text view
 * bindView; bind looks that view up after inflate creates the row.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout item_filter_source. */
public final class ItemFilterSourceBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final android.widget.TextView bindView;
  /** The row itself, as its holder takes it. */
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public ItemFilterSourceBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.widget.TextView bindView) {
    this.root = root;
    this.bindView = bindView;
    // rootLayout is the very same object as root, not a child found by id, so both fields refer to
    // the row itself.
    this.rootLayout = root;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  public static ItemFilterSourceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemFilterSourceBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static ItemFilterSourceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and only then added, so root is the row's own view rather
    // than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.item_filter_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemFilterSourceBinding bind(View bindRoot) {
    android.widget.TextView bindView = require(bindRoot, R.id.bindView);
    // The cast needs the row's top view to be a ConstraintLayout; any other type throws
    // ClassCastException.
    return new ItemFilterSourceBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, bindView);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // Only descendants of rootView are searched, so an id reused in other layouts still resolves
    // to this row's view.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
