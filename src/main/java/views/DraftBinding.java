/*
 * Binds draft_score_item. inflate inflates the layout and may add it to a parent. bind looks up
 * the single line child with require before casting the root to ConstraintLayout.
 */
package views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout draft_score_item: the spacer row after each answered question. */
public final class DraftBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final android.view.View line;

  public DraftBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.view.View line) {
    this.root = root;
    this.line = line;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  public static DraftBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DraftBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static DraftBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attaching is done below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.draft_score_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DraftBinding bind(View bindRoot) {
    // A layout without a view of id line throws here, naming that id, before the root is cast.
    android.view.View line = require(bindRoot, R.id.line);
    // A root that is not a ConstraintLayout throws ClassCastException.
    return new DraftBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, line);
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
