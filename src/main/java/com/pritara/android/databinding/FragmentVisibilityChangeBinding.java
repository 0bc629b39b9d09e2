/*
 * Holds typed references to the fragment_visibility_change layout as three nested bindings under a
 * LinearLayout root: the action bar, the headerY header and the itemView list section. bind finds
 * each container by id and passes it to that container's own bind, which looks up its own
 * children. ItemView goes one level deeper, with CommentFooter and RefreshingView. Because each
 * nested search is limited to its container, the loader id is looked up only inside
 * refreshingView. The first missing id anywhere in this chain throws before the outer binding is
 * built.
 */
package com.pritara.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/**
 * View binding of layout fragment_visibility_change: the privacy sheet's header, its list of
 * privacy options (with their loading states) and its action bar.
 */
public final class FragmentVisibilityChangeBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns; bind requires it to be a LinearLayout.
   */
  public final android.widget.LinearLayout root;
  public final ActionButtons actionButtons;
  public final HeaderY headerY;
  public final ItemView itemView;

  /**
   * Stores the three sub-bindings exactly as given; bind is where they are built and checked.
   */
  public FragmentVisibilityChangeBinding(android.widget.LinearLayout root, ActionButtons actionButtons, HeaderY headerY, ItemView itemView) {
    this.root = root;
    this.actionButtons = actionButtons;
    this.headerY = headerY;
    this.itemView = itemView;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  /**
   * This is the only inflate entry point. parent may be null only when attachToParent is false,
   * because addView is called on it otherwise.
   */
  public static FragmentVisibilityChangeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned, ready for bind.
    View root = inflater.inflate(R.layout.fragment_visibility_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentVisibilityChangeBinding bind(View bindRoot) {
    // Sub-bindings are built in this order, so a missing id in the action bar is reported before
    // any problem in the header or list.
    ActionButtons actionButtons = ActionButtons.bind(require(bindRoot, R.id.actionButtons));
    HeaderY headerY = HeaderY.bind(require(bindRoot, R.id.headerY));
    ItemView itemView = ItemView.bind(require(bindRoot, R.id.itemView));
    // Reached only when all three nested binds have returned.
    return new FragmentVisibilityChangeBinding((android.widget.LinearLayout) bindRoot, actionButtons, headerY, itemView);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // Searches the views below rootView for the first one with this id.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // Resolves the id to its resource name for the exception text.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }

  /** The action bar: actionContainer is the bar itself. */
  public static final class ActionButtons implements ViewBinding {
    /**
     * ActionButtons has no root field, so getRoot returns this container instead.
     */
    public final android.widget.LinearLayout actionContainer;
    public final com.google.android.material.button.MaterialButton actionSave;
    public final com.google.android.material.button.MaterialButton actionCancel;

    public ActionButtons(android.widget.LinearLayout actionContainer, com.google.android.material.button.MaterialButton actionSave, com.google.android.material.button.MaterialButton actionCancel) {
      this.actionContainer = actionContainer;
      this.actionSave = actionSave;
      this.actionCancel = actionCancel;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return actionContainer;
    }

    public static ActionButtons bind(View bindRoot) {
      // actionSave and actionCancel are searched only inside the action bar container.
      com.google.android.material.button.MaterialButton actionSave = require(bindRoot, R.id.actionSave);
      com.google.android.material.button.MaterialButton actionCancel = require(bindRoot, R.id.actionCancel);
      // The found container is stored as actionContainer, so the layout must make it a
      // LinearLayout.
      return new ActionButtons((android.widget.LinearLayout) bindRoot, actionSave, actionCancel);
    }
  }

  /**
   * Binding of the header container, with backImage and commentsText both required inside it.
   */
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
      // Searched only inside the headerY container.
      android.widget.ImageView backImage = require(bindRoot, R.id.backImage);
      android.widget.TextView commentsText = require(bindRoot, R.id.commentsText);
      return new HeaderY((android.widget.LinearLayout) bindRoot, backImage, commentsText);
    }
  }

  /** The option list, its pull-to-refresh, its progress and its footer. */
  public static final class ItemView implements ViewBinding {
    /**
     * The itemView container, which bind casts to LinearLayout.
     */
    public final android.widget.LinearLayout root;
    public final android.widget.ProgressBar progressView;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    public final com.pritara.android.screens.customs.recycler.PritaraRecyclerView list;
    /**
     * commentFooter and refreshingView are nested bindings found inside this item view, not in the
     * outer tree.
     */
    public final CommentFooter commentFooter;
    public final RefreshingView refreshingView;

    public ItemView(android.widget.LinearLayout root, android.widget.ProgressBar progressView, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh, com.pritara.android.screens.customs.recycler.PritaraRecyclerView list, CommentFooter commentFooter, RefreshingView refreshingView) {
      this.root = root;
      this.progressView = progressView;
      this.swipeRefresh = swipeRefresh;
      this.list = list;
      this.commentFooter = commentFooter;
      this.refreshingView = refreshingView;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static ItemView bind(View bindRoot) {
      // progressView, swipeRefresh and list are searched only inside the itemView container.
      android.widget.ProgressBar progressView = require(bindRoot, R.id.progressView);
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh = require(bindRoot, R.id.swipeRefresh);
      com.pritara.android.screens.customs.recycler.PritaraRecyclerView list = require(bindRoot, R.id.list);
      // The footer and refreshing containers each go to their own bind, one level below ItemView.
      CommentFooter commentFooter = CommentFooter.bind(require(bindRoot, R.id.commentFooter));
      RefreshingView refreshingView = RefreshingView.bind(require(bindRoot, R.id.refreshingView));
      return new ItemView((android.widget.LinearLayout) bindRoot, progressView, swipeRefresh, list, commentFooter, refreshingView);
    }

    /**
     * Binding of the footer container alone. Its bind looks up no children, so only the root cast
     * can fail.
     */
    public static final class CommentFooter implements ViewBinding {
      public final android.widget.LinearLayout root;

      public CommentFooter(android.widget.LinearLayout root) {
        this.root = root;
      }

      @Override
      public android.widget.LinearLayout getRoot() {
        return root;
      }

      public static CommentFooter bind(View bindRoot) {
        return new CommentFooter((android.widget.LinearLayout) bindRoot);
      }
    }

    /**
     * Binding of the refreshing container, which is rooted at a FrameLayout and holds the loader
     * progress bar.
     */
    public static final class RefreshingView implements ViewBinding {
      public final android.widget.FrameLayout root;
      public final android.widget.ProgressBar loader;

      public RefreshingView(android.widget.FrameLayout root, android.widget.ProgressBar loader) {
        this.root = root;
        this.loader = loader;
      }

      @Override
      public android.widget.FrameLayout getRoot() {
        return root;
      }

      public static RefreshingView bind(View bindRoot) {
        // loader is looked up only within the refreshingView container, so no other loader id in
        // the layout can match.
        android.widget.ProgressBar loader = require(bindRoot, R.id.loader);
        return new RefreshingView((android.widget.FrameLayout) bindRoot, loader);
      }
    }
  }
}
