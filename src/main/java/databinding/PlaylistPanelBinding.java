/*
 * Gives typed access to the views of layout fragment_pritara_recycler. Each inflate overload
 * creates the view tree and ends in bind, which looks up every required child by id through
 * require. Two of those children are wrapped in nested bindings, SubtitleView and LoaderBinding,
 * and each resolves its own children inside the view found for it. The fields are final and set
 * once, so a binding belongs to the one tree it was bound to and must be rebuilt for a new
 * inflation.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;
import bindings.LoaderBinding;

/** View binding of layout fragment_pritara_recycler. */
public final class PlaylistPanelBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout iconView;
  public final SubtitleView subtitleView;
  public final LoaderBinding titleView;
  public final com.pritara.android.screens.customs.recycler.PritaraRecyclerView wrappers;

  public PlaylistPanelBinding(androidx.constraintlayout.widget.ConstraintLayout root, androidx.swiperefreshlayout.widget.SwipeRefreshLayout iconView, SubtitleView subtitleView, LoaderBinding titleView, com.pritara.android.screens.customs.recycler.PritaraRecyclerView wrappers) {
    this.root = root;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.wrappers = wrappers;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  public static PlaylistPanelBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params for the root, so the root's
    // layout_ attributes in the XML are dropped until the root is added somewhere with params.
    return inflate(inflater, null, false);
  }

  public static PlaylistPanelBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static PlaylistPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root and not the parent, which
    // bind needs. When a parent is given, it only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_pritara_recycler, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlaylistPanelBinding bind(View bindRoot) {
    // Lookups run in this order and the first missing id throws. The constructor runs only after
    // all of them succeed, so no half-filled binding is returned.
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout iconView = require(bindRoot, R.id.iconView);
    // The nested binding receives the view with id subtitleView and resolves icon, message and
    // title below it, so those ids are searched only within that subtree.
    SubtitleView subtitleView = SubtitleView.bind(require(bindRoot, R.id.subtitleView));
    LoaderBinding titleView = LoaderBinding.bind(require(bindRoot, R.id.titleView));
    com.pritara.android.screens.customs.recycler.PritaraRecyclerView wrappers = require(bindRoot, R.id.wrappers);
    // bindRoot must itself be a ConstraintLayout. This cast runs after all the lookups, so a wrong
    // root type fails with ClassCastException only once every id has been found.
    return new PlaylistPanelBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, iconView, subtitleView, titleView, wrappers);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // Searches the descendants of rootView, not rootView itself. T is unchecked, so a view of the
    // wrong class fails with ClassCastException at the caller's assignment, not inside this
    // method.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // Turns the numeric id into its full resource name, of the form package:type/entry, so the
      // exception names the absent view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }

  public static final class SubtitleView implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.widget.ImageView icon;
    public final android.widget.TextView message;
    public final android.widget.TextView title;

    public SubtitleView(android.widget.LinearLayout root, android.widget.ImageView icon, android.widget.TextView message, android.widget.TextView title) {
      this.root = root;
      this.icon = icon;
      this.message = message;
      this.title = title;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    /**
     * Uses the outer class's require, so every lookup searches only below the view passed in,
     * which in PlaylistPanelBinding.bind is the view with id subtitleView.
     */
    public static SubtitleView bind(View bindRoot) {
      android.widget.ImageView icon = require(bindRoot, R.id.icon);
      android.widget.TextView message = require(bindRoot, R.id.message);
      android.widget.TextView title = require(bindRoot, R.id.title);
      // The subtitle root must be a LinearLayout; any other type throws ClassCastException here.
      return new SubtitleView((android.widget.LinearLayout) bindRoot, icon, message, title);
    }
  }
}
