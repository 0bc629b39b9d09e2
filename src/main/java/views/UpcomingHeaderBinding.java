/*
 * Wraps the upcoming_header layout, whose binding keeps only its root ConstraintLayout, under the
 * two fields root and b. inflate builds the view tree and hands it to bind, which looks up no
 * child ids and only casts the root.
 */
package views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout upcoming_header: the upcoming meetings header row (b is its root, as the list reads it). */
public final class UpcomingHeaderBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final androidx.constraintlayout.widget.ConstraintLayout b;

  public UpcomingHeaderBinding(androidx.constraintlayout.widget.ConstraintLayout root) {
    this.root = root;
    // b is the same object as root, so both names reach one view.
    this.b = root;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  public static UpcomingHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UpcomingHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static UpcomingHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns this layout's root, which bind can cast;
    // attaching, when asked for, is done afterwards through addView.
    View root = inflater.inflate(R.layout.upcoming_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UpcomingHeaderBinding bind(View bindRoot) {
    // The cast is the only check made: a root that is not a ConstraintLayout throws
    // ClassCastException, and nothing inside the root is verified.
    return new UpcomingHeaderBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot);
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
