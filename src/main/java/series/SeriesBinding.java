/*
 * Binds row_simple_item, a LinearLayout root holding a RelativeLayout container with an indicator
 * view, title and subtitle labels, an icon and a line view. Every inflate overload reaches bind
 * through the three-argument one. bind looks up the six children and casts the root, so a binding
 * it returns has no null fields.
 */
package series;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout row_simple_item: a day header of the upcoming meetings, which folds the day's rows. */
public final class SeriesBinding implements ViewBinding {
  public final android.widget.LinearLayout root;
  public final android.widget.RelativeLayout container;
  public final android.view.View indicator;
  public final android.widget.TextView tvTitle;
  public final android.widget.TextView tvSubtitle;
  public final android.widget.ImageView ivIcon;
  public final android.view.View line;

  public SeriesBinding(android.widget.LinearLayout root, android.widget.RelativeLayout container, android.view.View indicator, android.widget.TextView tvTitle, android.widget.TextView tvSubtitle, android.widget.ImageView ivIcon, android.view.View line) {
    this.root = root;
    this.container = container;
    this.indicator = indicator;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.ivIcon = ivIcon;
    this.line = line;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  public static SeriesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SeriesBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static SeriesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true the view is added to parent
    // afterwards, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.row_simple_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SeriesBinding bind(View bindRoot) {
    android.widget.RelativeLayout container = require(bindRoot, R.id.container);
    android.view.View indicator = require(bindRoot, R.id.indicator);
    // Field and id names differ here: tvTitle, tvSubtitle and ivIcon are found under the ids
    // title, subtitle and icon. Renaming an id in the layout therefore means changing these
    // lookups, not the field names.
    android.widget.TextView tvTitle = require(bindRoot, R.id.title);
    android.widget.TextView tvSubtitle = require(bindRoot, R.id.subtitle);
    android.widget.ImageView ivIcon = require(bindRoot, R.id.icon);
    android.view.View line = require(bindRoot, R.id.line);
    // A root that is not a LinearLayout throws ClassCastException.
    return new SeriesBinding((android.widget.LinearLayout) bindRoot, container, indicator, tvTitle, tvSubtitle, ivIcon, line);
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
