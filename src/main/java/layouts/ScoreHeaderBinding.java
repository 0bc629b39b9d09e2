/*
 * Wraps the score_header layout, whose binding exposes only its ConstraintLayout root. inflate
 * inflates detached and calls bind, which looks up no children and only casts the root.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout score_header. */
public final class ScoreHeaderBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;

  public ScoreHeaderBinding(androidx.constraintlayout.widget.ConstraintLayout root) {
    this.root = root;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  public static ScoreHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ScoreHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static ScoreHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root is returned; parent only lends layout
    // params.
    View root = inflater.inflate(R.layout.score_header, parent, false);
    if (attachToParent) {
      // A true attach flag with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ScoreHeaderBinding bind(View bindRoot) {
    // With no child lookups, any ConstraintLayout root binds; a root of another class throws
    // ClassCastException.
    return new ScoreHeaderBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // Null means no descendant of rootView has this id.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // Resolves the id to its package:type/entry name for the exception text.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
