/*
 * Binds the dialog_keyword_filter layout to typed fields. inflate delegates to bind, which
 * resolves six views with require and nests the sheet header binding from the headers package
 * under id header. The constructor takes one edit text argument and stores it in two fields, so
 * keywordInput and e always refer to the same view. Any missing view stops bind with a
 * NullPointerException naming its id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout dialog_keyword_filter (the keyword filter sheet): header, keyword input, the chosen keywords and the apply/cancel bar. The keyword input is also e, as the keyboard action listener reads it. */
public final class DialogKeywordFilterBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final com.google.android.material.button.MaterialButton applyButton;
  public final com.google.android.material.button.MaterialButton cancelButton;
  public final headers.SheetHeaderBinding header;
  public final com.google.android.flexbox.FlexboxLayout keywordsLayout;
  public final com.google.android.material.textfield.TextInputEditText keywordInput;
  public final com.google.android.material.textfield.TextInputLayout keywordInputLayout;
  public final com.google.android.material.textfield.TextInputEditText e;

  /**
   * Seven parameters fill eight fields: e has no parameter of its own and is set from
   * keywordInput, so a caller building the binding directly cannot make the two differ.
   */
  public DialogKeywordFilterBinding(androidx.constraintlayout.widget.ConstraintLayout root, com.google.android.material.button.MaterialButton applyButton, com.google.android.material.button.MaterialButton cancelButton, headers.SheetHeaderBinding header, com.google.android.flexbox.FlexboxLayout keywordsLayout, com.google.android.material.textfield.TextInputEditText keywordInput, com.google.android.material.textfield.TextInputLayout keywordInputLayout) {
    this.root = root;
    this.applyButton = applyButton;
    this.cancelButton = cancelButton;
    this.header = header;
    this.keywordsLayout = keywordsLayout;
    this.keywordInput = keywordInput;
    this.keywordInputLayout = keywordInputLayout;
    this.e = keywordInput;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  public static DialogKeywordFilterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogKeywordFilterBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /**
   * Inflates without attaching, so the returned view is the layout root; when attachToParent is
   * true, that root is then added to parent, which must be non-null.
   */
  public static DialogKeywordFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_keyword_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogKeywordFilterBinding bind(View bindRoot) {
    com.google.android.material.button.MaterialButton applyButton = require(bindRoot, R.id.applyButton);
    com.google.android.material.button.MaterialButton cancelButton = require(bindRoot, R.id.cancelButton);
    // The header view is found in this tree and passed to SheetHeaderBinding.bind, which resolves
    // its own children from that view.
    headers.SheetHeaderBinding header = headers.SheetHeaderBinding.bind(require(bindRoot, R.id.header));
    com.google.android.flexbox.FlexboxLayout keywordsLayout = require(bindRoot, R.id.keywordsLayout);
    // Field and id names differ here: keywordInput is the view under searchEditText and
    // keywordInputLayout is the one under searchInputLayout, so renaming either id in the layout
    // means changing these lines.
    com.google.android.material.textfield.TextInputEditText keywordInput = require(bindRoot, R.id.searchEditText);
    com.google.android.material.textfield.TextInputLayout keywordInputLayout = require(bindRoot, R.id.searchInputLayout);
    return new DialogKeywordFilterBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, applyButton, cancelButton, header, keywordsLayout, keywordInput, keywordInputLayout);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // When the root has no child with this id, for example a layout without searchEditText, null
    // comes back and the throw below names the id.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
