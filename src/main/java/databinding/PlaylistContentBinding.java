/*
 * Binds a playlist's screen from playlist_content. bind finds the recycler and the swipe-refresh
 * directly, and binds two included layouts, the empty state and the header, through their own bind
 * methods. The header goes through PlaylistHeaderBinding.bind, so the view with id detail must
 * meet that class's demands: a ConstraintLayout root holding all twelve of its ids.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout playlist_content (one playlist's screen): a the empty state, b the content list, c its pull-to-refresh, d the header. */
public final class PlaylistContentBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final com.pritara.android.databinding.EmptyStateBinding a;
  public final com.pritara.android.screens.customs.recycler.PritaraRecyclerView b;
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout c;
  /**
   * Held as a full binding, so callers reach the header's views without a second lookup.
   */
  public final PlaylistHeaderBinding d;

  public PlaylistContentBinding(androidx.constraintlayout.widget.ConstraintLayout root, com.pritara.android.databinding.EmptyStateBinding a, com.pritara.android.screens.customs.recycler.PritaraRecyclerView b, androidx.swiperefreshlayout.widget.SwipeRefreshLayout c, PlaylistHeaderBinding d) {
    this.root = root;
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  public static PlaylistContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PlaylistContentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static PlaylistContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.playlist_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlaylistContentBinding bind(View bindRoot) {
    // The empty state comes from a binding class in another package, bound from the view with id
    // emptyState.
    com.pritara.android.databinding.EmptyStateBinding a = com.pritara.android.databinding.EmptyStateBinding.bind(require(bindRoot, R.id.emptyState));
    com.pritara.android.screens.customs.recycler.PritaraRecyclerView b = require(bindRoot, R.id.recycler);
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout c = require(bindRoot, R.id.swipeRefresh);
    // The view with id detail is cast to ConstraintLayout inside PlaylistHeaderBinding.bind.
    // Another root type throws there, after a, b and c have already been found.
    PlaylistHeaderBinding d = PlaylistHeaderBinding.bind(require(bindRoot, R.id.detail));
    return new PlaylistContentBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, a, b, c, d);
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
