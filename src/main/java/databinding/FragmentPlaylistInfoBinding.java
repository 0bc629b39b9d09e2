/*
 * Inflates or wraps the playlist info sheet and resolves its close image, eight text views and one
 * MaterialButton into final fields. inflate passes the inflated tree to bind. bind looks each id
 * up through require in field order and casts the root to LinearLayout before constructing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout fragment_playlist_info (the playlist info sheet): close button, name, description, creator and dates, counts, members and the subscribe toggle (timeText). */
public final class FragmentPlaylistInfoBinding implements ViewBinding {
  public final android.widget.LinearLayout root;
  public final android.widget.ImageView close;
  public final android.widget.TextView nameText;
  public final android.widget.TextView descriptionText;
  public final android.widget.TextView creatorText;
  public final android.widget.TextView modifiedText;
  public final android.widget.TextView meetingsText;
  public final android.widget.TextView notesText;
  public final android.widget.TextView playTimeText;
  public final android.widget.TextView membersText;
  /**
   * Typed as MaterialButton although named like a text field, so button methods are available on
   * it. If a plain TextView carries this id, bind fails at the assignment with ClassCastException.
   */
  public final com.google.android.material.button.MaterialButton timeText;

  public FragmentPlaylistInfoBinding(android.widget.LinearLayout root, android.widget.ImageView close, android.widget.TextView nameText, android.widget.TextView descriptionText, android.widget.TextView creatorText, android.widget.TextView modifiedText, android.widget.TextView meetingsText, android.widget.TextView notesText, android.widget.TextView playTimeText, android.widget.TextView membersText, com.google.android.material.button.MaterialButton timeText) {
    this.root = root;
    this.close = close;
    this.nameText = nameText;
    this.descriptionText = descriptionText;
    this.creatorText = creatorText;
    this.modifiedText = modifiedText;
    this.meetingsText = meetingsText;
    this.notesText = notesText;
    this.playTimeText = playTimeText;
    this.membersText = membersText;
    this.timeText = timeText;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  public static FragmentPlaylistInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPlaylistInfoBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /**
   * Inflates with attachToRoot false and attaches by hand afterwards, so bind always gets the
   * inflated LinearLayout rather than the parent; a null parent with attachToParent true throws.
   */
  public static FragmentPlaylistInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_playlist_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first missing id throws and stops the rest. For example, a layout lacking membersText
   * fails naming membersText, even if timeText is also absent. The final cast needs the root to be
   * a LinearLayout.
   */
  public static FragmentPlaylistInfoBinding bind(View bindRoot) {
    android.widget.ImageView close = require(bindRoot, R.id.close);
    android.widget.TextView nameText = require(bindRoot, R.id.nameText);
    android.widget.TextView descriptionText = require(bindRoot, R.id.descriptionText);
    android.widget.TextView creatorText = require(bindRoot, R.id.creatorText);
    android.widget.TextView modifiedText = require(bindRoot, R.id.modifiedText);
    android.widget.TextView meetingsText = require(bindRoot, R.id.meetingsText);
    android.widget.TextView notesText = require(bindRoot, R.id.notesText);
    android.widget.TextView playTimeText = require(bindRoot, R.id.playTimeText);
    android.widget.TextView membersText = require(bindRoot, R.id.membersText);
    com.google.android.material.button.MaterialButton timeText = require(bindRoot, R.id.timeText);
    return new FragmentPlaylistInfoBinding((android.widget.LinearLayout) bindRoot, close, nameText, descriptionText, creatorText, modifiedText, meetingsText, notesText, playTimeText, membersText, timeText);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // Searches only below rootView; the cast to T happens at the caller's assignment, not here.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
