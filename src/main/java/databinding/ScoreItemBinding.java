package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout score_item. */
public final class ScoreItemBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final android.widget.ImageView image;
  public final android.view.View star;
  public final android.widget.TextView text1;
  public final android.widget.TextView text2;
  public final android.widget.TextView text3;
  public final android.widget.TextView text4;
  public final android.widget.TextView text5;
  public final android.widget.TextView text6;
  public final android.widget.TextView text7;

  public ScoreItemBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.widget.ImageView image, android.view.View star, android.widget.TextView text1, android.widget.TextView text2, android.widget.TextView text3, android.widget.TextView text4, android.widget.TextView text5, android.widget.TextView text6, android.widget.TextView text7) {
    this.root = root;
    this.image = image;
    this.star = star;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
  }

  /** Built from views the caller has looked up; the fields it does not pass stay null. */
  public ScoreItemBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.widget.TextView v1, android.widget.TextView v2, android.widget.ImageView v3, android.view.View v4, android.widget.TextView v5, android.widget.TextView v6, android.widget.TextView v7, android.widget.TextView v8, android.widget.TextView v9) {
    this.root = root;
    this.image = v3;
    this.star = v4;
    this.text1 = v1;
    this.text2 = v2;
    this.text3 = v5;
    this.text4 = v6;
    this.text5 = v7;
    this.text6 = v8;
    this.text7 = v9;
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
    View root = inflater.inflate(R.layout.score_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ScoreItemBinding bind(View bindRoot) {
    android.widget.ImageView image = require(bindRoot, R.id.image);
    android.view.View star = require(bindRoot, R.id.star);
    android.widget.TextView text1 = require(bindRoot, R.id.text1);
    android.widget.TextView text2 = require(bindRoot, R.id.text2);
    android.widget.TextView text3 = require(bindRoot, R.id.text3);
    android.widget.TextView text4 = require(bindRoot, R.id.text4);
    android.widget.TextView text5 = require(bindRoot, R.id.text5);
    android.widget.TextView text6 = require(bindRoot, R.id.text6);
    android.widget.TextView text7 = require(bindRoot, R.id.text7);
    return new ScoreItemBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, image, star, text1, text2, text3, text4, text5, text6, text7);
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
