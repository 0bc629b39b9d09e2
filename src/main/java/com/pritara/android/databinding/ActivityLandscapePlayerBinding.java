/*
 * Holds typed references to the landscape player layout's FrameLayout root, its player view and
 * its zoom label. inflate builds the tree, adds it to the parent only when asked, and passes the
 * root to bind. bind looks up each child by id through require, so a binding exists only when both
 * children were found. When a child is absent, bind fails with that id's resource name rather than
 * leaving a null field.
 */
package com.pritara.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout activity_landscape_player. */
public final class ActivityLandscapePlayerBinding implements ViewBinding {
  public final android.widget.FrameLayout root;
  public final androidx.media3.ui.PlayerView playerView;
  public final android.widget.TextView zoomLevel;

  public ActivityLandscapePlayerBinding(android.widget.FrameLayout root, androidx.media3.ui.PlayerView playerView, android.widget.TextView zoomLevel) {
    this.root = root;
    this.playerView = playerView;
    this.zoomLevel = zoomLevel;
  }

  @Override
  public android.widget.FrameLayout getRoot() {
    return root;
  }

  public static ActivityLandscapePlayerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLandscapePlayerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static ActivityLandscapePlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating detached still lets the parent supply the root's layout params, and adding it
    // afterwards keeps bind working on the layout's own root. attachToParent true needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.activity_landscape_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLandscapePlayerBinding bind(View bindRoot) {
    androidx.media3.ui.PlayerView playerView = require(bindRoot, R.id.playerView);
    android.widget.TextView zoomLevel = require(bindRoot, R.id.zoomLevel);
    // Both lookups finish before this cast, so an absent child is reported before a root of the
    // wrong type, which throws ClassCastException.
    return new ActivityLandscapePlayerBinding((android.widget.FrameLayout) bindRoot, playerView, zoomLevel);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // The name is fetched only after a failed lookup, for the message. An id the resources do
      // not know throws Resources.NotFoundException instead.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
