/*
 * Wraps an inflated speaker_item row and keeps direct references to its six children: the meeting
 * bar, the name and talk time labels and the play icon. Every inflate overload ends in bind, which
 * looks up each child by id and casts the root to LinearLayout. A missing child or a root of
 * another type stops construction with an exception, so a binding returned by bind never holds a
 * null view.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout speaker_item. */
public final class SpeakerItemBinding implements ViewBinding {
  public final android.widget.LinearLayout root;
  public final com.pritara.android.screens.customs.bar.MeetingBar meetingBar;
  public final android.widget.TextView name;
  public final android.widget.TextView orgName;
  public final android.widget.TextView orgTalkTime;
  public final android.widget.ImageView play;
  public final android.widget.TextView talkTime;

  public SpeakerItemBinding(android.widget.LinearLayout root, com.pritara.android.screens.customs.bar.MeetingBar meetingBar, android.widget.TextView name, android.widget.TextView orgName, android.widget.TextView orgTalkTime, android.widget.ImageView play, android.widget.TextView talkTime) {
    this.root = root;
    this.meetingBar = meetingBar;
    this.name = name;
    this.orgName = orgName;
    this.orgTalkTime = orgTalkTime;
    this.play = play;
    this.talkTime = talkTime;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  public static SpeakerItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SpeakerItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static SpeakerItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a parent only supplies layout parameters here;
    // the view is added by hand below when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.speaker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SpeakerItemBinding bind(View bindRoot) {
    com.pritara.android.screens.customs.bar.MeetingBar meetingBar = require(bindRoot, R.id.meetingBar);
    android.widget.TextView name = require(bindRoot, R.id.name);
    android.widget.TextView orgName = require(bindRoot, R.id.orgName);
    android.widget.TextView orgTalkTime = require(bindRoot, R.id.orgTalkTime);
    android.widget.ImageView play = require(bindRoot, R.id.play);
    android.widget.TextView talkTime = require(bindRoot, R.id.talkTime);
    // A root that is not a LinearLayout throws ClassCastException here, after all six lookups have
    // already succeeded.
    return new SpeakerItemBinding((android.widget.LinearLayout) bindRoot, meetingBar, name, orgName, orgTalkTime, play, talkTime);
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
