/*
 * Binds the fragment_type layout: a ConstraintLayout root with two sub-layouts, c and d, each
 * wrapped by a nested binding class, and d holding further nested bindings of its own. Every child
 * lookup goes through require. As a result, each nested level resolves its ids only inside its own
 * root, and the first missing id ends binding with a NullPointerException naming it. inflate
 * always inflates detached, optionally adds the root to the parent, and then calls bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;
import bindings.LoaderBinding;

/** View binding of layout fragment_type. */
public final class FragmentTypeBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  /**
   * b is not looked up; bind sets it to the root itself, so b and root are the same
   * ConstraintLayout.
   */
  public final androidx.constraintlayout.widget.ConstraintLayout b;
  public final C c;
  public final D d;

  /**
   * Only stores references; inflate and bind are the paths that check the views exist.
   */
  public FragmentTypeBinding(androidx.constraintlayout.widget.ConstraintLayout root, androidx.constraintlayout.widget.ConstraintLayout b, C c, D d) {
    this.root = root;
    this.b = b;
    this.c = c;
    this.d = d;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached.
   */
  public static FragmentTypeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params; the root is not attached.
   */
  public static FragmentTypeBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static FragmentTypeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root comes back for bind to cast, rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_type, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTypeBinding bind(View bindRoot) {
    // A root of another class throws ClassCastException here, before any child is looked up.
    androidx.constraintlayout.widget.ConstraintLayout b = (androidx.constraintlayout.widget.ConstraintLayout) bindRoot;
    // c and d are found under the root and then bound inside their own sub-layouts, so a missing
    // id inside c is reported before d is even looked up.
    C c = C.bind(require(bindRoot, R.id.c));
    D d = D.bind(require(bindRoot, R.id.d));
    return new FragmentTypeBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, b, c, d);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // T is taken from the caller's assignment, so a view with this id but another class fails with
    // ClassCastException there.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // Used only to name the missing id, in the form package:id/name, in the exception text.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }

  /**
   * The text and image children of the c sub-layout, which must be a LinearLayout.
   */
  public static final class C implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.widget.TextView textView;
    public final android.widget.ImageView imageView;

    public C(android.widget.LinearLayout root, android.widget.TextView textView, android.widget.ImageView imageView) {
      this.root = root;
      this.textView = textView;
      this.imageView = imageView;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static C bind(View bindRoot) {
      // Searched under c's root only.
      android.widget.TextView textView = require(bindRoot, R.id.textView);
      android.widget.ImageView imageView = require(bindRoot, R.id.imageView);
      return new C((android.widget.LinearLayout) bindRoot, textView, imageView);
    }
  }

  /**
   * The d sub-layout: a nested PositionCache and SubtitleView binding, a loader binding, a
   * SwipeRefreshLayout and a recycler, all looked up inside d.
   */
  public static final class D implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final PositionCache positionCache;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout iconView;
    public final com.pritara.android.screens.customs.recycler.PritaraRecyclerView wrappers;
    public final SubtitleView subtitleView;
    public final LoaderBinding titleView;

    public D(android.widget.LinearLayout root, PositionCache positionCache, androidx.swiperefreshlayout.widget.SwipeRefreshLayout iconView, com.pritara.android.screens.customs.recycler.PritaraRecyclerView wrappers, SubtitleView subtitleView, LoaderBinding titleView) {
      this.root = root;
      this.positionCache = positionCache;
      this.iconView = iconView;
      this.wrappers = wrappers;
      this.subtitleView = subtitleView;
      this.titleView = titleView;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static D bind(View bindRoot) {
      // The id titleView is looked up twice at different roots. PositionCache searches its own
      // root for a TextInputEditText, and the last line of this method searches d's root for the
      // loader's sub-layout.
      PositionCache positionCache = PositionCache.bind(require(bindRoot, R.id.positionCache));
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout iconView = require(bindRoot, R.id.iconView);
      com.pritara.android.screens.customs.recycler.PritaraRecyclerView wrappers = require(bindRoot, R.id.wrappers);
      SubtitleView subtitleView = SubtitleView.bind(require(bindRoot, R.id.subtitleView));
      // LoaderBinding.bind receives the sub-layout found under titleView; what it checks inside is
      // up to that class.
      LoaderBinding titleView = LoaderBinding.bind(require(bindRoot, R.id.titleView));
      return new D((android.widget.LinearLayout) bindRoot, positionCache, iconView, wrappers, subtitleView, titleView);
    }

    /**
     * Holds the text field found under d's positionCache sub-layout.
     */
    public static final class PositionCache implements ViewBinding {
      public final android.widget.LinearLayout root;
      public final com.google.android.material.textfield.TextInputEditText titleView;

      public PositionCache(android.widget.LinearLayout root, com.google.android.material.textfield.TextInputEditText titleView) {
        this.root = root;
        this.titleView = titleView;
      }

      @Override
      public android.widget.LinearLayout getRoot() {
        return root;
      }

      public static PositionCache bind(View bindRoot) {
        // The titleView found inside this sub-layout must be a TextInputEditText, or the
        // assignment throws ClassCastException.
        com.google.android.material.textfield.TextInputEditText titleView = require(bindRoot, R.id.titleView);
        return new PositionCache((android.widget.LinearLayout) bindRoot, titleView);
      }
    }

    /**
     * Wraps only a root view with no children to check.
     */
    public static final class SubtitleView implements ViewBinding {
      public final android.widget.LinearLayout root;

      public SubtitleView(android.widget.LinearLayout root) {
        this.root = root;
      }

      @Override
      public android.widget.LinearLayout getRoot() {
        return root;
      }

      public static SubtitleView bind(View bindRoot) {
        // Fails only when the subtitleView view is not a LinearLayout.
        return new SubtitleView((android.widget.LinearLayout) bindRoot);
      }
    }
  }
}
