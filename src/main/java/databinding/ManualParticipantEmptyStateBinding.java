/*
 * Binds the manual_participant_empty_state layout as a tree of bindings. The root LinearLayout
 * holds five sections: bind finds each section's view by id and passes it to that section's own
 * bind, which looks for its children inside that view only. Form goes one level deeper and binds
 * its two Field sections the same way. All nested classes share the outer require, so a missing id
 * at any depth raises the same exception. The same ids recur in several sections, which works only
 * because each lookup is confined to the view it is given.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout manual_participant_empty_state. */
public final class ManualParticipantEmptyStateBinding implements ViewBinding {
  public final android.widget.LinearLayout root;
  public final Copilot copilot;
  public final Footer footer;
  public final Form form;
  public final Loader loader;
  public final Toolbar toolbar;

  /**
   * Takes sections that are already bound and does no lookups, so it can wrap views built by hand;
   * bind is the path that checks every id.
   */
  public ManualParticipantEmptyStateBinding(android.widget.LinearLayout root, Copilot copilot, Footer footer, Form form, Loader loader, Toolbar toolbar) {
    this.root = root;
    this.copilot = copilot;
    this.footer = footer;
    this.form = form;
    this.loader = loader;
    this.toolbar = toolbar;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  public static ManualParticipantEmptyStateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ManualParticipantEmptyStateBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static ManualParticipantEmptyStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.manual_participant_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ManualParticipantEmptyStateBinding bind(View bindRoot) {
    // Sections are bound in this order. The first missing section or child throws, and any
    // sections already bound are discarded.
    Copilot copilot = Copilot.bind(require(bindRoot, R.id.copilot));
    Footer footer = Footer.bind(require(bindRoot, R.id.footer));
    Form form = Form.bind(require(bindRoot, R.id.form));
    Loader loader = Loader.bind(require(bindRoot, R.id.loader));
    Toolbar toolbar = Toolbar.bind(require(bindRoot, R.id.toolbar));
    // The cast requires the layout's root to be a LinearLayout; any other root type throws
    // ClassCastException.
    return new ManualParticipantEmptyStateBinding((android.widget.LinearLayout) bindRoot, copilot, footer, form, loader, toolbar);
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

  /**
   * A section with one child, the SwipeRefreshLayout under id iconView, found inside the section's
   * LinearLayout.
   */
  public static final class Copilot implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout iconView;

    public Copilot(android.widget.LinearLayout root, androidx.swiperefreshlayout.widget.SwipeRefreshLayout iconView) {
      this.root = root;
      this.iconView = iconView;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static Copilot bind(View bindRoot) {
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout iconView = require(bindRoot, R.id.iconView);
      return new Copilot((android.widget.LinearLayout) bindRoot, iconView);
    }
  }

  /**
   * The footer section: a plain View, a TextView and another plain View under ids a, b and c, all
   * found inside the footer's own root.
   */
  public static final class Footer implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.view.View a;
    public final android.widget.TextView b;
    public final android.view.View c;

    public Footer(android.widget.LinearLayout root, android.view.View a, android.widget.TextView b, android.view.View c) {
      this.root = root;
      this.a = a;
      this.b = b;
      this.c = c;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static Footer bind(View bindRoot) {
      // Ids a, b and c also appear in Form, Loader and Toolbar. Searching from this section's
      // bindRoot keeps them from matching another section's views.
      android.view.View a = require(bindRoot, R.id.a);
      android.widget.TextView b = require(bindRoot, R.id.b);
      android.view.View c = require(bindRoot, R.id.c);
      return new Footer((android.widget.LinearLayout) bindRoot, a, b, c);
    }
  }

  /** The entry form: a its note, b the box that notifies the added person, c the email and d the name. */
  public static final class Form implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.view.View a;
    public final android.widget.CheckBox b;
    public final Field c;
    public final Field d;

    public Form(android.widget.LinearLayout root, android.view.View a, android.widget.CheckBox b, Field c, Field d) {
      this.root = root;
      this.a = a;
      this.b = b;
      this.c = c;
      this.d = d;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    /**
     * Fields c and d each get their own root here, so Field.bind can look up ids it shares with
     * Form without reaching the other field.
     */
    public static Form bind(View bindRoot) {
      android.view.View a = require(bindRoot, R.id.a);
      android.widget.CheckBox b = require(bindRoot, R.id.b);
      // findChildViewById checks each view before its descendants, so when a view tagged c
      // contains another view tagged c, the outer one is matched here.
      Field c = Field.bind(require(bindRoot, R.id.c));
      Field d = Field.bind(require(bindRoot, R.id.d));
      return new Form((android.widget.LinearLayout) bindRoot, a, b, c, d);
    }

    /** One field of the form: c its input layout and b the text typed in it. */
    public static final class Field implements ViewBinding {
      public final android.widget.LinearLayout root;
      public final com.google.android.material.textfield.TextInputEditText b;
      public final com.google.android.material.textfield.TextInputLayout c;

      public Field(android.widget.LinearLayout root, com.google.android.material.textfield.TextInputEditText b, com.google.android.material.textfield.TextInputLayout c) {
        this.root = root;
        this.b = b;
        this.c = c;
      }

      @Override
      public android.widget.LinearLayout getRoot() {
        return root;
      }

      /**
       * The text box is searched for inside the input layout c, not the whole field, so it must be
       * a descendant of c. The constructor then takes the two views as b before c.
       */
      public static Field bind(View bindRoot) {
        com.google.android.material.textfield.TextInputLayout c = require(bindRoot, R.id.c);
        com.google.android.material.textfield.TextInputEditText b = require(c, R.id.b);
        return new Field((android.widget.LinearLayout) bindRoot, b, c);
      }
    }
  }

  /**
   * The loader section: one plain View under id c, found inside the section's root.
   */
  public static final class Loader implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.view.View c;

    public Loader(android.widget.LinearLayout root, android.view.View c) {
      this.root = root;
      this.c = c;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static Loader bind(View bindRoot) {
      android.view.View c = require(bindRoot, R.id.c);
      return new Loader((android.widget.LinearLayout) bindRoot, c);
    }
  }

  /**
   * The toolbar section: a plain View under id c and a TextView under id e, both found inside the
   * toolbar's root.
   */
  public static final class Toolbar implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.view.View c;
    public final android.widget.TextView e;

    public Toolbar(android.widget.LinearLayout root, android.view.View c, android.widget.TextView e) {
      this.root = root;
      this.c = c;
      this.e = e;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static Toolbar bind(View bindRoot) {
      android.view.View c = require(bindRoot, R.id.c);
      android.widget.TextView e = require(bindRoot, R.id.e);
      return new Toolbar((android.widget.LinearLayout) bindRoot, c, e);
    }
  }
}
