/*
 * Gives typed access to layout item_scheduler_header. The inflate overloads create the tree and
 * pass it to bind, which checks for the views with ids imageView2, switchMaterial and text in that
 * order and stores them with the root. The root is also stored as field a, so the two never
 * differ.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout item_scheduler_header. */
public final class SchedulerManagedBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final androidx.constraintlayout.widget.ConstraintLayout a;
  public final android.widget.ImageView b;
  public final com.google.android.material.switchmaterial.SwitchMaterial c;
  public final android.widget.TextView d;

  public SchedulerManagedBinding(androidx.constraintlayout.widget.ConstraintLayout root, androidx.constraintlayout.widget.ConstraintLayout a, android.widget.ImageView b, com.google.android.material.switchmaterial.SwitchMaterial c, android.widget.TextView d) {
    this.root = root;
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
  }

  /** Built from the views its caller looked up; a is the root. */
  public SchedulerManagedBinding(androidx.constraintlayout.widget.ConstraintLayout a, android.widget.ImageView b, com.google.android.material.switchmaterial.SwitchMaterial c, android.widget.TextView d) {
    this(a, a, b, c, d);
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  public static SchedulerManagedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SchedulerManagedBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static SchedulerManagedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root; the parent only
    // provides layout params.
    View root = inflater.inflate(R.layout.item_scheduler_header, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static SchedulerManagedBinding bind(View bindRoot) {
    // This cast runs before the lookups, so a root that is not a ConstraintLayout throws
    // ClassCastException before any missing id is reported.
    androidx.constraintlayout.widget.ConstraintLayout a = (androidx.constraintlayout.widget.ConstraintLayout) bindRoot;
    android.widget.ImageView b = require(bindRoot, R.id.imageView2);
    // The view with id switchMaterial must be a SwitchMaterial or a subclass; any other view with
    // this id fails with ClassCastException at this assignment.
    com.google.android.material.switchmaterial.SwitchMaterial c = require(bindRoot, R.id.switchMaterial);
    android.widget.TextView d = require(bindRoot, R.id.text);
    return new SchedulerManagedBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, a, b, c, d);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // Looks only below rootView. A null result becomes the NullPointerException below, and a
    // wrongly typed one fails in the caller.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
