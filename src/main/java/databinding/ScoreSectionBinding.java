/*
 * Binds layout listitem into typed fields. bind casts the root, finds the Button with id button
 * and the TextView with id text, and passes the view with id inputView to AvatarBinding.bind for
 * its own children. root and a always hold the same view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout listitem. */
public final class ScoreSectionBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final androidx.constraintlayout.widget.ConstraintLayout a;
  public final android.widget.Button b;
  public final android.widget.TextView c;
  public final AvatarBinding d;

  public ScoreSectionBinding(androidx.constraintlayout.widget.ConstraintLayout root, androidx.constraintlayout.widget.ConstraintLayout a, android.widget.Button b, android.widget.TextView c, AvatarBinding d) {
    this.root = root;
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
  }

  /** Built from the views its caller looked up; a is the root. */
  public ScoreSectionBinding(androidx.constraintlayout.widget.ConstraintLayout a, android.widget.Button b, android.widget.TextView c, AvatarBinding d) {
    this(a, a, b, c, d);
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  public static ScoreSectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ScoreSectionBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static ScoreSectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the returned root is the layout's own view, which bind
    // then casts.
    View root = inflater.inflate(R.layout.listitem, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ScoreSectionBinding bind(View bindRoot) {
    // Cast first, so a root of another type fails before any lookup is made.
    androidx.constraintlayout.widget.ConstraintLayout a = (androidx.constraintlayout.widget.ConstraintLayout) bindRoot;
    // The view with id button must be a Button or a subclass; any other class throws
    // ClassCastException at this assignment.
    android.widget.Button b = require(bindRoot, R.id.button);
    android.widget.TextView c = require(bindRoot, R.id.text);
    // A missing inputView throws in require before AvatarBinding.bind runs. Otherwise
    // AvatarBinding.bind searches only below that view.
    AvatarBinding d = AvatarBinding.bind(require(bindRoot, R.id.inputView));
    return new ScoreSectionBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, a, b, c, d);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // Looks below rootView only; a missing id is reported by name through the exception below.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
