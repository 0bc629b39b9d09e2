/*
 * Binds the pending screen, a ConstraintLayout made of nested parts. bind finds the loader,
 * toolbar and recycler children and wraps each in its own binding (LoaderBinding,
 * PendingToolbarBinding and the nested EmptyState), whose binds look up their own children. The
 * list and the swipe refresh layout are kept as plain views. A binding built by bind therefore
 * holds every child that all three nested bindings require.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout pending (meetings waiting to upload): toolbar, loader, the list in its refresh layout and the empty state (recycler). */
public final class PendingBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final LoaderBinding loader;
  public final PendingToolbarBinding toolbar;
  public final EmptyState recycler;
  public final com.pritara.android.screens.customs.recycler.PritaraRecyclerView recyclerView;
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe;

  public PendingBinding(androidx.constraintlayout.widget.ConstraintLayout root, LoaderBinding loader, PendingToolbarBinding toolbar, EmptyState recycler, com.pritara.android.screens.customs.recycler.PritaraRecyclerView recyclerView, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe) {
    this.root = root;
    this.loader = loader;
    this.toolbar = toolbar;
    this.recycler = recycler;
    this.recyclerView = recyclerView;
    this.swipe = swipe;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  public static PendingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PendingBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static PendingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind gets the screen's own root; attaching afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.pending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PendingBinding bind(View bindRoot) {
    // The child with id loader must be a FrameLayout holding its own b, c and loader children,
    // since LoaderBinding.bind looks them up.
    LoaderBinding loader = LoaderBinding.bind(require(bindRoot, R.id.loader));
    PendingToolbarBinding toolbar = PendingToolbarBinding.bind(require(bindRoot, R.id.toolbar));
    // The view found by the id recycler feeds the empty state, not the list; the list comes from
    // recyclerView below.
    EmptyState recycler = EmptyState.bind(require(bindRoot, R.id.recycler));
    com.pritara.android.screens.customs.recycler.PritaraRecyclerView recyclerView = require(bindRoot, R.id.recyclerView);
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe = require(bindRoot, R.id.swipe);
    return new PendingBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, loader, toolbar, recycler, recyclerView, swipe);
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

  /**
   * Binds the empty-state part found by id recycler, a FrameLayout root with an icon, a title and
   * a content text. It has no inflate of its own, so bind builds it from a view the caller has
   * found.
   */
  public static final class EmptyState implements ViewBinding {
    public final android.widget.FrameLayout root;
    public final android.widget.FrameLayout frameLayout;
    public final android.widget.ImageView ivIcon;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvContent;

    public EmptyState(android.widget.FrameLayout root, android.widget.ImageView ivIcon, android.widget.TextView tvTitle, android.widget.TextView tvContent) {
      this.root = root;
      // frameLayout is the same object as root, so the two fields always name one view.
      this.frameLayout = root;
      this.ivIcon = ivIcon;
      this.tvTitle = tvTitle;
      this.tvContent = tvContent;
    }

    @Override
    public android.widget.FrameLayout getRoot() {
      return root;
    }

    public static EmptyState bind(View bindRoot) {
      // Uses the outer class's require, so a missing ivIcon, tvTitle or tvContent throws the same
      // named-id error.
      android.widget.ImageView ivIcon = require(bindRoot, R.id.ivIcon);
      android.widget.TextView tvTitle = require(bindRoot, R.id.tvTitle);
      android.widget.TextView tvContent = require(bindRoot, R.id.tvContent);
      return new EmptyState((android.widget.FrameLayout) bindRoot, ivIcon, tvTitle, tvContent);
    }
  }
}
