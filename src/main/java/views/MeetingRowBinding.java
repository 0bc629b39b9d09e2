/*
 * Binds an item_scorecard_answer row to typed fields for its texts, icons, nested divider binding
 * and skeleton. inflate inflates the layout and hands the root to bind. bind checks every listed
 * id with require, passes the divider's view to DividerBinding.bind, and builds the binding with
 * the ConstraintLayout root.
 */
package views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout item_scorecard_answer: one upcoming meeting row of the scorecard adapter's meeting list. */
public final class MeetingRowBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  /** The row itself (the root), which opens the meeting. */
  public final androidx.constraintlayout.widget.ConstraintLayout layoutMeeting;
  public final android.widget.ImageView ivPrivacy;
  public final android.widget.TextView tvName;
  public final android.widget.ImageView ivEdit;
  public final DividerBinding divider;
  public final android.view.View separator;
  public final android.widget.TextView tvPurpose;
  public final android.widget.TextView tvCompanyName;
  public final android.widget.TextView tvOrganizer;
  public final android.widget.TextView tvTime;
  public final android.widget.ImageView ivCompanyLogo;
  public final android.widget.TextView tvDuration;
  /** The purpose chip's loading skeleton. */
  public final com.faltenreich.skeletonlayout.SkeletonLayout skeleton;
  public final android.widget.ImageView ivCallType;
  /** The join label of the upcoming row (tvTime), as the join click reads it. */
  public final android.widget.TextView actionText;

  /**
   * Takes fourteen positional arguments, several of them sharing the TextView or ImageView type.
   * Keep the order bind uses, since a swap compiles but binds the wrong view.
   */
  public MeetingRowBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.widget.ImageView ivPrivacy, android.widget.TextView tvName, android.widget.ImageView ivEdit, DividerBinding divider, android.view.View separator, android.widget.TextView tvPurpose, android.widget.TextView tvCompanyName, android.widget.TextView tvOrganizer, android.widget.TextView tvTime, android.widget.ImageView ivCompanyLogo, android.widget.TextView tvDuration, com.faltenreich.skeletonlayout.SkeletonLayout skeleton, android.widget.ImageView ivCallType) {
    this.root = root;
    this.layoutMeeting = root;
    this.ivPrivacy = ivPrivacy;
    this.tvName = tvName;
    this.ivEdit = ivEdit;
    this.divider = divider;
    this.separator = separator;
    this.tvPurpose = tvPurpose;
    this.tvCompanyName = tvCompanyName;
    this.tvOrganizer = tvOrganizer;
    this.tvTime = tvTime;
    this.ivCompanyLogo = ivCompanyLogo;
    this.tvDuration = tvDuration;
    this.skeleton = skeleton;
    this.ivCallType = ivCallType;
    this.actionText = tvTime;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  public static MeetingRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MeetingRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static MeetingRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it below.
    View root = inflater.inflate(R.layout.item_scorecard_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MeetingRowBinding bind(View bindRoot) {
    // Field names differ from the ids they come from (ivPrivacy from badge, tvName from dateText,
    // and so on), so a layout change must be matched here by id, not by field name.
    android.widget.ImageView ivPrivacy = require(bindRoot, R.id.badge);
    // The results of this and the other bare require calls are dropped, yet each call still throws
    // if its id is missing. The layout must therefore keep those views even though no field holds
    // them.
    require(bindRoot, R.id.linearLayoutCompat_009c);
    require(bindRoot, R.id.bioText);
    android.widget.TextView tvName = require(bindRoot, R.id.dateText);
    android.widget.ImageView ivEdit = require(bindRoot, R.id.middleIcon);
    require(bindRoot, R.id.linearLayoutCompat_0101);
    require(bindRoot, R.id.action_delete);
    // DividerBinding.bind casts the found view to LinearLayout, so the view with id divider_0139
    // must be one.
    DividerBinding divider = DividerBinding.bind(require(bindRoot, R.id.divider_0139));
    android.view.View separator = require(bindRoot, R.id.bottomDivider);
    require(bindRoot, R.id.imageView_013d);
    android.widget.TextView tvPurpose = require(bindRoot, R.id.text2_0151);
    android.widget.TextView tvCompanyName = require(bindRoot, R.id.favText);
    android.widget.TextView tvOrganizer = require(bindRoot, R.id.subtitleTv);
    android.widget.TextView tvTime = require(bindRoot, R.id.detailView);
    android.widget.ImageView ivCompanyLogo = require(bindRoot, R.id.addBg);
    android.widget.TextView tvDuration = require(bindRoot, R.id.statusText);
    // require's type parameter is inferred from this local, so the found view is cast to
    // SkeletonLayout on assignment; a view of another type throws ClassCastException.
    com.faltenreich.skeletonlayout.SkeletonLayout skeleton = require(bindRoot, R.id.skeletonLayout2);
    android.widget.ImageView ivCallType = require(bindRoot, R.id.avatar2);
    // Every lookup has succeeded before this cast of the root, so a missing id is reported ahead
    // of a wrong root type.
    return new MeetingRowBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, ivPrivacy, tvName, ivEdit, divider, separator, tvPurpose, tvCompanyName, tvOrganizer, tvTime, ivCompanyLogo, tvDuration, skeleton, ivCallType);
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
