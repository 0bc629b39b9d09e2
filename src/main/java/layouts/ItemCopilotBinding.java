/*
 * Holds typed references to the views of the item_copilot layout so callers reach them through
 * fields instead of id lookups. The inflate overloads all end in the three-argument one, which
 * inflates, optionally attaches, and passes the root to bind. bind fetches the seven children
 * through require, casts the root to ConstraintLayout and builds the binding. A missing child
 * stops binding with an exception, so a returned binding always has every field set.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout item_copilot. */
public final class ItemCopilotBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final android.widget.TextView bar;
  public final android.widget.ImageView header;
  public final android.widget.ImageView iconView;
  public final android.widget.TextView list;
  public final android.widget.TextView paint;
  public final android.widget.TextView teamLockedView;
  public final androidx.appcompat.widget.LinearLayoutCompat wrappers;

  public ItemCopilotBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.widget.TextView bar, android.widget.ImageView header, android.widget.ImageView iconView, android.widget.TextView list, android.widget.TextView paint, android.widget.TextView teamLockedView, androidx.appcompat.widget.LinearLayoutCompat wrappers) {
    this.root = root;
    this.bar = bar;
    this.header = header;
    this.iconView = iconView;
    this.list = list;
    this.paint = paint;
    this.teamLockedView = teamLockedView;
    this.wrappers = wrappers;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  public static ItemCopilotBinding inflate(LayoutInflater inflater) {
    // No parent means the inflated root gets no layout params from a container, so a caller adding
    // it somewhere later must supply them.
    return inflate(inflater, null, false);
  }

  public static ItemCopilotBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static ItemCopilotBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the returned view is the layout's own root and not
    // parent; parent only supplies layout params. Attaching is done by hand below, so passing true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_copilot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCopilotBinding bind(View bindRoot) {
    // Lookups run in this order, so when several ids are missing the message names bar first. The
    // generic result is type-checked at each assignment, so a view of another class throws
    // ClassCastException here, not inside require.
    android.widget.TextView bar = require(bindRoot, R.id.bar);
    android.widget.ImageView header = require(bindRoot, R.id.header);
    android.widget.ImageView iconView = require(bindRoot, R.id.iconView);
    android.widget.TextView list = require(bindRoot, R.id.list);
    android.widget.TextView paint = require(bindRoot, R.id.paint);
    android.widget.TextView teamLockedView = require(bindRoot, R.id.teamLockedView);
    androidx.appcompat.widget.LinearLayoutCompat wrappers = require(bindRoot, R.id.wrappers);
    // The root is cast only after every child lookup has succeeded, so a missing child is reported
    // before a root of the wrong class.
    return new ItemCopilotBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, bar, header, iconView, list, paint, teamLockedView, wrappers);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // A null result means no view under rootView carries this id.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // getResourceName turns the int id into its package:type/entry name for the message; it
      // throws Resources.NotFoundException itself when the id is not a known resource.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
