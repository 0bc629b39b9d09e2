/*
 * Binds the fragment_access_code layout: a LinearLayout root, two text inputs, several TextViews,
 * two MaterialButtons, a loader view, and a nested ContactBinding for an included contact
 * sub-layout. inflate creates the tree and passes it to bind. bind resolves all ten children
 * through require and wraps one of them in ContactBinding.bind. ContactBinding is declared here,
 * shares the outer require, and has no inflate methods.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout fragment_access_code. */
public final class FragmentAccessCodeBinding implements ViewBinding {
  public final android.widget.LinearLayout root;
  public final com.google.android.material.textfield.TextInputEditText accessCode;
  /**
   * centerLoader is typed only as View. Anything beyond generic View calls, such as visibility
   * changes, needs a cast by the caller.
   */
  public final android.view.View centerLoader;
  public final android.widget.TextView emailText;
  public final android.widget.TextView descriptionText;
  public final com.google.android.material.button.MaterialButton confirmButton;
  public final android.widget.TextView titleText;
  public final android.widget.TextView footerText;
  public final com.google.android.material.button.MaterialButton cancelButton;
  public final com.google.android.material.textfield.TextInputEditText notesInput;
  /**
   * Holds the nested binding, not a raw view, so the contact hint, close icon and action are
   * reached through contactBinding.
   */
  public final ContactBinding contactBinding;

  public FragmentAccessCodeBinding(android.widget.LinearLayout root, com.google.android.material.textfield.TextInputEditText accessCode, android.view.View centerLoader, android.widget.TextView emailText, android.widget.TextView descriptionText, com.google.android.material.button.MaterialButton confirmButton, android.widget.TextView titleText, android.widget.TextView footerText, com.google.android.material.button.MaterialButton cancelButton, com.google.android.material.textfield.TextInputEditText notesInput, ContactBinding contactBinding) {
    this.root = root;
    this.accessCode = accessCode;
    this.centerLoader = centerLoader;
    this.emailText = emailText;
    this.descriptionText = descriptionText;
    this.confirmButton = confirmButton;
    this.titleText = titleText;
    this.footerText = footerText;
    this.cancelButton = cancelButton;
    this.notesInput = notesInput;
    this.contactBinding = contactBinding;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  public static FragmentAccessCodeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAccessCodeBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /**
   * Inflation never attaches directly. For attachToParent true the tree is added with addView, so
   * parent must be non-null then.
   */
  public static FragmentAccessCodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_access_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The nine plain lookups run in field order before the contact sub-layout is bound. The first
   * missing id stops the bind with its resource name, and no binding is created.
   */
  public static FragmentAccessCodeBinding bind(View bindRoot) {
    com.google.android.material.textfield.TextInputEditText accessCode = require(bindRoot, R.id.accessCode);
    android.view.View centerLoader = require(bindRoot, R.id.centerLoader);
    android.widget.TextView emailText = require(bindRoot, R.id.emailText);
    android.widget.TextView descriptionText = require(bindRoot, R.id.descriptionText);
    com.google.android.material.button.MaterialButton confirmButton = require(bindRoot, R.id.confirmButton);
    android.widget.TextView titleText = require(bindRoot, R.id.titleText);
    android.widget.TextView footerText = require(bindRoot, R.id.footerText);
    com.google.android.material.button.MaterialButton cancelButton = require(bindRoot, R.id.cancelButton);
    com.google.android.material.textfield.TextInputEditText notesInput = require(bindRoot, R.id.notesInput);
    // The view with id contactBinding must be a LinearLayout containing ids contactHint,
    // contactClose and contactAction, or ContactBinding.bind throws.
    ContactBinding contactBinding = ContactBinding.bind(require(bindRoot, R.id.contactBinding));
    // The LinearLayout cast of bindRoot is the last check, after every child, including the
    // contact sub-layout, has been found.
    return new FragmentAccessCodeBinding((android.widget.LinearLayout) bindRoot, accessCode, centerLoader, emailText, descriptionText, confirmButton, titleText, footerText, cancelButton, notesInput, contactBinding);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // Unchecked T: a view of the wrong class is caught only as ClassCastException where bind
    // assigns it.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }

  /**
   * ContactBinding wraps an included sub-layout, so it exposes root as a LinearLayout and offers
   * only bind, not inflate.
   */
  public static final class ContactBinding implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.widget.TextView contactHint;
    public final android.widget.ImageView contactClose;
    public final android.widget.TextView contactAction;

    public ContactBinding(android.widget.LinearLayout root, android.widget.TextView contactHint, android.widget.ImageView contactClose, android.widget.TextView contactAction) {
      this.root = root;
      this.contactHint = contactHint;
      this.contactClose = contactClose;
      this.contactAction = contactAction;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    /**
     * Searches only below the contact view, so its three ids do not need to be unique across the
     * whole fragment layout.
     */
    public static ContactBinding bind(View bindRoot) {
      android.widget.TextView contactHint = require(bindRoot, R.id.contactHint);
      android.widget.ImageView contactClose = require(bindRoot, R.id.contactClose);
      android.widget.TextView contactAction = require(bindRoot, R.id.contactAction);
      return new ContactBinding((android.widget.LinearLayout) bindRoot, contactHint, contactClose, contactAction);
    }
  }
}
