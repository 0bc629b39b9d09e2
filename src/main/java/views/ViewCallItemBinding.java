package views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout view_call_item. */
public final class ViewCallItemBinding implements ViewBinding {
  public final android.widget.RelativeLayout root;
  public final android.widget.ImageView arrow;
  public final android.widget.ImageView associationIcon;
  public final androidx.constraintlayout.widget.ConstraintLayout b;
  public final android.view.View bottomLine;
  public final com.google.android.material.button.MaterialButton c;
  public final android.widget.TextView company;
  public final androidx.appcompat.widget.LinearLayoutCompat companyContainer;
  public final android.widget.ImageView companyIcon;
  public final android.widget.TextView companyName;
  public final androidx.constraintlayout.widget.ConstraintLayout container;
  public final android.widget.ImageView copyIcon;
  public final android.widget.ImageView copyLink;
  public final androidx.appcompat.widget.LinearLayoutCompat crmLayout;
  public final android.widget.TextView d;
  public final android.widget.TextView date;
  public final android.widget.TextView day;
  public final android.view.View dividerLine;
  public final android.view.View downloadContainer;
  public final android.widget.ProgressBar downloadProgress;
  public final android.widget.TextView downloadText;
  public final android.widget.ImageView downloadedIcon;
  public final android.widget.TextView duration;
  public final com.google.android.material.button.MaterialButton joinButton;
  public final android.widget.TextView joinLabel;
  /** The join label, as the join click reads it. */
  public final android.widget.TextView actionText;
  public final android.view.View joinLayout;
  public final android.widget.TextView meetingTime;
  public final android.widget.ImageView moreIcon;
  public final android.widget.TextView organizer;
  public final android.view.View outcome;
  public final android.widget.ImageView privacyIcon;
  public final android.widget.ProgressBar progress;
  public final android.view.View purpose;
  public final android.widget.ImageView recurringIcon;
  public final android.view.View separator;
  public final android.widget.TextView start;
  public final android.widget.ImageView statusIcon;
  public final android.widget.TextView textView;
  public final android.view.View thumbnail;
  public final android.widget.TextView time;
  public final android.widget.TextView title;
  public final android.view.View topLine;
  public final android.widget.ImageView typeIcon;
  public final Divider divider;
  public final OutcomeSkeleton outcomeSkeleton;
  public final PurposeSkeleton purposeSkeleton;

  public ViewCallItemBinding(android.widget.RelativeLayout root, android.widget.ImageView arrow, android.widget.ImageView associationIcon, androidx.constraintlayout.widget.ConstraintLayout b, android.view.View bottomLine, com.google.android.material.button.MaterialButton c, android.widget.TextView company, androidx.appcompat.widget.LinearLayoutCompat companyContainer, android.widget.ImageView companyIcon, android.widget.TextView companyName, androidx.constraintlayout.widget.ConstraintLayout container, android.widget.ImageView copyIcon, android.widget.ImageView copyLink, androidx.appcompat.widget.LinearLayoutCompat crmLayout, android.widget.TextView d, android.widget.TextView date, android.widget.TextView day, android.view.View dividerLine, android.view.View downloadContainer, android.widget.ProgressBar downloadProgress, android.widget.TextView downloadText, android.widget.ImageView downloadedIcon, android.widget.TextView duration, com.google.android.material.button.MaterialButton joinButton, android.widget.TextView joinLabel, android.view.View joinLayout, android.widget.TextView meetingTime, android.widget.ImageView moreIcon, android.widget.TextView organizer, android.view.View outcome, android.widget.ImageView privacyIcon, android.widget.ProgressBar progress, android.view.View purpose, android.widget.ImageView recurringIcon, android.view.View separator, android.widget.TextView start, android.widget.ImageView statusIcon, android.widget.TextView textView, android.view.View thumbnail, android.widget.TextView time, android.widget.TextView title, android.view.View topLine, android.widget.ImageView typeIcon, Divider divider, OutcomeSkeleton outcomeSkeleton, PurposeSkeleton purposeSkeleton) {
    this.root = root;
    this.arrow = arrow;
    this.associationIcon = associationIcon;
    this.b = b;
    this.bottomLine = bottomLine;
    this.c = c;
    this.company = company;
    this.companyContainer = companyContainer;
    this.companyIcon = companyIcon;
    this.companyName = companyName;
    this.container = container;
    this.copyIcon = copyIcon;
    this.copyLink = copyLink;
    this.crmLayout = crmLayout;
    this.d = d;
    this.date = date;
    this.day = day;
    this.dividerLine = dividerLine;
    this.downloadContainer = downloadContainer;
    this.downloadProgress = downloadProgress;
    this.downloadText = downloadText;
    this.downloadedIcon = downloadedIcon;
    this.duration = duration;
    this.joinButton = joinButton;
    this.joinLabel = joinLabel;
    this.actionText = joinLabel;
    this.joinLayout = joinLayout;
    this.meetingTime = meetingTime;
    this.moreIcon = moreIcon;
    this.organizer = organizer;
    this.outcome = outcome;
    this.privacyIcon = privacyIcon;
    this.progress = progress;
    this.purpose = purpose;
    this.recurringIcon = recurringIcon;
    this.separator = separator;
    this.start = start;
    this.statusIcon = statusIcon;
    this.textView = textView;
    this.thumbnail = thumbnail;
    this.time = time;
    this.title = title;
    this.topLine = topLine;
    this.typeIcon = typeIcon;
    this.divider = divider;
    this.outcomeSkeleton = outcomeSkeleton;
    this.purposeSkeleton = purposeSkeleton;
  }

  /** Built from views the caller has looked up; the fields it does not pass stay null. */
  public ViewCallItemBinding(android.widget.RelativeLayout root, android.widget.ImageView v1, android.widget.TextView v2, android.widget.ImageView v3, androidx.appcompat.widget.LinearLayoutCompat v4, android.view.View v5, android.view.View v6, android.widget.ImageView v7, android.widget.TextView v8, android.view.View v9, android.widget.TextView v10, android.widget.TextView v11, android.view.View v12, android.view.View v13, android.widget.ImageView v14, android.view.View v15, android.view.View v16, android.widget.ImageView v17, android.widget.TextView v18) {
    this.root = root;
    this.arrow = null;
    this.associationIcon = v1;
    this.b = null;
    this.bottomLine = null;
    this.c = null;
    this.company = null;
    this.companyContainer = null;
    this.companyIcon = null;
    this.companyName = v2;
    this.container = null;
    this.copyIcon = null;
    this.copyLink = v3;
    this.crmLayout = v4;
    this.d = null;
    this.date = null;
    this.day = null;
    this.dividerLine = v6;
    this.downloadContainer = null;
    this.downloadProgress = null;
    this.downloadText = null;
    this.downloadedIcon = v7;
    this.duration = null;
    this.joinButton = null;
    this.joinLabel = v8;
    this.actionText = v8;
    this.joinLayout = v9;
    this.meetingTime = v10;
    this.moreIcon = null;
    this.organizer = v11;
    this.outcome = v12;
    this.privacyIcon = v14;
    this.progress = null;
    this.purpose = v15;
    this.recurringIcon = v17;
    this.separator = null;
    this.start = null;
    this.statusIcon = null;
    this.textView = null;
    this.thumbnail = null;
    this.time = null;
    this.title = v18;
    this.topLine = null;
    this.typeIcon = null;
    this.divider = v5;
    this.outcomeSkeleton = v13;
    this.purposeSkeleton = v16;
  }

  @Override
  public android.widget.RelativeLayout getRoot() {
    return root;
  }

  public static ViewCallItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewCallItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static ViewCallItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_call_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewCallItemBinding bind(View bindRoot) {
    android.widget.ImageView arrow = require(bindRoot, R.id.arrow);
    android.widget.ImageView associationIcon = require(bindRoot, R.id.associationIcon);
    androidx.constraintlayout.widget.ConstraintLayout b = require(bindRoot, R.id.b);
    android.view.View bottomLine = require(bindRoot, R.id.bottomLine);
    com.google.android.material.button.MaterialButton c = require(bindRoot, R.id.c);
    android.widget.TextView company = require(bindRoot, R.id.company);
    androidx.appcompat.widget.LinearLayoutCompat companyContainer = require(bindRoot, R.id.companyContainer);
    android.widget.ImageView companyIcon = require(bindRoot, R.id.companyIcon);
    android.widget.TextView companyName = require(bindRoot, R.id.companyName);
    androidx.constraintlayout.widget.ConstraintLayout container = require(bindRoot, R.id.container);
    android.widget.ImageView copyIcon = require(bindRoot, R.id.copyIcon);
    android.widget.ImageView copyLink = require(bindRoot, R.id.copyLink);
    androidx.appcompat.widget.LinearLayoutCompat crmLayout = require(bindRoot, R.id.crmLayout);
    android.widget.TextView d = require(bindRoot, R.id.d);
    android.widget.TextView date = require(bindRoot, R.id.date);
    android.widget.TextView day = require(bindRoot, R.id.day);
    android.view.View dividerLine = require(bindRoot, R.id.dividerLine);
    android.view.View downloadContainer = require(bindRoot, R.id.downloadContainer);
    android.widget.ProgressBar downloadProgress = require(bindRoot, R.id.downloadProgress);
    android.widget.TextView downloadText = require(bindRoot, R.id.downloadText);
    android.widget.ImageView downloadedIcon = require(bindRoot, R.id.downloadedIcon);
    android.widget.TextView duration = require(bindRoot, R.id.duration);
    com.google.android.material.button.MaterialButton joinButton = require(bindRoot, R.id.joinButton);
    android.widget.TextView joinLabel = require(bindRoot, R.id.joinLabel);
    android.view.View joinLayout = require(bindRoot, R.id.joinLayout);
    android.widget.TextView meetingTime = require(bindRoot, R.id.meetingTime);
    android.widget.ImageView moreIcon = require(bindRoot, R.id.moreIcon);
    android.widget.TextView organizer = require(bindRoot, R.id.organizer);
    android.view.View outcome = require(bindRoot, R.id.outcome);
    android.widget.ImageView privacyIcon = require(bindRoot, R.id.privacyIcon);
    android.widget.ProgressBar progress = require(bindRoot, R.id.progress);
    android.view.View purpose = require(bindRoot, R.id.purpose);
    android.widget.ImageView recurringIcon = require(bindRoot, R.id.recurringIcon);
    android.view.View separator = require(bindRoot, R.id.separator);
    android.widget.TextView start = require(bindRoot, R.id.start);
    android.widget.ImageView statusIcon = require(bindRoot, R.id.statusIcon);
    android.widget.TextView textView = require(bindRoot, R.id.textView);
    android.view.View thumbnail = require(bindRoot, R.id.thumbnail);
    android.widget.TextView time = require(bindRoot, R.id.time);
    android.widget.TextView title = require(bindRoot, R.id.title);
    android.view.View topLine = require(bindRoot, R.id.topLine);
    android.widget.ImageView typeIcon = require(bindRoot, R.id.typeIcon);
    Divider divider = Divider.bind(require(bindRoot, R.id.divider));
    OutcomeSkeleton outcomeSkeleton = OutcomeSkeleton.bind(require(bindRoot, R.id.outcomeSkeleton));
    PurposeSkeleton purposeSkeleton = PurposeSkeleton.bind(require(bindRoot, R.id.purposeSkeleton));
    return new ViewCallItemBinding((android.widget.RelativeLayout) bindRoot, arrow, associationIcon, b, bottomLine, c, company, companyContainer, companyIcon, companyName, container, copyIcon, copyLink, crmLayout, d, date, day, dividerLine, downloadContainer, downloadProgress, downloadText, downloadedIcon, duration, joinButton, joinLabel, joinLayout, meetingTime, moreIcon, organizer, outcome, privacyIcon, progress, purpose, recurringIcon, separator, start, statusIcon, textView, thumbnail, time, title, topLine, typeIcon, divider, outcomeSkeleton, purposeSkeleton);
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

  public static final class Divider implements ViewBinding {
    public final android.widget.LinearLayout root;

    public Divider(android.widget.LinearLayout root) {
      this.root = root;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static Divider bind(View bindRoot) {
      return new Divider((android.widget.LinearLayout) bindRoot);
    }
  }

  public static final class OutcomeSkeleton implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.view.View b;
    public final android.view.View c;

    public OutcomeSkeleton(android.widget.LinearLayout root, android.view.View b, android.view.View c) {
      this.root = root;
      this.b = b;
      this.c = c;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static OutcomeSkeleton bind(View bindRoot) {
      android.view.View b = require(bindRoot, R.id.b);
      android.view.View c = require(bindRoot, R.id.c);
      return new OutcomeSkeleton((android.widget.LinearLayout) bindRoot, b, c);
    }
  }

  public static final class PurposeSkeleton implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.view.View b;
    public final android.view.View c;

    public PurposeSkeleton(android.widget.LinearLayout root, android.view.View b, android.view.View c) {
      this.root = root;
      this.b = b;
      this.c = c;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static PurposeSkeleton bind(View bindRoot) {
      android.view.View b = require(bindRoot, R.id.b);
      android.view.View c = require(bindRoot, R.id.c);
      return new PurposeSkeleton((android.widget.LinearLayout) bindRoot, b, c);
    }
  }
}
