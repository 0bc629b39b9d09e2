package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout text_header. */
public final class TextHeaderBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final android.widget.TextView label;
  /** The row view that a holder takes as its item view. */
  public final android.view.View rootView;

  public TextHeaderBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.widget.TextView label, android.widget.TextView rootView) {
    this.root = root;
    this.label = label;
    this.rootView = rootView;
  }

  /** Built from views the caller has looked up; the row itself stands as rootView. */
  public TextHeaderBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.widget.TextView v1) {
    this.root = root;
    this.label = v1;
    this.rootView = root;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  public static TextHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TextHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static TextHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.text_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TextHeaderBinding bind(View bindRoot) {
    android.widget.TextView label = require(bindRoot, R.id.label);
    android.widget.TextView rootView = require(bindRoot, R.id.rootView);
    return new TextHeaderBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, label, rootView);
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
