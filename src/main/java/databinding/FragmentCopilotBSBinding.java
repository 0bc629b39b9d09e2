/*
 * Binds layout fragment_copilot_b_s into typed references for a header, a text input, action
 * icons, two lists, loading views and two empty-state blocks. inflate creates the root and bind
 * looks up each child through require, wrapping the loader, header, gated block and empty-state
 * includes in their own binding classes. Lookups run in field order and the first missing id
 * throws a NullPointerException naming it, so no partly filled binding is returned. The root must
 * be a ConstraintLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout fragment_copilot_b_s. */
public final class FragmentCopilotBSBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  /**
   * Four fields hold bindings of included layouts, each built from the view found under its id.
   */
  public final bindings.LoaderBinding loader;
  public final com.pritara.android.databinding.HeaderBinding header;
  public final android.widget.ImageView attach;
  public final gating.GatedBinding empty;
  public final android.widget.TextView entityTitle;
  public final androidx.appcompat.widget.LinearLayoutCompat historyLayout;
  public final com.pritara.android.databinding.EmptyStateBinding emptyState;
  public final com.pritara.android.screens.customs.recycler.PritaraRecyclerView recyclerView;
  public final com.pritara.android.screens.customs.recycler.PritaraRecyclerView suggestions;
  public final android.widget.ImageView send;
  public final android.widget.TextView title;
  public final android.widget.ImageView refresh;
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe;
  public final android.widget.ImageView clear;
  /**
   * loaderPlaceholder is a plain View, separate from the loader binding; both ids must exist for
   * bind to succeed.
   */
  public final android.view.View loaderPlaceholder;
  public final com.google.android.material.textfield.TextInputEditText input;

  /**
   * Stores the references without checks; only bind guarantees they are non-null.
   */
  public FragmentCopilotBSBinding(androidx.constraintlayout.widget.ConstraintLayout root, bindings.LoaderBinding loader, com.pritara.android.databinding.HeaderBinding header, android.widget.ImageView attach, gating.GatedBinding empty, android.widget.TextView entityTitle, androidx.appcompat.widget.LinearLayoutCompat historyLayout, com.pritara.android.databinding.EmptyStateBinding emptyState, com.pritara.android.screens.customs.recycler.PritaraRecyclerView recyclerView, com.pritara.android.screens.customs.recycler.PritaraRecyclerView suggestions, android.widget.ImageView send, android.widget.TextView title, android.widget.ImageView refresh, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe, android.widget.ImageView clear, android.view.View loaderPlaceholder, com.google.android.material.textfield.TextInputEditText input) {
    this.root = root;
    this.loader = loader;
    this.header = header;
    this.attach = attach;
    this.empty = empty;
    this.entityTitle = entityTitle;
    this.historyLayout = historyLayout;
    this.emptyState = emptyState;
    this.recyclerView = recyclerView;
    this.suggestions = suggestions;
    this.send = send;
    this.title = title;
    this.refresh = refresh;
    this.swipe = swipe;
    this.clear = clear;
    this.loaderPlaceholder = loaderPlaceholder;
    this.input = input;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  public static FragmentCopilotBSBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentCopilotBSBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it; with false
   * it only supplies layout params.
   */
  public static FragmentCopilotBSBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_copilot_b_s, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Several ids here use underscores, such as entity_title for field entityTitle; each lookup
   * matches the id exactly as written.
   */
  public static FragmentCopilotBSBinding bind(View bindRoot) {
    bindings.LoaderBinding loader = bindings.LoaderBinding.bind(require(bindRoot, R.id.loader));
    com.pritara.android.databinding.HeaderBinding header = com.pritara.android.databinding.HeaderBinding.bind(require(bindRoot, R.id.header));
    android.widget.ImageView attach = require(bindRoot, R.id.attach);
    // empty and emptyState are different includes: empty is wrapped by the gated binding,
    // emptyState by the empty-state binding.
    gating.GatedBinding empty = gating.GatedBinding.bind(require(bindRoot, R.id.empty));
    android.widget.TextView entityTitle = require(bindRoot, R.id.entity_title);
    androidx.appcompat.widget.LinearLayoutCompat historyLayout = require(bindRoot, R.id.history_layout);
    com.pritara.android.databinding.EmptyStateBinding emptyState = com.pritara.android.databinding.EmptyStateBinding.bind(require(bindRoot, R.id.empty_state));
    com.pritara.android.screens.customs.recycler.PritaraRecyclerView recyclerView = require(bindRoot, R.id.recycler_view);
    com.pritara.android.screens.customs.recycler.PritaraRecyclerView suggestions = require(bindRoot, R.id.suggestions);
    android.widget.ImageView send = require(bindRoot, R.id.send);
    android.widget.TextView title = require(bindRoot, R.id.title);
    android.widget.ImageView refresh = require(bindRoot, R.id.refresh);
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe = require(bindRoot, R.id.swipe);
    android.widget.ImageView clear = require(bindRoot, R.id.clear);
    android.view.View loaderPlaceholder = require(bindRoot, R.id.loader_placeholder);
    com.google.android.material.textfield.TextInputEditText input = require(bindRoot, R.id.input);
    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new FragmentCopilotBSBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, loader, header, attach, empty, entityTitle, historyLayout, emptyState, recyclerView, suggestions, send, title, refresh, swipe, clear, loaderPlaceholder, input);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // T comes from the caller's variable, so the cast is unchecked and a wrong view class fails at
    // the caller's assignment.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // getResourceName gives the name in the form package:id/entry, used only in the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
