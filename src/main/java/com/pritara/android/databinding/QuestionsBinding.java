/*
 * Binds the questions layout. inflate builds it from R.layout.questions, and bind finds the
 * empty-state include and the recycler under the LinearLayout root, handing the include's root to
 * EmptyStateBinding.bind.
 */
package com.pritara.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout questions. */
public final class QuestionsBinding implements ViewBinding {
  public final android.widget.LinearLayout root;
  public final EmptyStateBinding emptyState;
  public final com.pritara.android.screens.customs.recycler.PritaraRecyclerView recycler;

  public QuestionsBinding(android.widget.LinearLayout root, EmptyStateBinding emptyState, com.pritara.android.screens.customs.recycler.PritaraRecyclerView recycler) {
    this.root = root;
    this.emptyState = emptyState;
    this.recycler = recycler;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  public static QuestionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static QuestionsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /**
   * The root is inflated unattached and added with addView only on request, so a null parent with
   * attachToParent true throws a NullPointerException.
   */
  public static QuestionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static QuestionsBinding bind(View bindRoot) {
    // The include is looked up before the recycler, so a layout missing both reports emptyState.
    // EmptyStateBinding.bind receives only that include's subtree.
    EmptyStateBinding emptyState = EmptyStateBinding.bind(require(bindRoot, R.id.emptyState));
    com.pritara.android.screens.customs.recycler.PritaraRecyclerView recycler = require(bindRoot, R.id.recycler);
    return new QuestionsBinding((android.widget.LinearLayout) bindRoot, emptyState, recycler);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // Looks among rootView's children, not rootView itself. A null result becomes a
    // NullPointerException carrying the id's resource name.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
