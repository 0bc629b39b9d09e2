/*
 * Keeps typed references to the root and two children of an inflated dropdown_field layout, so
 * callers skip repeated id lookups. inflate builds the view tree and passes it to bind. A caller
 * with an existing tree calls bind directly. Both paths end in the constructor, and bind throws
 * before any binding exists if a required id is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout dropdown_field. */
public final class DropdownFieldBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final com.pritara.android.screens.customs.auto.PritaraAutoCompleteView b;
  public final com.google.android.material.textfield.TextInputLayout c;

  public DropdownFieldBinding(androidx.constraintlayout.widget.ConstraintLayout root, com.pritara.android.screens.customs.auto.PritaraAutoCompleteView b, com.google.android.material.textfield.TextInputLayout c) {
    this.root = root;
    this.b = b;
    this.c = c;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  public static DropdownFieldBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DropdownFieldBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /**
   * The layout is inflated with attachToRoot false, so parent only supplies layout parameters, and
   * addView does the attaching afterwards. With attachToParent true, parent must be non-null or
   * addView throws NullPointerException.
   */
  public static DropdownFieldBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dropdown_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up id b, then id c, below bindRoot. The cast to ConstraintLayout runs last, so a root of
   * another type throws ClassCastException only after both lookups pass.
   */
  public static DropdownFieldBinding bind(View bindRoot) {
    com.pritara.android.screens.customs.auto.PritaraAutoCompleteView b = require(bindRoot, R.id.b);
    com.google.android.material.textfield.TextInputLayout c = require(bindRoot, R.id.c);
    return new DropdownFieldBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, b, c);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // T is an unchecked type, so a view of the wrong class fails with ClassCastException at the
    // caller's assignment, not here.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
