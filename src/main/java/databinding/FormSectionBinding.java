/*
 * Binds a form_section layout: a LinearLayout root and five children found by id, two
 * MaterialButtons, two TextViews and an ImageView. inflate builds the tree and always finishes in
 * bind. bind resolves every child through require before constructing the binding, so a partially
 * bound section is never returned.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout form_section. */
public final class FormSectionBinding implements ViewBinding {
  public final android.widget.LinearLayout root;
  public final com.google.android.material.button.MaterialButton a;
  public final android.widget.TextView b;
  public final android.widget.ImageView c;
  public final com.google.android.material.button.MaterialButton d;
  public final android.widget.TextView e;

  /**
   * Stores exactly what bind found. No argument is checked here, so passing views from elsewhere
   * is up to the caller.
   */
  public FormSectionBinding(android.widget.LinearLayout root, com.google.android.material.button.MaterialButton a, android.widget.TextView b, android.widget.ImageView c, com.google.android.material.button.MaterialButton d, android.widget.TextView e) {
    this.root = root;
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  public static FormSectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FormSectionBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /**
   * The layout is inflated unattached and then added to parent only when attachToParent is true,
   * which requires parent to be non-null.
   */
  public static FormSectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.form_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids a through e are looked up in alphabetical order, and the first missing one throws with its
   * resource name. bindRoot must be a LinearLayout, but that cast is checked only after all five
   * lookups pass.
   */
  public static FormSectionBinding bind(View bindRoot) {
    com.google.android.material.button.MaterialButton a = require(bindRoot, R.id.a);
    android.widget.TextView b = require(bindRoot, R.id.b);
    android.widget.ImageView c = require(bindRoot, R.id.c);
    com.google.android.material.button.MaterialButton d = require(bindRoot, R.id.d);
    android.widget.TextView e = require(bindRoot, R.id.e);
    return new FormSectionBinding((android.widget.LinearLayout) bindRoot, a, b, c, d, e);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // Throws NullPointerException naming the missing resource, not returning null, so every field
    // of a constructed binding is non-null.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
