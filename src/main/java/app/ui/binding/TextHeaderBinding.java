package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout text_header. */
public final class TextHeaderBinding implements ViewBinding {
  public final android.widget.LinearLayout root;
  public final android.widget.TextView rootView;

  public TextHeaderBinding(android.widget.LinearLayout root, android.widget.TextView rootView) {
    this.root = root;
    this.rootView = rootView;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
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
    android.widget.TextView rootView = require(bindRoot, R.id.rootView);
    return new TextHeaderBinding((android.widget.LinearLayout) bindRoot, rootView);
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
