/*
 * Binds the detail_item layout for use as a playlist header, either inflated on its own or reached
 * through PlaylistContentBinding, which passes it the view with id detail. bind finds twelve views
 * by id from the ConstraintLayout root. Field names follow the header's roles rather than the
 * layout ids, so the id behind each field is visible only in bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout detail_item as the playlist screen's header: name, privacy icon, menu and info buttons, and the meeting, highlight and play-time counts. */
public final class PlaylistHeaderBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final androidx.appcompat.widget.LinearLayoutCompat toolbar;
  public final android.widget.ImageView divider;
  public final android.widget.RelativeLayout sliderPanel;
  public final android.widget.TextView caption;
  public final android.widget.ImageView preview;
  public final android.widget.TextView badge;
  public final android.widget.ImageView loaderHolder;
  public final android.widget.TextView action;
  public final android.widget.RelativeLayout notes;
  public final android.widget.TextView footerPanel;
  public final android.widget.TextView inputFrame;
  public final android.widget.RelativeLayout inputLayout;

  /**
   * Three RelativeLayouts, several TextViews and several ImageViews share types, so swapped
   * arguments compile without error. bind passes them in declaration order.
   */
  public PlaylistHeaderBinding(androidx.constraintlayout.widget.ConstraintLayout root, androidx.appcompat.widget.LinearLayoutCompat toolbar, android.widget.ImageView divider, android.widget.RelativeLayout sliderPanel, android.widget.TextView caption, android.widget.ImageView preview, android.widget.TextView badge, android.widget.ImageView loaderHolder, android.widget.TextView action, android.widget.RelativeLayout notes, android.widget.TextView footerPanel, android.widget.TextView inputFrame, android.widget.RelativeLayout inputLayout) {
    this.root = root;
    this.toolbar = toolbar;
    this.divider = divider;
    this.sliderPanel = sliderPanel;
    this.caption = caption;
    this.preview = preview;
    this.badge = badge;
    this.loaderHolder = loaderHolder;
    this.action = action;
    this.notes = notes;
    this.footerPanel = footerPanel;
    this.inputFrame = inputFrame;
    this.inputLayout = inputLayout;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  public static PlaylistHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PlaylistHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static PlaylistHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates detail_item, not a layout named after this class. A parent, when given, only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlaylistHeaderBinding bind(View bindRoot) {
    // Each field maps to an id with a different name, for example toolbar from mainBar and caption
    // from headline. When editing the layout, search for the ids, not the field names.
    androidx.appcompat.widget.LinearLayoutCompat toolbar = require(bindRoot, R.id.mainBar);
    android.widget.ImageView divider = require(bindRoot, R.id.objectView_021b);
    android.widget.RelativeLayout sliderPanel = require(bindRoot, R.id.header);
    android.widget.TextView caption = require(bindRoot, R.id.headline);
    android.widget.ImageView preview = require(bindRoot, R.id.previewView);
    // Id subtitleTv is shared with the menu row layout. The lookup stays below this root, so only
    // this header's view is taken.
    android.widget.TextView badge = require(bindRoot, R.id.subtitleTv);
    android.widget.ImageView loaderHolder = require(bindRoot, R.id.addBg);
    android.widget.TextView action = require(bindRoot, R.id.detailView_045c);
    android.widget.RelativeLayout notes = require(bindRoot, R.id.bodyView);
    android.widget.TextView footerPanel = require(bindRoot, R.id.footerCallPanel);
    android.widget.TextView inputFrame = require(bindRoot, R.id.userList);
    android.widget.RelativeLayout inputLayout = require(bindRoot, R.id.inputLayout);
    // A missing id above throws before construction, and a root other than ConstraintLayout throws
    // ClassCastException here.
    return new PlaylistHeaderBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, toolbar, divider, sliderPanel, caption, preview, badge, loaderHolder, action, notes, footerPanel, inputFrame, inputLayout);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // Searches the children of rootView depth first and returns the first match; rootView itself
    // is never matched.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
