/*
 * Inflates or wraps the feedback screen's view tree and resolves each required child into a final
 * field. inflate builds the tree from the layout resource, attaches it to a parent only on
 * request, and hands it to bind. bind looks up every id through require and wraps included
 * sub-layouts in their own bindings, among them the nested SortButton and RatingSummary. It then
 * casts the root to NestedScrollView and passes everything to the constructor. Any missing id
 * stops binding with an exception, so a binding returned by bind holds no null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;
import bindings.LoaderBinding;

/** View binding of layout fragment_feedback. */
public final class FragmentFeedbackBinding implements ViewBinding {
  public final androidx.core.widget.NestedScrollView root;
  public final AvatarBinding filterButton;
  public final com.pritara.android.screens.customs.rating.RatingStar ratingStar;
  public final AvatarBinding recyclerView;
  public final SortButton sortButton;
  public final RatingSummary ratingSummary;
  public final LoaderBinding reviewHeader;
  public final com.pritara.android.screens.customs.recycler.PritaraRecyclerView listView;
  public final android.view.View contentView;
  public final android.widget.TextView bottomBar;
  public final android.widget.TextView countText;
  public final android.widget.TextView emptyState;
  public final android.widget.TextView scoredByText;
  public final android.widget.TextView subtitleText;
  public final android.widget.TextView titleText;

  /**
   * Assigns fields in parameter order and checks nothing; bind is the path that guarantees each
   * view was found.
   */
  public FragmentFeedbackBinding(androidx.core.widget.NestedScrollView root, AvatarBinding filterButton, com.pritara.android.screens.customs.rating.RatingStar ratingStar, AvatarBinding recyclerView, SortButton sortButton, RatingSummary ratingSummary, LoaderBinding reviewHeader, com.pritara.android.screens.customs.recycler.PritaraRecyclerView listView, android.view.View contentView, android.widget.TextView bottomBar, android.widget.TextView countText, android.widget.TextView emptyState, android.widget.TextView scoredByText, android.widget.TextView subtitleText, android.widget.TextView titleText) {
    this.root = root;
    this.filterButton = filterButton;
    this.ratingStar = ratingStar;
    this.recyclerView = recyclerView;
    this.sortButton = sortButton;
    this.ratingSummary = ratingSummary;
    this.reviewHeader = reviewHeader;
    this.listView = listView;
    this.contentView = contentView;
    this.bottomBar = bottomBar;
    this.countText = countText;
    this.emptyState = emptyState;
    this.scoredByText = scoredByText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  public androidx.core.widget.NestedScrollView getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  public static FragmentFeedbackBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent only so the inflater can build matching layout params for the root; the view is
   * not attached.
   */
  public static FragmentFeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /**
   * Inflates with attachToRoot false and adds the view by hand afterwards, so bind receives the
   * inflated root itself rather than the parent. When attachToParent is true, parent must be
   * non-null, because addView is then called on it.
   */
  public static FragmentFeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and the first missing id throws before any later lookup or the
   * root cast. For example, a layout lacking sortButton fails naming sortButton, even if its root
   * is not a NestedScrollView. The final cast throws ClassCastException when bindRoot is another
   * type.
   */
  public static FragmentFeedbackBinding bind(View bindRoot) {
    // filterButton and recyclerView are both included layouts wrapped as AvatarBinding, so their
    // fields give that sub-binding, not the raw view.
    AvatarBinding filterButton = AvatarBinding.bind(require(bindRoot, R.id.filterButton));
    com.pritara.android.screens.customs.rating.RatingStar ratingStar = require(bindRoot, R.id.ratingStar);
    AvatarBinding recyclerView = AvatarBinding.bind(require(bindRoot, R.id.recyclerView));
    SortButton sortButton = SortButton.bind(require(bindRoot, R.id.sortButton));
    RatingSummary ratingSummary = RatingSummary.bind(require(bindRoot, R.id.ratingSummary));
    LoaderBinding reviewHeader = LoaderBinding.bind(require(bindRoot, R.id.reviewHeader));
    com.pritara.android.screens.customs.recycler.PritaraRecyclerView listView = require(bindRoot, R.id.listView);
    android.view.View contentView = require(bindRoot, R.id.contentView);
    android.widget.TextView bottomBar = require(bindRoot, R.id.bottomBar);
    android.widget.TextView countText = require(bindRoot, R.id.countText);
    android.widget.TextView emptyState = require(bindRoot, R.id.emptyState);
    android.widget.TextView scoredByText = require(bindRoot, R.id.scoredByText);
    android.widget.TextView subtitleText = require(bindRoot, R.id.subtitleText);
    android.widget.TextView titleText = require(bindRoot, R.id.titleText);
    return new FragmentFeedbackBinding((androidx.core.widget.NestedScrollView) bindRoot, filterButton, ratingStar, recyclerView, sortButton, ratingSummary, reviewHeader, listView, contentView, bottomBar, countText, emptyState, scoredByText, subtitleText, titleText);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // findChildViewById searches below rootView, not rootView itself, so an id placed on the root
    // is not found here. T is inferred from the caller's assignment, so a view of the wrong type
    // fails with ClassCastException at that assignment in bind.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // Turns the int id into its resource name, so the message names the view rather than a bare
      // number.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }

  /**
   * Binding for the included sort-button layout: a LinearLayout root with one required ImageView
   * c.
   */
  public static final class SortButton implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.widget.ImageView c;

    public SortButton(android.widget.LinearLayout root, android.widget.ImageView c) {
      this.root = root;
      this.c = c;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    /**
     * Uses the outer require, so a missing c throws naming that id; a root that is not a
     * LinearLayout throws ClassCastException.
     */
    public static SortButton bind(View bindRoot) {
      android.widget.ImageView c = require(bindRoot, R.id.c);
      return new SortButton((android.widget.LinearLayout) bindRoot, c);
    }
  }

  /**
   * Binding for the included rating-summary layout; bind requires ivLeading, then tvTitle, before
   * casting its root to LinearLayout.
   */
  public static final class RatingSummary implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.widget.ImageView ivLeading;
    public final android.widget.TextView tvTitle;

    public RatingSummary(android.widget.LinearLayout root, android.widget.ImageView ivLeading, android.widget.TextView tvTitle) {
      this.root = root;
      this.ivLeading = ivLeading;
      this.tvTitle = tvTitle;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static RatingSummary bind(View bindRoot) {
      android.widget.ImageView ivLeading = require(bindRoot, R.id.ivLeading);
      android.widget.TextView tvTitle = require(bindRoot, R.id.tvTitle);
      return new RatingSummary((android.widget.LinearLayout) bindRoot, ivLeading, tvTitle);
    }
  }
}
