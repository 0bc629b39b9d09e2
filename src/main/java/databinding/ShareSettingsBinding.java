package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout share_settings. */
public final class ShareSettingsBinding implements ViewBinding {
  public final android.widget.LinearLayout root;
  public final android.widget.CompoundButton commentsSwitch;
  public final android.view.View downloadSwitch;
  public final android.widget.CompoundButton expirySwitch;
  public final android.widget.CompoundButton notesSwitch;
  public final android.widget.CompoundButton notifyEmailsSwitch;
  public final android.widget.CompoundButton notifySwitch;
  public final android.widget.CompoundButton recordingSwitch;
  public final android.widget.CompoundButton summarySwitch;
  public final android.widget.CompoundButton transcriptSwitch;
  public final android.widget.CompoundButton viewersSwitch;
  public final android.view.View autoAccessGroup;
  public final android.view.View contentAccessGroup;
  public final android.widget.ImageView notificationSettingsArrow;
  public final android.view.View notificationSettingsGroup;
  public final android.view.View sharingControlsStub;
  public final android.view.View expiry;
  public final android.view.View expiryDate;
  public final android.view.View expiryHint;

  public ShareSettingsBinding(android.widget.LinearLayout root, android.widget.CompoundButton commentsSwitch, android.view.View downloadSwitch, android.widget.CompoundButton expirySwitch, android.widget.CompoundButton notesSwitch, android.widget.CompoundButton notifyEmailsSwitch, android.widget.CompoundButton notifySwitch, android.widget.CompoundButton recordingSwitch, android.widget.CompoundButton summarySwitch, android.widget.CompoundButton transcriptSwitch, android.widget.CompoundButton viewersSwitch, android.view.View autoAccessGroup, android.view.View contentAccessGroup, android.widget.ImageView notificationSettingsArrow, android.view.View notificationSettingsGroup, android.view.View sharingControlsStub, android.view.View expiry, android.view.View expiryDate, android.view.View expiryHint) {
    this.root = root;
    this.commentsSwitch = commentsSwitch;
    this.downloadSwitch = downloadSwitch;
    this.expirySwitch = expirySwitch;
    this.notesSwitch = notesSwitch;
    this.notifyEmailsSwitch = notifyEmailsSwitch;
    this.notifySwitch = notifySwitch;
    this.recordingSwitch = recordingSwitch;
    this.summarySwitch = summarySwitch;
    this.transcriptSwitch = transcriptSwitch;
    this.viewersSwitch = viewersSwitch;
    this.autoAccessGroup = autoAccessGroup;
    this.contentAccessGroup = contentAccessGroup;
    this.notificationSettingsArrow = notificationSettingsArrow;
    this.notificationSettingsGroup = notificationSettingsGroup;
    this.sharingControlsStub = sharingControlsStub;
    this.expiry = expiry;
    this.expiryDate = expiryDate;
    this.expiryHint = expiryHint;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  public static ShareSettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ShareSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static ShareSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.share_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShareSettingsBinding bind(View bindRoot) {
    android.widget.CompoundButton commentsSwitch = require(bindRoot, R.id.commentsSwitch);
    android.view.View downloadSwitch = require(bindRoot, R.id.downloadSwitch);
    android.widget.CompoundButton expirySwitch = require(bindRoot, R.id.expirySwitch);
    android.widget.CompoundButton notesSwitch = require(bindRoot, R.id.notesSwitch);
    android.widget.CompoundButton notifyEmailsSwitch = require(bindRoot, R.id.notifyEmailsSwitch);
    android.widget.CompoundButton notifySwitch = require(bindRoot, R.id.notifySwitch);
    android.widget.CompoundButton recordingSwitch = require(bindRoot, R.id.recordingSwitch);
    android.widget.CompoundButton summarySwitch = require(bindRoot, R.id.summarySwitch);
    android.widget.CompoundButton transcriptSwitch = require(bindRoot, R.id.transcriptSwitch);
    android.widget.CompoundButton viewersSwitch = require(bindRoot, R.id.viewersSwitch);
    android.view.View autoAccessGroup = require(bindRoot, R.id.autoAccessGroup);
    android.view.View contentAccessGroup = require(bindRoot, R.id.contentAccessGroup);
    android.widget.ImageView notificationSettingsArrow = require(bindRoot, R.id.notificationSettingsArrow);
    android.view.View notificationSettingsGroup = require(bindRoot, R.id.notificationSettingsGroup);
    android.view.View sharingControlsStub = require(bindRoot, R.id.sharingControlsStub);
    android.view.View expiry = require(bindRoot, R.id.expiry);
    android.view.View expiryDate = require(bindRoot, R.id.expiryDate);
    android.view.View expiryHint = require(bindRoot, R.id.expiryHint);
    return new ShareSettingsBinding((android.widget.LinearLayout) bindRoot, commentsSwitch, downloadSwitch, expirySwitch, notesSwitch, notifyEmailsSwitch, notifySwitch, recordingSwitch, summarySwitch, transcriptSwitch, viewersSwitch, autoAccessGroup, contentAccessGroup, notificationSettingsArrow, notificationSettingsGroup, sharingControlsStub, expiry, expiryDate, expiryHint);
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
