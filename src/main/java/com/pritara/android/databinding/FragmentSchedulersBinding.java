/*
 * Holds typed references to the views of the fragment_schedulers layout: a search filter, a filter
 * list and its label, a banner, the tvHenderFooter text, a pull-to-refresh list, empty and loading
 * states, a progress bar, a divider and a floating action menu. The single inflate method builds
 * the tree from the layout and passes it to bind. bind resolves each id through require and hands
 * the filter, banner, empty, loading and menu containers to their nested bindings. Each nested
 * bind searches only inside its own container, so the same id in two containers does not clash. A
 * missing id throws before the outer binding is built.
 */
package com.pritara.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout fragment_schedulers (the schedulers list screen). */
public final class FragmentSchedulersBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns; bind requires it to be a LinearLayout.
   */
  public final android.widget.LinearLayout root;
  public final Filter filter;
  public final androidx.recyclerview.widget.RecyclerView rvFilters;
  public final android.widget.TextView tvFilter;
  public final Banner banner;
  public final android.widget.TextView tvHenderFooter;
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
  public final com.pritara.android.screens.customs.recycler.PritaraRecyclerView rvContent;
  public final Empty empty;
  public final Loading loading;
  public final android.widget.ProgressBar progress;
  public final android.view.View dividerView;
  /**
   * Holds the floating action menu binding. It is bound from the container with id schedulerFab,
   * while the nested Fab.rvScheduler2 field holds the extended button with id rvScheduler2.
   */
  public final Fab rvScheduler2;

  /**
   * Stores the views exactly as given; bind is where their presence and types are checked.
   */
  public FragmentSchedulersBinding(android.widget.LinearLayout root, Filter filter, androidx.recyclerview.widget.RecyclerView rvFilters, android.widget.TextView tvFilter, Banner banner, android.widget.TextView tvHenderFooter, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh, com.pritara.android.screens.customs.recycler.PritaraRecyclerView rvContent, Empty empty, Loading loading, android.widget.ProgressBar progress, android.view.View dividerView, Fab rvScheduler2) {
    this.root = root;
    this.filter = filter;
    this.rvFilters = rvFilters;
    this.tvFilter = tvFilter;
    this.banner = banner;
    this.tvHenderFooter = tvHenderFooter;
    this.swipeRefresh = swipeRefresh;
    this.rvContent = rvContent;
    this.empty = empty;
    this.loading = loading;
    this.progress = progress;
    this.dividerView = dividerView;
    this.rvScheduler2 = rvScheduler2;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  /**
   * Callers must state parent and attachToParent explicitly. parent may be null only when
   * attachToParent is false, because addView is called on it otherwise.
   */
  public static FragmentSchedulersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back and not the parent; the code below
    // attaches it by hand.
    View root = inflater.inflate(R.layout.fragment_schedulers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSchedulersBinding bind(View bindRoot) {
    // Filter, Banner, Empty, Loading and Fab each receive the container found here and run their
    // own lookups inside it.
    Filter filter = Filter.bind(require(bindRoot, R.id.filter));
    // rvFilters and tvFilter are searched in the whole tree, not inside the filter container, so
    // they may sit anywhere below the root.
    androidx.recyclerview.widget.RecyclerView rvFilters = require(bindRoot, R.id.rvFilters);
    android.widget.TextView tvFilter = require(bindRoot, R.id.tvFilter);
    Banner banner = Banner.bind(require(bindRoot, R.id.banner));
    android.widget.TextView tvHenderFooter = require(bindRoot, R.id.tvHenderFooter);
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh = require(bindRoot, R.id.swipeRefresh);
    // The result is cast to PritaraRecyclerView at assignment, so the view with id rvContent must
    // be that class or a ClassCastException is thrown here.
    com.pritara.android.screens.customs.recycler.PritaraRecyclerView rvContent = require(bindRoot, R.id.rvContent);
    Empty empty = Empty.bind(require(bindRoot, R.id.empty));
    Loading loading = Loading.bind(require(bindRoot, R.id.loading));
    // progress is a separate view from the loader inside the loading container, because the two
    // are found by different ids.
    android.widget.ProgressBar progress = require(bindRoot, R.id.progress);
    android.view.View dividerView = require(bindRoot, R.id.dividerView);
    // The container with id schedulerFab goes to Fab.bind, and the result is stored in the field
    // rvScheduler2.
    Fab rvScheduler2 = Fab.bind(require(bindRoot, R.id.schedulerFab));
    // The constructor runs only after all twelve lookups have succeeded; the root cast throws if
    // the layout root is not a LinearLayout.
    return new FragmentSchedulersBinding((android.widget.LinearLayout) bindRoot, filter, rvFilters, tvFilter, banner, tvHenderFooter, swipeRefresh, rvContent, empty, loading, progress, dividerView, rvScheduler2);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // Searches the views below rootView for the first one with this id.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // Turns the id into its full resource name, so the exception text names the missing view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }

  /** The search bar: its input, the input's clear icon and the cancel action. */
  public static final class Filter implements ViewBinding {
    /**
     * The filter container passed to bind; getRoot returns it.
     */
    public final android.widget.LinearLayout root;
    public final android.widget.LinearLayout searchBar;
    public final com.google.android.material.textfield.TextInputLayout searchCancel;
    public final com.google.android.material.textfield.TextInputEditText searchInput;
    public final android.widget.TextView cancel;

    public Filter(android.widget.LinearLayout root, android.widget.LinearLayout searchBar, com.google.android.material.textfield.TextInputLayout searchCancel, com.google.android.material.textfield.TextInputEditText searchInput, android.widget.TextView cancel) {
      this.root = root;
      this.searchBar = searchBar;
      this.searchCancel = searchCancel;
      this.searchInput = searchInput;
      this.cancel = cancel;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static Filter bind(View bindRoot) {
      // All four ids are searched only inside the filter container, so matching ids elsewhere on
      // the screen are not picked up.
      android.widget.LinearLayout searchBar = require(bindRoot, R.id.searchBar);
      com.google.android.material.textfield.TextInputLayout searchCancel = require(bindRoot, R.id.searchCancel);
      com.google.android.material.textfield.TextInputEditText searchInput = require(bindRoot, R.id.searchInput);
      android.widget.TextView cancel = require(bindRoot, R.id.cancel);
      return new Filter((android.widget.LinearLayout) bindRoot, searchBar, searchCancel, searchInput, cancel);
    }
  }

  /** The plan-limit notice above the list. */
  public static final class Banner implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.widget.TextView bottomText;

    public Banner(android.widget.LinearLayout root, android.widget.TextView bottomText) {
      this.root = root;
      this.bottomText = bottomText;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static Banner bind(View bindRoot) {
      // bottomText is the only child the banner binding requires.
      android.widget.TextView bottomText = require(bindRoot, R.id.bottomText);
      return new Banner((android.widget.LinearLayout) bindRoot, bottomText);
    }
  }

  /** The empty state shown when no scheduler is listed. */
  public static final class Empty implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.widget.ImageView image;
    public final android.widget.TextView title;
    public final android.widget.TextView menu;

    public Empty(android.widget.LinearLayout root, android.widget.ImageView image, android.widget.TextView title, android.widget.TextView menu) {
      this.root = root;
      this.image = image;
      this.title = title;
      this.menu = menu;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static Empty bind(View bindRoot) {
      // Searched only inside the empty container, so a title or image id elsewhere on the screen
      // does not match here.
      android.widget.ImageView image = require(bindRoot, R.id.image);
      android.widget.TextView title = require(bindRoot, R.id.title);
      android.widget.TextView menu = require(bindRoot, R.id.menu);
      return new Empty((android.widget.LinearLayout) bindRoot, image, title, menu);
    }
  }

  /** The centred loader over the list. */
  public static final class Loading implements ViewBinding {
    /**
     * Unlike the other containers this one is a FrameLayout, so the view with id loading must be a
     * FrameLayout or the cast in bind throws.
     */
    public final android.widget.FrameLayout root;
    public final android.widget.ProgressBar loader;

    public Loading(android.widget.FrameLayout root, android.widget.ProgressBar loader) {
      this.root = root;
      this.loader = loader;
    }

    @Override
    public android.widget.FrameLayout getRoot() {
      return root;
    }

    public static Loading bind(View bindRoot) {
      // loader is searched only inside the loading container.
      android.widget.ProgressBar loader = require(bindRoot, R.id.loader);
      return new Loading((android.widget.FrameLayout) bindRoot, loader);
    }
  }

  /** The floating action menu: its frame, its extended button, and the group of its entries with the create button. */
  public static final class Fab implements ViewBinding {
    /**
     * The menu root must be a ConstraintLayout for the cast in bind to hold.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton rvScheduler2;
    /**
     * A ConstraintLayout Group, which applies visibility to every view it references by id at
     * once.
     */
    public final androidx.constraintlayout.widget.Group group;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton create;

    public Fab(androidx.constraintlayout.widget.ConstraintLayout root, com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton rvScheduler2, androidx.constraintlayout.widget.Group group, com.google.android.material.floatingactionbutton.FloatingActionButton create) {
      this.root = root;
      this.rvScheduler2 = rvScheduler2;
      this.group = group;
      this.create = create;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
      return root;
    }

    public static Fab bind(View bindRoot) {
      // Inside the menu container the extended button keeps id rvScheduler2, while the group and
      // the create button use the ids schedulerFabGroup and schedulerCreate.
      com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton rvScheduler2 = require(bindRoot, R.id.rvScheduler2);
      androidx.constraintlayout.widget.Group group = require(bindRoot, R.id.schedulerFabGroup);
      com.google.android.material.floatingactionbutton.FloatingActionButton create = require(bindRoot, R.id.schedulerCreate);
      return new Fab((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, rvScheduler2, group, create);
    }
  }
}
