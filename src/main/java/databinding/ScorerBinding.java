/*
 * Binds layout row_item into typed fields. bind casts the root, finds the TextView with id text,
 * and passes the view with id inputView to AvatarBinding.bind, which resolves its children beneath
 * it. The root is stored twice, as root and as a.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout row_item. */
public final class ScorerBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final androidx.constraintlayout.widget.ConstraintLayout a;
  public final android.widget.TextView b;
  public final AvatarBinding c;

  public ScorerBinding(androidx.constraintlayout.widget.ConstraintLayout root, androidx.constraintlayout.widget.ConstraintLayout a, android.widget.TextView b, AvatarBinding c) {
    this.root = root;
    this.a = a;
    this.b = b;
    this.c = c;
  }

  /** Built from the views its caller looked up; a is the root. */
  public ScorerBinding(androidx.constraintlayout.widget.ConstraintLayout a, android.widget.TextView b, AvatarBinding c) {
    this(a, a, b, c);
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  public static ScorerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ScorerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static ScorerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is what gets bound; the parent, when present,
    // only shapes the layout params.
    View root = inflater.inflate(R.layout.row_item, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ScorerBinding bind(View bindRoot) {
    // The cast happens before the lookups, so a root of the wrong type throws ClassCastException
    // before any missing id is reported.
    androidx.constraintlayout.widget.ConstraintLayout a = (androidx.constraintlayout.widget.ConstraintLayout) bindRoot;
    android.widget.TextView b = require(bindRoot, R.id.text);
    // Only the inputView subtree is passed on, so AvatarBinding.bind's ids need to be unique only
    // inside that subtree.
    AvatarBinding c = AvatarBinding.bind(require(bindRoot, R.id.inputView));
    return new ScorerBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, a, b, c);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // Searches the descendants of rootView; a missing view is reported by resource name.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
