/*
 * Binds the layout resource named layout. bind takes a ConstraintLayout root and looks up an
 * image, an initials text, a title and a subtitle, all of them required. It keeps them under
 * fields whose names differ from some of the ids. inflate creates the tree, attaches it when asked
 * and binds it, so callers can also bind a tree they inflated elsewhere.
 */
package dispatch;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout layout. */
public final class LayoutBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final android.widget.ImageView avatarImage;
  public final android.widget.TextView avatarInitials;
  public final android.widget.TextView titleText;
  public final android.widget.TextView subtitleText;

  public LayoutBinding(androidx.constraintlayout.widget.ConstraintLayout root,
      android.widget.ImageView avatarImage, android.widget.TextView avatarInitials,
      android.widget.TextView titleText, android.widget.TextView subtitleText) {
    this.root = root;
    this.avatarImage = avatarImage;
    this.avatarInitials = avatarInitials;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  public static LayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static LayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to shape the root's LayoutParams. addView attaches the root
    // afterwards and so needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutBinding bind(View bindRoot) {
    // avatarImage comes from R.id.image and avatarInitials from R.id.initials. These ids, not the
    // field names, are what the layout must carry.
    android.widget.ImageView avatarImage = require(bindRoot, R.id.image);
    android.widget.TextView avatarInitials = require(bindRoot, R.id.initials);
    android.widget.TextView titleText = require(bindRoot, R.id.titleText);
    android.widget.TextView subtitleText = require(bindRoot, R.id.subtitleText);
    return new LayoutBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot,
        avatarImage, avatarInitials, titleText, subtitleText);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // The message carries the full resource name of the first id found missing, and the lookups
      // after it are not made.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
