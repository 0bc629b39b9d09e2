/*
 * Wraps an inflated fragment_add_to layout, keeping typed references to its root ConstraintLayout
 * and four children so callers avoid repeated view lookups. Callers either inflate the layout
 * through one of the three inflate overloads, all of which end in bind, or pass an existing view
 * tree to bind. bind resolves each child through require. The nested SubtitleView and the
 * LoaderBinding type repeat that lookup inside their own sub-root. Every reference is final and
 * set once, so a binding stays tied to the one view tree it was built from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;
import bindings.LoaderBinding;

/** View binding of layout fragment_add_to. */
public final class AddToPanelBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout iconView;
  public final SubtitleView subtitleView;
  public final LoaderBinding titleView;
  public final com.pritara.android.screens.customs.recycler.PritaraRecyclerView wrappers;

  public AddToPanelBinding(androidx.constraintlayout.widget.ConstraintLayout root, androidx.swiperefreshlayout.widget.SwipeRefreshLayout iconView, SubtitleView subtitleView, LoaderBinding titleView, com.pritara.android.screens.customs.recycler.PritaraRecyclerView wrappers) {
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

  /**
   * With a null parent, the inflater does not apply the layout_ attributes on the layout's root;
   * the view gets layout parameters only when a caller adds it to a container.
   */
  public static AddToPanelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AddToPanelBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /**
   * The parent is passed to inflate only so the root's layout parameters can be built. Attaching
   * is left to the explicit addView, so the returned root is always the inflated layout and not
   * the parent. parent must be non-null when attachToParent is true, because addView is called on
   * it.
   */
  public static AddToPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_to, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up before the root is cast, so a missing id is reported before a root of
   * the wrong type can raise ClassCastException.
   */
  public static AddToPanelBinding bind(View bindRoot) {
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout iconView = require(bindRoot, R.id.iconView);
    // The sub-root is found in this tree first; SubtitleView.bind then searches only inside it for
    // its own three ids.
    SubtitleView subtitleView = SubtitleView.bind(require(bindRoot, R.id.subtitleView));
    LoaderBinding titleView = LoaderBinding.bind(require(bindRoot, R.id.titleView));
    com.pritara.android.screens.customs.recycler.PritaraRecyclerView wrappers = require(bindRoot, R.id.wrappers);
    return new AddToPanelBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, iconView, subtitleView, titleView, wrappers);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // findChildViewById searches the direct children of rootView and their descendants in child
    // order, never rootView itself, and returns null when rootView is not a ViewGroup. The result
    // is cast to T unchecked, so a view of the wrong type fails with ClassCastException at the
    // caller's assignment, not here.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }

  public static final class SubtitleView implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.widget.TextView descriptionView;
    public final android.widget.ImageView imageView;
    public final android.widget.TextView titleView;

    public SubtitleView(android.widget.LinearLayout root, android.widget.TextView descriptionView, android.widget.ImageView imageView, android.widget.TextView titleView) {
      this.root = root;
      this.descriptionView = descriptionView;
      this.imageView = imageView;
      this.titleView = titleView;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    /**
     * This uses the outer class's require, so a missing child here produces the same message as
     * the top-level lookups.
     */
    public static SubtitleView bind(View bindRoot) {
      android.widget.TextView descriptionView = require(bindRoot, R.id.descriptionView);
      android.widget.ImageView imageView = require(bindRoot, R.id.imageView);
      android.widget.TextView titleView = require(bindRoot, R.id.titleView);
      return new SubtitleView((android.widget.LinearLayout) bindRoot, descriptionView, imageView, titleView);
    }
  }
}
