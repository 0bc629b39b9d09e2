package com.pritara.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout item_scheduler_row (one opening-hours slot of a scheduler), built by
 * SchedulersAdapter from the views it looks up, in that order: one cell per weekday (tinted when
 * the slot covers that day), the member's name, avatar and separator, and the time range.
 */
public final class ItemSchedulerRowBinding implements ViewBinding {
  public final ConstraintLayout root;
  public final View debugBadge;
  public final View sliderPanel;
  public final View action;
  public final TextView badge;
  public final View footerPanel;
  public final View loaderHolder;
  public final View notes;
  public final TextView caption;
  public final View inputFrame;
  public final Object preview;
  public final View line;
  public final View inputLayout;

  public ItemSchedulerRowBinding(ConstraintLayout root, View debugBadge, View sliderPanel,
      View action, TextView badge, View footerPanel, View loaderHolder, View notes,
      TextView caption, View inputFrame, Object preview, View line, View inputLayout) {
    this.root = root;
    this.debugBadge = debugBadge;
    this.sliderPanel = sliderPanel;
    this.action = action;
    this.badge = badge;
    this.footerPanel = footerPanel;
    this.loaderHolder = loaderHolder;
    this.notes = notes;
    this.caption = caption;
    this.inputFrame = inputFrame;
    this.preview = preview;
    this.line = line;
    this.inputLayout = inputLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
