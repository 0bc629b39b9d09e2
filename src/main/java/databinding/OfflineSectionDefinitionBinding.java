/*
 * Binds a day header of the downloads list from a RelativeLayout root: inflate creates it, and
 * bind finds five child views by id. The binding holds no state and no nested bindings, so an
 * instance is just a set of references into one inflated header.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout offline_section_definition: a day header of the downloads list (day as title, date as subtitle, expand icon, top divider and bottom separator). */
public final class OfflineSectionDefinitionBinding implements ViewBinding {
  public final android.widget.RelativeLayout root;
  public final android.view.View divider;
  public final android.widget.TextView title;
  public final android.widget.TextView subtitle;
  public final android.widget.ImageView icon;
  public final android.view.View separator;

  public OfflineSectionDefinitionBinding(android.widget.RelativeLayout root, android.view.View divider, android.widget.TextView title, android.widget.TextView subtitle, android.widget.ImageView icon, android.view.View separator) {
    this.root = root;
    this.divider = divider;
    this.title = title;
    this.subtitle = subtitle;
    this.icon = icon;
    this.separator = separator;
  }

  @Override
  public android.widget.RelativeLayout getRoot() {
    return root;
  }

  public static OfflineSectionDefinitionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OfflineSectionDefinitionBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static OfflineSectionDefinitionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.offline_section_definition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OfflineSectionDefinitionBinding bind(View bindRoot) {
    // divider and separator are typed as plain View, so only View methods such as setVisibility
    // are available on them without a cast.
    android.view.View divider = require(bindRoot, R.id.divider);
    android.widget.TextView title = require(bindRoot, R.id.title);
    android.widget.TextView subtitle = require(bindRoot, R.id.subtitle);
    android.widget.ImageView icon = require(bindRoot, R.id.icon);
    android.view.View separator = require(bindRoot, R.id.separator);
    // Throws ClassCastException unless the header's root is a RelativeLayout. A wrong root is
    // detected only after all five children have been found.
    return new OfflineSectionDefinitionBinding((android.widget.RelativeLayout) bindRoot, divider, title, subtitle, icon, separator);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // Returns the first match in a depth-first search of the root's children, so a duplicated id
    // inside one header resolves to the earliest view in that order.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
