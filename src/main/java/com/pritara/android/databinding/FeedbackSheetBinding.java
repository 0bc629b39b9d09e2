package com.pritara.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout feedback_sheet: one scorecard's review sheet. */
public final class FeedbackSheetBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final Summary ratingSummary;
  public final Avatar filterButton;
  public final android.widget.TextView bottomBar;
  public final android.widget.ImageView contentView;
  public final com.pritara.android.screens.customs.rating.RatingStar ratingStar;
  public final android.widget.TextView emptyState;
  public final Avatar sortButton;
  public final android.widget.TextView countText;
  public final Avatar recyclerView;
  public final android.widget.TextView scoredByText;
  public final android.widget.TextView subtitleText;
  public final android.widget.TextView titleText;
  public final com.pritara.android.screens.customs.recycler.PritaraRecyclerView listView;
  public final Loader reviewHeader;

  public FeedbackSheetBinding(androidx.constraintlayout.widget.ConstraintLayout root, Summary ratingSummary, Avatar filterButton, android.widget.TextView bottomBar, android.widget.ImageView contentView, com.pritara.android.screens.customs.rating.RatingStar ratingStar, android.widget.TextView emptyState, Avatar sortButton, android.widget.TextView countText, Avatar recyclerView, android.widget.TextView scoredByText, android.widget.TextView subtitleText, android.widget.TextView titleText, com.pritara.android.screens.customs.recycler.PritaraRecyclerView listView, Loader reviewHeader) {
    this.root = root;
    this.ratingSummary = ratingSummary;
    this.filterButton = filterButton;
    this.bottomBar = bottomBar;
    this.contentView = contentView;
    this.ratingStar = ratingStar;
    this.emptyState = emptyState;
    this.sortButton = sortButton;
    this.countText = countText;
    this.recyclerView = recyclerView;
    this.scoredByText = scoredByText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.listView = listView;
    this.reviewHeader = reviewHeader;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  public static FeedbackSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FeedbackSheetBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static FeedbackSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feedback_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FeedbackSheetBinding bind(View bindRoot) {
    Summary ratingSummary = Summary.bind(require(bindRoot, R.id.ratingSummary));
    Avatar filterButton = Avatar.bind(require(bindRoot, R.id.filterButton));
    android.widget.TextView bottomBar = require(bindRoot, R.id.bottomBar);
    android.widget.ImageView contentView = require(bindRoot, R.id.contentView);
    com.pritara.android.screens.customs.rating.RatingStar ratingStar = require(bindRoot, R.id.ratingStar);
    android.widget.TextView emptyState = require(bindRoot, R.id.emptyState);
    Avatar sortButton = Avatar.bind(require(bindRoot, R.id.sortButton));
    android.widget.TextView countText = require(bindRoot, R.id.countText);
    Avatar recyclerView = Avatar.bind(require(bindRoot, R.id.recyclerView));
    android.widget.TextView scoredByText = require(bindRoot, R.id.scoredByText);
    android.widget.TextView subtitleText = require(bindRoot, R.id.subtitleText);
    android.widget.TextView titleText = require(bindRoot, R.id.titleText);
    com.pritara.android.screens.customs.recycler.PritaraRecyclerView listView = require(bindRoot, R.id.listView);
    Loader reviewHeader = Loader.bind(require(bindRoot, R.id.reviewHeader));
    return new FeedbackSheetBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, ratingSummary, filterButton, bottomBar, contentView, ratingStar, emptyState, sortButton, countText, recyclerView, scoredByText, subtitleText, titleText, listView, reviewHeader);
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

  /** The sheet's title bar: its title and the close icon before it. */
  public static final class Summary {
    public final android.widget.RelativeLayout root;
    public final android.widget.TextView tvTitle;
    public final android.widget.ImageView ivLeading;

    public Summary(android.widget.RelativeLayout root, android.widget.TextView tvTitle, android.widget.ImageView ivLeading) {
      this.root = root;
      this.tvTitle = tvTitle;
      this.ivLeading = ivLeading;
    }

    public static Summary bind(View bindRoot) {
      android.widget.TextView tvTitle = require(bindRoot, R.id.tvTitle);
      android.widget.ImageView ivLeading = require(bindRoot, R.id.ivLeading);
      return new Summary((android.widget.RelativeLayout) bindRoot, tvTitle, ivLeading);
    }
  }

  /** A person's picture (c), or their initials (b) when there is none. */
  public static final class Avatar {
    public final android.widget.RelativeLayout root;
    public final android.widget.TextView b;
    public final android.widget.ImageView c;

    public Avatar(android.widget.RelativeLayout root, android.widget.TextView b, android.widget.ImageView c) {
      this.root = root;
      this.b = b;
      this.c = c;
    }

    public static Avatar bind(View bindRoot) {
      android.widget.TextView b = require(bindRoot, R.id.avatarInitials);
      android.widget.ImageView c = require(bindRoot, R.id.avatarImage);
      return new Avatar((android.widget.RelativeLayout) bindRoot, b, c);
    }
  }

  /** The progress overlay (c) shown while the answers load. */
  public static final class Loader {
    public final android.widget.FrameLayout root;
    public final android.widget.FrameLayout c;

    public Loader(android.widget.FrameLayout root, android.widget.FrameLayout c) {
      this.root = root;
      this.c = c;
    }

    public static Loader bind(View bindRoot) {
      android.widget.FrameLayout c = require(bindRoot, R.id.loaderFrame);
      return new Loader((android.widget.FrameLayout) bindRoot, c);
    }
  }
}
