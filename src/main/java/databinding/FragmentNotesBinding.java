/*
 * Inflates or wraps the notes screen and exposes its divider, error-state sub-binding and WebView
 * as final fields. inflate hands the new tree to bind. bind resolves the three children through
 * require, then casts the root to ConstraintLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout fragment_notes. */
public final class FragmentNotesBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final android.view.View divider;
  public final common.ErrorStateBinding errorState;
  public final android.webkit.WebView webView;

  public FragmentNotesBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.view.View divider, common.ErrorStateBinding errorState, android.webkit.WebView webView) {
    this.root = root;
    this.divider = divider;
    this.errorState = errorState;
    this.webView = webView;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  public static FragmentNotesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentNotesBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /**
   * Inflates unattached and adds the root by hand, so bind receives the inflated view;
   * attachToParent true with a null parent throws.
   */
  public static FragmentNotesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentNotesBinding bind(View bindRoot) {
    android.view.View divider = require(bindRoot, R.id.divider);
    // The field is errorState but the layout id is errorView; the included view is wrapped in
    // common.ErrorStateBinding, so callers reach its children through that sub-binding.
    common.ErrorStateBinding errorState = common.ErrorStateBinding.bind(require(bindRoot, R.id.errorView));
    android.webkit.WebView webView = require(bindRoot, R.id.webView);
    return new FragmentNotesBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, divider, errorState, webView);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // Either returns a non-null view or throws, so bind never passes a null to the constructor.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
