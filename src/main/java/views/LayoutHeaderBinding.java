/*
 * Binds layout_header. Each inflate overload inflates the layout and passes the root to bind. bind
 * looks up arrow, bottomLine, date, day and topLine by id with require and builds the binding
 * around the RelativeLayout root.
 */
package views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout layout_header: a day header row (day, date, expand arrow, top and bottom lines). */
public final class LayoutHeaderBinding implements ViewBinding {
  public final android.widget.RelativeLayout root;
  public final android.widget.ImageView arrow;
  public final android.view.View bottomLine;
  public final android.widget.TextView date;
  public final android.widget.TextView day;
  public final android.view.View topLine;

  /**
   * Arguments are positional. date and day are both TextViews, and bottomLine and topLine are both
   * Views, so swapping either pair compiles and binds the wrong view; callers must keep this
   * order.
   */
  public LayoutHeaderBinding(android.widget.RelativeLayout root, android.widget.ImageView arrow, android.view.View bottomLine, android.widget.TextView date, android.widget.TextView day, android.view.View topLine) {
    this.root = root;
    this.arrow = arrow;
    this.bottomLine = bottomLine;
    this.date = date;
    this.day = day;
    this.topLine = topLine;
  }

  @Override
  public android.widget.RelativeLayout getRoot() {
    return root;
  }

  public static LayoutHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static LayoutHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // A null parent works only with attachToParent false; with true, addView below is called on
    // it.
    View root = inflater.inflate(R.layout.layout_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutHeaderBinding bind(View bindRoot) {
    android.widget.ImageView arrow = require(bindRoot, R.id.arrow);
    android.view.View bottomLine = require(bindRoot, R.id.bottomLine);
    android.widget.TextView date = require(bindRoot, R.id.date);
    android.widget.TextView day = require(bindRoot, R.id.day);
    android.view.View topLine = require(bindRoot, R.id.topLine);
    // All five lookups run before the cast, so a missing child is reported by id first; a root
    // that is not a RelativeLayout then throws ClassCastException.
    return new LayoutHeaderBinding((android.widget.RelativeLayout) bindRoot, arrow, bottomLine, date, day, topLine);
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
