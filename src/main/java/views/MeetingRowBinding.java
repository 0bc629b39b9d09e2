package views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout meeting_row. */
public final class MeetingRowBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final android.view.View divider;
  public final android.widget.ImageView image1;
  public final android.widget.ImageView image2;
  public final android.widget.ImageView image3;
  public final android.widget.ImageView image4;
  public final android.view.View line;
  public final com.faltenreich.skeletonlayout.SkeletonLayout skeleton;
  public final android.widget.TextView text1;
  public final android.widget.TextView text2;
  public final android.widget.TextView text3;
  public final android.widget.TextView text4;
  public final android.widget.TextView text5;
  public final android.widget.TextView text6;
  /** The join label of the upcoming row (text5), as the join click reads it. */
  public final android.widget.TextView actionText;

  public MeetingRowBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.view.View divider, android.widget.ImageView image1, android.widget.ImageView image2, android.widget.ImageView image3, android.widget.ImageView image4, android.view.View line, com.faltenreich.skeletonlayout.SkeletonLayout skeleton, android.widget.TextView text1, android.widget.TextView text2, android.widget.TextView text3, android.widget.TextView text4, android.widget.TextView text5, android.widget.TextView text6) {
    this.root = root;
    this.divider = divider;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.line = line;
    this.skeleton = skeleton;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.actionText = text5;
  }

  /** Built from views the caller has looked up; the fields it does not pass stay null. */
  public MeetingRowBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.widget.ImageView v1, android.widget.TextView v2, android.widget.ImageView v3, android.view.View v4, android.view.View v5, android.widget.TextView v6, android.widget.TextView v7, android.widget.TextView v8, android.widget.TextView v9, android.widget.ImageView v10, android.widget.TextView v11, com.faltenreich.skeletonlayout.SkeletonLayout v12, android.widget.ImageView v13) {
    this.root = root;
    this.divider = v4;
    this.image1 = v1;
    this.image2 = v3;
    this.image3 = v10;
    this.image4 = v13;
    this.line = v5;
    this.skeleton = v12;
    this.text1 = v2;
    this.text2 = v6;
    this.text3 = v7;
    this.text4 = v8;
    this.text5 = v9;
    this.text6 = v11;
    this.actionText = v9;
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
    View root = inflater.inflate(R.layout.meeting_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MeetingRowBinding bind(View bindRoot) {
    android.view.View divider = require(bindRoot, R.id.divider);
    android.widget.ImageView image1 = require(bindRoot, R.id.image1);
    android.widget.ImageView image2 = require(bindRoot, R.id.image2);
    android.widget.ImageView image3 = require(bindRoot, R.id.image3);
    android.widget.ImageView image4 = require(bindRoot, R.id.image4);
    android.view.View line = require(bindRoot, R.id.line);
    com.faltenreich.skeletonlayout.SkeletonLayout skeleton = require(bindRoot, R.id.skeleton);
    android.widget.TextView text1 = require(bindRoot, R.id.text1);
    android.widget.TextView text2 = require(bindRoot, R.id.text2);
    android.widget.TextView text3 = require(bindRoot, R.id.text3);
    android.widget.TextView text4 = require(bindRoot, R.id.text4);
    android.widget.TextView text5 = require(bindRoot, R.id.text5);
    android.widget.TextView text6 = require(bindRoot, R.id.text6);
    return new MeetingRowBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, divider, image1, image2, image3, image4, line, skeleton, text1, text2, text3, text4, text5, text6);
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
