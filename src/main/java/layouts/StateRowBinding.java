/*
 * Holds the three children of the item_4_state row under its ConstraintLayout root: a loader
 * frame, a retry button and a message label. The inflate overloads all funnel into the
 * three-argument one, which inflates the layout and calls bind. bind resolves each child through
 * require in the order loader, retry, message, so the first absent id is the one named in the
 * thrown message.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout item_4_state. */
public final class StateRowBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final android.widget.FrameLayout loader;
  public final com.google.android.material.button.MaterialButton retry;
  public final android.widget.TextView message;

  public StateRowBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.widget.FrameLayout loader, com.google.android.material.button.MaterialButton retry, android.widget.TextView message) {
    this.root = root;
    this.loader = loader;
    this.retry = retry;
    this.message = message;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  public static StateRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static StateRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static StateRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching but still lets a non-null parent supply
    // layout params; addView below attaches only on request and needs a non-null parent then.
    View root = inflater.inflate(R.layout.item_4_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StateRowBinding bind(View bindRoot) {
    android.widget.FrameLayout loader = require(bindRoot, R.id.loader);
    com.google.android.material.button.MaterialButton retry = require(bindRoot, R.id.retry);
    android.widget.TextView message = require(bindRoot, R.id.message);
    // The root must be a ConstraintLayout, or this cast throws.
    return new StateRowBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, loader, retry, message);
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
