package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout list_item_filter. */
public final class ListItemFilterBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final androidx.constraintlayout.widget.ConstraintLayout b;
  public final android.widget.ImageView c;
  public final android.widget.TextView d;
  public final android.widget.TextView label;

  public ListItemFilterBinding(androidx.constraintlayout.widget.ConstraintLayout root, androidx.constraintlayout.widget.ConstraintLayout b, android.widget.ImageView c, android.widget.TextView d, android.widget.TextView label) {
    this.root = root;
    this.b = b;
    this.c = c;
    this.d = d;
    this.label = label;
  }

  /** Built from views the caller has looked up; the fields it does not pass stay null. */
  public ListItemFilterBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.widget.TextView v1) {
    this.root = root;
    this.b = null;
    this.c = null;
    this.d = null;
    this.label = v1;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  public static ListItemFilterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListItemFilterBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static ListItemFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemFilterBinding bind(View bindRoot) {
    androidx.constraintlayout.widget.ConstraintLayout b = require(bindRoot, R.id.b);
    android.widget.ImageView c = require(bindRoot, R.id.c);
    android.widget.TextView d = require(bindRoot, R.id.d);
    android.widget.TextView label = require(bindRoot, R.id.label);
    return new ListItemFilterBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, b, c, d, label);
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
