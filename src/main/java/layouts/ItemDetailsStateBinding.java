/*
 * Wraps the item_details_state layout: a MaterialButton, a message TextView and an included loader
 * bound as a nested Loader. inflate inflates detached and calls bind. bind checks buttonAction,
 * then the loader, whose Loader.bind finds frame beneath it, then tvMessage, and only then casts
 * the root to ConstraintLayout.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout item_details_state. */
public final class ItemDetailsStateBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final com.google.android.material.button.MaterialButton buttonAction;
  public final Loader loader;
  public final android.widget.TextView tvMessage;

  public ItemDetailsStateBinding(androidx.constraintlayout.widget.ConstraintLayout root, com.google.android.material.button.MaterialButton buttonAction, Loader loader, android.widget.TextView tvMessage) {
    this.root = root;
    this.buttonAction = buttonAction;
    this.loader = loader;
    this.tvMessage = tvMessage;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  public static ItemDetailsStateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemDetailsStateBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static ItemDetailsStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so the method returns the layout root; parent contributes layout
    // params only.
    View root = inflater.inflate(R.layout.item_details_state, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemDetailsStateBinding bind(View bindRoot) {
    // A view with this id that is not a MaterialButton fails with ClassCastException at this
    // assignment.
    com.google.android.material.button.MaterialButton buttonAction = require(bindRoot, R.id.buttonAction);
    // The loader view is located under the outer root, then its frame under the loader; a missing
    // frame throws before tvMessage is checked.
    Loader loader = Loader.bind(require(bindRoot, R.id.loader));
    android.widget.TextView tvMessage = require(bindRoot, R.id.tvMessage);
    return new ItemDetailsStateBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, buttonAction, loader, tvMessage);
  }

  /**
   * Binding for the included loader sub-layout: a LinearLayout root wrapping a FrameLayout named
   * frame.
   */
  public static final class Loader implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.widget.FrameLayout frame;

    public Loader(android.widget.LinearLayout root, android.widget.FrameLayout frame) {
      this.root = root;
      this.frame = frame;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static Loader bind(View bindRoot) {
      android.widget.FrameLayout frame = require(bindRoot, R.id.frame);
      // The loader's root must be a LinearLayout; any other class throws here.
      return new Loader((android.widget.LinearLayout) bindRoot, frame);
    }
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // A null result means the id is not present under rootView.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // Builds a readable package:type/entry name for the message; getResourceName throws for an
      // id that is not a resource.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
