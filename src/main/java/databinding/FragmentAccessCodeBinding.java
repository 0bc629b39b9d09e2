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
  public final android.widget.TextView accessCode;
  public final android.view.View centerLoader;
  public final android.widget.TextView emailText;
  public final It1 it1;

  public FragmentAccessCodeBinding(android.widget.LinearLayout root, android.widget.TextView accessCode, android.view.View centerLoader, android.widget.TextView emailText, It1 it1) {
    this.root = root;
    this.accessCode = accessCode;
    this.centerLoader = centerLoader;
    this.emailText = emailText;
    this.it1 = it1;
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

  public static FragmentAccessCodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_access_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAccessCodeBinding bind(View bindRoot) {
    android.widget.TextView accessCode = require(bindRoot, R.id.accessCode);
    android.view.View centerLoader = require(bindRoot, R.id.centerLoader);
    android.widget.TextView emailText = require(bindRoot, R.id.emailText);
    It1 it1 = It1.bind(require(bindRoot, R.id.it1));
    return new FragmentAccessCodeBinding((android.widget.LinearLayout) bindRoot, accessCode, centerLoader, emailText, it1);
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

  public static final class It1 implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.view.View hideKeyboard;

    public It1(android.widget.LinearLayout root, android.view.View hideKeyboard) {
      this.root = root;
      this.hideKeyboard = hideKeyboard;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static It1 bind(View bindRoot) {
      android.view.View hideKeyboard = require(bindRoot, R.id.hideKeyboard);
      return new It1((android.widget.LinearLayout) bindRoot, hideKeyboard);
    }
  }
}
