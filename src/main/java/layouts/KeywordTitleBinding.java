/*
 * Binds the item_keyword_title layout: an icon ImageView and count and title TextViews under a
 * ConstraintLayout root. inflate inflates detached and calls bind, which requires each id in turn
 * and casts the root last.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout item_keyword_title. */
public final class KeywordTitleBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final android.widget.ImageView icon;
  public final android.widget.TextView count;
  public final android.widget.TextView title;

  public KeywordTitleBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.widget.ImageView icon, android.widget.TextView count, android.widget.TextView title) {
    this.root = root;
    this.icon = icon;
    this.count = count;
    this.title = title;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  public static KeywordTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static KeywordTitleBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static KeywordTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; attaching happens below only
    // when asked for.
    View root = inflater.inflate(R.layout.item_keyword_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static KeywordTitleBinding bind(View bindRoot) {
    // The icon field is filled from the id icon_0070, not from an id named icon, so changing the
    // layout id means changing this line.
    android.widget.ImageView icon = require(bindRoot, R.id.icon_0070);
    // Checked after the icon, so a missing icon_0070 is reported before a missing count.
    android.widget.TextView count = require(bindRoot, R.id.count);
    android.widget.TextView title = require(bindRoot, R.id.title);
    // A root other than ConstraintLayout throws ClassCastException after all three lookups.
    return new KeywordTitleBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, icon, count, title);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // A null here means the id is missing below rootView.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // Turns the id into its package:type/entry resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
