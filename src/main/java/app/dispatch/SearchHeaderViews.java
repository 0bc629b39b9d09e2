/*
 * Binds the search_header layout to a hint text, a title text and a close image under a
 * LinearLayout root. The inflate overloads all end in the three-argument form, which inflates
 * without attaching, adds the root to the parent only on request, and then calls bind. bind can
 * also wrap a view that was inflated elsewhere, as long as it has all three children.
 */
package app.dispatch;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout search_header. */
public final class SearchHeaderViews implements ViewBinding {
  public final android.widget.LinearLayout root;
  public final android.widget.TextView hintView;
  public final android.widget.TextView titleText;
  public final android.widget.ImageView closeButton;

  public SearchHeaderViews(android.widget.LinearLayout root, android.widget.TextView hintView, android.widget.TextView titleText, android.widget.ImageView closeButton) {
    this.root = root;
    this.hintView = hintView;
    this.titleText = titleText;
    this.closeButton = closeButton;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  public static SearchHeaderViews inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SearchHeaderViews inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static SearchHeaderViews inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, so the parent only shapes the root's layout params; addView
    // below does the attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.search_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchHeaderViews bind(View bindRoot) {
    // The lookups run in this order, and the first id that is missing throws, so the error names
    // one view even when several are absent.
    android.widget.TextView hintView = require(bindRoot, R.id.hintView);
    android.widget.TextView titleText = require(bindRoot, R.id.titleText);
    android.widget.ImageView closeButton = require(bindRoot, R.id.closeButton);
    // The root has to be a LinearLayout, or this cast throws a ClassCastException.
    return new SearchHeaderViews((android.widget.LinearLayout) bindRoot, hintView, titleText, closeButton);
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
