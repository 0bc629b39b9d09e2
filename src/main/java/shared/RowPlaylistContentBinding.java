package shared;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout row_playlist_content. */
public final class RowPlaylistContentBinding implements ViewBinding {
  public final android.widget.RelativeLayout root;

  public RowPlaylistContentBinding(android.widget.RelativeLayout root) {
    this.root = root;
  }

  @Override
  public android.widget.RelativeLayout getRoot() {
    return root;
  }

  public static RowPlaylistContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowPlaylistContentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static RowPlaylistContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_playlist_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowPlaylistContentBinding bind(View bindRoot) {
    return new RowPlaylistContentBinding((android.widget.RelativeLayout) bindRoot);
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
