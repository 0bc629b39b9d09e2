/*
 * Binds layout fragment_category_filter into typed references, with two nested binding classes for
 * sub-layouts that hold a header row and an empty-state block. inflate produces the root and
 * passes it to bind, which finds each direct field by id through require and hands the container
 * of each sub-layout to that class's bind. The nested bind methods reuse the outer require, so one
 * error path covers every level, and each searches only beneath its own container. Any missing id
 * throws before an object is built.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;
import bindings.LoaderBinding;

/** View binding of layout fragment_category_filter. */
public final class FragmentCategoryFilterBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  /**
   * Fields are named after the layout ids; included layouts are held as binding objects rather
   * than raw views.
   */
  public final LoaderBinding bar;
  public final SearchFieldBinding iconView;
  public final com.pritara.android.screens.customs.recycler.PritaraRecyclerView positionCache;
  public final SubtitleView subtitleView;
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeToRefreshView;
  public final FooterButtonsBinding titleView;
  public final Wrappers wrappers;

  /**
   * Stores the references without checks; only bind guarantees they are non-null.
   */
  public FragmentCategoryFilterBinding(androidx.constraintlayout.widget.ConstraintLayout root, LoaderBinding bar, SearchFieldBinding iconView, com.pritara.android.screens.customs.recycler.PritaraRecyclerView positionCache, SubtitleView subtitleView, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeToRefreshView, FooterButtonsBinding titleView, Wrappers wrappers) {
    this.root = root;
    this.bar = bar;
    this.iconView = iconView;
    this.positionCache = positionCache;
    this.subtitleView = subtitleView;
    this.swipeToRefreshView = swipeToRefreshView;
    this.titleView = titleView;
    this.wrappers = wrappers;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  public static FragmentCategoryFilterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentCategoryFilterBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it; with
   * false it only supplies layout params.
   */
  public static FragmentCategoryFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_category_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Sub-layouts are bound as soon as their container is found; a missing child inside one, such as
   * closeIcon under subtitleView, throws from the nested bind and aborts this whole call.
   */
  public static FragmentCategoryFilterBinding bind(View bindRoot) {
    LoaderBinding bar = LoaderBinding.bind(require(bindRoot, R.id.bar));
    SearchFieldBinding iconView = SearchFieldBinding.bind(require(bindRoot, R.id.iconView));
    com.pritara.android.screens.customs.recycler.PritaraRecyclerView positionCache = require(bindRoot, R.id.positionCache);
    SubtitleView subtitleView = SubtitleView.bind(require(bindRoot, R.id.subtitleView));
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeToRefreshView = require(bindRoot, R.id.swipeToRefreshView);
    FooterButtonsBinding titleView = FooterButtonsBinding.bind(require(bindRoot, R.id.titleView));
    Wrappers wrappers = Wrappers.bind(require(bindRoot, R.id.wrappers));
    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new FragmentCategoryFilterBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, bar, iconView, positionCache, subtitleView, swipeToRefreshView, titleView, wrappers);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // The cast to T is unchecked, so a view of the wrong class fails at the caller's assignment,
    // not here.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }

  /**
   * Binds the sub-layout found under R.id.subtitleView; its root must be a LinearLayout.
   */
  public static final class SubtitleView implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.widget.TextView clearButton;
    public final android.widget.ImageView closeIcon;
    public final android.widget.TextView headerText;

    public SubtitleView(android.widget.LinearLayout root, android.widget.TextView clearButton, android.widget.ImageView closeIcon, android.widget.TextView headerText) {
      this.root = root;
      this.clearButton = clearButton;
      this.closeIcon = closeIcon;
      this.headerText = headerText;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    /**
     * Searching starts at bindRoot, so these ids need only be unique within this container, not
     * across the whole fragment.
     */
    public static SubtitleView bind(View bindRoot) {
      android.widget.TextView clearButton = require(bindRoot, R.id.clearButton);
      android.widget.ImageView closeIcon = require(bindRoot, R.id.closeIcon);
      android.widget.TextView headerText = require(bindRoot, R.id.headerText);
      return new SubtitleView((android.widget.LinearLayout) bindRoot, clearButton, closeIcon, headerText);
    }
  }

  /**
   * Binds the sub-layout found under R.id.wrappers: an action text, an image and a title.
   */
  public static final class Wrappers implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.widget.TextView emptyAction;
    public final android.widget.ImageView emptyImage;
    public final android.widget.TextView emptyTitle;

    public Wrappers(android.widget.LinearLayout root, android.widget.TextView emptyAction, android.widget.ImageView emptyImage, android.widget.TextView emptyTitle) {
      this.root = root;
      this.emptyAction = emptyAction;
      this.emptyImage = emptyImage;
      this.emptyTitle = emptyTitle;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    /**
     * As in SubtitleView, lookups start from this container, and the final cast requires it to be
     * a LinearLayout.
     */
    public static Wrappers bind(View bindRoot) {
      android.widget.TextView emptyAction = require(bindRoot, R.id.emptyAction);
      android.widget.ImageView emptyImage = require(bindRoot, R.id.emptyImage);
      android.widget.TextView emptyTitle = require(bindRoot, R.id.emptyTitle);
      return new Wrappers((android.widget.LinearLayout) bindRoot, emptyAction, emptyImage, emptyTitle);
    }
  }
}
