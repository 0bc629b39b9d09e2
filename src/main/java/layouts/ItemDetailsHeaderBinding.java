/*
 * Gives typed access to the two TextViews of the item_details_header layout. inflate inflates
 * detached and calls bind, which looks up tvDateTime then tvHumanDate and casts the root to
 * LinearLayout; a missing id or wrong root class throws instead of returning a partial binding.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout item_details_header. */
public final class ItemDetailsHeaderBinding implements ViewBinding {
  public final android.widget.LinearLayout root;
  public final android.widget.TextView tvDateTime;
  public final android.widget.TextView tvHumanDate;

  public ItemDetailsHeaderBinding(android.widget.LinearLayout root, android.widget.TextView tvDateTime, android.widget.TextView tvHumanDate) {
    this.root = root;
    this.tvDateTime = tvDateTime;
    this.tvHumanDate = tvHumanDate;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  public static ItemDetailsHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemDetailsHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static ItemDetailsHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned; adding it to parent is a separate
    // step, which fails on a null parent.
    View root = inflater.inflate(R.layout.item_details_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemDetailsHeaderBinding bind(View bindRoot) {
    // tvDateTime is looked up first, so if both ids are missing the message names it.
    android.widget.TextView tvDateTime = require(bindRoot, R.id.tvDateTime);
    android.widget.TextView tvHumanDate = require(bindRoot, R.id.tvHumanDate);
    // Cast happens after both lookups, so a missing child is reported ahead of a wrong root type.
    return new ItemDetailsHeaderBinding((android.widget.LinearLayout) bindRoot, tvDateTime, tvHumanDate);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // A null here means the id is absent below rootView.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // Resolves the id to its package:type/entry name for the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
