package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;
import bindings.LoaderBinding;

/** View binding of layout reviews_screen. */
public final class ProfileBinding implements ViewBinding {
  public final androidx.core.widget.NestedScrollView root;
  public final android.widget.ImageView filterButton;
  public final LoaderBinding ratingStar;
  public final android.widget.TextView footerView;
  public final android.widget.Button recyclerView;
  public final android.widget.TextView subtitleText;
  public final android.widget.TextView titleText;
  public final LoaderBinding reviewHeader;
  public final android.widget.Button contentView;
  public final android.widget.Button thirdButton;
  public final android.widget.ImageView secondImage;
  public final android.widget.TextView bottomBar;
  public final android.widget.TextView countText;
  public final android.widget.TextView emptyState;
  public final android.widget.TextView listView;

  public ProfileBinding(androidx.core.widget.NestedScrollView root, android.widget.ImageView filterButton, LoaderBinding ratingStar, android.widget.TextView footerView, android.widget.Button recyclerView, android.widget.TextView subtitleText, android.widget.TextView titleText, LoaderBinding reviewHeader, android.widget.Button contentView, android.widget.Button thirdButton, android.widget.ImageView secondImage, android.widget.TextView bottomBar, android.widget.TextView countText, android.widget.TextView emptyState, android.widget.TextView listView) {
    this.root = root;
    this.filterButton = filterButton;
    this.ratingStar = ratingStar;
    this.footerView = footerView;
    this.recyclerView = recyclerView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.reviewHeader = reviewHeader;
    this.contentView = contentView;
    this.thirdButton = thirdButton;
    this.secondImage = secondImage;
    this.bottomBar = bottomBar;
    this.countText = countText;
    this.emptyState = emptyState;
    this.listView = listView;
  }

  @Override
  public androidx.core.widget.NestedScrollView getRoot() {
    return root;
  }

  public static ProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProfileBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static ProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reviews_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileBinding bind(View bindRoot) {
    android.widget.ImageView filterButton = require(bindRoot, R.id.firstImage);
    LoaderBinding ratingStar = LoaderBinding.bind(require(bindRoot, R.id.bottomBar));
    android.widget.TextView footerView = require(bindRoot, R.id.firstText_012c);
    android.widget.Button recyclerView = require(bindRoot, R.id.firstButton);
    android.widget.TextView subtitleText = require(bindRoot, R.id.secondText_015b);
    android.widget.TextView titleText = require(bindRoot, R.id.thirdText_0237);
    LoaderBinding reviewHeader = LoaderBinding.bind(require(bindRoot, R.id.secondLayoutView));
    android.widget.Button contentView = require(bindRoot, R.id.secondButton);
    android.widget.Button thirdButton = require(bindRoot, R.id.thirdButton);
    android.widget.ImageView secondImage = require(bindRoot, R.id.secondImage);
    android.widget.TextView bottomBar = require(bindRoot, R.id.fourthText);
    android.widget.TextView countText = require(bindRoot, R.id.fifthText_037b);
    android.widget.TextView emptyState = require(bindRoot, R.id.sixthText);
    android.widget.TextView listView = require(bindRoot, R.id.seventhText);
    return new ProfileBinding((androidx.core.widget.NestedScrollView) bindRoot, filterButton, ratingStar, footerView, recyclerView, subtitleText, titleText, reviewHeader, contentView, thirdButton, secondImage, bottomBar, countText, emptyState, listView);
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
}
