package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout pending. */
public final class PendingBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final android.view.View binding_loader;
  public final com.pritara.android.screens.customs.recycler.PritaraRecyclerView binding_recycler;
  public final android.view.View binding_recyclerView;
  public final android.view.View binding_swipe;
  public final android.view.View binding_toolbar;
  public final android.view.View frameLayout;
  public final android.widget.ImageView ivIcon;
  public final android.view.View pendingFiles;
  public final com.pritara.android.screens.customs.recycler.PritaraRecyclerView recyclerView;
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe;
  public final android.widget.TextView tvContent;
  public final android.widget.TextView tvTitle;
  public final A_2 a_2;
  public final Loader loader;

  public PendingBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.view.View binding_loader, com.pritara.android.screens.customs.recycler.PritaraRecyclerView binding_recycler, android.view.View binding_recyclerView, android.view.View binding_swipe, android.view.View binding_toolbar, android.view.View frameLayout, android.widget.ImageView ivIcon, android.view.View pendingFiles, com.pritara.android.screens.customs.recycler.PritaraRecyclerView recyclerView, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe, android.widget.TextView tvContent, android.widget.TextView tvTitle, A_2 a_2, Loader loader) {
    this.root = root;
    this.binding_loader = binding_loader;
    this.binding_recycler = binding_recycler;
    this.binding_recyclerView = binding_recyclerView;
    this.binding_swipe = binding_swipe;
    this.binding_toolbar = binding_toolbar;
    this.frameLayout = frameLayout;
    this.ivIcon = ivIcon;
    this.pendingFiles = pendingFiles;
    this.recyclerView = recyclerView;
    this.swipe = swipe;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.a_2 = a_2;
    this.loader = loader;
  }

  /** Built from views the caller has looked up; the fields it does not pass stay null. */
  public PendingBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.view.View v1, android.view.View v2, com.pritara.android.screens.customs.recycler.PritaraRecyclerView v3, android.view.View v4, android.view.View v5) {
    this.root = root;
    this.binding_loader = v1;
    this.binding_recycler = v3;
    this.binding_recyclerView = v4;
    this.binding_swipe = v5;
    this.binding_toolbar = v2;
    this.frameLayout = null;
    this.ivIcon = null;
    this.pendingFiles = null;
    this.recyclerView = null;
    this.swipe = null;
    this.tvContent = null;
    this.tvTitle = null;
    this.a_2 = null;
    this.loader = null;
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
    View root = inflater.inflate(R.layout.pending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PendingBinding bind(View bindRoot) {
    android.view.View binding_loader = require(bindRoot, R.id.binding_loader);
    com.pritara.android.screens.customs.recycler.PritaraRecyclerView binding_recycler = require(bindRoot, R.id.binding_recycler);
    android.view.View binding_recyclerView = require(bindRoot, R.id.binding_recyclerView);
    android.view.View binding_swipe = require(bindRoot, R.id.binding_swipe);
    android.view.View binding_toolbar = require(bindRoot, R.id.binding_toolbar);
    android.view.View frameLayout = require(bindRoot, R.id.frameLayout);
    android.widget.ImageView ivIcon = require(bindRoot, R.id.ivIcon);
    android.view.View pendingFiles = require(bindRoot, R.id.pendingFiles);
    com.pritara.android.screens.customs.recycler.PritaraRecyclerView recyclerView = require(bindRoot, R.id.recyclerView);
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe = require(bindRoot, R.id.swipe);
    android.widget.TextView tvContent = require(bindRoot, R.id.tvContent);
    android.widget.TextView tvTitle = require(bindRoot, R.id.tvTitle);
    A_2 a_2 = A_2.bind(require(bindRoot, R.id.a_2));
    Loader loader = Loader.bind(require(bindRoot, R.id.loader));
    return new PendingBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, binding_loader, binding_recycler, binding_recyclerView, binding_swipe, binding_toolbar, frameLayout, ivIcon, pendingFiles, recyclerView, swipe, tvContent, tvTitle, a_2, loader);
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

  public static final class A_2 implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.view.View u;

    public A_2(android.widget.LinearLayout root, android.view.View u) {
      this.root = root;
      this.u = u;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static A_2 bind(View bindRoot) {
      android.view.View u = require(bindRoot, R.id.u);
      return new A_2((android.widget.LinearLayout) bindRoot, u);
    }
  }

  public static final class Loader implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.view.View c;

    public Loader(android.widget.LinearLayout root, android.view.View c) {
      this.root = root;
      this.c = c;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static Loader bind(View bindRoot) {
      android.view.View c = require(bindRoot, R.id.c);
      return new Loader((android.widget.LinearLayout) bindRoot, c);
    }
  }
}
