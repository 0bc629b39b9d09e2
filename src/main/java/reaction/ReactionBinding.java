package reaction;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout reaction: the reactions panel under a comment (layout, the root). */
public final class ReactionBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  /** The panel itself (the root), which the comment row hides. */
  public final androidx.constraintlayout.widget.ConstraintLayout layout;

  public ReactionBinding(androidx.constraintlayout.widget.ConstraintLayout root) {
    this.root = root;
    this.layout = root;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  public static ReactionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ReactionBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static ReactionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ReactionBinding bind(View bindRoot) {
    return new ReactionBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot);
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
