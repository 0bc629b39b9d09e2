/*
 * Wraps the watching_empty_state layout, a LinearLayout whose six children bind looks up by ids
 * that match the field names. FragmentWatchingBinding builds one from its emptyState child, so
 * that child must hold all six views for the screen to bind.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout watching_empty_state. */
public final class WatchingEmptyStateBinding implements ViewBinding {
  public final android.widget.LinearLayout root;
  /**
   * Five children are held only as View, so code needing more than View methods must cast them; c
   * is the one typed PritaraRecyclerView.
   */
  public final android.view.View adapter;
  public final com.pritara.android.screens.customs.recycler.PritaraRecyclerView c;
  public final android.view.View i;
  public final android.view.View isNestedScrollingEnabled;
  public final android.view.View itemAnimationsEnabled;
  public final android.view.View setHasFixedSize;

  public WatchingEmptyStateBinding(android.widget.LinearLayout root, android.view.View adapter, com.pritara.android.screens.customs.recycler.PritaraRecyclerView c, android.view.View i, android.view.View isNestedScrollingEnabled, android.view.View itemAnimationsEnabled, android.view.View setHasFixedSize) {
    this.root = root;
    this.adapter = adapter;
    this.c = c;
    this.i = i;
    this.isNestedScrollingEnabled = isNestedScrollingEnabled;
    this.itemAnimationsEnabled = itemAnimationsEnabled;
    this.setHasFixedSize = setHasFixedSize;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  public static WatchingEmptyStateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WatchingEmptyStateBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static WatchingEmptyStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so root is the layout's own LinearLayout; it is added to
    // parent afterwards only on request.
    View root = inflater.inflate(R.layout.watching_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WatchingEmptyStateBinding bind(View bindRoot) {
    // Lookups run in field order and stop at the first missing id, which is named in the thrown
    // message.
    android.view.View adapter = require(bindRoot, R.id.adapter);
    // Only c is checked against a class narrower than View, so it is the one lookup here that can
    // fail with ClassCastException.
    com.pritara.android.screens.customs.recycler.PritaraRecyclerView c = require(bindRoot, R.id.c);
    android.view.View i = require(bindRoot, R.id.i);
    android.view.View isNestedScrollingEnabled = require(bindRoot, R.id.isNestedScrollingEnabled);
    android.view.View itemAnimationsEnabled = require(bindRoot, R.id.itemAnimationsEnabled);
    android.view.View setHasFixedSize = require(bindRoot, R.id.setHasFixedSize);
    // bindRoot must be a LinearLayout; the cast comes after all six lookups.
    return new WatchingEmptyStateBinding((android.widget.LinearLayout) bindRoot, adapter, c, i, isNestedScrollingEnabled, itemAnimationsEnabled, setHasFixedSize);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // Searches from rootView's children down, so the ids are matched only within this layout.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
