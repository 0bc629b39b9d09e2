/*
 * Binds the player_content layout: a LinearLayout root with an expand button, a loader, a message
 * area and its text, a title, a media3 PlayerView, a zoom label and a download-progress container,
 * each found by id in bind. The binding keeps no playback or message state; it only gives typed
 * access to the views of one inflated screen.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout player_content. */
public final class PlayerContentBinding implements ViewBinding {
  public final android.widget.LinearLayout root;
  public final com.google.android.material.button.MaterialButton expandButton;
  public final android.view.View loader;
  /**
   * messageLayout and messageText are separate lookups from the root, so bind does not require the
   * text to sit inside messageLayout.
   */
  public final android.view.View messageLayout;
  public final android.widget.TextView messageText;
  public final android.widget.TextView titleText;
  public final androidx.media3.ui.PlayerView playerView;
  public final android.widget.TextView zoomLevel;
  public final android.widget.LinearLayout downloadProgress;

  public PlayerContentBinding(android.widget.LinearLayout root, com.google.android.material.button.MaterialButton expandButton, android.view.View loader, android.view.View messageLayout, android.widget.TextView messageText, android.widget.TextView titleText, androidx.media3.ui.PlayerView playerView, android.widget.TextView zoomLevel, android.widget.LinearLayout downloadProgress) {
    this.root = root;
    this.expandButton = expandButton;
    this.loader = loader;
    this.messageLayout = messageLayout;
    this.messageText = messageText;
    this.titleText = titleText;
    this.playerView = playerView;
    this.zoomLevel = zoomLevel;
    this.downloadProgress = downloadProgress;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  public static PlayerContentBinding inflate(LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the caller must add the root to a
    // container and give it layout parameters.
    return inflate(inflater, null, false);
  }

  public static PlayerContentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static PlayerContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.player_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlayerContentBinding bind(View bindRoot) {
    com.google.android.material.button.MaterialButton expandButton = require(bindRoot, R.id.expandButton);
    android.view.View loader = require(bindRoot, R.id.loader);
    android.view.View messageLayout = require(bindRoot, R.id.messageLayout);
    android.widget.TextView messageText = require(bindRoot, R.id.messageText);
    android.widget.TextView titleText = require(bindRoot, R.id.titleText);
    // The view with id playerView must really be a media3 PlayerView, or the value returned by the
    // generic require fails with ClassCastException at this assignment.
    androidx.media3.ui.PlayerView playerView = require(bindRoot, R.id.playerView);
    android.widget.TextView zoomLevel = require(bindRoot, R.id.zoomLevel);
    // downloadProgress must be a LinearLayout, not just any ViewGroup, for the same reason.
    android.widget.LinearLayout downloadProgress = require(bindRoot, R.id.downloadProgress);
    return new PlayerContentBinding((android.widget.LinearLayout) bindRoot, expandButton, loader, messageLayout, messageText, titleText, playerView, zoomLevel, downloadProgress);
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
