package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout filter_sheet. */
public final class FilterSheetBinding implements ViewBinding {
  public final android.widget.LinearLayout root;
  public final android.view.View actions;
  public final android.view.View loading;
  public final com.pritara.android.screens.customs.recycler.PritaraRecyclerView recyclerView;
  public final android.view.View swipeRefresh;
  public final Header header;

  public FilterSheetBinding(android.widget.LinearLayout root, android.view.View actions, android.view.View loading, com.pritara.android.screens.customs.recycler.PritaraRecyclerView recyclerView, android.view.View swipeRefresh, Header header) {
    this.root = root;
    this.actions = actions;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.header = header;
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

  public static FilterSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FilterSheetBinding bind(View bindRoot) {
    android.view.View actions = require(bindRoot, R.id.actions);
    android.view.View loading = require(bindRoot, R.id.loading);
    com.pritara.android.screens.customs.recycler.PritaraRecyclerView recyclerView = require(bindRoot, R.id.recyclerView);
    android.view.View swipeRefresh = require(bindRoot, R.id.swipeRefresh);
    Header header = Header.bind(require(bindRoot, R.id.header));
    return new FilterSheetBinding((android.widget.LinearLayout) bindRoot, actions, loading, recyclerView, swipeRefresh, header);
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

  public static final class Header implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.widget.TextView actionText;

    public Header(android.widget.LinearLayout root, android.widget.TextView actionText) {
      this.root = root;
      this.actionText = actionText;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static Header bind(View bindRoot) {
      android.widget.TextView actionText = require(bindRoot, R.id.actionText);
      return new Header((android.widget.LinearLayout) bindRoot, actionText);
    }
  }
}
