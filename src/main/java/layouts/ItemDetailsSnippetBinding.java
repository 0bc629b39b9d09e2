/*
 * Binds the item_details_snippet layout, including two included sub-layouts wrapped as nested
 * bindings. inflate inflates detached and calls bind. bind finds ten children through require,
 * handing icProfile to Avatar.bind and vBlue to Panel.bind, which search beneath those views and
 * cast them to LinearLayout. vBlue is therefore a Panel binding and vLine a plain View, so
 * reaching the inner view takes vBlue.view. Binding either completes with every field set or
 * throws at the first missing id or wrong type.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout item_details_snippet. */
public final class ItemDetailsSnippetBinding implements ViewBinding {
  public final android.widget.LinearLayout root;
  public final androidx.constraintlayout.widget.ConstraintLayout clRootSnippet;
  public final Avatar icProfile;
  public final android.widget.ImageView ivHeader;
  public final android.widget.ImageView ivIcon;
  public final android.widget.TextView tvDescription;
  public final android.widget.TextView tvDuration;
  public final android.widget.TextView tvHeading;
  public final android.widget.TextView tvInfo;
  public final android.widget.TextView tvSnippet;
  public final Panel vBlue;
  public final android.view.View vLine;

  public ItemDetailsSnippetBinding(android.widget.LinearLayout root, androidx.constraintlayout.widget.ConstraintLayout clRootSnippet, Avatar icProfile, android.widget.ImageView ivHeader, android.widget.ImageView ivIcon, android.widget.TextView tvDescription, android.widget.TextView tvDuration, android.widget.TextView tvHeading, android.widget.TextView tvInfo, android.widget.TextView tvSnippet, Panel vBlue, android.view.View vLine) {
    this.root = root;
    this.clRootSnippet = clRootSnippet;
    this.icProfile = icProfile;
    this.ivHeader = ivHeader;
    this.ivIcon = ivIcon;
    this.tvDescription = tvDescription;
    this.tvDuration = tvDuration;
    this.tvHeading = tvHeading;
    this.tvInfo = tvInfo;
    this.tvSnippet = tvSnippet;
    this.vBlue = vBlue;
    this.vLine = vLine;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  public static ItemDetailsSnippetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemDetailsSnippetBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static ItemDetailsSnippetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root; parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.item_details_snippet, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps the returned root the same in both modes; a true flag with a null
      // parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemDetailsSnippetBinding bind(View bindRoot) {
    // The first missing id throws and the rest are not checked, so the error names the earliest
    // missing child in this order.
    androidx.constraintlayout.widget.ConstraintLayout clRootSnippet = require(bindRoot, R.id.clRootSnippet);
    // The avatar's own image and initials are resolved before the outer lookups go on to ivHeader.
    Avatar icProfile = Avatar.bind(require(bindRoot, R.id.icProfile));
    android.widget.ImageView ivHeader = require(bindRoot, R.id.ivHeader);
    android.widget.ImageView ivIcon = require(bindRoot, R.id.ivIcon);
    android.widget.TextView tvDescription = require(bindRoot, R.id.tvDescription);
    android.widget.TextView tvDuration = require(bindRoot, R.id.tvDuration);
    android.widget.TextView tvHeading = require(bindRoot, R.id.tvHeading);
    android.widget.TextView tvInfo = require(bindRoot, R.id.tvInfo);
    android.widget.TextView tvSnippet = require(bindRoot, R.id.tvSnippet);
    // Panel.bind looks for its view id only under the vBlue view, then requires that view to be a
    // LinearLayout.
    Panel vBlue = Panel.bind(require(bindRoot, R.id.vBlue));
    // Typed as plain View, so any view class with this id passes.
    android.view.View vLine = require(bindRoot, R.id.vLine);
    // The root cast to LinearLayout comes after all lookups and nested bindings succeed.
    return new ItemDetailsSnippetBinding((android.widget.LinearLayout) bindRoot, clRootSnippet, icProfile, ivHeader, ivIcon, tvDescription, tvDuration, tvHeading, tvInfo, tvSnippet, vBlue, vLine);
  }

  /**
   * Binding for the included profile sub-layout: a LinearLayout root with image and initials. It
   * has no inflate method; it is created through bind from an already inflated view.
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
     * Uses the outer static require with this sub-root, so the ids are searched only inside the
     * avatar.
     */
    public static Avatar bind(View bindRoot) {
      android.widget.ImageView image = require(bindRoot, R.id.image);
      android.widget.TextView initials = require(bindRoot, R.id.initials);
      return new Avatar((android.widget.LinearLayout) bindRoot, image, initials);
    }
  }

  /**
   * Binding for the included vBlue sub-layout: a LinearLayout root and one child view of any View
   * class.
   */
  public static final class Panel implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.view.View view;

    public Panel(android.widget.LinearLayout root, android.view.View view) {
      this.root = root;
      this.view = view;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static Panel bind(View bindRoot) {
      android.view.View view = require(bindRoot, R.id.view);
      // A root that is not a LinearLayout throws ClassCastException after the child lookup.
      return new Panel((android.widget.LinearLayout) bindRoot, view);
    }
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // Null means no descendant of rootView has this id.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // Turns the numeric id into its package:type/entry name for the message; an unknown id
      // throws Resources.NotFoundException instead.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
