/*
 * Binds one item_copilot_menu row. inflate creates the row, and bind collects its icon and title
 * by id, while the row's root also serves as field b. Only two lookups are made, so the row layout
 * needs just those two ids beneath its root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout item_copilot_menu (a burger menu row): b the row, c its icon, d its title. */
public final class MenuRowBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final androidx.constraintlayout.widget.ConstraintLayout b;
  public final android.widget.ImageView c;
  public final android.widget.TextView d;

  /**
   * The constructor takes no b parameter; b is set to the root, so both fields always refer to the
   * same ConstraintLayout.
   */
  public MenuRowBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.widget.ImageView c, android.widget.TextView d) {
    this.root = root;
    // Assigned rather than looked up, because require searches only below the root and would never
    // find the root itself.
    this.b = root;
    this.c = c;
    this.d = d;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  public static MenuRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MenuRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static MenuRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_copilot_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MenuRowBinding bind(View bindRoot) {
    android.widget.ImageView c = require(bindRoot, R.id.icon_020c);
    // The title comes from id subtitleTv, which PlaylistHeaderBinding also uses. Each lookup stays
    // within its own root, so the two layouts cannot pick up each other's view.
    android.widget.TextView d = require(bindRoot, R.id.subtitleTv);
    return new MenuRowBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, c, d);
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
