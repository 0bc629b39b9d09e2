package views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout answer. */
public final class AnswerBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final android.view.View avatar;
  public final androidx.appcompat.widget.LinearLayoutCompat compat;
  public final androidx.constraintlayout.widget.Group group;
  public final android.widget.ImageView image;
  public final android.widget.ImageView image1;
  public final android.widget.ImageView image2;
  public final androidx.constraintlayout.widget.ConstraintLayout layout;
  public final android.view.View line;
  public final android.view.View reaction;
  public final android.widget.TextView text1;
  public final android.widget.TextView text2;
  public final android.widget.TextView text3;
  public final android.widget.TextView text4;
  public final android.widget.TextView text5;

  public AnswerBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.view.View avatar, androidx.appcompat.widget.LinearLayoutCompat compat, androidx.constraintlayout.widget.Group group, android.widget.ImageView image, android.widget.ImageView image1, android.widget.ImageView image2, androidx.constraintlayout.widget.ConstraintLayout layout, android.view.View line, android.view.View reaction, android.widget.TextView text1, android.widget.TextView text2, android.widget.TextView text3, android.widget.TextView text4, android.widget.TextView text5) {
    this.root = root;
    this.avatar = avatar;
    this.compat = compat;
    this.group = group;
    this.image = image;
    this.image1 = image1;
    this.image2 = image2;
    this.layout = layout;
    this.line = line;
    this.reaction = reaction;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
  }

  /** Built from views the caller has looked up; the fields it does not pass stay null. */
  public AnswerBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.widget.TextView v1, androidx.constraintlayout.widget.Group v2, androidx.constraintlayout.widget.ConstraintLayout v3, android.widget.TextView v4, android.widget.TextView v5, androidx.appcompat.widget.LinearLayoutCompat v6, android.widget.ImageView v7, android.widget.TextView v8, android.widget.TextView v9, android.view.View v10) {
    this.root = root;
    this.avatar = null;
    this.compat = v6;
    this.group = v2;
    this.image = v7;
    this.image1 = null;
    this.image2 = null;
    this.layout = v3;
    this.line = v10;
    this.reaction = null;
    this.text1 = v1;
    this.text2 = v4;
    this.text3 = v5;
    this.text4 = v8;
    this.text5 = v9;
  }

  /** Built from views the caller has looked up; the fields it does not pass stay null. */
  public AnswerBinding(androidx.constraintlayout.widget.ConstraintLayout root, androidx.constraintlayout.widget.ConstraintLayout v1, android.widget.TextView v2, android.widget.TextView v3, android.widget.TextView v4, android.widget.ImageView v5, android.view.View v6, android.widget.ImageView v7, android.widget.TextView v8, android.view.View v9, android.view.View v10) {
    this.root = root;
    this.avatar = v9;
    this.compat = null;
    this.group = null;
    this.image = null;
    this.image1 = v5;
    this.image2 = v7;
    this.layout = v1;
    this.line = v10;
    this.reaction = v6;
    this.text1 = v2;
    this.text2 = v3;
    this.text3 = v4;
    this.text4 = v8;
    this.text5 = null;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  public static AnswerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AnswerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static AnswerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AnswerBinding bind(View bindRoot) {
    android.view.View avatar = require(bindRoot, R.id.avatar);
    androidx.appcompat.widget.LinearLayoutCompat compat = require(bindRoot, R.id.compat);
    androidx.constraintlayout.widget.Group group = require(bindRoot, R.id.group);
    android.widget.ImageView image = require(bindRoot, R.id.image);
    android.widget.ImageView image1 = require(bindRoot, R.id.image1);
    android.widget.ImageView image2 = require(bindRoot, R.id.image2);
    androidx.constraintlayout.widget.ConstraintLayout layout = require(bindRoot, R.id.layout);
    android.view.View line = require(bindRoot, R.id.line);
    android.view.View reaction = require(bindRoot, R.id.reaction);
    android.widget.TextView text1 = require(bindRoot, R.id.text1);
    android.widget.TextView text2 = require(bindRoot, R.id.text2);
    android.widget.TextView text3 = require(bindRoot, R.id.text3);
    android.widget.TextView text4 = require(bindRoot, R.id.text4);
    android.widget.TextView text5 = require(bindRoot, R.id.text5);
    return new AnswerBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, avatar, compat, group, image, image1, image2, layout, line, reaction, text1, text2, text3, text4, text5);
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
