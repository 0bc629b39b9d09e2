/*
 * Holds typed references to views of the empty_state layout: a RelativeLayout root, many optional
 * child views of mixed types, and nested bindings for a loading panel, a search bar, a bottom
 * sheet, a copilot panel, a title bar and a search container. bind resolves each top-level id with
 * find, so a field is null whenever the inflated tree lacks that id. Each nested binding is built
 * only when its container id is found, and then requires its own children. Most fields are final
 * and fixed by one of the two constructors; six mutable fields are filled by bind after
 * construction. Callers null-check any field they read, while a non-null nested binding needs no
 * further checks.
 */
package com.pritara.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout empty_state. */
public final class EmptyStateBinding implements ViewBinding {
  /**
   * bind casts bindRoot to this type without a lookup, so a layout whose root is not a
   * RelativeLayout fails with ClassCastException when bind constructs the binding.
   */
  public final android.widget.RelativeLayout root;
  public final android.widget.TextView action;
  public final android.widget.ImageView arrowIcon;
  public final android.widget.TextView b;
  public final android.widget.TextView badge;
  public final android.widget.TextView bottomBar;
  public final android.view.View bottomDivider;
  public final android.widget.ImageView c;
  public final android.widget.TextView caption;
  public final androidx.constraintlayout.widget.ConstraintLayout contentView;
  public final android.widget.TextView countText;
  public final android.widget.Button d;
  public final android.widget.TextView dateText;
  public final android.widget.TextView dayText;
  public final android.widget.ImageView divider;
  public final android.widget.TextView e;
  public final android.widget.TextView emptyState;
  public final android.widget.TextView filterButton;
  public final android.widget.TextView footerPanel;
  public final android.widget.TextView highlightText;
  public final android.widget.RelativeLayout inputFrame;
  public final android.view.View inputLayout;
  public final android.widget.TextView loaderHolder;
  public final android.widget.TextView notes;
  public final android.widget.RelativeLayout playTimeLayout;
  public final android.widget.ImageView preview;
  public final android.widget.RelativeLayout ratingStar;
  public final android.widget.ImageView ratingSummary;
  /**
   * recyclerView and recycler are distinct ids of the same list type, each looked up on its own; a
   * tree holding only one of them leaves the other null.
   */
  public final com.pritara.android.screens.customs.recycler.PritaraRecyclerView recyclerView;
  public final android.widget.ImageView reviewHeader;
  public final android.widget.RelativeLayout rowLayout;
  public final android.widget.RelativeLayout sliderPanel;
  public final android.widget.TextView sortButton;
  public final android.widget.TextView subtitleText;
  public final android.widget.TextView textView;
  public final android.widget.TextView titleText;
  public final android.widget.TextView toolbar;
  public final android.view.View topDivider;
  public final android.widget.ImageView icon;
  public final android.widget.TextView subtitle;
  public final android.widget.TextView title;
  public final com.google.android.material.button.MaterialButton button;
  public final android.view.View content;
  public final com.pritara.android.screens.customs.recycler.PritaraRecyclerView recycler;
  public final android.widget.TextView emptyMsg;
  public final android.view.View ratingBar;
  public final android.widget.ImageView staticJoin;
  /** The empty state's outer container and its message; bind sets them from their views. */
  public android.view.View container;
  public android.widget.TextView message;
  /** The chapter row's views and the list screen's search container. */
  public android.widget.TextView duration;
  public android.widget.ImageView playing;
  public android.widget.ImageView more;
  public SearchContainer searchContainer;
  /**
   * The six fields from applyButton to keywordsLayout are the only child views the second
   * constructor receives.
   */
  public final com.google.android.material.button.MaterialButton applyButton;
  public final com.google.android.material.button.MaterialButton cancelButton;
  public final android.view.View header;
  public final com.google.android.material.textfield.TextInputEditText keywordInput;
  public final com.google.android.material.textfield.TextInputLayout keywordInputLayout;
  public final com.google.android.flexbox.FlexboxLayout keywordsLayout;
  public final android.widget.ImageView image;
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;
  /**
   * A nested binding is null when its container id is absent. A non-null one was built by its own
   * bind, which had already found every child it requires.
   */
  public final Loading loading;
  public final SearchBar searchBar;
  public final BottomSheet bottomSheet;
  /**
   * Its type is the nested class declared below; inside this class that name shadows the package's
   * top-level CopilotBinding.
   */
  public final CopilotBinding copilotBinding;
  public final TitleView titleView;

  /**
   * Stores every argument unchanged, nulls included, and performs no lookups, so which fields are
   * null is decided entirely by the caller, normally bind.
   */
  public EmptyStateBinding(android.widget.RelativeLayout root, android.widget.TextView action, android.widget.ImageView arrowIcon, android.widget.TextView b, android.widget.TextView badge, android.widget.TextView bottomBar, android.view.View bottomDivider, android.widget.ImageView c, android.widget.TextView caption, androidx.constraintlayout.widget.ConstraintLayout contentView, android.widget.TextView countText, android.widget.Button d, android.widget.TextView dateText, android.widget.TextView dayText, android.widget.ImageView divider, android.widget.TextView e, android.widget.TextView emptyState, android.widget.TextView filterButton, android.widget.TextView footerPanel, android.widget.TextView highlightText, android.widget.RelativeLayout inputFrame, android.view.View inputLayout, android.widget.TextView loaderHolder, android.widget.TextView notes, android.widget.RelativeLayout playTimeLayout, android.widget.ImageView preview, android.widget.RelativeLayout ratingStar, android.widget.ImageView ratingSummary, com.pritara.android.screens.customs.recycler.PritaraRecyclerView recyclerView, android.widget.ImageView reviewHeader, android.widget.RelativeLayout rowLayout, android.widget.RelativeLayout sliderPanel, android.widget.TextView sortButton, android.widget.TextView subtitleText, android.widget.TextView textView, android.widget.TextView titleText, android.widget.TextView toolbar, android.view.View topDivider, android.widget.ImageView icon, android.widget.TextView subtitle, android.widget.TextView title, com.google.android.material.button.MaterialButton button, android.view.View content, com.pritara.android.screens.customs.recycler.PritaraRecyclerView recycler, android.widget.TextView emptyMsg, android.view.View ratingBar, android.widget.ImageView staticJoin, com.google.android.material.button.MaterialButton applyButton, com.google.android.material.button.MaterialButton cancelButton, android.view.View header, com.google.android.material.textfield.TextInputEditText keywordInput, com.google.android.material.textfield.TextInputLayout keywordInputLayout, com.google.android.flexbox.FlexboxLayout keywordsLayout, android.widget.ImageView image, androidx.constraintlayout.widget.ConstraintLayout rootView, Loading loading, SearchBar searchBar, BottomSheet bottomSheet, CopilotBinding copilotBinding, TitleView titleView) {
    this.root = root;
    this.action = action;
    this.arrowIcon = arrowIcon;
    this.b = b;
    this.badge = badge;
    this.bottomBar = bottomBar;
    this.bottomDivider = bottomDivider;
    this.c = c;
    this.caption = caption;
    this.contentView = contentView;
    this.countText = countText;
    this.d = d;
    this.dateText = dateText;
    this.dayText = dayText;
    this.divider = divider;
    this.e = e;
    this.emptyState = emptyState;
    this.filterButton = filterButton;
    this.footerPanel = footerPanel;
    this.highlightText = highlightText;
    this.inputFrame = inputFrame;
    this.inputLayout = inputLayout;
    this.loaderHolder = loaderHolder;
    this.notes = notes;
    this.playTimeLayout = playTimeLayout;
    this.preview = preview;
    this.ratingStar = ratingStar;
    this.ratingSummary = ratingSummary;
    this.recyclerView = recyclerView;
    this.reviewHeader = reviewHeader;
    this.rowLayout = rowLayout;
    this.sliderPanel = sliderPanel;
    this.sortButton = sortButton;
    this.subtitleText = subtitleText;
    this.textView = textView;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.topDivider = topDivider;
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
    this.button = button;
    this.content = content;
    this.recycler = recycler;
    this.emptyMsg = emptyMsg;
    this.ratingBar = ratingBar;
    this.staticJoin = staticJoin;
    this.applyButton = applyButton;
    this.cancelButton = cancelButton;
    this.header = header;
    this.keywordInput = keywordInput;
    this.keywordInputLayout = keywordInputLayout;
    this.keywordsLayout = keywordsLayout;
    this.image = image;
    this.rootView = rootView;
    this.loading = loading;
    this.searchBar = searchBar;
    this.bottomSheet = bottomSheet;
    this.copilotBinding = copilotBinding;
    this.titleView = titleView;
  }

  /** Built from views the caller has looked up; the fields it does not pass stay null. */
  public EmptyStateBinding(android.widget.RelativeLayout root, com.google.android.material.button.MaterialButton v1, com.google.android.material.button.MaterialButton v2, android.view.View v3, com.google.android.flexbox.FlexboxLayout v4, com.google.android.material.textfield.TextInputEditText v5, com.google.android.material.textfield.TextInputLayout v6) {
    this.root = root;
    this.action = null;
    this.arrowIcon = null;
    this.b = null;
    this.badge = null;
    this.bottomBar = null;
    this.bottomDivider = null;
    this.c = null;
    this.caption = null;
    this.contentView = null;
    this.countText = null;
    this.d = null;
    this.dateText = null;
    this.dayText = null;
    this.divider = null;
    this.e = null;
    this.emptyState = null;
    this.filterButton = null;
    this.footerPanel = null;
    this.highlightText = null;
    this.inputFrame = null;
    this.inputLayout = null;
    this.loaderHolder = null;
    this.notes = null;
    this.playTimeLayout = null;
    this.preview = null;
    this.ratingStar = null;
    this.ratingSummary = null;
    this.recyclerView = null;
    this.reviewHeader = null;
    this.rowLayout = null;
    this.sliderPanel = null;
    this.sortButton = null;
    this.subtitleText = null;
    this.textView = null;
    this.titleText = null;
    this.toolbar = null;
    this.topDivider = null;
    this.icon = null;
    this.subtitle = null;
    this.title = null;
    this.button = null;
    this.content = null;
    this.recycler = null;
    this.emptyMsg = null;
    this.ratingBar = null;
    this.staticJoin = null;
    // v1 to v6 do not follow field order: v4 becomes keywordsLayout, v5 keywordInput and v6
    // keywordInputLayout. Callers must therefore pass the flexbox fourth, then the text field and
    // its layout.
    this.applyButton = v1;
    this.cancelButton = v2;
    this.header = v3;
    this.keywordInput = v5;
    this.keywordInputLayout = v6;
    this.keywordsLayout = v4;
    this.image = null;
    this.rootView = null;
    this.loading = null;
    this.searchBar = null;
    this.bottomSheet = null;
    this.copilotBinding = null;
    this.titleView = null;
  }

  /**
   * Returns the root as stored; through the ViewBinding contract, screens use it as the view they
   * attach or set as content.
   */
  @Override
  public android.widget.RelativeLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the inflater cannot build layout params for the root, so its layout_
   * attributes are dropped; use an overload with a parent when they matter.
   */
  public static EmptyStateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EmptyStateBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Same as the three-argument form with attachToParent false; the parent only supplies layout
    // params.
    return inflate(inflater, parent, false);
  }

  public static EmptyStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false gives the root layout params from it while keeping
    // it detached. Adding it afterwards keeps the returned view the layout's own root, which bind
    // needs. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EmptyStateBinding bind(View bindRoot) {
    // Every top-level lookup goes through find, so an absent id yields null rather than an
    // exception. A present view of another type still throws ClassCastException here, where the
    // erased generic result is assigned.
    android.widget.TextView action = find(bindRoot, R.id.action);
    android.widget.ImageView arrowIcon = find(bindRoot, R.id.arrowIcon);
    android.widget.TextView b = find(bindRoot, R.id.b);
    android.widget.TextView badge = find(bindRoot, R.id.badge);
    android.widget.TextView bottomBar = find(bindRoot, R.id.bottomBar);
    android.view.View bottomDivider = find(bindRoot, R.id.bottomDivider);
    android.widget.ImageView c = find(bindRoot, R.id.c);
    android.widget.TextView caption = find(bindRoot, R.id.caption);
    androidx.constraintlayout.widget.ConstraintLayout contentView = find(bindRoot, R.id.contentView);
    android.widget.TextView countText = find(bindRoot, R.id.countText);
    android.widget.Button d = find(bindRoot, R.id.d);
    android.widget.TextView dateText = find(bindRoot, R.id.dateText);
    android.widget.TextView dayText = find(bindRoot, R.id.dayText);
    android.widget.ImageView divider = find(bindRoot, R.id.divider);
    android.widget.TextView e = find(bindRoot, R.id.e);
    android.widget.TextView emptyState = find(bindRoot, R.id.emptyState);
    android.widget.TextView filterButton = find(bindRoot, R.id.filterButton);
    android.widget.TextView footerPanel = find(bindRoot, R.id.footerPanel);
    android.widget.TextView highlightText = find(bindRoot, R.id.highlightText);
    android.widget.RelativeLayout inputFrame = find(bindRoot, R.id.inputFrame);
    android.view.View inputLayout = find(bindRoot, R.id.inputLayout);
    android.widget.TextView loaderHolder = find(bindRoot, R.id.loaderHolder);
    android.widget.TextView notes = find(bindRoot, R.id.notes);
    android.widget.RelativeLayout playTimeLayout = find(bindRoot, R.id.playTimeLayout);
    android.widget.ImageView preview = find(bindRoot, R.id.preview);
    android.widget.RelativeLayout ratingStar = find(bindRoot, R.id.ratingStar);
    android.widget.ImageView ratingSummary = find(bindRoot, R.id.ratingSummary);
    com.pritara.android.screens.customs.recycler.PritaraRecyclerView recyclerView = find(bindRoot, R.id.recyclerView);
    android.widget.ImageView reviewHeader = find(bindRoot, R.id.reviewHeader);
    android.widget.RelativeLayout rowLayout = find(bindRoot, R.id.rowLayout);
    android.widget.RelativeLayout sliderPanel = find(bindRoot, R.id.sliderPanel);
    android.widget.TextView sortButton = find(bindRoot, R.id.sortButton);
    android.widget.TextView subtitleText = find(bindRoot, R.id.subtitleText);
    android.widget.TextView textView = find(bindRoot, R.id.textView);
    android.widget.TextView titleText = find(bindRoot, R.id.titleText);
    android.widget.TextView toolbar = find(bindRoot, R.id.toolbar);
    android.view.View topDivider = find(bindRoot, R.id.topDivider);
    android.widget.ImageView icon = find(bindRoot, R.id.icon);
    android.widget.TextView subtitle = find(bindRoot, R.id.subtitle);
    android.widget.TextView title = find(bindRoot, R.id.title);
    com.google.android.material.button.MaterialButton button = find(bindRoot, R.id.button);
    android.view.View content = find(bindRoot, R.id.content);
    com.pritara.android.screens.customs.recycler.PritaraRecyclerView recycler = find(bindRoot, R.id.recycler);
    android.widget.TextView emptyMsg = find(bindRoot, R.id.emptyMsg);
    android.view.View ratingBar = find(bindRoot, R.id.ratingBar);
    android.widget.ImageView staticJoin = find(bindRoot, R.id.staticJoin);
    com.google.android.material.button.MaterialButton applyButton = find(bindRoot, R.id.applyButton);
    com.google.android.material.button.MaterialButton cancelButton = find(bindRoot, R.id.cancelButton);
    android.view.View header = find(bindRoot, R.id.header);
    com.google.android.material.textfield.TextInputEditText keywordInput = find(bindRoot, R.id.keywordInput);
    com.google.android.material.textfield.TextInputLayout keywordInputLayout = find(bindRoot, R.id.keywordInputLayout);
    com.google.android.flexbox.FlexboxLayout keywordsLayout = find(bindRoot, R.id.keywordsLayout);
    android.widget.ImageView image = find(bindRoot, R.id.image);
    // rootView is a child looked up by id like the others, not bindRoot; root holds bindRoot.
    androidx.constraintlayout.widget.ConstraintLayout rootView = find(bindRoot, R.id.rootView);
    // Each nested binding calls find twice on the same unchanged tree: the first result decides
    // presence, the second is what gets bound. A container that is present but lacks a child its
    // nested bind requires makes this whole bind throw.
    Loading loading = find(bindRoot, R.id.loading) == null ? null : Loading.bind(find(bindRoot, R.id.loading));
    SearchBar searchBar = find(bindRoot, R.id.searchBar) == null ? null : SearchBar.bind(find(bindRoot, R.id.searchBar));
    BottomSheet bottomSheet = find(bindRoot, R.id.bottomSheet) == null ? null : BottomSheet.bind(find(bindRoot, R.id.bottomSheet));
    // Built by the nested class's bind, which requires its own set of ids under this container
    // rather than those of the top-level copilot binding.
    CopilotBinding copilotBinding = find(bindRoot, R.id.copilotBinding) == null ? null : CopilotBinding.bind(find(bindRoot, R.id.copilotBinding));
    TitleView titleView = find(bindRoot, R.id.titleView) == null ? null : TitleView.bind(find(bindRoot, R.id.titleView));
    // Arguments must follow the constructor's parameter order. Many neighbours share a type, so a
    // swapped pair still compiles and binds the wrong views.
    EmptyStateBinding binding = new EmptyStateBinding((android.widget.RelativeLayout) bindRoot, action, arrowIcon, b, badge, bottomBar, bottomDivider, c, caption, contentView, countText, d, dateText, dayText, divider, e, emptyState, filterButton, footerPanel, highlightText, inputFrame, inputLayout, loaderHolder, notes, playTimeLayout, preview, ratingStar, ratingSummary, recyclerView, reviewHeader, rowLayout, sliderPanel, sortButton, subtitleText, textView, titleText, toolbar, topDivider, icon, subtitle, title, button, content, recycler, emptyMsg, ratingBar, staticJoin, applyButton, cancelButton, header, keywordInput, keywordInputLayout, keywordsLayout, image, rootView, loading, searchBar, bottomSheet, copilotBinding, titleView);
    // Neither constructor takes these six fields, so bind assigns them after construction;
    // bindings built directly through a constructor keep them null.
    binding.container = find(bindRoot, R.id.container);
    binding.message = find(bindRoot, R.id.message);
    binding.duration = find(bindRoot, R.id.duration);
    binding.playing = find(bindRoot, R.id.playing);
    binding.more = find(bindRoot, R.id.more);
    // The search container view is looked up once, and that one result serves both the presence
    // check and its nested bind.
    View searchContainerView = find(bindRoot, R.id.searchContainer);
    // searchContainer is assigned last; if its bind throws, the partly filled binding is never
    // returned.
    binding.searchContainer = searchContainerView == null ? null : SearchContainer.bind(searchContainerView);
    return binding;
  }

  /**
   * The child of rootView with this id, or null. This binding serves the layouts of several
   * screens, and each holds only the views that its screen uses; a view its layout lacks stays null.
   */
  static <T extends View> T find(View rootView, int id) {
    // findChildViewById returns null for a rootView that is not a ViewGroup. Otherwise it asks
    // each direct child in order to find the id in itself or below, so rootView's own id never
    // matches and the earliest matching child subtree wins.
    return ViewBindings.findChildViewById(rootView, id);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // Only the nested bindings call this; the resource name is read only after a failed lookup,
    // for the exception message.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }

  /**
   * Binds only its LinearLayout root and looks up no ids, so a root of another type is its one
   * failure.
   */
  public static final class Loading implements ViewBinding {
    public final android.widget.LinearLayout root;

    public Loading(android.widget.LinearLayout root) {
      this.root = root;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    /**
     * A Loading holds no children, so a non-null loading field on the outer binding means only
     * that the loading container exists.
     */
    public static Loading bind(View bindRoot) {
      return new Loading((android.widget.LinearLayout) bindRoot);
    }
  }

  public static final class SearchBar implements ViewBinding {
    public final android.widget.LinearLayout root;
    /**
     * Both fields come from require, so a SearchBar never holds a null input or layout.
     */
    public final com.google.android.material.textfield.TextInputEditText searchInput;
    public final com.google.android.material.textfield.TextInputLayout searchLayout;

    public SearchBar(android.widget.LinearLayout root, com.google.android.material.textfield.TextInputEditText searchInput, com.google.android.material.textfield.TextInputLayout searchLayout) {
      this.root = root;
      this.searchInput = searchInput;
      this.searchLayout = searchLayout;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static SearchBar bind(View bindRoot) {
      // The search runs only under the search bar's container, so matching ids elsewhere on the
      // screen are not found.
      com.google.android.material.textfield.TextInputEditText searchInput = require(bindRoot, R.id.searchInput);
      com.google.android.material.textfield.TextInputLayout searchLayout = require(bindRoot, R.id.searchLayout);
      // The cast runs after both lookups, so an absent child is reported before a wrong root type.
      return new SearchBar((android.widget.LinearLayout) bindRoot, searchInput, searchLayout);
    }
  }

  /**
   * Ids a, b and c are searched only under this container, whereas the outer find calls search the
   * whole tree, bottom sheet included.
   */
  public static final class BottomSheet implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.view.View a;
    public final com.google.android.material.button.MaterialButton b;
    public final android.view.View c;

    public BottomSheet(android.widget.LinearLayout root, android.view.View a, com.google.android.material.button.MaterialButton b, android.view.View c) {
      this.root = root;
      this.a = a;
      this.b = b;
      this.c = c;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static BottomSheet bind(View bindRoot) {
      // The three lookups run in order and the first absent id throws, so the message names only
      // that one.
      android.view.View a = require(bindRoot, R.id.a);
      com.google.android.material.button.MaterialButton b = require(bindRoot, R.id.b);
      android.view.View c = require(bindRoot, R.id.c);
      return new BottomSheet((android.widget.LinearLayout) bindRoot, a, b, c);
    }
  }

  /**
   * Its bind requires five ids under its container and fails on the first absent one, in the order
   * iconView, wrappers, loaderBinding, positionCache, subtitleView.
   */
  public static final class CopilotBinding implements ViewBinding {
    public final android.widget.LinearLayout root;
    /**
     * Every field is required, so a non-null panel holds both views and all three nested bindings.
     */
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout iconView;
    public final com.pritara.android.screens.customs.recycler.PritaraRecyclerView wrappers;
    public final LoaderBinding loaderBinding;
    public final PositionCache positionCache;
    public final SubtitleView subtitleView;

    public CopilotBinding(android.widget.LinearLayout root, androidx.swiperefreshlayout.widget.SwipeRefreshLayout iconView, com.pritara.android.screens.customs.recycler.PritaraRecyclerView wrappers, LoaderBinding loaderBinding, PositionCache positionCache, SubtitleView subtitleView) {
      this.root = root;
      this.iconView = iconView;
      this.wrappers = wrappers;
      this.loaderBinding = loaderBinding;
      this.positionCache = positionCache;
      this.subtitleView = subtitleView;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static CopilotBinding bind(View bindRoot) {
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout iconView = require(bindRoot, R.id.iconView);
      com.pritara.android.screens.customs.recycler.PritaraRecyclerView wrappers = require(bindRoot, R.id.wrappers);
      // Each nested container is required before its own bind runs, so an absent container fails
      // here with its own id rather than inside the child binding.
      LoaderBinding loaderBinding = LoaderBinding.bind(require(bindRoot, R.id.loaderBinding));
      PositionCache positionCache = PositionCache.bind(require(bindRoot, R.id.positionCache));
      SubtitleView subtitleView = SubtitleView.bind(require(bindRoot, R.id.subtitleView));
      // The root is cast last, after all five lookups have succeeded.
      return new CopilotBinding((android.widget.LinearLayout) bindRoot, iconView, wrappers, loaderBinding, positionCache, subtitleView);
    }

    /**
     * Its one child id c is required within the loader container only.
     */
    public static final class LoaderBinding implements ViewBinding {
      public final android.widget.LinearLayout root;
      public final android.view.View c;

      public LoaderBinding(android.widget.LinearLayout root, android.view.View c) {
        this.root = root;
        this.c = c;
      }

      @Override
      public android.widget.LinearLayout getRoot() {
        return root;
      }

      public static LoaderBinding bind(View bindRoot) {
        android.view.View c = require(bindRoot, R.id.c);
        return new LoaderBinding((android.widget.LinearLayout) bindRoot, c);
      }
    }

    /**
     * PositionCache and SubtitleView bind their LinearLayout root only and check no ids; the outer
     * required lookup has already shown that the container exists.
     */
    public static final class PositionCache implements ViewBinding {
      public final android.widget.LinearLayout root;

      public PositionCache(android.widget.LinearLayout root) {
        this.root = root;
      }

      @Override
      public android.widget.LinearLayout getRoot() {
        return root;
      }

      public static PositionCache bind(View bindRoot) {
        return new PositionCache((android.widget.LinearLayout) bindRoot);
      }
    }

    public static final class SubtitleView implements ViewBinding {
      public final android.widget.LinearLayout root;

      public SubtitleView(android.widget.LinearLayout root) {
        this.root = root;
      }

      @Override
      public android.widget.LinearLayout getRoot() {
        return root;
      }

      /**
       * bindRoot cannot be null here, since the caller passes the result of require.
       */
      public static SubtitleView bind(View bindRoot) {
        return new SubtitleView((android.widget.LinearLayout) bindRoot);
      }
    }
  }

  /**
   * A non-null TitleView holds both views, since bind requires them.
   */
  public static final class TitleView implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final com.google.android.material.button.MaterialButton closeButton;
    public final android.widget.TextView titleText;

    public TitleView(android.widget.LinearLayout root, com.google.android.material.button.MaterialButton closeButton, android.widget.TextView titleText) {
      this.root = root;
      this.closeButton = closeButton;
      this.titleText = titleText;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static TitleView bind(View bindRoot) {
      com.google.android.material.button.MaterialButton closeButton = require(bindRoot, R.id.closeButton);
      // This titleText lookup stays within the title container, so it can differ from the outer
      // binding's titleText field, which find takes from the first child subtree that contains the
      // id.
      android.widget.TextView titleText = require(bindRoot, R.id.titleText);
      return new TitleView((android.widget.LinearLayout) bindRoot, closeButton, titleText);
    }
  }

  /**
   * The outer bind creates this only when the searchContainer id is found, so that field is either
   * null or fully bound.
   */
  public static final class SearchContainer implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final com.google.android.material.textfield.TextInputEditText inputView;

    public SearchContainer(android.widget.LinearLayout root, com.google.android.material.textfield.TextInputEditText inputView) {
      this.root = root;
      this.inputView = inputView;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static SearchContainer bind(View bindRoot) {
      // The input is required, so a present container without the inputView id makes the whole
      // outer bind throw.
      com.google.android.material.textfield.TextInputEditText inputView = require(bindRoot, R.id.inputView);
      return new SearchContainer((android.widget.LinearLayout) bindRoot, inputView);
    }
  }
}
