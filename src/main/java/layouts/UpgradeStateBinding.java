/*
 * Binds the upgrade_state layout: a LinearLayout root around an inner container with an image, a
 * title, a description and a Material action button. The inflate overloads fill in a null parent
 * and no attaching, then hand the inflated root to bind. bind looks up all five children by id
 * before building the binding, so it either returns a binding with every field set or throws.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout upgrade_state. */
public final class UpgradeStateBinding implements ViewBinding {
  public final android.widget.LinearLayout root;
  public final android.widget.LinearLayout container;
  public final android.widget.ImageView imageView;
  public final android.widget.TextView title;
  public final android.widget.TextView description;
  public final com.google.android.material.button.MaterialButton actionButton;

  public UpgradeStateBinding(android.widget.LinearLayout root, android.widget.LinearLayout container, android.widget.ImageView imageView, android.widget.TextView title, android.widget.TextView description, com.google.android.material.button.MaterialButton actionButton) {
    this.root = root;
    this.container = container;
    this.imageView = imageView;
    this.title = title;
    this.description = description;
    this.actionButton = actionButton;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  public static UpgradeStateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UpgradeStateBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static UpgradeStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params to the inflater; attachToParent true
    // needs a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.upgrade_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UpgradeStateBinding bind(View bindRoot) {
    // Lookups run in field order, so when several ids are absent the exception names the first one
    // in this order.
    android.widget.LinearLayout container = require(bindRoot, R.id.container);
    android.widget.ImageView imageView = require(bindRoot, R.id.imageView);
    android.widget.TextView title = require(bindRoot, R.id.title);
    android.widget.TextView description = require(bindRoot, R.id.description);
    com.google.android.material.button.MaterialButton actionButton = require(bindRoot, R.id.actionButton);
    return new UpgradeStateBinding((android.widget.LinearLayout) bindRoot, container, imageView, title, description, actionButton);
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
