/*
 * Binds the snippet_row layout: a LinearLayout root holding an action button, heading and
 * description texts, and a nested Shrinked binding for the clShrinked child. bind looks up the
 * outer ids with require, builds Shrinked from the clShrinked child, and constructs the outer
 * binding last. Shrinked.bind calls the outer class's require, so a missing id in either part
 * fails with the same NullPointerException message.
 */
package widgets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout snippet_row. */
public final class SnippetRowBinding implements ViewBinding {
  public final android.widget.LinearLayout root;
  public final com.google.android.material.button.MaterialButton btnAction;
  public final Shrinked clShrinked;
  public final android.widget.TextView tvDescription;
  public final android.widget.TextView tvHeading;

  public SnippetRowBinding(android.widget.LinearLayout root, com.google.android.material.button.MaterialButton btnAction, Shrinked clShrinked, android.widget.TextView tvDescription, android.widget.TextView tvHeading) {
    this.root = root;
    this.btnAction = btnAction;
    this.clShrinked = clShrinked;
    this.tvDescription = tvDescription;
    this.tvHeading = tvHeading;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  public static SnippetRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SnippetRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static SnippetRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the returned view is the row root itself; attaching, if
    // requested, happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.snippet_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SnippetRowBinding bind(View bindRoot) {
    com.google.android.material.button.MaterialButton btnAction = require(bindRoot, R.id.btnAction);
    // clShrinked must exist before Shrinked.bind can check its frame child. T is inferred as View
    // here, and the cast to LinearLayout happens inside Shrinked.bind.
    Shrinked clShrinked = Shrinked.bind(require(bindRoot, R.id.clShrinked));
    android.widget.TextView tvDescription = require(bindRoot, R.id.tvDescription);
    android.widget.TextView tvHeading = require(bindRoot, R.id.tvHeading);
    // The outer root must be a LinearLayout, and so must clShrinked's root; a mismatch in either
    // throws ClassCastException.
    return new SnippetRowBinding((android.widget.LinearLayout) bindRoot, btnAction, clShrinked, tvDescription, tvHeading);
  }

  /**
   * Binding of the clShrinked subtree: its LinearLayout root and the FrameLayout under id frame.
   */
  public static final class Shrinked implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.widget.FrameLayout frame;

    public Shrinked(android.widget.LinearLayout root, android.widget.FrameLayout frame) {
      this.root = root;
      this.frame = frame;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static Shrinked bind(View bindRoot) {
      // The frame id is searched only below this subtree's root, so a view with that id elsewhere
      // in the row does not satisfy it.
      android.widget.FrameLayout frame = require(bindRoot, R.id.frame);
      return new Shrinked((android.widget.LinearLayout) bindRoot, frame);
    }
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
