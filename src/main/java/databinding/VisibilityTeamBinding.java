/*
 * Binds the fragment_visibility_team screen. Three of its children are included layouts, so bind
 * finds each one's root by id and hands it to that layout's own bind. The recycler view under
 * R.id.positionCache is stored as it is. The result holds the ConstraintLayout root plus these
 * four parts, and the two getters return the same fields. inflate creates the tree, attaches it
 * only on request and always finishes in bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;
import bindings.LoaderBinding;
import app.dispatch.SearchHeaderViews;

/** View binding of layout fragment_visibility_team. */
public final class VisibilityTeamBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final LoaderBinding bar;
  public final SearchHeaderViews subtitleView;
  public final com.pritara.android.screens.customs.recycler.PritaraRecyclerView positionCache;
  public final FooterButtonsBinding titleView;

  public VisibilityTeamBinding(androidx.constraintlayout.widget.ConstraintLayout root, LoaderBinding bar, SearchHeaderViews subtitleView, com.pritara.android.screens.customs.recycler.PritaraRecyclerView positionCache, FooterButtonsBinding titleView) {
    this.root = root;
    this.bar = bar;
    this.subtitleView = subtitleView;
    this.positionCache = positionCache;
    this.titleView = titleView;
  }

  public SearchHeaderViews getSubtitleView() {
    return subtitleView;
  }

  public com.pritara.android.screens.customs.recycler.PritaraRecyclerView getPositionCache() {
    return positionCache;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  public static VisibilityTeamBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VisibilityTeamBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static VisibilityTeamBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach set to false with a parent gives the root its LayoutParams. addView then needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_visibility_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VisibilityTeamBinding bind(View bindRoot) {
    // Lookups run in this order, and the first missing id throws before the later ones are
    // searched.
    LoaderBinding bar = LoaderBinding.bind(require(bindRoot, R.id.bar));
    SearchHeaderViews subtitleView = SearchHeaderViews.bind(require(bindRoot, R.id.subtitleView));
    // Unlike the other three children, this one is kept as the view itself, cast to
    // PritaraRecyclerView by the generic require.
    com.pritara.android.screens.customs.recycler.PritaraRecyclerView positionCache = require(bindRoot, R.id.positionCache);
    FooterButtonsBinding titleView = FooterButtonsBinding.bind(require(bindRoot, R.id.titleView));
    // The cast needs a ConstraintLayout root; a root of any other type throws ClassCastException.
    return new VisibilityTeamBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, bar, subtitleView, positionCache, titleView);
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
