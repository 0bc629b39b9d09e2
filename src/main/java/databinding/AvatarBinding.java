/*
 * Binds the avatar_initials layout, whose root is a RelativeLayout holding a TextView and an
 * ImageView found under the ids b and c. Both inflate paths end in bind, which can also wrap a
 * view that was already inflated.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout avatar_initials. */
public final class AvatarBinding implements ViewBinding {
  public final android.widget.RelativeLayout root;
  public final android.widget.RelativeLayout a;
  public final android.widget.TextView b;
  public final android.widget.ImageView c;

  public AvatarBinding(android.widget.RelativeLayout root, android.widget.RelativeLayout a, android.widget.TextView b, android.widget.ImageView c) {
    this.root = root;
    this.a = a;
    this.b = b;
    this.c = c;
  }

  @Override
  public android.widget.RelativeLayout getRoot() {
    return root;
  }

  public static AvatarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AvatarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static AvatarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.avatar_initials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AvatarBinding bind(View bindRoot) {
    // a is the root itself, cast here and cast again for the constructor, so root and a always
    // refer to the same object. A root of another type fails here with ClassCastException before
    // any child is looked up.
    android.widget.RelativeLayout a = (android.widget.RelativeLayout) bindRoot;
    android.widget.TextView b = require(bindRoot, R.id.b);
    android.widget.ImageView c = require(bindRoot, R.id.c);
    return new AvatarBinding((android.widget.RelativeLayout) bindRoot, a, b, c);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // The search covers only views below rootView, so an id placed on the root itself would not be
    // found.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
