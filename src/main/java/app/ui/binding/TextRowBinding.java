/*
 * Maps the views of layout text_row to typed fields. There are two ways to build it. inflate and
 * bind look up all eleven children by id through require and fail on the first one that is absent.
 * The two-argument constructor takes a root and a single text view supplied by the caller; on that
 * path the one text view serves as textView, title and label, rootView is the row itself, and the
 * remaining fields stay null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout text_row. */
public final class TextRowBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final android.widget.TextView textView;
  public final com.google.android.material.button.MaterialButton c;
  public final android.widget.TextView d;
  public final android.widget.TextView find;
  public final android.widget.ProgressBar progress;
  public final android.widget.TextView title;
  public final android.widget.TextView value;
  public final android.view.View b;
  public final android.widget.TextView labelText;
  public final android.widget.TextView label;
  /** The row's root where a caller builds the binding from the root alone (the view holders take it as their item view). */
  public final android.view.View rootView;

  /**
   * Through bind, rootView is the child with id rootView, a TextView, not the row root; only the
   * two-argument constructor makes it the root itself.
   */
  public TextRowBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.widget.TextView textView, com.google.android.material.button.MaterialButton c, android.widget.TextView d, android.widget.TextView find, android.widget.ProgressBar progress, android.widget.TextView title, android.widget.TextView value, android.view.View b, android.widget.TextView labelText, android.widget.TextView label, android.widget.TextView rootView) {
    this.root = root;
    this.textView = textView;
    this.c = c;
    this.d = d;
    this.find = find;
    this.progress = progress;
    this.title = title;
    this.value = value;
    this.b = b;
    this.labelText = labelText;
    this.label = label;
    this.rootView = rootView;
  }

  /** Built from views the caller has looked up; the fields it does not pass stay null. */
  public TextRowBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.widget.TextView v1) {
    // textView, title and label all receive v1 below, so setting text through any of them changes
    // the same view.
    this.root = root;
    this.textView = v1;
    // Code that reads c, d, find, progress, value, b or labelText from a binding built this way
    // must handle null, while a binding from bind never holds these nulls.
    this.c = null;
    this.d = null;
    this.find = null;
    this.progress = null;
    this.title = v1;
    this.value = null;
    this.b = null;
    this.labelText = null;
    this.label = v1;
    this.rootView = root;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  public static TextRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TextRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /**
   * With attachToParent true the parent must be non-null, because addView is called on it.
   */
  public static TextRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind gets this row's own root; the parent only supplies layout
    // params unless attaching is asked for.
    View root = inflater.inflate(R.layout.text_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Makes eleven lookups in field order, and the first absent id throws so the rest are not
   * attempted. The root must be a ConstraintLayout or the cast below fails.
   */
  public static TextRowBinding bind(View bindRoot) {
    android.widget.TextView textView = require(bindRoot, R.id.textView);
    com.google.android.material.button.MaterialButton c = require(bindRoot, R.id.c);
    android.widget.TextView d = require(bindRoot, R.id.d);
    android.widget.TextView find = require(bindRoot, R.id.find);
    android.widget.ProgressBar progress = require(bindRoot, R.id.progress);
    android.widget.TextView title = require(bindRoot, R.id.title);
    android.widget.TextView value = require(bindRoot, R.id.value);
    android.view.View b = require(bindRoot, R.id.b);
    android.widget.TextView labelText = require(bindRoot, R.id.labelText);
    android.widget.TextView label = require(bindRoot, R.id.label);
    android.widget.TextView rootView = require(bindRoot, R.id.rootView);
    return new TextRowBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, textView, c, d, find, progress, title, value, b, labelText, label, rootView);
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
