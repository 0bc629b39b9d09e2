/*
 * Binds layout fragment_company_filter into typed references: a top Bar, two recycler lists, a
 * search field with its text input, a swipe-refresh container and a Footer of two buttons. bind
 * resolves the direct children by id with require and passes the bar and footer containers to
 * their nested bind methods. Bar and Footer both look up R.id.clearButton, each beneath its own
 * container, so one id yields a TextView in the bar and a MaterialButton in the footer. A missing
 * id anywhere throws before the binding is built.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;
import bindings.LoaderBinding;

/** View binding of layout fragment_company_filter. */
public final class FragmentCompanyFilterBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final Bar bar;
  /**
   * companies and emails are two separate lists found under different ids.
   */
  public final com.pritara.android.screens.customs.recycler.PritaraRecyclerView companies;
  public final com.pritara.android.screens.customs.recycler.PritaraRecyclerView emails;
  public final Footer footer;
  /**
   * loader is a plain View, so any view class under R.id.loader is accepted.
   */
  public final android.view.View loader;
  /**
   * searchLayout and searchInput are each looked up from the fragment root, not one inside the
   * other.
   */
  public final com.google.android.material.textfield.TextInputLayout searchLayout;
  public final com.google.android.material.textfield.TextInputEditText searchInput;
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

  /**
   * Stores the references without checks; bind is the path that guarantees none is null.
   */
  public FragmentCompanyFilterBinding(androidx.constraintlayout.widget.ConstraintLayout root, Bar bar, com.pritara.android.screens.customs.recycler.PritaraRecyclerView companies, com.pritara.android.screens.customs.recycler.PritaraRecyclerView emails, Footer footer, android.view.View loader, com.google.android.material.textfield.TextInputLayout searchLayout, com.google.android.material.textfield.TextInputEditText searchInput, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh) {
    this.root = root;
    this.bar = bar;
    this.companies = companies;
    this.emails = emails;
    this.footer = footer;
    this.loader = loader;
    this.searchLayout = searchLayout;
    this.searchInput = searchInput;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  public static FragmentCompanyFilterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentCompanyFilterBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it.
   */
  public static FragmentCompanyFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_company_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order; a missing child inside the bar throws before the lists, footer or
   * search views are searched.
   */
  public static FragmentCompanyFilterBinding bind(View bindRoot) {
    Bar bar = Bar.bind(require(bindRoot, R.id.bar));
    com.pritara.android.screens.customs.recycler.PritaraRecyclerView companies = require(bindRoot, R.id.companies);
    com.pritara.android.screens.customs.recycler.PritaraRecyclerView emails = require(bindRoot, R.id.emails);
    Footer footer = Footer.bind(require(bindRoot, R.id.footer));
    android.view.View loader = require(bindRoot, R.id.loader);
    com.google.android.material.textfield.TextInputLayout searchLayout = require(bindRoot, R.id.searchLayout);
    com.google.android.material.textfield.TextInputEditText searchInput = require(bindRoot, R.id.searchInput);
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh = require(bindRoot, R.id.swipeRefresh);
    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new FragmentCompanyFilterBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, bar, companies, emails, footer, loader, searchLayout, searchInput, swipeRefresh);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // The unchecked cast to T defers a wrong view class to a ClassCastException at the caller's
    // assignment.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }

  /**
   * Bar is bound from the view with id R.id.bar, whose class must be LinearLayout.
   */
  public static final class Bar implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.widget.TextView clearButton;
    public final android.widget.ImageView closeIcon;
    public final android.widget.TextView titleText;

    public Bar(android.widget.LinearLayout root, android.widget.TextView clearButton, android.widget.ImageView closeIcon, android.widget.TextView titleText) {
      this.root = root;
      this.clearButton = clearButton;
      this.closeIcon = closeIcon;
      this.titleText = titleText;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static Bar bind(View bindRoot) {
      // The search starts at the bar container, so this finds the bar's clearButton and not the
      // footer's view with the same id.
      android.widget.TextView clearButton = require(bindRoot, R.id.clearButton);
      android.widget.ImageView closeIcon = require(bindRoot, R.id.closeIcon);
      android.widget.TextView titleText = require(bindRoot, R.id.titleText);
      return new Bar((android.widget.LinearLayout) bindRoot, clearButton, closeIcon, titleText);
    }
  }

  /**
   * Footer is bound from the view with id R.id.footer, whose class must be LinearLayout.
   */
  public static final class Footer implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final com.google.android.material.button.MaterialButton clearButton;
    public final com.google.android.material.button.MaterialButton applyButton;

    public Footer(android.widget.LinearLayout root, com.google.android.material.button.MaterialButton clearButton, com.google.android.material.button.MaterialButton applyButton) {
      this.root = root;
      this.clearButton = clearButton;
      this.applyButton = applyButton;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static Footer bind(View bindRoot) {
      // Same id as in Bar, found under the footer container and typed as MaterialButton; a view of
      // another class here would pass require and fail at this assignment.
      com.google.android.material.button.MaterialButton clearButton = require(bindRoot, R.id.clearButton);
      com.google.android.material.button.MaterialButton applyButton = require(bindRoot, R.id.applyButton);
      return new Footer((android.widget.LinearLayout) bindRoot, clearButton, applyButton);
    }
  }
}
