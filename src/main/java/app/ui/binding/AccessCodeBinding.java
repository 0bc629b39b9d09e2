/*
 * Holds typed references to the views of layout access_code so callers reach them without repeated
 * lookups. The inflate overloads create the layout and pass its root to bind. bind looks up each
 * direct view by id and hands each included sub-layout's root to its nested class's bind, which
 * repeats the same lookup inside its own subtree; Any goes one level deeper through Data. Every
 * lookup runs through require, so the first id not found stops the whole bind with an exception
 * naming it, and no partial binding is returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout access_code. */
public final class AccessCodeBinding implements ViewBinding {
  /**
   * The layout's outermost view, returned by getRoot; bind casts whatever view it is given to
   * LinearLayout, so a root of another type fails with ClassCastException.
   */
  public final android.widget.LinearLayout root;
  public final android.widget.ImageView actionIcon;
  public final android.widget.TextView actionText;
  public final com.pritara.android.screens.customs.recycler.PritaraRecyclerView recyclerView;
  public final com.google.android.material.button.MaterialButton closeButton;
  public final android.widget.TextView subtitle;
  public final android.widget.TextView title;
  /**
   * The included sub-layouts from here on are held as their own bindings rather than as bare
   * views, so their children are reached as, for example, emptyState.message.
   */
  public final EmptyState emptyState;
  public final LayoutLoader layoutLoader;
  public final Search search;
  public final Any any;
  public final LoaderBinding loaderBinding;
  public final SearchBar searchBar;

  public AccessCodeBinding(android.widget.LinearLayout root, android.widget.ImageView actionIcon, android.widget.TextView actionText, com.pritara.android.screens.customs.recycler.PritaraRecyclerView recyclerView, com.google.android.material.button.MaterialButton closeButton, android.widget.TextView subtitle, android.widget.TextView title, EmptyState emptyState, LayoutLoader layoutLoader, Search search, Any any, LoaderBinding loaderBinding, SearchBar searchBar) {
    this.root = root;
    this.actionIcon = actionIcon;
    this.actionText = actionText;
    this.recyclerView = recyclerView;
    this.closeButton = closeButton;
    this.subtitle = subtitle;
    this.title = title;
    this.emptyState = emptyState;
    this.layoutLoader = layoutLoader;
    this.search = search;
    this.any = any;
    this.loaderBinding = loaderBinding;
    this.searchBar = searchBar;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  /**
   * With no parent the inflated root gets no layout params from a container and is not attached,
   * so the caller adds it itself.
   */
  public static AccessCodeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AccessCodeBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /**
   * Inflates without attaching so the parent can still supply layout params, then adds the view
   * only when asked; attachToParent true with a null parent fails at addView.
   */
  public static AccessCodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.access_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so with two ids absent the exception names the earlier one: a
   * layout lacking both title and search reports title.
   */
  public static AccessCodeBinding bind(View bindRoot) {
    android.widget.ImageView actionIcon = require(bindRoot, R.id.actionIcon);
    android.widget.TextView actionText = require(bindRoot, R.id.actionText);
    com.pritara.android.screens.customs.recycler.PritaraRecyclerView recyclerView = require(bindRoot, R.id.recyclerView);
    com.google.android.material.button.MaterialButton closeButton = require(bindRoot, R.id.closeButton);
    android.widget.TextView subtitle = require(bindRoot, R.id.subtitle);
    android.widget.TextView title = require(bindRoot, R.id.title);
    // R.id.emptyState finds the included layout's root, and EmptyState.bind then searches only
    // inside it; this is why LayoutLoader and LoaderBinding can each find their own view with the
    // same id, R.id.loader, in separate subtrees.
    EmptyState emptyState = EmptyState.bind(require(bindRoot, R.id.emptyState));
    LayoutLoader layoutLoader = LayoutLoader.bind(require(bindRoot, R.id.layoutLoader));
    Search search = Search.bind(require(bindRoot, R.id.search));
    Any any = Any.bind(require(bindRoot, R.id.any));
    LoaderBinding loaderBinding = LoaderBinding.bind(require(bindRoot, R.id.loaderBinding));
    SearchBar searchBar = SearchBar.bind(require(bindRoot, R.id.searchBar));
    // bindRoot itself is only cast, never looked up, so it must be the LinearLayout root of
    // access_code.
    return new AccessCodeBinding((android.widget.LinearLayout) bindRoot, actionIcon, actionText, recyclerView, closeButton, subtitle, title, emptyState, layoutLoader, search, any, loaderBinding, searchBar);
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
   * Binds the included empty-state layout, whose only required child is the message text.
   */
  public static final class EmptyState implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.widget.TextView message;

    public EmptyState(android.widget.LinearLayout root, android.widget.TextView message) {
      this.root = root;
      this.message = message;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static EmptyState bind(View bindRoot) {
      android.widget.TextView message = require(bindRoot, R.id.message);
      return new EmptyState((android.widget.LinearLayout) bindRoot, message);
    }
  }

  /**
   * Binds an included loader layout; LoaderBinding has the same shape and looks up the same id in
   * a different subtree.
   */
  public static final class LayoutLoader implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.view.View loader;

    public LayoutLoader(android.widget.LinearLayout root, android.view.View loader) {
      this.root = root;
      this.loader = loader;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static LayoutLoader bind(View bindRoot) {
      android.view.View loader = require(bindRoot, R.id.loader);
      return new LayoutLoader((android.widget.LinearLayout) bindRoot, loader);
    }
  }

  public static final class Search implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final com.google.android.material.textfield.TextInputEditText input;

    public Search(android.widget.LinearLayout root, com.google.android.material.textfield.TextInputEditText input) {
      this.root = root;
      this.input = input;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static Search bind(View bindRoot) {
      com.google.android.material.textfield.TextInputEditText input = require(bindRoot, R.id.input);
      return new Search((android.widget.LinearLayout) bindRoot, input);
    }
  }

  /**
   * Binds a sub-layout that holds one more included layout, data, which is bound in turn through
   * Data, so a missing uuid view inside it also fails the outermost bind.
   */
  public static final class Any implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final Data data;

    public Any(android.widget.LinearLayout root, Data data) {
      this.root = root;
      this.data = data;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static Any bind(View bindRoot) {
      Data data = Data.bind(require(bindRoot, R.id.data));
      return new Any((android.widget.LinearLayout) bindRoot, data);
    }

    public static final class Data implements ViewBinding {
      public final android.widget.LinearLayout root;
      public final android.view.View uuid;

      public Data(android.widget.LinearLayout root, android.view.View uuid) {
        this.root = root;
        this.uuid = uuid;
      }

      @Override
      public android.widget.LinearLayout getRoot() {
        return root;
      }

      public static Data bind(View bindRoot) {
        android.view.View uuid = require(bindRoot, R.id.uuid);
        return new Data((android.widget.LinearLayout) bindRoot, uuid);
      }
    }
  }

  public static final class LoaderBinding implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.view.View loader;

    public LoaderBinding(android.widget.LinearLayout root, android.view.View loader) {
      this.root = root;
      this.loader = loader;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static LoaderBinding bind(View bindRoot) {
      android.view.View loader = require(bindRoot, R.id.loader);
      return new LoaderBinding((android.widget.LinearLayout) bindRoot, loader);
    }
  }

  /**
   * Binds the search bar layout; its only child, b, is the text input found by R.id.b.
   */
  public static final class SearchBar implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final com.google.android.material.textfield.TextInputEditText b;

    public SearchBar(android.widget.LinearLayout root, com.google.android.material.textfield.TextInputEditText b) {
      this.root = root;
      this.b = b;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static SearchBar bind(View bindRoot) {
      com.google.android.material.textfield.TextInputEditText b = require(bindRoot, R.id.b);
      return new SearchBar((android.widget.LinearLayout) bindRoot, b);
    }
  }
}
