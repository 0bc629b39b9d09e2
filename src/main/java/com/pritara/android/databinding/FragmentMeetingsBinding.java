/*
 * Binds the meetings screen layout to typed final fields, including several included panels that
 * each have a nested binding class. inflate builds the tree detached, optionally attaches it, and
 * calls bind. bind fetches each plain field by id through require. For each include, bind finds
 * the panel's root by id and passes it to that panel's bind, which searches only beneath that
 * root. Every lookup is mandatory, and every root, outer or included, is cast to LinearLayout.
 * rootLayout is filled from sheetPanel instead of from a lookup of its own.
 */
package com.pritara.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout fragment_meetings. */
public final class FragmentMeetingsBinding implements ViewBinding {
  public final android.widget.LinearLayout root;
  public final android.widget.TextView filterView;
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
  public final com.pritara.android.screens.customs.recycler.PritaraRecyclerView types;
  public final ProgressContainer progressContainer;
  public final EmptyState emptyState;
  public final Filters filters;
  public final StateView stateView;
  public final PastMeetingCallError pastMeetingCallError;
  /**
   * Found by id statusText. SheetPanel also holds a TextView with that id.
   */
  public final com.google.android.material.button.MaterialButtonToggleGroup statusText;
  /**
   * Bound to the button with id meetings, not to an id matching the field name.
   */
  public final com.google.android.material.button.MaterialButton dividerView;
  /**
   * Bound to the button with id scorecard.
   */
  public final com.google.android.material.button.MaterialButton footerText;
  public final android.widget.TextView titleText;
  public final HeaderImage headerImage;
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeToRefreshView;
  public final androidx.core.widget.NestedScrollView descriptionText;
  public final com.pritara.android.screens.customs.recycler.PritaraRecyclerView recyclerView;
  public final com.pritara.android.screens.customs.recycler.PritaraRecyclerView upcoming;
  public final SheetPanel sheetPanel;
  public final IconImage iconImage;
  /** The empty-list panel (sheetPanel), under the name the past/upcoming toggle's listener uses. */
  public final SheetPanel rootLayout;

  /**
   * There is no rootLayout parameter. That field is derived from sheetPanel.
   */
  public FragmentMeetingsBinding(android.widget.LinearLayout root, android.widget.TextView filterView, androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh, com.pritara.android.screens.customs.recycler.PritaraRecyclerView types, ProgressContainer progressContainer, EmptyState emptyState, Filters filters, StateView stateView, PastMeetingCallError pastMeetingCallError, com.google.android.material.button.MaterialButtonToggleGroup statusText, com.google.android.material.button.MaterialButton dividerView, com.google.android.material.button.MaterialButton footerText, android.widget.TextView titleText, HeaderImage headerImage, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeToRefreshView, androidx.core.widget.NestedScrollView descriptionText, com.pritara.android.screens.customs.recycler.PritaraRecyclerView recyclerView, com.pritara.android.screens.customs.recycler.PritaraRecyclerView upcoming, SheetPanel sheetPanel, IconImage iconImage) {
    this.root = root;
    this.filterView = filterView;
    this.refreshLayout = refreshLayout;
    this.swipeRefresh = swipeRefresh;
    this.types = types;
    this.progressContainer = progressContainer;
    this.emptyState = emptyState;
    this.filters = filters;
    this.stateView = stateView;
    this.pastMeetingCallError = pastMeetingCallError;
    this.statusText = statusText;
    this.dividerView = dividerView;
    this.footerText = footerText;
    this.titleText = titleText;
    this.headerImage = headerImage;
    this.swipeToRefreshView = swipeToRefreshView;
    this.descriptionText = descriptionText;
    this.recyclerView = recyclerView;
    this.upcoming = upcoming;
    this.sheetPanel = sheetPanel;
    this.iconImage = iconImage;
    // rootLayout and sheetPanel point to the same SheetPanel object. Code that uses either name
    // acts on one panel, and rebinding sheetPanel moves rootLayout with it.
    this.rootLayout = sheetPanel;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  public static FragmentMeetingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMeetingsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /**
   * attachToRoot is always false here, so a parent only sizes the root through its layout params.
   * A true attachToParent needs a non-null parent, because addView is then called on it.
   */
  public static FragmentMeetingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_meetings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and the first missing id ends the call with NullPointerException.
   * No partial binding is returned.
   */
  public static FragmentMeetingsBinding bind(View bindRoot) {
    android.widget.TextView filterView = require(bindRoot, R.id.filterView);
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout = require(bindRoot, R.id.refreshLayout);
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh = require(bindRoot, R.id.swipeRefresh);
    com.pritara.android.screens.customs.recycler.PritaraRecyclerView types = require(bindRoot, R.id.types);
    // The include is first found as a whole by its id. ProgressContainer.bind then casts it to
    // LinearLayout and looks up its children beneath it only. Ids repeated across panels, such as
    // actionButton and rootLayout, therefore resolve to the copy inside each panel.
    ProgressContainer progressContainer = ProgressContainer.bind(require(bindRoot, R.id.progressContainer));
    EmptyState emptyState = EmptyState.bind(require(bindRoot, R.id.emptyState));
    Filters filters = Filters.bind(require(bindRoot, R.id.filters));
    StateView stateView = StateView.bind(require(bindRoot, R.id.stateView));
    PastMeetingCallError pastMeetingCallError = PastMeetingCallError.bind(require(bindRoot, R.id.pastMeetingCallError));
    // The ids statusText, titleText and iconImage also occur inside included panels.
    // findChildViewById returns the first match in child order. If that match is of another class,
    // the assignment or the panel's cast throws ClassCastException.
    com.google.android.material.button.MaterialButtonToggleGroup statusText = require(bindRoot, R.id.statusText);
    com.google.android.material.button.MaterialButton dividerView = require(bindRoot, R.id.meetings);
    com.google.android.material.button.MaterialButton footerText = require(bindRoot, R.id.scorecard);
    android.widget.TextView titleText = require(bindRoot, R.id.titleText);
    HeaderImage headerImage = HeaderImage.bind(require(bindRoot, R.id.headerImage));
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeToRefreshView = require(bindRoot, R.id.swipeToRefreshView);
    androidx.core.widget.NestedScrollView descriptionText = require(bindRoot, R.id.descriptionText);
    com.pritara.android.screens.customs.recycler.PritaraRecyclerView recyclerView = require(bindRoot, R.id.recyclerView);
    com.pritara.android.screens.customs.recycler.PritaraRecyclerView upcoming = require(bindRoot, R.id.upcoming);
    SheetPanel sheetPanel = SheetPanel.bind(require(bindRoot, R.id.sheetPanel));
    // The iconImage id names this include's root, while SheetPanel has an ImageView with the same
    // id. If that ImageView comes first, IconImage.bind's LinearLayout cast throws.
    IconImage iconImage = IconImage.bind(require(bindRoot, R.id.iconImage));
    // Arguments are positional, and neighbours often share a type: three SwipeRefreshLayouts,
    // three PritaraRecyclerViews, two MaterialButtons. Swapping any two of them still compiles and
    // binds the wrong views.
    return new FragmentMeetingsBinding((android.widget.LinearLayout) bindRoot, filterView, refreshLayout, swipeRefresh, types, progressContainer, emptyState, filters, stateView, pastMeetingCallError, statusText, dividerView, footerText, titleText, headerImage, swipeToRefreshView, descriptionText, recyclerView, upcoming, sheetPanel, iconImage);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // The static nested bindings call this same method. For them, rootView is the include's root,
    // which keeps their searches inside that panel.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }

  /**
   * Binding of the included progress panel: its LinearLayout root and one required overlay child.
   */
  public static final class ProgressContainer implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.view.View overlay;

    public ProgressContainer(android.widget.LinearLayout root, android.view.View overlay) {
      this.root = root;
      this.overlay = overlay;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    /**
     * bindRoot is the include root that the outer bind found. Any other view would make this
     * method search for overlay under that view instead.
     */
    public static ProgressContainer bind(View bindRoot) {
      android.view.View overlay = require(bindRoot, R.id.overlay);
      return new ProgressContainer((android.widget.LinearLayout) bindRoot, overlay);
    }
  }

  /**
   * Binding of the empty-state include. Its actionButton id also appears in SheetPanel, but
   * lookups here stay inside this panel's subtree.
   */
  public static final class EmptyState implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.view.View container;
    public final android.widget.TextView title;
    public final android.view.View invalidBanner;
    public final com.google.android.material.button.MaterialButton actionButton;
    public final android.widget.ImageView icon;
    public final android.widget.TextView message;

    public EmptyState(android.widget.LinearLayout root, android.view.View container, android.widget.TextView title, android.view.View invalidBanner, com.google.android.material.button.MaterialButton actionButton, android.widget.ImageView icon, android.widget.TextView message) {
      this.root = root;
      this.container = container;
      this.title = title;
      this.invalidBanner = invalidBanner;
      this.actionButton = actionButton;
      this.icon = icon;
      this.message = message;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    /**
     * All six children are required. container and invalidBanner accept any View, while the rest
     * must match their declared classes.
     */
    public static EmptyState bind(View bindRoot) {
      android.view.View container = require(bindRoot, R.id.container);
      android.widget.TextView title = require(bindRoot, R.id.title);
      android.view.View invalidBanner = require(bindRoot, R.id.invalidBanner);
      com.google.android.material.button.MaterialButton actionButton = require(bindRoot, R.id.actionButton);
      android.widget.ImageView icon = require(bindRoot, R.id.icon);
      android.widget.TextView message = require(bindRoot, R.id.message);
      return new EmptyState((android.widget.LinearLayout) bindRoot, container, title, invalidBanner, actionButton, icon, message);
    }
  }

  /**
   * Binding of the include holding three filter text views. All three must be TextViews under the
   * include root.
   */
  public static final class Filters implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.widget.TextView tvSelectedFilter;
    public final android.widget.TextView tvSelectedCrmFilter;
    public final android.widget.TextView tvSelectedAttribute;

    public Filters(android.widget.LinearLayout root, android.widget.TextView tvSelectedFilter, android.widget.TextView tvSelectedCrmFilter, android.widget.TextView tvSelectedAttribute) {
      this.root = root;
      this.tvSelectedFilter = tvSelectedFilter;
      this.tvSelectedCrmFilter = tvSelectedCrmFilter;
      this.tvSelectedAttribute = tvSelectedAttribute;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    /**
     * Looks up each of the three ids beneath bindRoot only, so the same ids in another include
     * would not interfere.
     */
    public static Filters bind(View bindRoot) {
      android.widget.TextView tvSelectedFilter = require(bindRoot, R.id.tvSelectedFilter);
      android.widget.TextView tvSelectedCrmFilter = require(bindRoot, R.id.tvSelectedCrmFilter);
      android.widget.TextView tvSelectedAttribute = require(bindRoot, R.id.tvSelectedAttribute);
      return new Filters((android.widget.LinearLayout) bindRoot, tvSelectedFilter, tvSelectedCrmFilter, tvSelectedAttribute);
    }
  }

  /**
   * Binding of the state include with an icon, a title and a subtitle. Fields of the same kind in
   * EmptyState are separate views under different ids.
   */
  public static final class StateView implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.widget.ImageView emptyIcon;
    public final android.widget.TextView emptyTitle;
    public final android.widget.TextView emptySubtitle;

    public StateView(android.widget.LinearLayout root, android.widget.ImageView emptyIcon, android.widget.TextView emptyTitle, android.widget.TextView emptySubtitle) {
      this.root = root;
      this.emptyIcon = emptyIcon;
      this.emptyTitle = emptyTitle;
      this.emptySubtitle = emptySubtitle;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    /**
     * Requires the ImageView and both TextViews before casting the root to LinearLayout.
     */
    public static StateView bind(View bindRoot) {
      android.widget.ImageView emptyIcon = require(bindRoot, R.id.emptyIcon);
      android.widget.TextView emptyTitle = require(bindRoot, R.id.emptyTitle);
      android.widget.TextView emptySubtitle = require(bindRoot, R.id.emptySubtitle);
      return new StateView((android.widget.LinearLayout) bindRoot, emptyIcon, emptyTitle, emptySubtitle);
    }
  }

  /**
   * Binding of the error include, holding a single message TextView.
   */
  public static final class PastMeetingCallError implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.widget.TextView errorMessage;

    public PastMeetingCallError(android.widget.LinearLayout root, android.widget.TextView errorMessage) {
      this.root = root;
      this.errorMessage = errorMessage;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    /**
     * A missing errorMessage id makes the outer bind fail too, since this call sits inside it.
     */
    public static PastMeetingCallError bind(View bindRoot) {
      android.widget.TextView errorMessage = require(bindRoot, R.id.errorMessage);
      return new PastMeetingCallError((android.widget.LinearLayout) bindRoot, errorMessage);
    }
  }

  public static final class HeaderImage implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.view.View b;

    public HeaderImage(android.widget.LinearLayout root, android.view.View b) {
      this.root = root;
      this.b = b;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static HeaderImage bind(View bindRoot) {
      android.view.View b = require(bindRoot, R.id.b);
      return new HeaderImage((android.widget.LinearLayout) bindRoot, b);
    }
  }

  /**
   * Binding of the sheet include. Its rootLayout field is a child View found by id, distinct from
   * the outer binding's rootLayout, which aliases this whole SheetPanel.
   */
  public static final class SheetPanel implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.view.View rootLayout;
    public final android.widget.ImageView iconImage;
    public final android.widget.TextView statusText;
    /**
     * A TextView with id dividerView, unrelated to the outer dividerView button found by id
     * meetings.
     */
    public final android.widget.TextView dividerView;
    public final android.widget.TextView subtitleText;
    public final android.view.View invalidGroup;
    public final com.google.android.material.button.MaterialButton actionButton;

    public SheetPanel(android.widget.LinearLayout root, android.view.View rootLayout, android.widget.ImageView iconImage, android.widget.TextView statusText, android.widget.TextView dividerView, android.widget.TextView subtitleText, android.view.View invalidGroup, com.google.android.material.button.MaterialButton actionButton) {
      this.root = root;
      this.rootLayout = rootLayout;
      this.iconImage = iconImage;
      this.statusText = statusText;
      this.dividerView = dividerView;
      this.subtitleText = subtitleText;
      this.invalidGroup = invalidGroup;
      this.actionButton = actionButton;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    /**
     * Seven lookups, all confined to this include. Here iconImage must be an ImageView and
     * statusText a TextView, unlike the outer ids of the same names.
     */
    public static SheetPanel bind(View bindRoot) {
      android.view.View rootLayout = require(bindRoot, R.id.rootLayout);
      android.widget.ImageView iconImage = require(bindRoot, R.id.iconImage);
      android.widget.TextView statusText = require(bindRoot, R.id.statusText);
      android.widget.TextView dividerView = require(bindRoot, R.id.dividerView);
      android.widget.TextView subtitleText = require(bindRoot, R.id.subtitleText);
      android.view.View invalidGroup = require(bindRoot, R.id.invalidGroup);
      com.google.android.material.button.MaterialButton actionButton = require(bindRoot, R.id.actionButton);
      return new SheetPanel((android.widget.LinearLayout) bindRoot, rootLayout, iconImage, statusText, dividerView, subtitleText, invalidGroup, actionButton);
    }
  }

  /**
   * Binding of the include whose root has id iconImage. Its titleText child shares an id with the
   * outer titleText, and its rootLayout child shares one with SheetPanel's.
   */
  public static final class IconImage implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.view.View rootLayout;
    public final android.widget.TextView titleText;

    public IconImage(android.widget.LinearLayout root, android.view.View rootLayout, android.widget.TextView titleText) {
      this.root = root;
      this.rootLayout = rootLayout;
      this.titleText = titleText;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    /**
     * Searching only under bindRoot makes rootLayout and titleText resolve to this include's own
     * children, whatever else in the tree carries those ids.
     */
    public static IconImage bind(View bindRoot) {
      android.view.View rootLayout = require(bindRoot, R.id.rootLayout);
      android.widget.TextView titleText = require(bindRoot, R.id.titleText);
      return new IconImage((android.widget.LinearLayout) bindRoot, rootLayout, titleText);
    }
  }
}
