/*
 * Binds layout fragment_choose_filter into typed references three levels deep: the fragment root,
 * a Header sub-layout, and an ActionLayout inside the header. bind looks up direct children
 * through require and hands the header view to Header.bind, which in turn hands its action
 * container to ActionLayout.bind. Each level searches only beneath the view it receives, and the
 * first missing id throws before anything is returned.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;
import bindings.LoaderBinding;

/** View binding of layout fragment_choose_filter. */
public final class FragmentChooseFilterBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final Header header;
  public final LoaderBinding loading;
  /**
   * divider and bottomLayout are typed as plain View, so any view class under those ids is
   * accepted.
   */
  public final android.view.View divider;
  public final com.pritara.android.screens.customs.recycler.PritaraRecyclerView recyclerView;
  public final android.view.View bottomLayout;

  public FragmentChooseFilterBinding(androidx.constraintlayout.widget.ConstraintLayout root, Header header, LoaderBinding loading, android.view.View divider, com.pritara.android.screens.customs.recycler.PritaraRecyclerView recyclerView, android.view.View bottomLayout) {
    this.root = root;
    this.header = header;
    this.loading = loading;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.bottomLayout = bottomLayout;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  public static FragmentChooseFilterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentChooseFilterBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it.
   */
  public static FragmentChooseFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_choose_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * header is bound first; a missing id inside it throws before loading and the later views are
   * searched.
   */
  public static FragmentChooseFilterBinding bind(View bindRoot) {
    Header header = Header.bind(require(bindRoot, R.id.header));
    LoaderBinding loading = LoaderBinding.bind(require(bindRoot, R.id.loading));
    android.view.View divider = require(bindRoot, R.id.divider);
    com.pritara.android.screens.customs.recycler.PritaraRecyclerView recyclerView = require(bindRoot, R.id.recyclerView);
    android.view.View bottomLayout = require(bindRoot, R.id.bottomLayout);
    // The root must be a ConstraintLayout, or this cast throws.
    return new FragmentChooseFilterBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, header, loading, divider, recyclerView, bottomLayout);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // The cast to T is unchecked; a wrong view class surfaces at the caller's assignment.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }

  /**
   * Header's root must be a LinearLayout; its bind reuses the outer require, so its error message
   * has the same form.
   */
  public static final class Header implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.widget.TextView subtitleView;
    public final android.widget.TextView titleView;
    public final ActionLayout actionLayout;
    public final android.widget.ImageView closeButton;

    public Header(android.widget.LinearLayout root, android.widget.TextView subtitleView, android.widget.TextView titleView, ActionLayout actionLayout, android.widget.ImageView closeButton) {
      this.root = root;
      this.subtitleView = subtitleView;
      this.titleView = titleView;
      this.actionLayout = actionLayout;
      this.closeButton = closeButton;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    /**
     * Lookups start at the header container, so these ids are matched only inside it.
     */
    public static Header bind(View bindRoot) {
      android.widget.TextView subtitleView = require(bindRoot, R.id.subtitleView);
      android.widget.TextView titleView = require(bindRoot, R.id.titleView);
      ActionLayout actionLayout = ActionLayout.bind(require(bindRoot, R.id.actionLayout));
      android.widget.ImageView closeButton = require(bindRoot, R.id.closeButton);
      return new Header((android.widget.LinearLayout) bindRoot, subtitleView, titleView, actionLayout, closeButton);
    }

    /**
     * ActionLayout holds only its root; its children are never searched.
     */
    public static final class ActionLayout implements ViewBinding {
      public final android.widget.LinearLayout root;

      public ActionLayout(android.widget.LinearLayout root) {
        this.root = root;
      }

      @Override
      public android.widget.LinearLayout getRoot() {
        return root;
      }

      /**
       * No lookup happens here: the view is only cast, so any LinearLayout passes and a view of
       * another class throws ClassCastException.
       */
      public static ActionLayout bind(View bindRoot) {
        return new ActionLayout((android.widget.LinearLayout) bindRoot);
      }
    }
  }
}
