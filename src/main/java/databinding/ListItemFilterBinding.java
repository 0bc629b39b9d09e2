/*
 * Inflates or wraps the item_copilot_history layout, keeping its ConstraintLayout root and the
 * TextView with id label. inflate always inflates detached, adds the root to the parent only when
 * asked, and passes it to bind. bind requires the label id and throws a NullPointerException
 * naming it if the id is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout item_copilot_history: one filter pill of the copilot history. */
public final class ListItemFilterBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final android.widget.TextView label;

  public ListItemFilterBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.widget.TextView label) {
    this.root = root;
    this.label = label;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  public static ListItemFilterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListItemFilterBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static ListItemFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the item root rather than the parent, which
    // bind needs in order to cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.item_copilot_history, parent, false);
    // Needs a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemFilterBinding bind(View bindRoot) {
    android.widget.TextView label = require(bindRoot, R.id.label);
    // The cast follows the lookup, so a missing label is reported before a root that isn't a
    // ConstraintLayout.
    return new ListItemFilterBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, label);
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
