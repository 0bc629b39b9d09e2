/*
 * Holds the three views of one row of the add-to-playlist list, a privacy icon, the name and a
 * check icon, under the row's ConstraintLayout root. The inflate overloads create the row and pass
 * it to bind, which fetches each child by id through require. The first missing id throws with its
 * resource name, and no binding is built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout item_add_to_playlist: a playlist of the add-to list. */
public final class AddToPlaylistItemBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final android.widget.ImageView privacyIcon;
  public final android.widget.TextView nameText;
  public final android.widget.ImageView checkIcon;

  public AddToPlaylistItemBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.widget.ImageView privacyIcon, android.widget.TextView nameText, android.widget.ImageView checkIcon) {
    this.root = root;
    this.privacyIcon = privacyIcon;
    this.nameText = nameText;
    this.checkIcon = checkIcon;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Always inflates against a parent so the row takes its layout params, and never attaches it;
   * attaching is left to the caller.
   */
  public static AddToPlaylistItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static AddToPlaylistItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_to_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bindRoot must be a ConstraintLayout; any other root fails at the cast, after all three lookups
   * have succeeded.
   */
  public static AddToPlaylistItemBinding bind(View bindRoot) {
    android.widget.ImageView privacyIcon = require(bindRoot, R.id.privacyIcon);
    android.widget.TextView nameText = require(bindRoot, R.id.nameText);
    android.widget.ImageView checkIcon = require(bindRoot, R.id.checkIcon);
    return new AddToPlaylistItemBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, privacyIcon, nameText, checkIcon);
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
