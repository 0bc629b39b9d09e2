package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout list_item_company_single_line. */
public final class ListItemCompanySingleLineBinding implements ViewBinding {
  public final android.widget.LinearLayout root;
  public final androidx.constraintlayout.widget.ConstraintLayout b;
  public final android.widget.ImageView c;
  public final android.widget.TextView d;

  public ListItemCompanySingleLineBinding(android.widget.LinearLayout root, androidx.constraintlayout.widget.ConstraintLayout b, android.widget.ImageView c, android.widget.TextView d) {
    this.root = root;
    this.b = b;
    this.c = c;
    this.d = d;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  public static ListItemCompanySingleLineBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListItemCompanySingleLineBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static ListItemCompanySingleLineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_company_single_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemCompanySingleLineBinding bind(View bindRoot) {
    androidx.constraintlayout.widget.ConstraintLayout b = require(bindRoot, R.id.b);
    android.widget.ImageView c = require(bindRoot, R.id.c);
    android.widget.TextView d = require(bindRoot, R.id.d);
    return new ListItemCompanySingleLineBinding((android.widget.LinearLayout) bindRoot, b, c, d);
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
