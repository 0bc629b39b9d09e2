/*
 * Binds the speaker_bar layout: a details view, name and talkTime TextViews and a MeetingBar under
 * a LinearLayout root. inflate inflates detached and calls bind, which requires the four ids in
 * order and casts the root last. A missing id or a view of the wrong class throws, so no partial
 * binding is returned.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout speaker_bar. */
public final class SpeakerBarBinding implements ViewBinding {
  public final android.widget.LinearLayout root;
  public final android.view.View details;
  public final android.widget.TextView name;
  public final android.widget.TextView talkTime;
  public final com.pritara.android.screens.customs.bar.MeetingBar bar;

  public SpeakerBarBinding(android.widget.LinearLayout root, android.view.View details, android.widget.TextView name, android.widget.TextView talkTime, com.pritara.android.screens.customs.bar.MeetingBar bar) {
    this.root = root;
    this.details = details;
    this.name = name;
    this.talkTime = talkTime;
    this.bar = bar;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  public static SpeakerBarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SpeakerBarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static SpeakerBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; the optional attach below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.speaker_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SpeakerBarBinding bind(View bindRoot) {
    // details accepts any View class; only its absence fails.
    android.view.View details = require(bindRoot, R.id.details);
    android.widget.TextView name = require(bindRoot, R.id.name);
    android.widget.TextView talkTime = require(bindRoot, R.id.talkTime);
    // The view with id bar must be a MeetingBar; the check happens at this assignment, so another
    // class throws ClassCastException here.
    com.pritara.android.screens.customs.bar.MeetingBar bar = require(bindRoot, R.id.bar);
    // Root cast comes after all four lookups, so missing children are reported first.
    return new SpeakerBarBinding((android.widget.LinearLayout) bindRoot, details, name, talkTime, bar);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // Null here means the id is absent beneath rootView.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // Converts the id to package:type/entry form for the message; getResourceName throws
      // Resources.NotFoundException for an unknown id.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
