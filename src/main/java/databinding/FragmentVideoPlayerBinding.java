/*
 * Inflates or wraps the fragment_video_player layout into typed fields for its seven required
 * child views and its LinearLayout root. The inflate overloads funnel into the three-argument
 * form, which inflates detached, optionally adds the root to the parent and then calls bind. bind
 * stops at the first missing id with a NullPointerException naming it, so a binding built by bind
 * never holds a null child.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout fragment_video_player. */
public final class FragmentVideoPlayerBinding implements ViewBinding {
  public final android.widget.LinearLayout root;
  public final android.widget.ImageView ivEnd;
  public final android.view.View loader;
  public final android.view.View rl;
  public final android.widget.TextView status;
  public final android.widget.TextView tvMessage;
  public final androidx.media3.ui.PlayerView pv;
  /** The player view, as the tap handler reads it. */
  public final androidx.media3.ui.PlayerView playerView;
  public final android.widget.TextView zoomLevel;

  public FragmentVideoPlayerBinding(android.widget.LinearLayout root, android.widget.ImageView ivEnd, android.view.View loader, android.view.View rl, android.widget.TextView status, android.widget.TextView tvMessage, androidx.media3.ui.PlayerView pv, android.widget.TextView zoomLevel) {
    this.root = root;
    this.ivEnd = ivEnd;
    this.loader = loader;
    this.rl = rl;
    this.status = status;
    this.tvMessage = tvMessage;
    this.pv = pv;
    // Set from the same argument as pv, so both fields always refer to one PlayerView; the
    // constructor has no separate parameter for it.
    this.playerView = pv;
    this.zoomLevel = zoomLevel;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  public static FragmentVideoPlayerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentVideoPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static FragmentVideoPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root, not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.fragment_video_player, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentVideoPlayerBinding bind(View bindRoot) {
    android.widget.ImageView ivEnd = require(bindRoot, R.id.ivEnd);
    android.view.View loader = require(bindRoot, R.id.loader);
    android.view.View rl = require(bindRoot, R.id.rl);
    android.widget.TextView status = require(bindRoot, R.id.status);
    android.widget.TextView tvMessage = require(bindRoot, R.id.tvMessage);
    androidx.media3.ui.PlayerView pv = require(bindRoot, R.id.pv);
    android.widget.TextView zoomLevel = require(bindRoot, R.id.zoomLevel);
    // Children are found before the root is cast, so a missing id is reported ahead of a root that
    // isn't a LinearLayout.
    return new FragmentVideoPlayerBinding((android.widget.LinearLayout) bindRoot, ivEnd, loader, rl, status, tvMessage, pv, zoomLevel);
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
