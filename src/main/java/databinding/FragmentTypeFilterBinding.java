/*
 * Inflates or wraps the fragment_type_filter layout and holds typed references to its views, so
 * callers reach each view through a field instead of repeated id lookups. The inflate overloads
 * all end in the three-argument form, which inflates detached, attaches on request and hands the
 * root to bind. bind looks up every child with require and passes included sub-layouts, among them
 * the nested SubtitleView and ErrorView types, to their own bind methods. Only then does it cast
 * the root to ConstraintLayout. Every view is required, so a layout missing any id fails inside
 * bind rather than producing a null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;
import bindings.LoaderBinding;

/** View binding of layout fragment_type_filter. */
public final class FragmentTypeFilterBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final SearchFieldBinding iconView;
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout paint;
  public final com.pritara.android.screens.customs.recycler.PritaraRecyclerView positionCache;
  public final SubtitleView subtitleView;
  public final FooterButtonsBinding titleView;
  public final LoaderBinding bar;
  public final ErrorView errorView;

  public FragmentTypeFilterBinding(androidx.constraintlayout.widget.ConstraintLayout root, SearchFieldBinding iconView, androidx.swiperefreshlayout.widget.SwipeRefreshLayout paint, com.pritara.android.screens.customs.recycler.PritaraRecyclerView positionCache, SubtitleView subtitleView, FooterButtonsBinding titleView, LoaderBinding bar, ErrorView errorView) {
    this.root = root;
    this.iconView = iconView;
    this.paint = paint;
    this.positionCache = positionCache;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.bar = bar;
    this.errorView = errorView;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  public static FragmentTypeFilterBinding inflate(LayoutInflater inflater) {
    // With a null parent there is no parent to generate the root's layout params against, and
    // nothing gets attached.
    return inflate(inflater, null, false);
  }

  public static FragmentTypeFilterBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Passing the parent without attaching lets the root get layout params that fit that parent
    // while the caller decides when to add it.
    return inflate(inflater, parent, false);
  }

  public static FragmentTypeFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout root itself, not
    // the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_type_filter, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTypeFilterBinding bind(View bindRoot) {
    // The found child is the root of an included layout, so it is wrapped by that layout's binding
    // rather than stored as a plain view.
    SearchFieldBinding iconView = SearchFieldBinding.bind(require(bindRoot, R.id.iconView));
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout paint = require(bindRoot, R.id.paint);
    com.pritara.android.screens.customs.recycler.PritaraRecyclerView positionCache = require(bindRoot, R.id.positionCache);
    SubtitleView subtitleView = SubtitleView.bind(require(bindRoot, R.id.subtitleView));
    FooterButtonsBinding titleView = FooterButtonsBinding.bind(require(bindRoot, R.id.titleView));
    LoaderBinding bar = LoaderBinding.bind(require(bindRoot, R.id.bar));
    ErrorView errorView = ErrorView.bind(require(bindRoot, R.id.errorView));
    // The cast comes after all lookups, so a missing child is reported before a wrong root type; a
    // root that isn't a ConstraintLayout throws ClassCastException.
    return new FragmentTypeFilterBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, iconView, paint, positionCache, subtitleView, titleView, bar, errorView);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // The generic result is an unchecked cast, so a view of another class carrying the right id
    // passes here and fails as ClassCastException at the caller's assignment.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // getResourceName returns the package:type/entry form, so the message names the exact id
      // that is absent.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }

  public static final class SubtitleView implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.widget.TextView closeBtn;
    public final android.widget.TextView titleRow;
    public final android.widget.ImageView paDownArrow;

    public SubtitleView(android.widget.LinearLayout root, android.widget.TextView closeBtn, android.widget.TextView titleRow, android.widget.ImageView paDownArrow) {
      this.root = root;
      this.closeBtn = closeBtn;
      this.titleRow = titleRow;
      this.paDownArrow = paDownArrow;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static SubtitleView bind(View bindRoot) {
      // Looked up inside the root that the outer bind passes in, so these ids are searched only
      // within that included layout, not the whole fragment.
      android.widget.TextView closeBtn = require(bindRoot, R.id.closeBtn);
      android.widget.TextView titleRow = require(bindRoot, R.id.titleRow);
      android.widget.ImageView paDownArrow = require(bindRoot, R.id.paDownArrow);
      return new SubtitleView((android.widget.LinearLayout) bindRoot, closeBtn, titleRow, paDownArrow);
    }
  }

  public static final class ErrorView implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.view.View layoutRoot;
    public final android.widget.TextView infoText;
    public final android.widget.ImageView refImageView;
    public final android.widget.TextView textView;

    public ErrorView(android.widget.LinearLayout root, android.view.View layoutRoot, android.widget.TextView infoText, android.widget.ImageView refImageView, android.widget.TextView textView) {
      this.root = root;
      this.layoutRoot = layoutRoot;
      this.infoText = infoText;
      this.refImageView = refImageView;
      this.textView = textView;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static ErrorView bind(View bindRoot) {
      // layoutRoot is typed as plain View, so any view class with that id satisfies the lookup and
      // callers get only View methods.
      android.view.View layoutRoot = require(bindRoot, R.id.layoutRoot);
      android.widget.TextView infoText = require(bindRoot, R.id.infoText);
      android.widget.ImageView refImageView = require(bindRoot, R.id.refImageView);
      android.widget.TextView textView = require(bindRoot, R.id.textView);
      return new ErrorView((android.widget.LinearLayout) bindRoot, layoutRoot, infoText, refImageView, textView);
    }
  }
}
