/*
 * Inflates or binds the fragment_stage_filter layout and keeps typed references to its views, so
 * callers reach them through fields instead of repeated lookups. Every path ends in bind. bind
 * looks up each required id under the root with require, wraps the sub-layouts in their own
 * binding classes, and finally casts the root to ConstraintLayout. The inflate overloads never
 * attach during inflation; only the three-argument form adds the view to the parent, and it does
 * so before binding. A missing view stops binding with a NullPointerException that names the id.
 * The SubtitleView and Wrappers nested bindings look up their ids inside their own sub-layout
 * roots.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;
import bindings.LoaderBinding;

/** View binding of layout fragment_stage_filter. */
public final class FragmentStageFilterBinding implements ViewBinding {
  /**
   * Root of the inflated layout. getRoot returns this same object, and it is the view that bind
   * received.
   */
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final LoaderBinding bar;
  public final SearchFieldBinding iconView;
  public final com.pritara.android.screens.customs.recycler.PritaraRecyclerView positionCache;
  public final SubtitleView subtitleView;
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeToRefreshView;
  public final FooterButtonsBinding titleView;
  public final Wrappers wrappers;

  /**
   * Only stores the references. Instances normally come from inflate or bind, which have already
   * checked that each view exists.
   */
  public FragmentStageFilterBinding(androidx.constraintlayout.widget.ConstraintLayout root, LoaderBinding bar, SearchFieldBinding iconView, com.pritara.android.screens.customs.recycler.PritaraRecyclerView positionCache, SubtitleView subtitleView, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeToRefreshView, FooterButtonsBinding titleView, Wrappers wrappers) {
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

  public static FragmentStageFilterBinding inflate(LayoutInflater inflater) {
    // With no parent, the layout root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  public static FragmentStageFilterBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // The parent only supplies layout params for the root; the view is not attached to it.
    return inflate(inflater, parent, false);
  }

  public static FragmentStageFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own root, which bind
    // can cast. Attaching here would make inflate return the parent instead.
    View root = inflater.inflate(R.layout.fragment_stage_filter, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentStageFilterBinding bind(View bindRoot) {
    // Each lookup searches below bindRoot, and the first missing id throws, so the order of these
    // lines decides which id gets reported. Sub-layouts are handed to their own bind methods,
    // which look up their children inside them.
    LoaderBinding bar = LoaderBinding.bind(require(bindRoot, R.id.bar));
    SearchFieldBinding iconView = SearchFieldBinding.bind(require(bindRoot, R.id.iconView));
    com.pritara.android.screens.customs.recycler.PritaraRecyclerView positionCache = require(bindRoot, R.id.positionCache);
    SubtitleView subtitleView = SubtitleView.bind(require(bindRoot, R.id.subtitleView));
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeToRefreshView = require(bindRoot, R.id.swipeToRefreshView);
    FooterButtonsBinding titleView = FooterButtonsBinding.bind(require(bindRoot, R.id.titleView));
    Wrappers wrappers = Wrappers.bind(require(bindRoot, R.id.wrappers));
    // The cast runs only after every lookup has succeeded. A root that is not a ConstraintLayout
    // throws ClassCastException here.
    return new FragmentStageFilterBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, bar, iconView, positionCache, subtitleView, swipeToRefreshView, titleView, wrappers);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // T is inferred from the caller's assignment, so the cast happens there. A view that has this
    // id but another class throws ClassCastException in the caller, not here.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // The resource name, in the form package:id/name, is used only for the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }

  public static final class SubtitleView implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.widget.TextView applyButton;
    public final android.widget.TextView titleText;
    public final android.widget.ImageView backButton;

    public SubtitleView(android.widget.LinearLayout root, android.widget.TextView applyButton, android.widget.TextView titleText, android.widget.ImageView backButton) {
      this.root = root;
      this.applyButton = applyButton;
      this.titleText = titleText;
      this.backButton = backButton;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static SubtitleView bind(View bindRoot) {
      // These ids are looked up under this sub-layout's root, so they resolve inside it only.
      android.widget.TextView applyButton = require(bindRoot, R.id.applyButton);
      android.widget.TextView titleText = require(bindRoot, R.id.titleText);
      android.widget.ImageView backButton = require(bindRoot, R.id.backButton);
      return new SubtitleView((android.widget.LinearLayout) bindRoot, applyButton, titleText, backButton);
    }
  }

  public static final class Wrappers implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.widget.TextView titleView;
    public final android.widget.ImageView iconView;
    public final android.widget.TextView descriptionView;

    public Wrappers(android.widget.LinearLayout root, android.widget.TextView titleView, android.widget.ImageView iconView, android.widget.TextView descriptionView) {
      this.root = root;
      this.titleView = titleView;
      this.iconView = iconView;
      this.descriptionView = descriptionView;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static Wrappers bind(View bindRoot) {
      // Lookups start at the wrappers root, so titleView and iconView resolve within this
      // sub-layout, even though the outer bind looks up the same ids across the whole layout.
      android.widget.TextView titleView = require(bindRoot, R.id.titleView);
      android.widget.ImageView iconView = require(bindRoot, R.id.iconView);
      android.widget.TextView descriptionView = require(bindRoot, R.id.descriptionView);
      return new Wrappers((android.widget.LinearLayout) bindRoot, titleView, iconView, descriptionView);
    }
  }
}
