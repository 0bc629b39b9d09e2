/*
 * Binds a row of the downloads list. bind looks up sixteen views from the ConstraintLayout root:
 * fifteen directly, and the included divider through DividerBinding.bind on the view with id
 * placeholder. Every id is required, so a row layout lacking any of them fails when bound instead
 * of leaving a null field behind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout offline_listitem_performance_view: a downloaded meeting row (thumbnail as shadow, recording icon as image, privacy icon as iconSecondary, menu as icon, meeting name as nameText, start as description, duration as caption, watch progress as loadingBar, purpose and outcome labels, organizer as dateText, company row as tags with its icon as thumbnail and name as title, the separator as loader and the included divider as placeholder). */
public final class OfflineListitemPerformanceViewBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final android.widget.ImageView shadow;
  public final android.widget.ImageView image;
  public final android.widget.ImageView iconSecondary;
  public final android.widget.ImageView icon;
  public final android.widget.TextView nameText;
  public final android.widget.TextView description;
  public final android.widget.TextView caption;
  public final com.google.android.material.progressindicator.LinearProgressIndicator loadingBar;
  public final android.widget.TextView label;
  public final android.widget.TextView outcomeLabel;
  public final android.widget.TextView dateText;
  public final androidx.appcompat.widget.LinearLayoutCompat tags;
  public final android.widget.ImageView thumbnail;
  public final android.widget.TextView title;
  public final android.view.View loader;
  public final views.DividerBinding placeholder;

  /**
   * Takes the sixteen views plus the root in the same order bind looks them up. Swapping two
   * arguments of the same type, such as two ImageViews or two TextViews, still compiles, so keep
   * the order when calling this directly.
   */
  public OfflineListitemPerformanceViewBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.widget.ImageView shadow, android.widget.ImageView image, android.widget.ImageView iconSecondary, android.widget.ImageView icon, android.widget.TextView nameText, android.widget.TextView description, android.widget.TextView caption, com.google.android.material.progressindicator.LinearProgressIndicator loadingBar, android.widget.TextView label, android.widget.TextView outcomeLabel, android.widget.TextView dateText, androidx.appcompat.widget.LinearLayoutCompat tags, android.widget.ImageView thumbnail, android.widget.TextView title, android.view.View loader, views.DividerBinding placeholder) {
    this.root = root;
    this.shadow = shadow;
    this.image = image;
    this.iconSecondary = iconSecondary;
    this.icon = icon;
    this.nameText = nameText;
    this.description = description;
    this.caption = caption;
    this.loadingBar = loadingBar;
    this.label = label;
    this.outcomeLabel = outcomeLabel;
    this.dateText = dateText;
    this.tags = tags;
    this.thumbnail = thumbnail;
    this.title = title;
    this.loader = loader;
    this.placeholder = placeholder;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  public static OfflineListitemPerformanceViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OfflineListitemPerformanceViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static OfflineListitemPerformanceViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // When a parent is passed, it supplies layout parameters for the row's root even though the
    // row is not attached yet.
    View root = inflater.inflate(R.layout.offline_listitem_performance_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OfflineListitemPerformanceViewBinding bind(View bindRoot) {
    // Lookups follow field order. The first missing id throws with that id's resource name, and
    // later ids are not checked.
    android.widget.ImageView shadow = require(bindRoot, R.id.shadow);
    android.widget.ImageView image = require(bindRoot, R.id.image);
    android.widget.ImageView iconSecondary = require(bindRoot, R.id.iconSecondary);
    android.widget.ImageView icon = require(bindRoot, R.id.icon);
    android.widget.TextView nameText = require(bindRoot, R.id.nameText);
    android.widget.TextView description = require(bindRoot, R.id.description);
    android.widget.TextView caption = require(bindRoot, R.id.caption);
    com.google.android.material.progressindicator.LinearProgressIndicator loadingBar = require(bindRoot, R.id.loadingBar);
    android.widget.TextView label = require(bindRoot, R.id.label);
    android.widget.TextView outcomeLabel = require(bindRoot, R.id.outcomeLabel);
    android.widget.TextView dateText = require(bindRoot, R.id.dateText);
    androidx.appcompat.widget.LinearLayoutCompat tags = require(bindRoot, R.id.tags);
    android.widget.ImageView thumbnail = require(bindRoot, R.id.thumbnail);
    android.widget.TextView title = require(bindRoot, R.id.title);
    android.view.View loader = require(bindRoot, R.id.loader);
    // The included divider is found by id placeholder and then bound as its own layout, so its
    // children are looked up within that view only.
    views.DividerBinding placeholder = views.DividerBinding.bind(require(bindRoot, R.id.placeholder));
    return new OfflineListitemPerformanceViewBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, shadow, image, iconSecondary, icon, nameText, description, caption, loadingBar, label, outcomeLabel, dateText, tags, thumbnail, title, loader, placeholder);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // getResourceName returns the package:type/entry form, so the message ties the missing id to
      // its resource. An id unknown to the resources throws Resources.NotFoundException instead.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
