/*
 * Binds the purpose screen as a tree of nested bindings. bind finds the copilot and toolbar
 * includes on the LinearLayout root and hands each to its own bind; Copilot in turn binds its
 * search block, empty state and loader. Each nested bind searches only inside the include root it
 * receives, through the outer class's require, so one id, such as title, can occur in different
 * includes. A missing id anywhere in the tree throws during bind, naming the id, before the outer
 * binding exists.
 */
package com.pritara.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout purpose. */
public final class PurposeBinding implements ViewBinding {
  public final android.widget.LinearLayout root;
  public final Copilot copilot;
  public final Toolbar toolbar;

  public PurposeBinding(android.widget.LinearLayout root, Copilot copilot, Toolbar toolbar) {
    this.root = root;
    this.copilot = copilot;
    this.toolbar = toolbar;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  public static PurposeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PurposeBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /**
   * Passes false to inflate, so the returned view is the layout root, then attaches by hand.
   * Setting attachToParent true with a null parent throws a NullPointerException.
   */
  public static PurposeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.purpose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PurposeBinding bind(View bindRoot) {
    // Copilot is bound before Toolbar, so a missing id inside copilot is reported even when the
    // toolbar is also incomplete.
    Copilot copilot = Copilot.bind(require(bindRoot, R.id.copilot));
    Toolbar toolbar = Toolbar.bind(require(bindRoot, R.id.toolbar));
    return new PurposeBinding((android.widget.LinearLayout) bindRoot, copilot, toolbar);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // Shared by every nested class here. A nested bind passes its include root, which limits the
    // search to that subtree and excludes the root itself.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }

  public static final class Copilot implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    public final SearchBlock searchBlock;
    public final com.pritara.android.screens.customs.recycler.PritaraRecyclerView wrappers;
    public final EmptyState emptyState;
    public final Loader loader;

    public Copilot(android.widget.LinearLayout root, androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout, SearchBlock searchBlock, com.pritara.android.screens.customs.recycler.PritaraRecyclerView wrappers, EmptyState emptyState, Loader loader) {
      this.root = root;
      this.refreshLayout = refreshLayout;
      this.searchBlock = searchBlock;
      this.wrappers = wrappers;
      this.emptyState = emptyState;
      this.loader = loader;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    /**
     * refreshLayout and wrappers are direct lookups, while the three includes are bound through
     * their own classes. The order of these calls is the order in which missing ids are reported.
     */
    public static Copilot bind(View bindRoot) {
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout = require(bindRoot, R.id.refreshLayout);
      SearchBlock searchBlock = SearchBlock.bind(require(bindRoot, R.id.searchBlock));
      com.pritara.android.screens.customs.recycler.PritaraRecyclerView wrappers = require(bindRoot, R.id.wrappers);
      EmptyState emptyState = EmptyState.bind(require(bindRoot, R.id.emptyState));
      Loader loader = Loader.bind(require(bindRoot, R.id.loader));
      return new Copilot((android.widget.LinearLayout) bindRoot, refreshLayout, searchBlock, wrappers, emptyState, loader);
    }

    /** The search field over the list. */
    public static final class SearchBlock implements ViewBinding {
      public final androidx.constraintlayout.widget.ConstraintLayout root;
      public final com.google.android.material.textfield.TextInputEditText field;

      public SearchBlock(androidx.constraintlayout.widget.ConstraintLayout root, com.google.android.material.textfield.TextInputEditText field) {
        this.root = root;
        this.field = field;
      }

      @Override
      public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return root;
      }

      public static SearchBlock bind(View bindRoot) {
        // Searches only the search block's children, so field must sit inside that include.
        com.google.android.material.textfield.TextInputEditText field = require(bindRoot, R.id.field);
        return new SearchBlock((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, field);
      }
    }

    /**
     * Binds only the include's root, with no child lookup, so it cannot fail on ids. It fails only
     * if that root is not a LinearLayout.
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
     * Like EmptyState, the loader binding is only its root cast to LinearLayout.
     */
    public static final class Loader implements ViewBinding {
      public final android.widget.LinearLayout root;

      public Loader(android.widget.LinearLayout root) {
        this.root = root;
      }

      @Override
      public android.widget.LinearLayout getRoot() {
        return root;
      }

      public static Loader bind(View bindRoot) {
        return new Loader((android.widget.LinearLayout) bindRoot);
      }
    }
  }

  public static final class Toolbar implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.view.View close;
    public final android.widget.TextView title;

    public Toolbar(android.widget.LinearLayout root, android.view.View close, android.widget.TextView title) {
      this.root = root;
      this.close = close;
      this.title = title;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    /**
     * close is typed as plain View, so any view class is accepted for it. title must be a
     * TextView, or the assignment throws ClassCastException.
     */
    public static Toolbar bind(View bindRoot) {
      android.view.View close = require(bindRoot, R.id.close);
      android.widget.TextView title = require(bindRoot, R.id.title);
      return new Toolbar((android.widget.LinearLayout) bindRoot, close, title);
    }
  }
}
