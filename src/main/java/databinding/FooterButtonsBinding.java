/*
 * Binds a footer_buttons layout: a FrameLayout root holding a LinearLayoutCompat and two
 * MaterialButtons found by id. inflate creates the tree and passes it to bind. FilterSheetBinding
 * also calls bind directly on an included copy of this layout, so both paths need the same ids
 * under a FrameLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout footer_buttons. */
public final class FooterButtonsBinding implements ViewBinding {
  /**
   * root is a FrameLayout and a is a LinearLayoutCompat, so unlike the rows that store their root
   * twice, root and a are always distinct objects.
   */
  public final android.widget.FrameLayout root;
  public final androidx.appcompat.widget.LinearLayoutCompat a;
  public final com.google.android.material.button.MaterialButton b;
  public final com.google.android.material.button.MaterialButton c;

  public FooterButtonsBinding(android.widget.FrameLayout root, androidx.appcompat.widget.LinearLayoutCompat a, com.google.android.material.button.MaterialButton b, com.google.android.material.button.MaterialButton c) {
    this.root = root;
    this.a = a;
    this.b = b;
    this.c = c;
  }

  @Override
  public android.widget.FrameLayout getRoot() {
    return root;
  }

  public static FooterButtonsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FooterButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /**
   * parent is used only for layout parameters at inflation. A true attachToParent requires a
   * non-null parent, because addView is called on it.
   */
  public static FooterButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.footer_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up ids a, b and c in that order, and the first missing id throws. The FrameLayout cast
   * runs after all three lookups.
   */
  public static FooterButtonsBinding bind(View bindRoot) {
    androidx.appcompat.widget.LinearLayoutCompat a = require(bindRoot, R.id.a);
    com.google.android.material.button.MaterialButton b = require(bindRoot, R.id.b);
    com.google.android.material.button.MaterialButton c = require(bindRoot, R.id.c);
    return new FooterButtonsBinding((android.widget.FrameLayout) bindRoot, a, b, c);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // The unchecked T cast means a view of another class fails with ClassCastException at the
    // caller's assignment.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
