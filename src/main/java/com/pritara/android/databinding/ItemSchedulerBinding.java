package com.pritara.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * View binding of layout item_scheduler (one scheduler page in the schedulers list), built by
 * SchedulerAdapter from the views it looks up, in that order.
 */
public final class ItemSchedulerBinding implements ViewBinding {
  public final ConstraintLayout root;
  /** The managed-page label and its icon, shown outside the managed tab. */
  public final TextView title;
  public final View thumbnail;
  /** Bookings, views and the booked share. */
  public final TextView description;
  public final TextView banner;
  public final TextView firstName;
  public final TextView lastName;
  public final View divider;
  /** Shown while the page is disabled. */
  public final TextView phone;
  public final SwitchMaterial container;
  /** The page's internal name. */
  public final TextView email;
  public final TextView note;
  public final ImageView avatar;
  public final TextView tagList;
  public final TextView inputLayout;
  public final TextView actionRow;
  public final TextView skeletonTop;
  public final ImageView tabs;
  /** The owner's avatar include. */
  public final Object skeletonBottom;

  public ItemSchedulerBinding(ConstraintLayout root, TextView title, TextView description,
      TextView firstName, TextView lastName, View divider, TextView phone, View thumbnail,
      SwitchMaterial container, TextView email, TextView note, ImageView avatar, TextView tagList,
      TextView inputLayout, TextView actionRow, TextView skeletonTop, ImageView tabs,
      Object skeletonBottom, TextView banner) {
    this.root = root;
    this.title = title;
    this.description = description;
    this.firstName = firstName;
    this.lastName = lastName;
    this.divider = divider;
    this.phone = phone;
    this.thumbnail = thumbnail;
    this.container = container;
    this.email = email;
    this.note = note;
    this.avatar = avatar;
    this.tagList = tagList;
    this.inputLayout = inputLayout;
    this.actionRow = actionRow;
    this.skeletonTop = skeletonTop;
    this.tabs = tabs;
    this.skeletonBottom = skeletonBottom;
    this.banner = banner;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
