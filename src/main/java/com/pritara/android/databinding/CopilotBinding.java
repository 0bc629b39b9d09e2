/*
 * Binds the copilot layout: a LinearLayout root holding a progress bar, a message text and a retry
 * button. inflate creates the tree unattached, adds it to the parent only on request, and hands
 * the root to bind. bind resolves all three children by id through require before building the
 * object, so a CopilotBinding either holds all three views or is never created.
 */
package com.pritara.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout copilot. */
public final class CopilotBinding implements ViewBinding {
  public final android.widget.LinearLayout root;
  public final android.widget.ProgressBar progress;
  public final android.widget.TextView message;
  public final android.widget.Button retry;

  public CopilotBinding(android.widget.LinearLayout root, android.widget.ProgressBar progress, android.widget.TextView message, android.widget.Button retry) {
    this.root = root;
    this.progress = progress;
    this.message = message;
    this.retry = retry;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  public static CopilotBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CopilotBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // This form never attaches; the parent only supplies layout params, and the caller adds the
    // root when needed.
    return inflate(inflater, parent, false);
  }

  public static CopilotBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.copilot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CopilotBinding bind(View bindRoot) {
    // Lookups run in field order and the first absent id throws, so the message names only the
    // earliest missing view.
    android.widget.ProgressBar progress = require(bindRoot, R.id.progress);
    android.widget.TextView message = require(bindRoot, R.id.message);
    android.widget.Button retry = require(bindRoot, R.id.retry);
    return new CopilotBinding((android.widget.LinearLayout) bindRoot, progress, message, retry);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // The lookup searches below rootView, not rootView itself, and returns the first match among
    // its child subtrees in child order.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
