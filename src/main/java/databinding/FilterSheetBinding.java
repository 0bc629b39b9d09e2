/*
 * Binds filter_sheet into typed fields. Three of these fields, header, loading and actions, are
 * bindings of nested sub-layouts, not plain views. bind finds each child by id with require, and
 * for those three it hands the found view to the sub-binding's own bind. As a result, one missing
 * id anywhere in the nested trees aborts the whole bind. Header is declared here and reuses the
 * outer require.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout filter_sheet (the date filter sheet): header, date range list in its refresh layout, loader and apply/cancel footer. */
public final class FilterSheetBinding implements ViewBinding {
  public final android.widget.LinearLayout root;
  public final Header header;
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
  public final com.pritara.android.screens.customs.recycler.PritaraRecyclerView recyclerView;
  public final bindings.LoaderBinding loading;
  public final FooterButtonsBinding actions;

  public FilterSheetBinding(android.widget.LinearLayout root, Header header, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh, com.pritara.android.screens.customs.recycler.PritaraRecyclerView recyclerView, bindings.LoaderBinding loading, FooterButtonsBinding actions) {
    this.root = root;
    this.header = header;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
    this.loading = loading;
    this.actions = actions;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  public static FilterSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FilterSheetBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /**
   * Inflates with attachToRoot false, then attaches by hand only when attachToParent is true. In
   * that case parent must be non-null.
   */
  public static FilterSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order decides which error appears first. header is resolved first, so a missing id inside the
   * header subtree throws before swipeRefresh, recyclerView, loading or actions are checked. The
   * LinearLayout cast of bindRoot comes last.
   */
  public static FilterSheetBinding bind(View bindRoot) {
    Header header = Header.bind(require(bindRoot, R.id.header));
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh = require(bindRoot, R.id.swipeRefresh);
    com.pritara.android.screens.customs.recycler.PritaraRecyclerView recyclerView = require(bindRoot, R.id.recyclerView);
    // loading is bound by LoaderBinding.bind on the view with id loading. Any further demands on
    // that view are made inside that bind.
    bindings.LoaderBinding loading = bindings.LoaderBinding.bind(require(bindRoot, R.id.loading));
    // FooterButtonsBinding.bind casts its root to FrameLayout and needs ids a, b and c below it,
    // so the view with id actions must meet both conditions.
    FooterButtonsBinding actions = FooterButtonsBinding.bind(require(bindRoot, R.id.actions));
    return new FilterSheetBinding((android.widget.LinearLayout) bindRoot, header, swipeRefresh, recyclerView, loading, actions);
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
   * Header has no inflate methods. It is only built from a view already found inside the sheet.
   */
  public static final class Header implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.widget.ImageView closeButton;
    public final android.widget.TextView title;
    public final android.widget.TextView actionText;

    public Header(android.widget.LinearLayout root, android.widget.ImageView closeButton, android.widget.TextView title, android.widget.TextView actionText) {
      this.root = root;
      this.closeButton = closeButton;
      this.title = title;
      this.actionText = actionText;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    /**
     * Lookups search only below bindRoot, the header view, so ids such as title resolve inside the
     * header. bindRoot must be a LinearLayout for the final cast.
     */
    public static Header bind(View bindRoot) {
      android.widget.ImageView closeButton = require(bindRoot, R.id.closeButton);
      android.widget.TextView title = require(bindRoot, R.id.title);
      android.widget.TextView actionText = require(bindRoot, R.id.actionText);
      return new Header((android.widget.LinearLayout) bindRoot, closeButton, title, actionText);
    }
  }
}
