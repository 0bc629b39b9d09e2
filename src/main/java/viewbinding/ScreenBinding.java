/*
 * Holds the fragment_snippet_player screen's root, its close button and two nested bindings for
 * the details and player areas. inflate inflates the layout and passes the root to bind. bind
 * looks up each child with require, wraps the two nested areas through their own classes' bind,
 * and builds the result.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;
import databinding.DetailsContentBinding;
import databinding.PlayerContentBinding;

/** View binding of layout fragment_snippet_player. */
public final class ScreenBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final android.widget.ImageView closeButton;
  public final DetailsContentBinding details;
  public final PlayerContentBinding player;

  public ScreenBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.widget.ImageView closeButton, DetailsContentBinding details, PlayerContentBinding player) {
    this.root = root;
    this.closeButton = closeButton;
    this.details = details;
    this.player = player;
  }

  /** The form SnippetPlayerFragment builds from the views it looked up; the last argument only
   *  tells this constructor apart. */
  public ScreenBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.widget.ImageView closeButton, DetailsContentBinding details, PlayerContentBinding player, int form) {
    // The form value is dropped, so the object is the same as one made with the four-argument
    // constructor.
    this(root, closeButton, details, player);
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  public static ScreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ScreenBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static ScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // A given parent only lends its layout params here; with attachToParent true and a null
    // parent, addView below throws.
    View root = inflater.inflate(R.layout.fragment_snippet_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ScreenBinding bind(View bindRoot) {
    // closeButton is filled from the view with id removeIcon, so the field and id names differ; a
    // layout change must be matched here by id.
    android.widget.ImageView closeButton = require(bindRoot, R.id.removeIcon);
    // The found view is handed to the nested class's bind, so any further lookups or casts it does
    // happen inside that call, only after this view was found.
    DetailsContentBinding details = DetailsContentBinding.bind(require(bindRoot, R.id.detailsView));
    PlayerContentBinding player = PlayerContentBinding.bind(require(bindRoot, R.id.relativeLayout));
    return new ScreenBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, closeButton, details, player);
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
