package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;
import bindings.LoaderBinding;

/** View binding of layout filter_panel. */
public final class FragmentSchedulerBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final Banner banner;
  public final Empty empty;
  public final Filter filter;
  public final LoaderBinding loading;
  public final android.view.View progress;
  public final com.pritara.android.screens.customs.recycler.PritaraRecyclerView rvContent;
  public final com.pritara.android.screens.customs.recycler.PritaraRecyclerView rvFilters;
  public final RvScheduler2 rvScheduler2;
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
  public final android.widget.TextView tvFilter;
  public final android.view.View tvHenderFooter;

  public FragmentSchedulerBinding(androidx.constraintlayout.widget.ConstraintLayout root, Banner banner, Empty empty, Filter filter, LoaderBinding loading, android.view.View progress, com.pritara.android.screens.customs.recycler.PritaraRecyclerView rvContent, com.pritara.android.screens.customs.recycler.PritaraRecyclerView rvFilters, RvScheduler2 rvScheduler2, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh, android.widget.TextView tvFilter, android.view.View tvHenderFooter) {
    this.root = root;
    this.banner = banner;
    this.empty = empty;
    this.filter = filter;
    this.loading = loading;
    this.progress = progress;
    this.rvContent = rvContent;
    this.rvFilters = rvFilters;
    this.rvScheduler2 = rvScheduler2;
    this.swipeRefresh = swipeRefresh;
    this.tvFilter = tvFilter;
    this.tvHenderFooter = tvHenderFooter;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  public static FragmentSchedulerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSchedulerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static FragmentSchedulerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSchedulerBinding bind(View bindRoot) {
    Banner banner = Banner.bind(require(bindRoot, R.id.banner));
    Empty empty = Empty.bind(require(bindRoot, R.id.empty));
    Filter filter = Filter.bind(require(bindRoot, R.id.filter));
    LoaderBinding loading = LoaderBinding.bind(require(bindRoot, R.id.loading));
    android.view.View progress = require(bindRoot, R.id.progress);
    com.pritara.android.screens.customs.recycler.PritaraRecyclerView rvContent = require(bindRoot, R.id.rvContent);
    com.pritara.android.screens.customs.recycler.PritaraRecyclerView rvFilters = require(bindRoot, R.id.rvFilters);
    RvScheduler2 rvScheduler2 = RvScheduler2.bind(require(bindRoot, R.id.rvScheduler2));
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh = require(bindRoot, R.id.swipeRefresh);
    android.widget.TextView tvFilter = require(bindRoot, R.id.tvFilter);
    android.view.View tvHenderFooter = require(bindRoot, R.id.tvHenderFooter);
    return new FragmentSchedulerBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, banner, empty, filter, loading, progress, rvContent, rvFilters, rvScheduler2, swipeRefresh, tvFilter, tvHenderFooter);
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

  public static final class Banner implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.widget.TextView bottomText;

    public Banner(android.widget.LinearLayout root, android.widget.TextView bottomText) {
      this.root = root;
      this.bottomText = bottomText;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static Banner bind(View bindRoot) {
      android.widget.TextView bottomText = require(bindRoot, R.id.bottomText);
      return new Banner((android.widget.LinearLayout) bindRoot, bottomText);
    }
  }

  public static final class Empty implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.widget.ImageView image;
    public final android.widget.TextView menu;
    public final android.widget.TextView title;

    public Empty(android.widget.LinearLayout root, android.widget.ImageView image, android.widget.TextView menu, android.widget.TextView title) {
      this.root = root;
      this.image = image;
      this.menu = menu;
      this.title = title;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static Empty bind(View bindRoot) {
      android.widget.ImageView image = require(bindRoot, R.id.image);
      android.widget.TextView menu = require(bindRoot, R.id.menu);
      android.widget.TextView title = require(bindRoot, R.id.title);
      return new Empty((android.widget.LinearLayout) bindRoot, image, menu, title);
    }
  }

  public static final class Filter implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.view.View searchBar;
    public final android.view.View cancel;
    public final com.google.android.material.textfield.TextInputEditText searchInput;

    public Filter(android.widget.LinearLayout root, android.view.View searchBar, android.view.View cancel, com.google.android.material.textfield.TextInputEditText searchInput) {
      this.root = root;
      this.searchBar = searchBar;
      this.cancel = cancel;
      this.searchInput = searchInput;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static Filter bind(View bindRoot) {
      android.view.View searchBar = require(bindRoot, R.id.searchBar);
      android.view.View cancel = require(bindRoot, R.id.cancel);
      com.google.android.material.textfield.TextInputEditText searchInput = require(bindRoot, R.id.searchInput);
      return new Filter((android.widget.LinearLayout) bindRoot, searchBar, cancel, searchInput);
    }
  }

  public static final class RvScheduler2 implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton rvScheduler2;

    public RvScheduler2(android.widget.LinearLayout root, com.google.android.material.floatingactionbutton.FloatingActionButton rvScheduler2) {
      this.root = root;
      this.rvScheduler2 = rvScheduler2;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static RvScheduler2 bind(View bindRoot) {
      com.google.android.material.floatingactionbutton.FloatingActionButton rvScheduler2 = require(bindRoot, R.id.rvScheduler2);
      return new RvScheduler2((android.widget.LinearLayout) bindRoot, rvScheduler2);
    }
  }
}
