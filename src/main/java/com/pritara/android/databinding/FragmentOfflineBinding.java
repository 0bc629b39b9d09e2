/*
 * Holds typed references to the views of the fragment_offline layout: a toolbar, a pull-to-refresh
 * container, and three nested bindings for the list content, the empty state and the loader. An
 * inflate overload builds the view tree and passes it to bind, or a caller with an existing tree
 * calls bind directly. bind looks up each required child through require, which throws on the
 * first id it cannot find. It wraps the content, empty and loader containers in their own
 * bindings, and each of those searches only inside its container. All fields are final and set
 * once in the constructor.
 */
package com.pritara.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout fragment_offline. */
public final class FragmentOfflineBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns; bind casts the bound view to LinearLayout, so the layout
   * must use that class for its root.
   */
  public final android.widget.LinearLayout root;
  public final com.google.android.material.appbar.MaterialToolbar toolbar;
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeToRefreshView;
  public final ContentLayout contentLayout;
  public final EmptyState emptyState;
  public final LoaderLayout loaderLayout;

  /**
   * Stores the views exactly as given; only bind checks that each one exists.
   */
  public FragmentOfflineBinding(android.widget.LinearLayout root, com.google.android.material.appbar.MaterialToolbar toolbar, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeToRefreshView, ContentLayout contentLayout, EmptyState emptyState, LoaderLayout loaderLayout) {
    this.root = root;
    this.toolbar = toolbar;
    this.swipeToRefreshView = swipeToRefreshView;
    this.contentLayout = contentLayout;
    this.emptyState = emptyState;
    this.loaderLayout = loaderLayout;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the inflater cannot build layout params for the root from a container, and
   * nothing is attached.
   */
  public static FragmentOfflineBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent lets the inflater build layout params for the root, but the root is never attached
   * to it.
   */
  public static FragmentOfflineBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static FragmentOfflineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root and not the parent; this keeps
    // bind receiving the layout root even when the code below attaches it.
    View root = inflater.inflate(R.layout.fragment_offline, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentOfflineBinding bind(View bindRoot) {
    // Every lookup runs before the constructor, so a missing id stops binding and no partial
    // object is built. Each result is cast to the variable's type at assignment, so a view of
    // another class with the right id throws ClassCastException.
    com.google.android.material.appbar.MaterialToolbar toolbar = require(bindRoot, R.id.toolbar);
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeToRefreshView = require(bindRoot, R.id.swipeToRefreshView);
    // The nested bind casts the found container and searches only that container's subtree for its
    // own ids.
    ContentLayout contentLayout = ContentLayout.bind(require(bindRoot, R.id.contentLayout));
    EmptyState emptyState = EmptyState.bind(require(bindRoot, R.id.emptyState));
    LoaderLayout loaderLayout = LoaderLayout.bind(require(bindRoot, R.id.loaderLayout));
    return new FragmentOfflineBinding((android.widget.LinearLayout) bindRoot, toolbar, swipeToRefreshView, contentLayout, emptyState, loaderLayout);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // Searches the views below rootView for the first one with this id.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // Resolves the id to its full resource name, in the form package:id/name, so the message
      // names the view instead of a raw integer.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }

  /**
   * Binding of the list container; its recycler view must be a descendant of that container.
   */
  public static final class ContentLayout implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final com.pritara.android.screens.customs.recycler.PritaraRecyclerView recyclerView;

    public ContentLayout(android.widget.LinearLayout root, com.pritara.android.screens.customs.recycler.PritaraRecyclerView recyclerView) {
      this.root = root;
      this.recyclerView = recyclerView;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static ContentLayout bind(View bindRoot) {
      com.pritara.android.screens.customs.recycler.PritaraRecyclerView recyclerView = require(bindRoot, R.id.recyclerView);
      return new ContentLayout((android.widget.LinearLayout) bindRoot, recyclerView);
    }
  }

  /**
   * Binding of the empty-state container. Its bind looks up no children, so only the root cast can
   * fail.
   */
  public static final class EmptyState implements ViewBinding {
    public final android.widget.LinearLayout root;

    public EmptyState(android.widget.LinearLayout root) {
      this.root = root;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static EmptyState bind(View bindRoot) {
      return new EmptyState((android.widget.LinearLayout) bindRoot);
    }
  }

  /**
   * Binding of the loader container. The loader is typed as a plain View, so any view class with
   * that id binds.
   */
  public static final class LoaderLayout implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.view.View loader;

    public LoaderLayout(android.widget.LinearLayout root, android.view.View loader) {
      this.root = root;
      this.loader = loader;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static LoaderLayout bind(View bindRoot) {
      android.view.View loader = require(bindRoot, R.id.loader);
      return new LoaderLayout((android.widget.LinearLayout) bindRoot, loader);
    }
  }
}
