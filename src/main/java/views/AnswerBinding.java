package views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/**
 * View binding of the scorecard's two answer row shapes: layout question_item (a question with its
 * answer) and comment_item (a comment under an answer). Both fill the same slots; header and panel
 * hold a TextView and a LinearLayoutCompat in a question row, and the commenter's avatar binding
 * and the reactions binding in a comment row.
 */
public final class AnswerBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  /** The comment marker of a question row (a Group); the comment row itself. */
  public final android.view.View container;
  /** The answer's background layout; the comment's text. */
  public final android.view.View content;
  /** The question's number badge; the comment's badge icon. */
  public final android.view.View badge;
  /** The yes/no thumb of a question row; the expanded marker of a comment row. */
  public final android.widget.ImageView icon;
  public final Object header;
  public final Object panel;
  public final android.widget.TextView caption;
  public final android.widget.TextView meta;
  public final android.widget.TextView text;
  public final android.view.View line;

  /** A question row (question_item). */
  public AnswerBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.widget.TextView caption, androidx.constraintlayout.widget.Group container, androidx.constraintlayout.widget.ConstraintLayout content, android.widget.TextView text, android.widget.TextView badge, androidx.appcompat.widget.LinearLayoutCompat panel, android.widget.ImageView icon, android.widget.TextView meta, android.widget.TextView header, android.view.View line) {
    this.root = root;
    this.container = container;
    this.content = content;
    this.badge = badge;
    this.icon = icon;
    this.header = header;
    this.panel = panel;
    this.caption = caption;
    this.meta = meta;
    this.text = text;
    this.line = line;
  }

  /** A comment row (comment_item). */
  public AnswerBinding(androidx.constraintlayout.widget.ConstraintLayout root, androidx.constraintlayout.widget.ConstraintLayout container, android.widget.TextView text, android.widget.TextView content, android.widget.TextView caption, android.widget.ImageView badge, reaction.ReactionBinding panel, android.widget.ImageView icon, android.widget.TextView meta, databinding.AvatarBinding header, android.view.View line) {
    this.root = root;
    this.container = container;
    this.content = content;
    this.badge = badge;
    this.icon = icon;
    this.header = header;
    this.panel = panel;
    this.caption = caption;
    this.meta = meta;
    this.text = text;
    this.line = line;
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
    View root = inflater.inflate(R.layout.question_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds a question row. */
  public static AnswerBinding bind(View bindRoot) {
    android.widget.TextView caption = require(bindRoot, R.id.text1);
    require(bindRoot, R.id.barrier_007f);
    androidx.constraintlayout.widget.Group container = require(bindRoot, R.id.group_00d2);
    require(bindRoot, R.id.textView_00d5);
    androidx.constraintlayout.widget.ConstraintLayout content = require(bindRoot, R.id.layout);
    android.widget.TextView text = require(bindRoot, R.id.text2_0151);
    android.widget.TextView badge = require(bindRoot, R.id.text3);
    androidx.appcompat.widget.LinearLayoutCompat panel = require(bindRoot, R.id.compat);
    android.widget.ImageView icon = require(bindRoot, R.id.image);
    android.widget.TextView meta = require(bindRoot, R.id.text4);
    android.widget.TextView header = require(bindRoot, R.id.text5);
    android.view.View line = require(bindRoot, R.id.line);
    return new AnswerBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, caption, container, content, text, badge, panel, icon, meta, header, line);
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
