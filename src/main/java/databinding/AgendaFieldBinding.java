/*
 * Binds the agenda_field layout: a root ConstraintLayout plus a text input layout and its edit
 * text, found under the ids agendaLayout and agendaText. The inflate overloads delegate to the
 * three-argument one, which inflates without attaching and hands the view to bind. bind can also
 * wrap a view inflated elsewhere.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout agenda_field. */
public final class AgendaFieldBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final com.google.android.material.textfield.TextInputLayout b;
  public final com.google.android.material.textfield.TextInputEditText c;

  public AgendaFieldBinding(androidx.constraintlayout.widget.ConstraintLayout root, com.google.android.material.textfield.TextInputLayout b, com.google.android.material.textfield.TextInputEditText c) {
    this.root = root;
    this.b = b;
    this.c = c;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  public static AgendaFieldBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AgendaFieldBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /**
   * Inflating with attachToRoot false and adding the view afterwards means inflate returns the
   * layout root, which bind needs to cast to ConstraintLayout. With attaching, the parent would be
   * returned instead.
   */
  public static AgendaFieldBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.agenda_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AgendaFieldBinding bind(View bindRoot) {
    // Field names and ids differ: b holds the view under agendaLayout and c holds the one under
    // agendaText.
    com.google.android.material.textfield.TextInputLayout b = require(bindRoot, R.id.agendaLayout);
    com.google.android.material.textfield.TextInputEditText c = require(bindRoot, R.id.agendaText);
    return new AgendaFieldBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, b, c);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // This returns null, and so reaches the throw below, when rootView has no children or is not a
    // ViewGroup.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
