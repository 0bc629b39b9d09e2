package com.pritara.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout fragment_visibility_change. */
public final class FragmentVisibilityChangeBinding implements ViewBinding {
  public final android.widget.LinearLayout root;
  public final android.view.View actionButtons;
  public final HeaderY headerY;
  public final ItemView itemView;

  public FragmentVisibilityChangeBinding(android.widget.LinearLayout root, android.view.View actionButtons, HeaderY headerY, ItemView itemView) {
    this.root = root;
    this.actionButtons = actionButtons;
    this.headerY = headerY;
    this.itemView = itemView;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  public static FragmentVisibilityChangeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentVisibilityChangeBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static FragmentVisibilityChangeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_visibility_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentVisibilityChangeBinding bind(View bindRoot) {
    android.view.View actionButtons = require(bindRoot, R.id.actionButtons);
    HeaderY headerY = HeaderY.bind(require(bindRoot, R.id.headerY));
    ItemView itemView = ItemView.bind(require(bindRoot, R.id.itemView));
    return new FragmentVisibilityChangeBinding((android.widget.LinearLayout) bindRoot, actionButtons, headerY, itemView);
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

  public static final class HeaderY implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.widget.ImageView backImage;
    public final android.widget.TextView commentsText;

    public HeaderY(android.widget.LinearLayout root, android.widget.ImageView backImage, android.widget.TextView commentsText) {
      this.root = root;
      this.backImage = backImage;
      this.commentsText = commentsText;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static HeaderY bind(View bindRoot) {
      android.widget.ImageView backImage = require(bindRoot, R.id.backImage);
      android.widget.TextView commentsText = require(bindRoot, R.id.commentsText);
      return new HeaderY((android.widget.LinearLayout) bindRoot, backImage, commentsText);
    }
  }

  public static final class ItemView implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    public final RefreshingView refreshingView;

    public ItemView(android.widget.LinearLayout root, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh, RefreshingView refreshingView) {
      this.root = root;
      this.swipeRefresh = swipeRefresh;
      this.refreshingView = refreshingView;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static ItemView bind(View bindRoot) {
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh = require(bindRoot, R.id.swipeRefresh);
      RefreshingView refreshingView = RefreshingView.bind(require(bindRoot, R.id.refreshingView));
      return new ItemView((android.widget.LinearLayout) bindRoot, swipeRefresh, refreshingView);
    }

    public static final class RefreshingView implements ViewBinding {
      public final android.widget.LinearLayout root;
      public final android.view.View loader;

      public RefreshingView(android.widget.LinearLayout root, android.view.View loader) {
        this.root = root;
        this.loader = loader;
      }

      @Override
      public android.widget.LinearLayout getRoot() {
        return root;
      }

      public static RefreshingView bind(View bindRoot) {
        android.view.View loader = require(bindRoot, R.id.loader);
        return new RefreshingView((android.widget.LinearLayout) bindRoot, loader);
      }
    }
  }
}
