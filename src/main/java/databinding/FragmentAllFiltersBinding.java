/*
 * Binds the fragment_all_filters layout: a ConstraintLayout root, buttons, a subtitle, a loader
 * binding, a recycler, and two nested bindings, Body and Field. inflate creates the tree and calls
 * bind. bind finds each child by id with require, and for progress, body and field it hands the
 * found view to the matching sub-binding's bind. Body in turn binds its own nested Separator, so
 * one missing id at any depth aborts the whole bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;
import bindings.LoaderBinding;

/** View binding of layout fragment_all_filters. */
public final class FragmentAllFiltersBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final com.google.android.material.button.MaterialButton action;
  public final com.google.android.material.button.MaterialButton left;
  public final com.google.android.material.button.MaterialButton right;
  /**
   * rightTop is typed as a plain View, unlike its button neighbours.
   */
  public final android.view.View rightTop;
  public final android.widget.TextView subtitle;
  /**
   * progress is a LoaderBinding, reached through its own fields, not a raw view.
   */
  public final LoaderBinding progress;
  public final Body body;
  public final com.pritara.android.screens.customs.recycler.PritaraRecyclerView footer;
  public final Field field;

  public FragmentAllFiltersBinding(androidx.constraintlayout.widget.ConstraintLayout root, com.google.android.material.button.MaterialButton action, com.google.android.material.button.MaterialButton left, com.google.android.material.button.MaterialButton right, android.view.View rightTop, android.widget.TextView subtitle, LoaderBinding progress, Body body, com.pritara.android.screens.customs.recycler.PritaraRecyclerView footer, Field field) {
    this.root = root;
    this.action = action;
    this.left = left;
    this.right = right;
    this.rightTop = rightTop;
    this.subtitle = subtitle;
    this.progress = progress;
    this.body = body;
    this.footer = footer;
    this.field = field;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  public static FragmentAllFiltersBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAllFiltersBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /**
   * Inflates with attachToRoot false, then attaches with addView only when attachToParent is true.
   * In that case parent must be non-null.
   */
  public static FragmentAllFiltersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_all_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are resolved in field order. A missing id in an earlier one, including inside the
   * body subtree, throws before footer or field are examined.
   */
  public static FragmentAllFiltersBinding bind(View bindRoot) {
    com.google.android.material.button.MaterialButton action = require(bindRoot, R.id.action);
    com.google.android.material.button.MaterialButton left = require(bindRoot, R.id.left);
    com.google.android.material.button.MaterialButton right = require(bindRoot, R.id.right);
    android.view.View rightTop = require(bindRoot, R.id.rightTop);
    android.widget.TextView subtitle = require(bindRoot, R.id.subtitle);
    LoaderBinding progress = LoaderBinding.bind(require(bindRoot, R.id.progress));
    // Body.bind needs a LinearLayout with ids title, separator, message and icon below it.
    // Separator adds only a LinearLayout cast of its own.
    Body body = Body.bind(require(bindRoot, R.id.body));
    com.pritara.android.screens.customs.recycler.PritaraRecyclerView footer = require(bindRoot, R.id.footer);
    // Field.bind needs a LinearLayout with ids container, text and icon below it. The icon id is
    // also used in Body, and this works because each bind searches only inside its own subtree.
    Field field = Field.bind(require(bindRoot, R.id.field));
    // The root cast to ConstraintLayout is the last check, after every nested binding has
    // succeeded.
    return new FragmentAllFiltersBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, action, left, right, rightTop, subtitle, progress, body, footer, field);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // The unchecked T cast defers a wrong-class error to the assignment in the calling bind.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }

  /**
   * Body has no inflate methods and is only built from the view found with id body. Its bind
   * reuses the outer require.
   */
  public static final class Body implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.widget.TextView title;
    public final Separator separator;
    public final android.widget.TextView message;
    public final android.widget.ImageView icon;

    public Body(android.widget.LinearLayout root, android.widget.TextView title, Separator separator, android.widget.TextView message, android.widget.ImageView icon) {
      this.root = root;
      this.title = title;
      this.separator = separator;
      this.message = message;
      this.icon = icon;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static Body bind(View bindRoot) {
      android.widget.TextView title = require(bindRoot, R.id.title);
      // separator becomes a Separator binding around the found view, not the view itself.
      Separator separator = Separator.bind(require(bindRoot, R.id.separator));
      android.widget.TextView message = require(bindRoot, R.id.message);
      android.widget.ImageView icon = require(bindRoot, R.id.icon);
      return new Body((android.widget.LinearLayout) bindRoot, title, separator, message, icon);
    }

    /**
     * Separator holds only its root, so binding it checks nothing beyond the LinearLayout cast.
     */
    public static final class Separator implements ViewBinding {
      public final android.widget.LinearLayout root;

      public Separator(android.widget.LinearLayout root) {
        this.root = root;
      }

      @Override
      public android.widget.LinearLayout getRoot() {
        return root;
      }

      /**
       * No child lookups happen here. The only way this bind fails is a ClassCastException when
       * bindRoot is not a LinearLayout.
       */
      public static Separator bind(View bindRoot) {
        return new Separator((android.widget.LinearLayout) bindRoot);
      }
    }
  }

  /**
   * Field, like Body, has no inflate methods and is only built from the view found with id field
   * inside the fragment layout.
   */
  public static final class Field implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.view.View container;
    public final android.widget.TextView text;
    public final android.widget.ImageView icon;

    public Field(android.widget.LinearLayout root, android.view.View container, android.widget.TextView text, android.widget.ImageView icon) {
      this.root = root;
      this.container = container;
      this.text = text;
      this.icon = icon;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    /**
     * Lookups start from bindRoot, so container, text and icon must lie inside the field view. A
     * view with the same id elsewhere in the fragment is not picked up here.
     */
    public static Field bind(View bindRoot) {
      android.view.View container = require(bindRoot, R.id.container);
      android.widget.TextView text = require(bindRoot, R.id.text);
      android.widget.ImageView icon = require(bindRoot, R.id.icon);
      return new Field((android.widget.LinearLayout) bindRoot, container, text, icon);
    }
  }
}
