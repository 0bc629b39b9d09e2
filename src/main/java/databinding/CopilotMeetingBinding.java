/*
 * Binds the copilot_meeting layout: a LinearLayout root with a close button, four TextViews, a
 * recycler view and five included sub-layouts. bind looks up each direct field with require, then
 * passes each sub-layout's root to the matching nested bind, which repeats the lookup inside that
 * sub-root only. Each nested class keeps its LinearLayout root plus one or two children, so
 * callers reach an included view as, for example, emptyState.text. All references are final and
 * set once, in bind or the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout copilot_meeting. */
public final class CopilotMeetingBinding implements ViewBinding {
  public final android.widget.LinearLayout root;
  public final com.google.android.material.button.MaterialButton closeButton;
  public final android.widget.TextView dateView;
  public final android.widget.TextView nameView;
  public final com.pritara.android.screens.customs.recycler.PritaraRecyclerView recyclerView;
  public final android.widget.TextView subjectView;
  public final android.widget.TextView titleView;
  public final Data data;
  public final E e;
  public final EmptyState emptyState;
  public final OrganizerBlock organizerBlock;
  public final StateLayout stateLayout;

  /**
   * The constructor only stores references; nothing is looked up or checked here.
   */
  public CopilotMeetingBinding(android.widget.LinearLayout root, com.google.android.material.button.MaterialButton closeButton, android.widget.TextView dateView, android.widget.TextView nameView, com.pritara.android.screens.customs.recycler.PritaraRecyclerView recyclerView, android.widget.TextView subjectView, android.widget.TextView titleView, Data data, E e, EmptyState emptyState, OrganizerBlock organizerBlock, StateLayout stateLayout) {
    this.root = root;
    this.closeButton = closeButton;
    this.dateView = dateView;
    this.nameView = nameView;
    this.recyclerView = recyclerView;
    this.subjectView = subjectView;
    this.titleView = titleView;
    this.data = data;
    this.e = e;
    this.emptyState = emptyState;
    this.organizerBlock = organizerBlock;
    this.stateLayout = stateLayout;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  public static CopilotMeetingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CopilotMeetingBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /**
   * Passing parent with attachToRoot false keeps the parent's layout parameters on the new root
   * while returning the root itself rather than the parent.
   */
  public static CopilotMeetingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.copilot_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and the first missing id throws, so later ids are not checked in
   * that call.
   */
  public static CopilotMeetingBinding bind(View bindRoot) {
    com.google.android.material.button.MaterialButton closeButton = require(bindRoot, R.id.closeButton);
    android.widget.TextView dateView = require(bindRoot, R.id.dateView);
    android.widget.TextView nameView = require(bindRoot, R.id.nameView);
    com.pritara.android.screens.customs.recycler.PritaraRecyclerView recyclerView = require(bindRoot, R.id.recyclerView);
    android.widget.TextView subjectView = require(bindRoot, R.id.subjectView);
    android.widget.TextView titleView = require(bindRoot, R.id.titleView);
    // Each nested bind receives the sub-root found here and casts it to LinearLayout; an included
    // layout with another root type fails with ClassCastException inside that bind.
    Data data = Data.bind(require(bindRoot, R.id.data));
    E e = E.bind(require(bindRoot, R.id.e));
    EmptyState emptyState = EmptyState.bind(require(bindRoot, R.id.emptyState));
    OrganizerBlock organizerBlock = OrganizerBlock.bind(require(bindRoot, R.id.organizerBlock));
    StateLayout stateLayout = StateLayout.bind(require(bindRoot, R.id.stateLayout));
    return new CopilotMeetingBinding((android.widget.LinearLayout) bindRoot, closeButton, dateView, nameView, recyclerView, subjectView, titleView, data, e, emptyState, organizerBlock, stateLayout);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // findChildViewById walks the direct children in order and returns the first match found under
    // any of them.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // getResourceName turns the numeric id into its package:type/name form for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }

  /**
   * Holds the sub-root found under id data and its one child under id size, kept as a plain View.
   */
  public static final class Data implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.view.View size;

    public Data(android.widget.LinearLayout root, android.view.View size) {
      this.root = root;
      this.size = size;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static Data bind(View bindRoot) {
      android.view.View size = require(bindRoot, R.id.size);
      return new Data((android.widget.LinearLayout) bindRoot, size);
    }
  }

  /**
   * Holds the sub-root found under id e and its one child under id g, kept as a plain View.
   */
  public static final class E implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.view.View g;

    public E(android.widget.LinearLayout root, android.view.View g) {
      this.root = root;
      this.g = g;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static E bind(View bindRoot) {
      android.view.View g = require(bindRoot, R.id.g);
      return new E((android.widget.LinearLayout) bindRoot, g);
    }
  }

  /**
   * The text id is looked up only inside this sub-root, so another view with id text elsewhere on
   * the screen does not interfere.
   */
  public static final class EmptyState implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.widget.TextView text;

    public EmptyState(android.widget.LinearLayout root, android.widget.TextView text) {
      this.root = root;
      this.text = text;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static EmptyState bind(View bindRoot) {
      android.widget.TextView text = require(bindRoot, R.id.text);
      return new EmptyState((android.widget.LinearLayout) bindRoot, text);
    }
  }

  /**
   * Resolves the ids b and c inside its own sub-root; because each search starts from that
   * sub-root, these ids cannot resolve to views outside it.
   */
  public static final class OrganizerBlock implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.widget.TextView b;
    public final android.widget.ImageView c;

    public OrganizerBlock(android.widget.LinearLayout root, android.widget.TextView b, android.widget.ImageView c) {
      this.root = root;
      this.b = b;
      this.c = c;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static OrganizerBlock bind(View bindRoot) {
      android.widget.TextView b = require(bindRoot, R.id.b);
      android.widget.ImageView c = require(bindRoot, R.id.c);
      return new OrganizerBlock((android.widget.LinearLayout) bindRoot, b, c);
    }
  }

  /**
   * The loader child is kept as a plain View; callers that need a narrower type must cast it
   * themselves.
   */
  public static final class StateLayout implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.view.View loader;

    public StateLayout(android.widget.LinearLayout root, android.view.View loader) {
      this.root = root;
      this.loader = loader;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static StateLayout bind(View bindRoot) {
      android.view.View loader = require(bindRoot, R.id.loader);
      return new StateLayout((android.widget.LinearLayout) bindRoot, loader);
    }
  }
}
