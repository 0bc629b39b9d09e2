/*
 * Binds a share_row item: the email and name TextViews plus an Avatar binding for the avatar block
 * inside it. inflate inflates the layout and calls bind. bind looks up the two texts, finds the
 * avatar view and passes it to Avatar.bind, then builds the binding. The nested Avatar class has
 * no inflate of its own and is only made from a view already in the tree.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout share_row. */
public final class ShareRowBinding implements ViewBinding {
  public final android.widget.LinearLayout root;
  public final android.widget.TextView emailText;
  public final android.widget.TextView prospectName;
  public final Avatar avatar;

  public ShareRowBinding(android.widget.LinearLayout root, android.widget.TextView emailText,
      android.widget.TextView prospectName, Avatar avatar) {
    this.root = root;
    this.emailText = emailText;
    this.prospectName = prospectName;
    this.avatar = avatar;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  public static ShareRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ShareRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static ShareRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since the view is added here with
    // addView rather than by the inflater.
    View root = inflater.inflate(R.layout.share_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShareRowBinding bind(View bindRoot) {
    android.widget.TextView emailText = require(bindRoot, R.id.emailText);
    android.widget.TextView prospectName = require(bindRoot, R.id.prospectName);
    // Avatar.bind casts the found avatar view to LinearLayout and looks up badge, image and
    // initials below it.
    Avatar avatar = Avatar.bind(require(bindRoot, R.id.avatar));
    return new ShareRowBinding((android.widget.LinearLayout) bindRoot, emailText, prospectName, avatar);
  }

  /**
   * Nested binding of the avatar block; its bind uses the outer class's require, so a missing
   * badge, image or initials reports its id the same way.
   */
  public static final class Avatar implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.widget.ImageView badge;
    public final android.widget.ImageView image;
    public final android.widget.TextView initials;

    public Avatar(android.widget.LinearLayout root, android.widget.ImageView badge,
        android.widget.ImageView image, android.widget.TextView initials) {
      this.root = root;
      this.badge = badge;
      this.image = image;
      this.initials = initials;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static Avatar bind(View bindRoot) {
      android.widget.ImageView badge = require(bindRoot, R.id.badge);
      android.widget.ImageView image = require(bindRoot, R.id.image);
      android.widget.TextView initials = require(bindRoot, R.id.initials);
      // As in the outer bind, the root is cast only after all three lookups have succeeded.
      return new Avatar((android.widget.LinearLayout) bindRoot, badge, image, initials);
    }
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
