/*
 * Binds layout copilot_feedback_empty_state: a LinearLayout root with a button, a text input, a
 * second button, a status text and two included subtrees, the header and the overlay. bind
 * resolves each child by id through require, then wraps the header, which itself wraps a nested
 * focus subtree, and the overlay. It then builds the binding. actionButton is not looked up; the
 * constructor sets it to the same view as button. A view absent anywhere in this tree throws
 * before anything is returned.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout copilot_feedback_empty_state. */
public final class CopilotFeedbackEmptyStateBinding implements ViewBinding {
  public final android.widget.LinearLayout root;
  public final com.google.android.material.button.MaterialButton button;
  public final com.google.android.material.textfield.TextInputEditText input;
  public final com.google.android.material.button.MaterialButton secondaryButton;
  public final android.widget.TextView status;
  public final Header header;
  public final Overlay overlay;
  /** The send button, as the text watcher enables it. */
  public final com.google.android.material.button.MaterialButton actionButton;

  /**
   * actionButton is not a parameter and aliases button, so both names refer to one view and a
   * caller of this constructor cannot make them differ.
   */
  public CopilotFeedbackEmptyStateBinding(android.widget.LinearLayout root, com.google.android.material.button.MaterialButton button, com.google.android.material.textfield.TextInputEditText input, com.google.android.material.button.MaterialButton secondaryButton, android.widget.TextView status, Header header, Overlay overlay) {
    this.root = root;
    this.button = button;
    this.input = input;
    this.secondaryButton = secondaryButton;
    this.status = status;
    this.header = header;
    this.overlay = overlay;
    this.actionButton = button;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  public static CopilotFeedbackEmptyStateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CopilotFeedbackEmptyStateBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /**
   * Passing attachToParent true with a null parent throws on addView, since the view is attached
   * by hand.
   */
  public static CopilotFeedbackEmptyStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.copilot_feedback_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The top-level views are looked up first, then the header and the overlay subtrees, and each
   * nested bind searches only under its own root.
   */
  public static CopilotFeedbackEmptyStateBinding bind(View bindRoot) {
    com.google.android.material.button.MaterialButton button = require(bindRoot, R.id.button);
    com.google.android.material.textfield.TextInputEditText input = require(bindRoot, R.id.input);
    com.google.android.material.button.MaterialButton secondaryButton = require(bindRoot, R.id.secondaryButton);
    android.widget.TextView status = require(bindRoot, R.id.status);
    // Header.bind runs its own lookups, including the focus subtree, so an absent closeButton or
    // focus view surfaces as an exception from this line.
    Header header = Header.bind(require(bindRoot, R.id.header));
    Overlay overlay = Overlay.bind(require(bindRoot, R.id.overlay));
    return new CopilotFeedbackEmptyStateBinding((android.widget.LinearLayout) bindRoot, button, input, secondaryButton, status, header, overlay);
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
    public final android.view.View badge;
    public final com.google.android.material.button.MaterialButton closeButton;
    public final android.widget.TextView title;
    public final Focus focus;

    public Header(android.widget.LinearLayout root, android.view.View badge, com.google.android.material.button.MaterialButton closeButton, android.widget.TextView title, Focus focus) {
      this.root = root;
      this.badge = badge;
      this.closeButton = closeButton;
      this.title = title;
      this.focus = focus;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    /**
     * title is searched under the header root only, so it is kept apart from the status text and
     * any other view in the layout.
     */
    public static Header bind(View bindRoot) {
      android.view.View badge = require(bindRoot, R.id.badge);
      com.google.android.material.button.MaterialButton closeButton = require(bindRoot, R.id.closeButton);
      android.widget.TextView title = require(bindRoot, R.id.title);
      Focus focus = Focus.bind(require(bindRoot, R.id.focus));
      return new Header((android.widget.LinearLayout) bindRoot, badge, closeButton, title, focus);
    }

    public static final class Focus implements ViewBinding {
      public final android.widget.LinearLayout root;
      public final android.view.View view;

      public Focus(android.widget.LinearLayout root, android.view.View view) {
        this.root = root;
        this.view = view;
      }

      @Override
      public android.widget.LinearLayout getRoot() {
        return root;
      }

      public static Focus bind(View bindRoot) {
        // The id view is looked up only under the focus root, so it does not clash with the same
        // id name in other layouts such as header_action.
        android.view.View view = require(bindRoot, R.id.view);
        return new Focus((android.widget.LinearLayout) bindRoot, view);
      }
    }
  }

  public static final class Overlay implements ViewBinding {
    public final android.widget.LinearLayout root;

    public Overlay(android.widget.LinearLayout root) {
      this.root = root;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    /**
     * No child lookups are made; the overlay is exposed only as its LinearLayout root, so the cast
     * is the only check.
     */
    public static Overlay bind(View bindRoot) {
      return new Overlay((android.widget.LinearLayout) bindRoot);
    }
  }
}
