/*
 * Wraps an inflated row_playlist_content view and holds typed references to its five named
 * children, so callers read fields instead of looking views up. Each inflate overload inflates the
 * layout, may add it to a parent, and hands the root to bind. bind looks every child up with
 * require and then builds the binding; the constructor can also be called directly with views
 * found elsewhere.
 */
package shared;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/**
 * View binding of layout row_playlist_content: a day heading in a playlist's contents, with its
 * date, the arrow that folds the day's rows and the dividers above and below.
 */
public final class RowPlaylistContentBinding implements ViewBinding {
  public final android.widget.RelativeLayout root;
  public final android.widget.RelativeLayout rowLayout;
  public final android.widget.TextView dayText;
  public final android.widget.TextView dateText;
  public final android.widget.ImageView arrowIcon;
  public final android.view.View topDivider;
  public final android.view.View bottomDivider;

  public RowPlaylistContentBinding(android.widget.RelativeLayout root, android.widget.TextView dayText, android.widget.TextView dateText, android.widget.ImageView arrowIcon, android.view.View topDivider, android.view.View bottomDivider) {
    this.root = root;
    // rowLayout is the same object as root, not a separate child, so both names lead to the one
    // RelativeLayout that was bound.
    this.rowLayout = root;
    this.dayText = dayText;
    this.dateText = dateText;
    this.arrowIcon = arrowIcon;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  @Override
  public android.widget.RelativeLayout getRoot() {
    return root;
  }

  public static RowPlaylistContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowPlaylistContentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static RowPlaylistContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply the root's layout
    // params. The add is done by hand below, so attachToParent true needs a non-null parent or
    // addView throws.
    View root = inflater.inflate(R.layout.row_playlist_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowPlaylistContentBinding bind(View bindRoot) {
    android.widget.TextView dayText = require(bindRoot, R.id.dayText);
    android.widget.TextView dateText = require(bindRoot, R.id.dateText);
    android.widget.ImageView arrowIcon = require(bindRoot, R.id.arrowIcon);
    android.view.View topDivider = require(bindRoot, R.id.topDivider);
    android.view.View bottomDivider = require(bindRoot, R.id.bottomDivider);
    // The cast comes after all five lookups, so a missing child is reported by its id before a
    // root that is not a RelativeLayout throws ClassCastException.
    return new RowPlaylistContentBinding((android.widget.RelativeLayout) bindRoot, dayText, dateText, arrowIcon, topDivider, bottomDivider);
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
