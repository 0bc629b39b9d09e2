package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout loader. */
public final class LoaderBinding implements ViewBinding {
  public final android.widget.LinearLayout root;
  public final android.widget.FrameLayout loader;

  public LoaderBinding(android.widget.LinearLayout root, android.widget.FrameLayout loader) {
    this.root = root;
    this.loader = loader;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  public static LoaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoaderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static LoaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoaderBinding bind(View bindRoot) {
    android.widget.FrameLayout loader = require(bindRoot, R.id.loader);
    return new LoaderBinding((android.widget.LinearLayout) bindRoot, loader);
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
