/*
 * Binds the gated layout, a LinearLayout root with one required TextView under R.id.text. inflate
 * creates the tree, attaches it only when asked, and ends in bind. bind is also the entry point
 * for a tree inflated elsewhere, and both fields are fixed once the holder is built.
 */
package gating;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout gated. */
public final class GatedBinding implements ViewBinding {
  public final android.widget.LinearLayout root;
  public final android.widget.TextView text;

  public GatedBinding(android.widget.LinearLayout root, android.widget.TextView text) {
    this.root = root;
    this.text = text;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  public static GatedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GatedBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static GatedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach set to false with a non-null parent still applies the parent's LayoutParams. addView
    // then attaches the root, so attachToParent set to true needs a parent.
    View root = inflater.inflate(R.layout.gated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GatedBinding bind(View bindRoot) {
    android.widget.TextView text = require(bindRoot, R.id.text);
    // A root that is not a LinearLayout fails this cast with ClassCastException.
    return new GatedBinding((android.widget.LinearLayout) bindRoot, text);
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
