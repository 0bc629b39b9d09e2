/*
 * Wraps layout scorecard_item in one field for each view that bind keeps. inflate builds the tree,
 * and bind resolves ten ids in a fixed order, keeps nine of them and checks the tenth only for
 * presence. The field names differ from the ids they come from, for example tvAction is read from
 * bioText and tvDate from text2, so renaming a layout id means changing the matching lookup line.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;
import com.pritara.android.screens.customs.rating.RatingStar;

/** View binding of layout scorecard_item: one scorecard of a meeting, with its scorer, date and score out of 5. */
public final class ScoreItemBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final android.widget.TextView tvAction;
  public final android.widget.TextView tvDate;
  public final android.widget.ImageView ivAvatar;
  public final RatingStar ratingStar;
  public final android.widget.TextView tvDraft;
  public final android.widget.TextView tvEdit;
  public final android.widget.TextView tvLabel;
  public final android.widget.TextView tvScore;
  public final android.widget.TextView tvScorer;

  public ScoreItemBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.widget.TextView tvAction, android.widget.TextView tvDate, android.widget.ImageView ivAvatar, RatingStar ratingStar, android.widget.TextView tvDraft, android.widget.TextView tvEdit, android.widget.TextView tvLabel, android.widget.TextView tvScore, android.widget.TextView tvScorer) {
    this.root = root;
    this.tvAction = tvAction;
    this.tvDate = tvDate;
    this.ivAvatar = ivAvatar;
    this.ratingStar = ratingStar;
    this.tvDraft = tvDraft;
    this.tvEdit = tvEdit;
    this.tvLabel = tvLabel;
    this.tvScore = tvScore;
    this.tvScorer = tvScorer;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  public static ScoreItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ScoreItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static ScoreItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout's own root; any parent only lends layout
    // params.
    View root = inflater.inflate(R.layout.scorecard_item, parent, false);
    if (attachToParent) {
      // This path needs a non-null parent; a null one throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ScoreItemBinding bind(View bindRoot) {
    // The lookups throw at the first missing id, so they report ids in the order written here.
    android.widget.TextView tvAction = require(bindRoot, R.id.bioText);
    android.widget.TextView tvDate = require(bindRoot, R.id.text2);
    android.widget.ImageView ivAvatar = require(bindRoot, R.id.image_0341);
    // The view with id star must be a RatingStar, or the assignment throws ClassCastException.
    RatingStar ratingStar = require(bindRoot, R.id.star);
    // The result is discarded, so this only checks that the view exists. A layout without
    // linearLayoutCompat_035a still throws here, but no field holds the view.
    require(bindRoot, R.id.linearLayoutCompat_035a);
    android.widget.TextView tvDraft = require(bindRoot, R.id.text3_035b);
    android.widget.TextView tvEdit = require(bindRoot, R.id.text4_0404);
    android.widget.TextView tvLabel = require(bindRoot, R.id.text5_0405);
    android.widget.TextView tvScore = require(bindRoot, R.id.text6);
    android.widget.TextView tvScorer = require(bindRoot, R.id.text7);
    // The root cast runs last, after all ten lookups have passed. A wrong root type is therefore
    // reported only when every id is present.
    return new ScoreItemBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, tvAction, tvDate, ivAvatar, ratingStar, tvDraft, tvEdit, tvLabel, tvScore, tvScorer);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // Searches the descendants of rootView. The unchecked cast leaves type errors to the caller's
    // assignment.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
