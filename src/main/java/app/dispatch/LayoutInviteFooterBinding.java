/*
 * Binds layout_invite_footer, whose root is a LinearLayout holding one TextView label. The shorter
 * inflate calls default to no parent and no attaching. Every inflate passes through bind, which
 * finds the label by id and fails at once if it is missing.
 */
package app.dispatch;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout layout_invite_footer. */
public final class LayoutInviteFooterBinding implements ViewBinding {
  public final android.widget.LinearLayout root;
  public final android.widget.TextView label;

  public LayoutInviteFooterBinding(android.widget.LinearLayout root, android.widget.TextView label) {
    this.root = root;
    this.label = label;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  public static LayoutInviteFooterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutInviteFooterBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static LayoutInviteFooterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and then added by hand, so that root is the inflated
    // view itself and not the parent; passing true would make inflate return the parent.
    View root = inflater.inflate(R.layout.layout_invite_footer, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutInviteFooterBinding bind(View bindRoot) {
    android.widget.TextView label = require(bindRoot, R.id.label);
    return new LayoutInviteFooterBinding((android.widget.LinearLayout) bindRoot, label);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      // The message names the missing id's resource name, not its number.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
