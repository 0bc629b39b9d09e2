/*
 * Holds the views of one playlist row under fixed names. contentView is the root, and getRoot
 * returns it. There is no inflate or bind, so the caller supplies every view, including the
 * untyped include, through the constructor.
 */
package com.pritara.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout playlist_list_item_layout (one playlist in the playlists list), built by
 * PlaylistAdapter from the views it looks up, in that order, under the names it reads.
 */
public final class PlaylistListItemBinding implements ViewBinding {
  /**
   * The row's root. There is no separate root field.
   */
  public final ConstraintLayout contentView;
  public final ImageView reviewHeader;
  public final TextView subtitleText;
  public final TextView emptyState;
  public final TextView titleText;
  public final ImageView ratingSummary;
  public final TextView highlightText;
  public final TextView bottomBar;
  public final TextView filterButton;
  public final RelativeLayout playTimeLayout;
  public final TextView sortButton;
  public final TextView countText;
  public final RelativeLayout ratingStar;
  /** The creator's avatar include. */
  public final Object recyclerView;

  /**
   * Arguments are positional. Many share TextView, ImageView or RelativeLayout, so a swapped pair
   * compiles and binds the wrong view to a field.
   */
  public PlaylistListItemBinding(ConstraintLayout contentView, ImageView reviewHeader,
      TextView subtitleText, TextView emptyState, TextView titleText, ImageView ratingSummary,
      TextView highlightText, TextView bottomBar, TextView filterButton,
      RelativeLayout playTimeLayout, TextView sortButton, TextView countText,
      RelativeLayout ratingStar, Object recyclerView) {
    this.contentView = contentView;
    this.reviewHeader = reviewHeader;
    this.subtitleText = subtitleText;
    this.emptyState = emptyState;
    this.titleText = titleText;
    this.ratingSummary = ratingSummary;
    this.highlightText = highlightText;
    this.bottomBar = bottomBar;
    this.filterButton = filterButton;
    this.playTimeLayout = playTimeLayout;
    this.sortButton = sortButton;
    this.countText = countText;
    this.ratingStar = ratingStar;
    this.recyclerView = recyclerView;
  }

  /**
   * Returns contentView, since this class keeps no other root field.
   */
  @Override
  public View getRoot() {
    return contentView;
  }
}
