/*
 * Binds the mode_toggle layout: a FrameLayout root holding a MaterialButtonToggleGroup and two
 * MaterialButtons, all found by id in bind. The binding holds only references and sets no checked
 * state or listeners on the buttons.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout mode_toggle. */
public final class ModeToggleBinding implements ViewBinding {
  public final android.widget.FrameLayout root;
  public final com.google.android.material.button.MaterialButtonToggleGroup b;
  public final com.google.android.material.button.MaterialButton c;
  public final com.google.android.material.button.MaterialButton d;

  public ModeToggleBinding(android.widget.FrameLayout root, com.google.android.material.button.MaterialButtonToggleGroup b, com.google.android.material.button.MaterialButton c, com.google.android.material.button.MaterialButton d) {
    this.root = root;
    this.b = b;
    this.c = c;
    this.d = d;
  }

  @Override
  public android.widget.FrameLayout getRoot() {
    return root;
  }

  public static ModeToggleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ModeToggleBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static ModeToggleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is created detached and added afterwards only when asked. When a parent is given,
    // it still supplies the layout parameters.
    View root = inflater.inflate(R.layout.mode_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ModeToggleBinding bind(View bindRoot) {
    // The buttons are looked up from the root, not from inside the group, so nothing here checks
    // that c and d belong to b.
    com.google.android.material.button.MaterialButtonToggleGroup b = require(bindRoot, R.id.modeGroup);
    com.google.android.material.button.MaterialButton c = require(bindRoot, R.id.option_one_button);
    com.google.android.material.button.MaterialButton d = require(bindRoot, R.id.option_two_button);
    // Throws ClassCastException if the layout's root is not a FrameLayout.
    return new ModeToggleBinding((android.widget.FrameLayout) bindRoot, b, c, d);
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
