/*
 * Holds typed references to the views of one item_filter layout: a ConstraintLayout root with text
 * views for title, subtitle, author, condition and container, an image view under the name date, a
 * status group, a divider and a Compose view. Every inflate overload ends in the three-argument
 * one, which inflates the layout and hands its top view to bind. bind finds each child through
 * require and only then builds the binding, so a binding made that way never holds a null view.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout item_filter. */
public final class ItemFilterBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final android.widget.TextView author;
  public final androidx.compose.ui.platform.ComposeView composeView;
  public final android.widget.TextView condition;
  public final android.widget.TextView container;
  public final android.widget.ImageView date;
  public final android.view.View divider;
  public final androidx.appcompat.widget.LinearLayoutCompat status;
  public final android.widget.TextView subtitle;
  public final android.widget.TextView title;

  /**
   * Stores the views exactly as passed, in field order, with no checks; bind calls it only after
   * every lookup has succeeded.
   */
  public ItemFilterBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.widget.TextView author, androidx.compose.ui.platform.ComposeView composeView, android.widget.TextView condition, android.widget.TextView container, android.widget.ImageView date, android.view.View divider, androidx.appcompat.widget.LinearLayoutCompat status, android.widget.TextView subtitle, android.widget.TextView title) {
    this.root = root;
    this.author = author;
    this.composeView = composeView;
    this.condition = condition;
    this.container = container;
    this.date = date;
    this.divider = divider;
    this.status = status;
    this.subtitle = subtitle;
    this.title = title;
  }

  /** Built from views the caller has looked up; the fields it does not pass stay null. */
  public ItemFilterBinding(androidx.constraintlayout.widget.ConstraintLayout root, androidx.appcompat.widget.LinearLayoutCompat v1, androidx.compose.ui.platform.ComposeView v2, android.widget.TextView v3, android.widget.TextView v4, android.widget.ImageView v5, android.widget.TextView v6, android.widget.TextView v7, android.view.View v8, android.widget.TextView v9) {
    this.root = root;
    // The arguments are not in field order: v1 goes to status, v2 to composeView, v3 to author, v4
    // to container, v5 to date, v6 to subtitle, v7 to condition, v8 to divider and v9 to title, so
    // all ten fields are assigned.
    this.author = v3;
    this.composeView = v2;
    this.condition = v7;
    this.container = v4;
    this.date = v5;
    this.divider = v8;
    this.status = v1;
    this.subtitle = v6;
    this.title = v9;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  public static ItemFilterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemFilterBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static ItemFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater would then
    // return the parent instead of the layout's own top view, which bind needs; the parent still
    // supplies the layout params.
    View root = inflater.inflate(R.layout.item_filter, parent, false);
    // With attachToParent true the parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemFilterBinding bind(View bindRoot) {
    android.widget.TextView author = require(bindRoot, R.id.author);
    androidx.compose.ui.platform.ComposeView composeView = require(bindRoot, R.id.composeView);
    android.widget.TextView condition = require(bindRoot, R.id.condition);
    android.widget.TextView container = require(bindRoot, R.id.container);
    android.widget.ImageView date = require(bindRoot, R.id.date);
    android.view.View divider = require(bindRoot, R.id.divider);
    androidx.appcompat.widget.LinearLayoutCompat status = require(bindRoot, R.id.status);
    android.widget.TextView subtitle = require(bindRoot, R.id.subtitle);
    android.widget.TextView title = require(bindRoot, R.id.title);
    // bindRoot must be a ConstraintLayout or the cast throws a ClassCastException; the child
    // lookups run first, so a missing child is reported before a wrong root type.
    return new ItemFilterBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, author, composeView, condition, container, date, divider, status, subtitle, title);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // T comes from the variable the result is assigned to, and the lookup does not check the
    // class, so a view of another type fails with a ClassCastException at that assignment rather
    // than here.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
