/*
 * Wraps the ai_score_item layout. bind looks up the one required TextView under id title and casts
 * the root to ConstraintLayout, so a layout whose ids or root type change fails when the binding
 * is built rather than on first use. The one- and two-argument inflate overloads pass
 * attachToParent false to the three-argument one, which then hands off to bind.
 */
package views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout ai_score_item: the title row above the scorecards. */
public final class TitleBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final android.widget.TextView title;
  /** The title, under the name the scorecard adapter reads. */
  public final android.widget.TextView tvTitle;

  public TitleBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.widget.TextView title) {
    this.root = root;
    // title and tvTitle are set from the same argument, so text set through either name shows on
    // the one widget.
    this.title = title;
    this.tvTitle = title;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  public static TitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TitleBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static TitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach false, so it returns the layout's own root rather
    // than the parent; the parent only supplies layout params. Attaching is done by hand
    // afterwards, and a true flag with a null parent throws in addView.
    View root = inflater.inflate(R.layout.ai_score_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TitleBinding bind(View bindRoot) {
    android.widget.TextView title = require(bindRoot, R.id.title);
    return new TitleBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, title);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // T is inferred from the caller's variable, and the cast to it happens at that assignment, so
    // a view of another type under this id throws ClassCastException in the caller.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
