/*
 * Holds typed references to the eleven required views of the header layout under a LinearLayout
 * root, found in one flat search with no nested bindings. The inflate overloads build the tree
 * from the layout and pass it to bind. bind calls require for each id in turn and constructs the
 * binding only when every lookup succeeds.
 */
package com.pritara.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout header. */
public final class HeaderBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns; bind casts the bound view to LinearLayout.
   */
  public final android.widget.LinearLayout root;
  /**
   * staticJoin, dividerView and spaceView are typed as plain View, so any view class with those
   * ids binds without a cast error.
   */
  public final android.view.View staticJoin;
  public final android.widget.TextView subtitleText;
  public final android.widget.TextView titleText;
  public final android.widget.ImageView headerClose;
  public final android.widget.TextView headerDiscard;
  public final android.widget.TextView headerTag;
  public final android.widget.ImageView arrowView;
  public final android.widget.TextView dayView;
  public final android.widget.TextView dateView;
  public final android.view.View dividerView;
  public final android.view.View spaceView;

  /**
   * Stores the views exactly as given; bind is where their presence is checked.
   */
  public HeaderBinding(android.widget.LinearLayout root, android.view.View staticJoin, android.widget.TextView subtitleText, android.widget.TextView titleText, android.widget.ImageView headerClose, android.widget.TextView headerDiscard, android.widget.TextView headerTag, android.widget.ImageView arrowView, android.widget.TextView dayView, android.widget.TextView dateView, android.view.View dividerView, android.view.View spaceView) {
    this.root = root;
    this.staticJoin = staticJoin;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.headerClose = headerClose;
    this.headerDiscard = headerDiscard;
    this.headerTag = headerTag;
    this.arrowView = arrowView;
    this.dayView = dayView;
    this.dateView = dateView;
    this.dividerView = dividerView;
    this.spaceView = spaceView;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  /**
   * No parent, so the inflater cannot build layout params for the root from a container, and
   * nothing is attached.
   */
  public static HeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params; attaching stays off.
   */
  public static HeaderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static HeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the header root and not the parent.
    View root = inflater.inflate(R.layout.header, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HeaderBinding bind(View bindRoot) {
    // The lookup order decides which missing id is named when several are absent; the first in
    // this sequence throws.
    android.view.View staticJoin = require(bindRoot, R.id.staticJoin);
    android.widget.TextView subtitleText = require(bindRoot, R.id.subtitleText);
    android.widget.TextView titleText = require(bindRoot, R.id.titleText);
    android.widget.ImageView headerClose = require(bindRoot, R.id.headerClose);
    android.widget.TextView headerDiscard = require(bindRoot, R.id.headerDiscard);
    android.widget.TextView headerTag = require(bindRoot, R.id.headerTag);
    android.widget.ImageView arrowView = require(bindRoot, R.id.arrowView);
    android.widget.TextView dayView = require(bindRoot, R.id.dayView);
    android.widget.TextView dateView = require(bindRoot, R.id.dateView);
    android.view.View dividerView = require(bindRoot, R.id.dividerView);
    android.view.View spaceView = require(bindRoot, R.id.spaceView);
    // Reached only after all eleven lookups have succeeded.
    return new HeaderBinding((android.widget.LinearLayout) bindRoot, staticJoin, subtitleText, titleText, headerClose, headerDiscard, headerTag, arrowView, dayView, dateView, dividerView, spaceView);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // Searches the views below rootView for the first one with this id.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // Resolves the id to its full resource name for the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
