/*
 * Binds the sheet_header layout. bind finds the action view by id and wraps it in
 * HeaderActionBinding's own binding. It then looks up the close button, subtitle and title, all
 * required, and stores them with the LinearLayout root. inflate builds the tree, attaches it only
 * when asked and binds it, so the same bind serves trees inflated elsewhere.
 */
package headers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout sheet_header. */
public final class SheetHeaderBinding implements ViewBinding {
  public final android.widget.LinearLayout root;
  public final app.ui.binding.HeaderActionBinding actionView;
  public final android.widget.ImageView closeButton;
  public final android.widget.TextView subtitleText;
  public final android.widget.TextView titleText;

  public SheetHeaderBinding(android.widget.LinearLayout root, app.ui.binding.HeaderActionBinding actionView, android.widget.ImageView closeButton, android.widget.TextView subtitleText, android.widget.TextView titleText) {
    this.root = root;
    this.actionView = actionView;
    this.closeButton = closeButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  public static SheetHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SheetHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static SheetHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach set to false with a parent gives the root the parent's LayoutParams. addView then
    // attaches it, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.sheet_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SheetHeaderBinding bind(View bindRoot) {
    // actionView is a nested binding, not a view: the child under R.id.actionView is passed to
    // HeaderActionBinding.bind. It is looked up first, so its absence throws before the other
    // lookups.
    app.ui.binding.HeaderActionBinding actionView = app.ui.binding.HeaderActionBinding.bind(require(bindRoot, R.id.actionView));
    android.widget.ImageView closeButton = require(bindRoot, R.id.closeButton);
    android.widget.TextView subtitleText = require(bindRoot, R.id.subtitleText);
    android.widget.TextView titleText = require(bindRoot, R.id.titleText);
    // A root that is not a LinearLayout fails this cast with ClassCastException.
    return new SheetHeaderBinding((android.widget.LinearLayout) bindRoot, actionView, closeButton, subtitleText, titleText);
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
