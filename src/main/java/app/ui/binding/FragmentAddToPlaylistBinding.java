/*
 * Holds typed references to the add-to-playlist screen's views so callers need no id lookups of
 * their own. An inflate overload parses the layout, attaches it if asked, and hands the root to
 * bind. bind finds each required child by id through require and wraps the toolbar and search bar
 * subtrees in their nested bindings. All lookups happen once, at bind time, and a missing view
 * throws before a binding is returned, so a built binding has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout fragment_add_to_playlist: toolbar, search bar, tab strip, gated-feature notice and the list container. */
public final class FragmentAddToPlaylistBinding implements ViewBinding {
  /**
   * bind casts the view it is given to LinearLayout, so a root of another class fails with
   * ClassCastException.
   */
  public final android.widget.LinearLayout root;
  public final Toolbar toolbar;
  public final SearchBar searchBar;
  public final com.pritara.android.screens.customs.recycler.PritaraRecyclerView recycler;
  public final ItemLayoutBinding itemLayout;
  public final android.widget.FrameLayout container;

  public FragmentAddToPlaylistBinding(android.widget.LinearLayout root, Toolbar toolbar, SearchBar searchBar, com.pritara.android.screens.customs.recycler.PritaraRecyclerView recycler, ItemLayoutBinding itemLayout, android.widget.FrameLayout container) {
    this.root = root;
    this.toolbar = toolbar;
    this.searchBar = searchBar;
    this.recycler = recycler;
    this.itemLayout = itemLayout;
    this.container = container;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  public static FragmentAddToPlaylistBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only so the inflater can build the root's layout params from it; the view
   * is not attached.
   */
  public static FragmentAddToPlaylistBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static FragmentAddToPlaylistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so bind always gets the layout's own
    // root rather than the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_add_to_playlist, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAddToPlaylistBinding bind(View bindRoot) {
    // Each nested bind searches only under the view it is given, so ids such as title are resolved
    // inside the toolbar and not elsewhere on the screen. Lookups run in order and the first
    // missing id throws, so no binding is returned half-built.
    Toolbar toolbar = Toolbar.bind(require(bindRoot, R.id.toolbar));
    SearchBar searchBar = SearchBar.bind(require(bindRoot, R.id.searchBar));
    com.pritara.android.screens.customs.recycler.PritaraRecyclerView recycler = require(bindRoot, R.id.recycler);
    ItemLayoutBinding itemLayout = ItemLayoutBinding.bind(require(bindRoot, R.id.itemLayout));
    android.widget.FrameLayout container = require(bindRoot, R.id.container);
    return new FragmentAddToPlaylistBinding((android.widget.LinearLayout) bindRoot, toolbar, searchBar, recycler, itemLayout, container);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // findChildViewById yields null when no view with this id is found, and that null is the one
    // case handled here.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // Turns the numeric id into its resource name, of the form package:type/entry, so the
      // message says which view is absent.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }

  public static final class Toolbar implements ViewBinding {
    public final android.widget.RelativeLayout root;
    public final android.widget.ImageView back;
    public final android.widget.TextView title;
    public final android.widget.TextView action;

    public Toolbar(android.widget.RelativeLayout root, android.widget.ImageView back, android.widget.TextView title, android.widget.TextView action) {
      this.root = root;
      this.back = back;
      this.title = title;
      this.action = action;
    }

    @Override
    public android.widget.RelativeLayout getRoot() {
      return root;
    }

    /**
     * Expects bindRoot to be the toolbar's RelativeLayout; back, title and action are looked up
     * under it alone.
     */
    public static Toolbar bind(View bindRoot) {
      android.widget.ImageView back = require(bindRoot, R.id.back);
      android.widget.TextView title = require(bindRoot, R.id.title);
      android.widget.TextView action = require(bindRoot, R.id.action);
      return new Toolbar((android.widget.RelativeLayout) bindRoot, back, title, action);
    }
  }

  public static final class SearchBar implements ViewBinding {
    public final android.widget.FrameLayout root;
    public final com.google.android.material.textfield.TextInputLayout inputLayout;
    public final com.pritara.android.screens.customs.auto.PritaraAutoCompleteView input;

    public SearchBar(android.widget.FrameLayout root, com.google.android.material.textfield.TextInputLayout inputLayout, com.pritara.android.screens.customs.auto.PritaraAutoCompleteView input) {
      this.root = root;
      this.inputLayout = inputLayout;
      this.input = input;
    }

    @Override
    public android.widget.FrameLayout getRoot() {
      return root;
    }

    /**
     * Looks up inputLayout and input under the search bar root only, and that root must be a
     * FrameLayout or the cast throws.
     */
    public static SearchBar bind(View bindRoot) {
      com.google.android.material.textfield.TextInputLayout inputLayout = require(bindRoot, R.id.inputLayout);
      com.pritara.android.screens.customs.auto.PritaraAutoCompleteView input = require(bindRoot, R.id.input);
      return new SearchBar((android.widget.FrameLayout) bindRoot, inputLayout, input);
    }
  }
}
