/*
 * Holds the views of one item_pending_file row: name and details text, a queued label, a seek bar
 * and three icons for play, upload and delete, all inside a ConstraintLayout. inflate creates the
 * row and passes it to bind, which looks each child up through require and builds the binding only
 * when all seven are found.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout item_pending_file. */
public final class ItemPendingFileBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final android.widget.ImageView deleteIcon;
  public final android.widget.TextView detailsText;
  public final android.widget.TextView nameText;
  public final android.widget.ImageView playIcon;
  public final android.widget.TextView queuedLabel;
  public final android.widget.SeekBar seekBar;
  public final android.widget.ImageView uploadIcon;

  public ItemPendingFileBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.widget.ImageView deleteIcon, android.widget.TextView detailsText, android.widget.TextView nameText, android.widget.ImageView playIcon, android.widget.TextView queuedLabel, android.widget.SeekBar seekBar, android.widget.ImageView uploadIcon) {
    // Field-order constructor; it stores what it is given and checks nothing, so nulls passed here
    // stay in the fields.
    this.root = root;
    this.deleteIcon = deleteIcon;
    this.detailsText = detailsText;
    this.nameText = nameText;
    this.playIcon = playIcon;
    this.queuedLabel = queuedLabel;
    this.seekBar = seekBar;
    this.uploadIcon = uploadIcon;
  }

  /** Built from views the caller has looked up; the fields it does not pass stay null. */
  public ItemPendingFileBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.widget.ImageView v1, android.widget.TextView v2, android.widget.ImageView v3, android.widget.ImageView v4, android.widget.TextView v5, android.widget.SeekBar v6, android.widget.TextView v7) {
    this.root = root;
    // The argument order differs from the field order: v1 is deleteIcon, v2 detailsText, v3
    // uploadIcon, v4 playIcon, v5 nameText, v6 seekBar and v7 queuedLabel; swapping two arguments
    // of the same type still compiles but binds the wrong view.
    this.deleteIcon = v1;
    this.detailsText = v2;
    this.nameText = v5;
    this.playIcon = v4;
    this.queuedLabel = v7;
    this.seekBar = v6;
    this.uploadIcon = v3;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  public static ItemPendingFileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPendingFileBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static ItemPendingFileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pending_file, parent, false);
    // Passing attachToParent true needs a non-null parent; the add happens after inflation so that
    // bind receives the row itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPendingFileBinding bind(View bindRoot) {
    // Lookups run in this fixed order and the first missing id throws, so no binding is built from
    // a layout that only partly matches.
    android.widget.ImageView deleteIcon = require(bindRoot, R.id.deleteIcon);
    android.widget.TextView detailsText = require(bindRoot, R.id.detailsText);
    android.widget.TextView nameText = require(bindRoot, R.id.nameText);
    android.widget.ImageView playIcon = require(bindRoot, R.id.playIcon);
    android.widget.TextView queuedLabel = require(bindRoot, R.id.queuedLabel);
    android.widget.SeekBar seekBar = require(bindRoot, R.id.seekBar);
    android.widget.ImageView uploadIcon = require(bindRoot, R.id.uploadIcon);
    return new ItemPendingFileBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, deleteIcon, detailsText, nameText, playIcon, queuedLabel, seekBar, uploadIcon);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // The message uses the id's resource name; getResourceName throws
      // Resources.NotFoundException instead when the id has no name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
