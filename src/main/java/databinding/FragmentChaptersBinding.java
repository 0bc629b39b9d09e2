/*
 * Binds layout fragment_chapters into typed references: inflate creates the root view and bind
 * looks up each child by id, wrapping the included empty-state layout in its own binding. A
 * missing id throws from require before any binding is returned, and the root must be a
 * ConstraintLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout fragment_chapters. */
public final class FragmentChaptersBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  /**
   * loading is held as a plain FrameLayout, not as a loader binding, so none of its children are
   * resolved here.
   */
  public final android.widget.FrameLayout loading;
  public final com.pritara.android.databinding.EmptyStateBinding emptyState;
  public final com.pritara.android.screens.customs.recycler.PritaraRecyclerView recycler;
  public final android.widget.TextView title;

  public FragmentChaptersBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.widget.FrameLayout loading, com.pritara.android.databinding.EmptyStateBinding emptyState, com.pritara.android.screens.customs.recycler.PritaraRecyclerView recycler, android.widget.TextView title) {
    this.root = root;
    this.loading = loading;
    this.emptyState = emptyState;
    this.recycler = recycler;
    this.title = title;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  public static FragmentChaptersBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentChaptersBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it.
   */
  public static FragmentChaptersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chapters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentChaptersBinding bind(View bindRoot) {
    android.widget.FrameLayout loading = require(bindRoot, R.id.loading);
    // This layout uses the id empty_state, with an underscore, and the lookup matches only that
    // exact id.
    com.pritara.android.databinding.EmptyStateBinding emptyState = com.pritara.android.databinding.EmptyStateBinding.bind(require(bindRoot, R.id.empty_state));
    com.pritara.android.screens.customs.recycler.PritaraRecyclerView recycler = require(bindRoot, R.id.recycler);
    android.widget.TextView title = require(bindRoot, R.id.title);
    // The cast requires the root to be a ConstraintLayout.
    return new FragmentChaptersBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, loading, emptyState, recycler, title);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // The unchecked cast to T means a view of the wrong class fails with ClassCastException at the
    // caller's assignment.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
