/*
 * Inflates or wraps the search screen and resolves four children. a is a loader sub-binding, b an
 * empty-state sub-binding, c a list view and d a SwipeRefreshLayout. inflate feeds bind, which
 * resolves them through require in the order a, b, c, d and then casts the root to
 * ConstraintLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;
import bindings.LoaderBinding;
import com.pritara.android.databinding.EmptyStateBinding;

/** View binding of layout fragment_search. */
public final class FragmentSearchBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final LoaderBinding a;
  public final EmptyStateBinding b;
  public final com.pritara.android.screens.customs.recycler.PritaraRecyclerView c;
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout d;

  public FragmentSearchBinding(androidx.constraintlayout.widget.ConstraintLayout root, LoaderBinding a, EmptyStateBinding b, com.pritara.android.screens.customs.recycler.PritaraRecyclerView c, androidx.swiperefreshlayout.widget.SwipeRefreshLayout d) {
    this.root = root;
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  public static FragmentSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSearchBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /**
   * Inflates unattached and attaches by hand, so bind gets the inflated root; attachToParent true
   * needs a non-null parent.
   */
  public static FragmentSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSearchBinding bind(View bindRoot) {
    // Each single-letter field is tied to its view only by these lookups: a to loaderLayout, b to
    // emptyStateLayout, c to recycler and d to swipeRefresh. Renaming an id in the layout must be
    // matched here, or bind throws naming it.
    LoaderBinding a = LoaderBinding.bind(require(bindRoot, R.id.loaderLayout));
    EmptyStateBinding b = EmptyStateBinding.bind(require(bindRoot, R.id.emptyStateLayout));
    com.pritara.android.screens.customs.recycler.PritaraRecyclerView c = require(bindRoot, R.id.recycler);
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout d = require(bindRoot, R.id.swipeRefresh);
    return new FragmentSearchBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, a, b, c, d);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // Searches only below rootView; a wrong view type surfaces as ClassCastException at the
    // caller's assignment.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
