package views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout simple_text_item as the "view more" row of the upcoming meetings: the row (container) and its text. */
public final class RetryBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  /** The row itself (the root), which takes the background and the click. */
  public final androidx.constraintlayout.widget.ConstraintLayout container;
  public final android.widget.TextView tvMessage;

  public RetryBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.widget.TextView tvMessage) {
    this.root = root;
    this.container = root;
    this.tvMessage = tvMessage;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  public static RetryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RetryBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static RetryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.simple_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RetryBinding bind(View bindRoot) {
    android.widget.TextView tvMessage = require(bindRoot, R.id.text);
    return new RetryBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, tvMessage);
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
