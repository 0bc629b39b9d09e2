/*
 * Binds the meeting layout. inflate creates the tree from R.layout.meeting, and bind resolves
 * seventeen required child views by id into final fields for callers to fill. There is no nested
 * binding: every view sits directly in the meeting tree and is found with the shared require
 * helper, which fails fast and names any missing id. Purpose and outcome each have both a TextView
 * field and a separate SkeletonLayout field, each found under its own id.
 */
package com.pritara.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout meeting. */
public final class MeetingBinding implements ViewBinding {
  public final android.widget.LinearLayout root;
  public final android.widget.ImageView privacyIcon;
  public final android.widget.TextView titleView;
  public final android.widget.ImageView showCopyView;
  public final android.widget.ImageView thumbnailView;
  public final android.widget.ImageView statusView;
  public final android.widget.ImageView recordingView;
  public final android.widget.TextView startView;
  public final android.widget.TextView durationView;
  public final android.widget.ProgressBar progressView;
  public final android.widget.TextView purposeView;
  public final com.faltenreich.skeletonlayout.SkeletonLayout purposeSkeleton;
  public final android.widget.TextView organizerView;
  public final android.widget.TextView outcomeView;
  public final com.faltenreich.skeletonlayout.SkeletonLayout outcomeSkeleton;
  public final android.widget.TextView companyView;
  public final android.widget.ImageView companyIcon;
  public final android.view.View companyDivider;

  /**
   * Arguments are positional and follow the order bind passes them. Many share TextView or
   * ImageView, so two swapped arguments still compile and bind the wrong view to a field.
   */
  public MeetingBinding(android.widget.LinearLayout root, android.widget.ImageView privacyIcon, android.widget.TextView titleView, android.widget.ImageView showCopyView, android.widget.ImageView thumbnailView, android.widget.ImageView statusView, android.widget.ImageView recordingView, android.widget.TextView startView, android.widget.TextView durationView, android.widget.ProgressBar progressView, android.widget.TextView purposeView, com.faltenreich.skeletonlayout.SkeletonLayout purposeSkeleton, android.widget.TextView organizerView, android.widget.TextView outcomeView, com.faltenreich.skeletonlayout.SkeletonLayout outcomeSkeleton, android.widget.TextView companyView, android.widget.ImageView companyIcon, android.view.View companyDivider) {
    this.root = root;
    this.privacyIcon = privacyIcon;
    this.titleView = titleView;
    this.showCopyView = showCopyView;
    this.thumbnailView = thumbnailView;
    this.statusView = statusView;
    this.recordingView = recordingView;
    this.startView = startView;
    this.durationView = durationView;
    this.progressView = progressView;
    this.purposeView = purposeView;
    this.purposeSkeleton = purposeSkeleton;
    this.organizerView = organizerView;
    this.outcomeView = outcomeView;
    this.outcomeSkeleton = outcomeSkeleton;
    this.companyView = companyView;
    this.companyIcon = companyIcon;
    this.companyDivider = companyDivider;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the XML root's layout params are not applied and nothing is
   * attached.
   */
  public static MeetingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MeetingBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /**
   * Passes false to the inflater even when attaching, so it returns the layout's own root rather
   * than the parent. Attaching is then done with addView, which throws a NullPointerException if
   * attachToParent is true and parent is null.
   */
  public static MeetingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that has already been inflated from this layout, not only on the result of
   * inflate. The root must be a LinearLayout, or the final cast throws ClassCastException.
   */
  public static MeetingBinding bind(View bindRoot) {
    android.widget.ImageView privacyIcon = require(bindRoot, R.id.privacyIcon);
    android.widget.TextView titleView = require(bindRoot, R.id.titleView);
    android.widget.ImageView showCopyView = require(bindRoot, R.id.showCopyView);
    android.widget.ImageView thumbnailView = require(bindRoot, R.id.thumbnailView);
    android.widget.ImageView statusView = require(bindRoot, R.id.statusView);
    android.widget.ImageView recordingView = require(bindRoot, R.id.recordingView);
    android.widget.TextView startView = require(bindRoot, R.id.startView);
    android.widget.TextView durationView = require(bindRoot, R.id.durationView);
    android.widget.ProgressBar progressView = require(bindRoot, R.id.progressView);
    android.widget.TextView purposeView = require(bindRoot, R.id.purposeView);
    com.faltenreich.skeletonlayout.SkeletonLayout purposeSkeleton = require(bindRoot, R.id.purposeSkeleton);
    android.widget.TextView organizerView = require(bindRoot, R.id.organizerView);
    android.widget.TextView outcomeView = require(bindRoot, R.id.outcomeView);
    com.faltenreich.skeletonlayout.SkeletonLayout outcomeSkeleton = require(bindRoot, R.id.outcomeSkeleton);
    android.widget.TextView companyView = require(bindRoot, R.id.companyView);
    android.widget.ImageView companyIcon = require(bindRoot, R.id.companyIcon);
    android.view.View companyDivider = require(bindRoot, R.id.companyDivider);
    // The root cast runs only after all seventeen lookups succeed, so a missing id is reported
    // before a wrong root type.
    return new MeetingBinding((android.widget.LinearLayout) bindRoot, privacyIcon, titleView, showCopyView, thumbnailView, statusView, recordingView, startView, durationView, progressView, purposeView, purposeSkeleton, organizerView, outcomeView, outcomeSkeleton, companyView, companyIcon, companyDivider);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // The return type is inferred from the caller's assignment. Because of erasure, a found view
    // of another class than the field type throws ClassCastException at the caller's line in bind,
    // not here.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
