/*
 * Inflates or wraps the record screen and resolves twenty views into final fields, two of them as
 * nested bindings. Tabs requires hint, title and close-icon views inside its own included layout.
 * ErrorFrame wraps an included LinearLayout and looks up no children. inflate feeds bind, which
 * runs require in field order, binds the nested layouts in place, then casts the root to
 * ConstraintLayout. Several field names do not match their types (container is an ImageView,
 * avatar a progress indicator, inputLayout a button), so go by each field's type.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout fragment_record. */
public final class FragmentRecordBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final Tabs tabs;
  public final android.widget.TextView email;
  /**
   * An ImageView, not a layout, whatever the name suggests.
   */
  public final android.widget.ImageView container;
  public final android.widget.TextView tagList;
  public final android.widget.TextView phone;
  public final android.widget.TextView description;
  /**
   * The screen's editable text field, typed TextInputEditText.
   */
  public final com.google.android.material.textfield.TextInputEditText thumbnail;
  public final com.google.android.material.button.MaterialButton uploadStatus;
  /**
   * A MaterialButton, unrelated to nameInputLayout below, which is the TextInputLayout.
   */
  public final com.google.android.material.button.MaterialButton inputLayout;
  public final android.widget.TextView title;
  public final android.widget.TextView uploadFailed;
  public final android.widget.TextView uploadMessage;
  public final android.widget.TextView note;
  public final ErrorFrame errorFrame;
  /**
   * A LinearProgressIndicator, so progress values are set through this field.
   */
  public final com.google.android.material.progressindicator.LinearProgressIndicator avatar;
  public final android.widget.TextView actionRow;
  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  public final android.view.View banner;
  public final android.widget.TextView firstName;
  public final android.widget.TextView lastName;
  public final com.google.android.material.textfield.TextInputLayout nameInputLayout;

  public FragmentRecordBinding(androidx.constraintlayout.widget.ConstraintLayout root, Tabs tabs, android.widget.TextView email, android.widget.ImageView container, android.widget.TextView tagList, android.widget.TextView phone, android.widget.TextView description, com.google.android.material.textfield.TextInputEditText thumbnail, com.google.android.material.button.MaterialButton uploadStatus, com.google.android.material.button.MaterialButton inputLayout, android.widget.TextView title, android.widget.TextView uploadFailed, android.widget.TextView uploadMessage, android.widget.TextView note, ErrorFrame errorFrame, com.google.android.material.progressindicator.LinearProgressIndicator avatar, android.widget.TextView actionRow, android.view.View banner, android.widget.TextView firstName, android.widget.TextView lastName, com.google.android.material.textfield.TextInputLayout nameInputLayout) {
    this.root = root;
    this.tabs = tabs;
    this.email = email;
    this.container = container;
    this.tagList = tagList;
    this.phone = phone;
    this.description = description;
    this.thumbnail = thumbnail;
    this.uploadStatus = uploadStatus;
    this.inputLayout = inputLayout;
    this.title = title;
    this.uploadFailed = uploadFailed;
    this.uploadMessage = uploadMessage;
    this.note = note;
    this.errorFrame = errorFrame;
    this.avatar = avatar;
    this.actionRow = actionRow;
    this.banner = banner;
    this.firstName = firstName;
    this.lastName = lastName;
    this.nameInputLayout = nameInputLayout;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  public static FragmentRecordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentRecordBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /**
   * Inflates unattached and adds the root by hand, so bind receives the inflated view;
   * attachToParent true needs a non-null parent.
   */
  public static FragmentRecordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Tabs is bound first, and its own lookups run before email is checked. A layout missing
   * hintView therefore fails naming hintView, even if email is also absent. Each later require
   * stops at the first missing id.
   */
  public static FragmentRecordBinding bind(View bindRoot) {
    Tabs tabs = Tabs.bind(require(bindRoot, R.id.tabs));
    android.widget.TextView email = require(bindRoot, R.id.email);
    android.widget.ImageView container = require(bindRoot, R.id.container);
    android.widget.TextView tagList = require(bindRoot, R.id.tagList);
    android.widget.TextView phone = require(bindRoot, R.id.phone);
    android.widget.TextView description = require(bindRoot, R.id.description);
    com.google.android.material.textfield.TextInputEditText thumbnail = require(bindRoot, R.id.thumbnail);
    com.google.android.material.button.MaterialButton uploadStatus = require(bindRoot, R.id.uploadStatus);
    com.google.android.material.button.MaterialButton inputLayout = require(bindRoot, R.id.inputLayout);
    android.widget.TextView title = require(bindRoot, R.id.title);
    android.widget.TextView uploadFailed = require(bindRoot, R.id.uploadFailed);
    android.widget.TextView uploadMessage = require(bindRoot, R.id.uploadMessage);
    android.widget.TextView note = require(bindRoot, R.id.note);
    // ErrorFrame.bind only casts, so the errorFrame view must be a LinearLayout or bind throws
    // ClassCastException here.
    ErrorFrame errorFrame = ErrorFrame.bind(require(bindRoot, R.id.errorFrame));
    com.google.android.material.progressindicator.LinearProgressIndicator avatar = require(bindRoot, R.id.avatar);
    android.widget.TextView actionRow = require(bindRoot, R.id.actionRow);
    android.view.View banner = require(bindRoot, R.id.banner);
    android.widget.TextView firstName = require(bindRoot, R.id.firstName);
    android.widget.TextView lastName = require(bindRoot, R.id.lastName);
    com.google.android.material.textfield.TextInputLayout nameInputLayout = require(bindRoot, R.id.nameInputLayout);
    return new FragmentRecordBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, tabs, email, container, tagList, phone, description, thumbnail, uploadStatus, inputLayout, title, uploadFailed, uploadMessage, note, errorFrame, avatar, actionRow, banner, firstName, lastName, nameInputLayout);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // Searches only below rootView; a wrong view type surfaces as ClassCastException at the
    // caller's assignment.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }

  /**
   * Binding for the included tabs layout. Its lookups search only under the tabs view, so
   * hintView, titleView and closeIcon must sit inside it.
   */
  public static final class Tabs implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.widget.TextView hintView;
    public final android.widget.TextView titleView;
    public final android.widget.ImageView closeIcon;

    public Tabs(android.widget.LinearLayout root, android.widget.TextView hintView, android.widget.TextView titleView, android.widget.ImageView closeIcon) {
      this.root = root;
      this.hintView = hintView;
      this.titleView = titleView;
      this.closeIcon = closeIcon;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    /**
     * Lookup order is hintView, titleView, closeIcon; the first missing one throws before the root
     * cast.
     */
    public static Tabs bind(View bindRoot) {
      android.widget.TextView hintView = require(bindRoot, R.id.hintView);
      android.widget.TextView titleView = require(bindRoot, R.id.titleView);
      android.widget.ImageView closeIcon = require(bindRoot, R.id.closeIcon);
      return new Tabs((android.widget.LinearLayout) bindRoot, hintView, titleView, closeIcon);
    }
  }

  /**
   * Wraps the included error layout by its root alone; any child is reached through root.
   */
  public static final class ErrorFrame implements ViewBinding {
    public final android.widget.LinearLayout root;

    public ErrorFrame(android.widget.LinearLayout root) {
      this.root = root;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    /**
     * Does no lookups, only the LinearLayout cast.
     */
    public static ErrorFrame bind(View bindRoot) {
      return new ErrorFrame((android.widget.LinearLayout) bindRoot);
    }
  }
}
