/*
 * Holds typed references to the twelve required views of the fragment_upload layout under a
 * LinearLayout root, all found in one flat search with no nested bindings. The inflate overloads
 * build the tree from the layout and pass it to bind, and a caller that already has the tree may
 * call bind directly. bind resolves each id through require in order and builds the binding only
 * if all are found. The first missing id aborts binding with an exception that names it.
 */
package com.pritara.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout fragment_upload: close button, the browse area and, once a file is picked, the upload row (file name and status), the description field, purpose (sideText) and outcome (footerText) chips, notice (cancelText) and submit button. */
public final class FragmentUploadBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns; bind casts the bound view to LinearLayout.
   */
  public final android.widget.LinearLayout root;
  public final android.widget.ImageView closeButton;
  public final android.widget.TextView statusText;
  /**
   * browseView and uploadView must both exist in the layout at bind time. The lookup does not
   * depend on which one is visible.
   */
  public final android.widget.LinearLayout browseView;
  public final android.widget.LinearLayout uploadView;
  public final android.widget.TextView fileNameView;
  public final android.widget.TextView statusView;
  public final com.google.android.material.textfield.TextInputLayout inputLayout;
  public final com.google.android.material.textfield.TextInputEditText inputText;
  public final android.widget.TextView sideText;
  public final android.widget.TextView footerText;
  public final android.widget.TextView cancelText;
  public final com.google.android.material.button.MaterialButton submitButton;

  /**
   * Stores the views exactly as given; bind is where their presence is checked.
   */
  public FragmentUploadBinding(android.widget.LinearLayout root, android.widget.ImageView closeButton, android.widget.TextView statusText, android.widget.LinearLayout browseView, android.widget.LinearLayout uploadView, android.widget.TextView fileNameView, android.widget.TextView statusView, com.google.android.material.textfield.TextInputLayout inputLayout, com.google.android.material.textfield.TextInputEditText inputText, android.widget.TextView sideText, android.widget.TextView footerText, android.widget.TextView cancelText, com.google.android.material.button.MaterialButton submitButton) {
    this.root = root;
    this.closeButton = closeButton;
    this.statusText = statusText;
    this.browseView = browseView;
    this.uploadView = uploadView;
    this.fileNameView = fileNameView;
    this.statusView = statusView;
    this.inputLayout = inputLayout;
    this.inputText = inputText;
    this.sideText = sideText;
    this.footerText = footerText;
    this.cancelText = cancelText;
    this.submitButton = submitButton;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the inflater cannot build layout params for the root from a
   * container, and nothing is attached.
   */
  public static FragmentUploadBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params; the root is not attached.
   */
  public static FragmentUploadBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static FragmentUploadBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned and not the parent, which keeps bind
    // receiving the expected root.
    View root = inflater.inflate(R.layout.fragment_upload, parent, false);
    // With attachToParent true, a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentUploadBinding bind(View bindRoot) {
    // Each result is cast to the declared type at assignment. For example, a view with id
    // submitButton that is not a MaterialButton throws ClassCastException here.
    android.widget.ImageView closeButton = require(bindRoot, R.id.closeButton);
    android.widget.TextView statusText = require(bindRoot, R.id.statusText);
    android.widget.LinearLayout browseView = require(bindRoot, R.id.browseView);
    android.widget.LinearLayout uploadView = require(bindRoot, R.id.uploadView);
    android.widget.TextView fileNameView = require(bindRoot, R.id.fileNameView);
    android.widget.TextView statusView = require(bindRoot, R.id.statusView);
    com.google.android.material.textfield.TextInputLayout inputLayout = require(bindRoot, R.id.inputLayout);
    com.google.android.material.textfield.TextInputEditText inputText = require(bindRoot, R.id.inputText);
    android.widget.TextView sideText = require(bindRoot, R.id.sideText);
    android.widget.TextView footerText = require(bindRoot, R.id.footerText);
    android.widget.TextView cancelText = require(bindRoot, R.id.cancelText);
    com.google.android.material.button.MaterialButton submitButton = require(bindRoot, R.id.submitButton);
    // Reached only when all twelve lookups have succeeded.
    return new FragmentUploadBinding((android.widget.LinearLayout) bindRoot, closeButton, statusText, browseView, uploadView, fileNameView, statusView, inputLayout, inputText, sideText, footerText, cancelText, submitButton);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // Searches the views below rootView for the first one with this id.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // Produces the full resource name of the id, so the message names the view instead of an
      // integer.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
