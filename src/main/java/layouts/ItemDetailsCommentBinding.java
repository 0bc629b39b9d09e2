/*
 * Binds the item_details_comment layout to typed fields, two of which are nested bindings for
 * included sub-layouts. inflate inflates detached and defers to bind. bind finds each child
 * through require; for mkClickable and layoutFooter it passes the found view to Avatar.bind or
 * Footer.bind, which search again beneath that view. tvLongDuration, tvMainAction and tvSmall hold
 * ImageViews and tvSmall2 a plain View, so code touching them must use those types.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout item_details_comment. */
public final class ItemDetailsCommentBinding implements ViewBinding {
  public final android.widget.LinearLayout root;
  public final androidx.constraintlayout.widget.ConstraintLayout clComment;
  public final Avatar mkClickable;
  public final android.widget.TextView tvComment;
  public final android.widget.TextView tvDateTime;
  public final android.widget.TextView tvDuration;
  public final android.widget.ImageView tvLongDuration;
  public final android.widget.ImageView tvMainAction;
  public final android.widget.TextView tvName;
  public final android.widget.ImageView tvSmall;
  public final android.view.View tvSmall2;
  public final Footer layoutFooter;

  public ItemDetailsCommentBinding(android.widget.LinearLayout root, androidx.constraintlayout.widget.ConstraintLayout clComment, Avatar mkClickable, android.widget.TextView tvComment, android.widget.TextView tvDateTime, android.widget.TextView tvDuration, android.widget.ImageView tvLongDuration, android.widget.ImageView tvMainAction, android.widget.TextView tvName, android.widget.ImageView tvSmall, android.view.View tvSmall2, Footer layoutFooter) {
    this.root = root;
    this.clComment = clComment;
    this.mkClickable = mkClickable;
    this.tvComment = tvComment;
    this.tvDateTime = tvDateTime;
    this.tvDuration = tvDuration;
    this.tvLongDuration = tvLongDuration;
    this.tvMainAction = tvMainAction;
    this.tvName = tvName;
    this.tvSmall = tvSmall;
    this.tvSmall2 = tvSmall2;
    this.layoutFooter = layoutFooter;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  public static ItemDetailsCommentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemDetailsCommentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static ItemDetailsCommentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the result is the layout root; parent, when given, only lends
    // layout params, and attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_details_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemDetailsCommentBinding bind(View bindRoot) {
    // Lookups run top to bottom and the first missing id throws, so clComment is checked before
    // any other child.
    androidx.constraintlayout.widget.ConstraintLayout clComment = require(bindRoot, R.id.clComment);
    // The included view is first found under the outer root, then Avatar.bind looks for image and
    // initials inside it; a failure there surfaces before tvComment and the later ids are checked.
    Avatar mkClickable = Avatar.bind(require(bindRoot, R.id.mkClickable));
    android.widget.TextView tvComment = require(bindRoot, R.id.tvComment);
    android.widget.TextView tvDateTime = require(bindRoot, R.id.tvDateTime);
    android.widget.TextView tvDuration = require(bindRoot, R.id.tvDuration);
    android.widget.ImageView tvLongDuration = require(bindRoot, R.id.tvLongDuration);
    android.widget.ImageView tvMainAction = require(bindRoot, R.id.tvMainAction);
    android.widget.TextView tvName = require(bindRoot, R.id.tvName);
    android.widget.ImageView tvSmall = require(bindRoot, R.id.tvSmall);
    // Typed as plain View, so any view class with this id is accepted.
    android.view.View tvSmall2 = require(bindRoot, R.id.tvSmall2);
    // Footer.bind searches only under the found footer view, so its container id is resolved
    // within that sub-layout.
    Footer layoutFooter = Footer.bind(require(bindRoot, R.id.layoutFooter));
    // The outer root is cast to LinearLayout last, after every child and nested binding exists;
    // any other root class throws ClassCastException.
    return new ItemDetailsCommentBinding((android.widget.LinearLayout) bindRoot, clComment, mkClickable, tvComment, tvDateTime, tvDuration, tvLongDuration, tvMainAction, tvName, tvSmall, tvSmall2, layoutFooter);
  }

  /**
   * Binding for the included avatar sub-layout: a LinearLayout root holding an image and an
   * initials TextView. It has no inflate method and is built only through bind or its constructor.
   */
  public static final class Avatar implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.widget.ImageView image;
    public final android.widget.TextView initials;

    public Avatar(android.widget.LinearLayout root, android.widget.ImageView image, android.widget.TextView initials) {
      this.root = root;
      this.image = image;
      this.initials = initials;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    /**
     * Calls the outer class's static require with the sub-root, so image and initials are searched
     * under this avatar and not the whole item.
     */
    public static Avatar bind(View bindRoot) {
      android.widget.ImageView image = require(bindRoot, R.id.image);
      android.widget.TextView initials = require(bindRoot, R.id.initials);
      // Casting here means the included layout's root must be a LinearLayout, otherwise binding
      // fails with ClassCastException.
      return new Avatar((android.widget.LinearLayout) bindRoot, image, initials);
    }
  }

  /**
   * Binding for the included footer sub-layout, exposing only its container LinearLayout.
   */
  public static final class Footer implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.widget.LinearLayout container;

    public Footer(android.widget.LinearLayout root, android.widget.LinearLayout container) {
      this.root = root;
      this.container = container;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static Footer bind(View bindRoot) {
      // Searched under the footer root; a missing container throws before the cast below.
      android.widget.LinearLayout container = require(bindRoot, R.id.container);
      return new Footer((android.widget.LinearLayout) bindRoot, container);
    }
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // Null means no view beneath rootView has this id.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // The int id becomes a readable package:type/entry name for the message; getResourceName
      // throws Resources.NotFoundException for an unknown id.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
