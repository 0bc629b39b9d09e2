/*
 * Holds every view of the view_call_item row, each under the field named after its layout id, and
 * for several of them a second field that points at the same object. bind looks up each id through
 * require and throws at the first one missing. It then passes the views to the large constructor.
 * The divider child is wrapped in its own nested DividerBinding. inflate builds the tree and
 * defers to bind, so both paths produce the same fields.
 */
package views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.pritara.android.R;

/**
 * View binding of layout view_call_item (a call row): MeetingPresenter looks the views up itself and
 * builds this binding from them. The row's bind reads some of them under a second name (container
 * is the root, time the meeting time, company/companyIcon/companyContainer the association name,
 * icon and row, copyIcon the copy link, joinButton the join row, actionText its label, typeIcon the
 * recurring icon, separator the divider line).
 */
public final class ViewCallItemBinding implements ViewBinding {
  public final ConstraintLayout root;
  public final ImageView associationIcon;
  public final TextView companyName;
  public final ImageView copyLink;
  public final LinearLayoutCompat crmLayout;
  /**
   * A nested binding for the divider subtree rather than a plain view; its children are reached
   * through this object.
   */
  public final DividerBinding divider;
  public final View dividerLine;
  public final ImageView downloadedIcon;
  public final TextView joinLabel;
  public final View joinLayout;
  public final TextView meetingTime;
  public final TextView organizer;
  public final TextView outcome;
  public final SkeletonLayout outcomeSkeleton;
  public final ImageView privacyIcon;
  public final TextView purpose;
  public final SkeletonLayout purposeSkeleton;
  public final ImageView recurringIcon;
  public final TextView title;

  /**
   * Each field from here on aliases one stored above, being assigned from the same constructor
   * argument, so both names reach one view; time and meetingTime, for example, are the same
   * TextView.
   */
  public final ConstraintLayout container;
  public final TextView time;
  public final TextView company;
  public final ImageView companyIcon;
  public final LinearLayoutCompat companyContainer;
  public final ImageView copyIcon;
  public final View joinButton;
  /** The join label, as the join click reads it. */
  public final TextView actionText;
  public final ImageView typeIcon;
  public final View separator;

  /**
   * Arguments must follow this exact order. Many neighbours share a type (TextView, ImageView), so
   * swapping two of them still compiles but binds the wrong views to the wrong names and to their
   * aliases.
   */
  public ViewCallItemBinding(ConstraintLayout root, ImageView associationIcon, TextView companyName, ImageView copyLink,
      LinearLayoutCompat crmLayout, DividerBinding divider, View dividerLine, ImageView downloadedIcon, TextView joinLabel,
      View joinLayout, TextView meetingTime, TextView organizer, TextView outcome, SkeletonLayout outcomeSkeleton,
      ImageView privacyIcon, TextView purpose, SkeletonLayout purposeSkeleton, ImageView recurringIcon, TextView title) {
    this.root = root;
    this.associationIcon = associationIcon;
    this.companyName = companyName;
    this.copyLink = copyLink;
    this.crmLayout = crmLayout;
    this.divider = divider;
    this.dividerLine = dividerLine;
    this.downloadedIcon = downloadedIcon;
    this.joinLabel = joinLabel;
    this.joinLayout = joinLayout;
    this.meetingTime = meetingTime;
    this.organizer = organizer;
    this.outcome = outcome;
    this.outcomeSkeleton = outcomeSkeleton;
    this.privacyIcon = privacyIcon;
    this.purpose = purpose;
    this.purposeSkeleton = purposeSkeleton;
    this.recurringIcon = recurringIcon;
    this.title = title;
    this.container = root;
    this.time = meetingTime;
    this.company = companyName;
    this.companyIcon = associationIcon;
    this.companyContainer = crmLayout;
    this.copyIcon = copyLink;
    this.joinButton = joinLayout;
    this.actionText = joinLabel;
    this.typeIcon = recurringIcon;
    this.separator = dividerLine;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ViewCallItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewCallItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static ViewCallItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the row's own root for bind to cast; a
    // true flag adds it to the parent afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_call_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewCallItemBinding bind(View bindRoot) {
    // Lookups run in this order and the first missing id throws, so the ids after it are not
    // checked; a layout missing several ids reports only one per attempt.
    ImageView associationIcon = require(bindRoot, R.id.association_icon);
    TextView companyName = require(bindRoot, R.id.company_name);
    ImageView copyLink = require(bindRoot, R.id.copy_link);
    LinearLayoutCompat crmLayout = require(bindRoot, R.id.crm_layout);
    // The explicit type argument types the divider child as a LinearLayout for the nested
    // DividerBinding.bind call, which builds the divider's own binding from that child.
    DividerBinding divider = DividerBinding.bind(ViewCallItemBinding.<LinearLayout>require(bindRoot, R.id.divider));
    View dividerLine = require(bindRoot, R.id.divider_line);
    ImageView downloadedIcon = require(bindRoot, R.id.downloaded_icon);
    TextView joinLabel = require(bindRoot, R.id.join_label);
    View joinLayout = require(bindRoot, R.id.join_layout);
    TextView meetingTime = require(bindRoot, R.id.meeting_time);
    TextView organizer = require(bindRoot, R.id.organizer);
    TextView outcome = require(bindRoot, R.id.outcome);
    SkeletonLayout outcomeSkeleton = require(bindRoot, R.id.outcome_skeleton);
    ImageView privacyIcon = require(bindRoot, R.id.privacy_icon);
    TextView purpose = require(bindRoot, R.id.purpose);
    SkeletonLayout purposeSkeleton = require(bindRoot, R.id.purpose_skeleton);
    ImageView recurringIcon = require(bindRoot, R.id.recurring_icon);
    TextView title = require(bindRoot, R.id.title);
    // The root is cast only after every child is found, so a root of the wrong type surfaces as
    // ClassCastException only when all ids exist.
    return new ViewCallItemBinding((ConstraintLayout) bindRoot, associationIcon, companyName, copyLink, crmLayout, divider,
        dividerLine, downloadedIcon, joinLabel, joinLayout, meetingTime, organizer, outcome, outcomeSkeleton, privacyIcon,
        purpose, purposeSkeleton, recurringIcon, title);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // For a ViewGroup root the search covers its descendants, not the root itself. A miss throws
    // NullPointerException whose message carries the id's full resource name.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
