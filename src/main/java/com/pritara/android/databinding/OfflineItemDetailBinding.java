/*
 * Wraps a DetailBinding card as the downloads-card binding. inflate lets DetailBinding inflate the
 * layout and look up its views, then renames each of its fields and narrows it into this class's
 * typed fields. The root is the card's action view, which is exposed both as root and as
 * contentView and is what getRoot returns.
 */
package com.pritara.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.DetailBinding;

/**
 * View binding of layout offline_item_detail (the downloads card at the top of the playlists
 * list): the views DetailBinding.inflate looks up, under the names PlaylistAdapter reads.
 */
public final class OfflineItemDetailBinding implements ViewBinding {
  public final ConstraintLayout root;
  public final ConstraintLayout contentView;
  public final ImageView preview;
  public final TextView badge;
  public final TextView action;
  public final TextView caption;
  public final ImageView divider;
  public final TextView footerPanel;
  public final TextView notes;
  public final RelativeLayout inputFrame;
  public final TextView loaderHolder;
  public final TextView toolbar;
  public final RelativeLayout sliderPanel;
  /** The creator's avatar include. */
  public final Object inputLayout;

  /**
   * Parameter order is positional and matches the argument list in inflate. Reordering only one of
   * the two silently shifts views between fields.
   */
  public OfflineItemDetailBinding(ConstraintLayout root, ImageView preview, TextView badge,
      TextView action, TextView caption, ImageView divider, TextView footerPanel, TextView notes,
      RelativeLayout inputFrame, TextView loaderHolder, TextView toolbar, RelativeLayout sliderPanel,
      Object inputLayout) {
    this.root = root;
    // contentView is the same object as root, so code reading either name gets the same view.
    this.contentView = root;
    this.preview = preview;
    this.badge = badge;
    this.action = action;
    this.caption = caption;
    this.divider = divider;
    this.footerPanel = footerPanel;
    this.notes = notes;
    this.inputFrame = inputFrame;
    this.loaderHolder = loaderHolder;
    this.toolbar = toolbar;
    this.sliderPanel = sliderPanel;
    this.inputLayout = inputLayout;
  }

  @Override
  public View getRoot() {
    return root;
  }

  /**
   * Each field is cast to its declared type here, so a DetailBinding view of another class throws
   * ClassCastException at inflate. inputLayout passes through uncast as Object. Unlike the other
   * bindings, there is no attachToParent flag here; DetailBinding.inflate alone decides how parent
   * is used.
   */
  public static OfflineItemDetailBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    DetailBinding card = DetailBinding.inflate(inflater, parent);
    return new OfflineItemDetailBinding((ConstraintLayout) card.action, (ImageView) card.objectView,
        card.headline, card.subtitleTv, (TextView) card.detailView, (ImageView) card.previewView,
        (TextView) card.footerCallPanel, (TextView) card.mainBar, (RelativeLayout) card.header,
        (TextView) card.addBg, (TextView) card.bodyView, (RelativeLayout) card.userList,
        card.inputLayout);
  }
}
