/*
 * Binds the main activity layout: a bottom navigation bar, the main and snippet areas, and three
 * included sections, each with its own nested binding. inflate leads to bind, which finds each
 * direct field by id under the root and then hands the roots of the included sections to
 * Card.bind, FloatingButtons.bind and CardBinding.bind. Those nested binds look up their own ids
 * only inside their section, so the same id can appear in more than one section without a clash.
 * All lookups in this class share the one require helper, so a missing view fails during bind and
 * the exception names its resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout activity. */
public final class ActivityBinding implements ViewBinding {
  public final android.widget.LinearLayout root;
  public final com.google.android.material.bottomnavigation.BottomNavigationView bottomBar;
  public final android.view.View mainLayout;
  public final android.view.View snippetLayout;
  /**
   * Bindings of the included sections, each built from that section's own root and never from the
   * activity root.
   */
  public final Card card;
  public final FloatingButtons floatingButtons;
  public final app.ui.binding.CardBinding cardBinding;

  public ActivityBinding(android.widget.LinearLayout root, com.google.android.material.bottomnavigation.BottomNavigationView bottomBar, android.view.View mainLayout, android.view.View snippetLayout, Card card, FloatingButtons floatingButtons, app.ui.binding.CardBinding cardBinding) {
    this.root = root;
    this.bottomBar = bottomBar;
    this.mainLayout = mainLayout;
    this.snippetLayout = snippetLayout;
    this.card = card;
    this.floatingButtons = floatingButtons;
    this.cardBinding = cardBinding;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with a null parent and no attach, for a caller that places the returned root itself.
   */
  public static ActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static ActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout root; attaching is done
    // afterwards by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up ids in field order, and the first missing one stops the bind with a
   * NullPointerException, so later views are never searched.
   */
  public static ActivityBinding bind(View bindRoot) {
    com.google.android.material.bottomnavigation.BottomNavigationView bottomBar = require(bindRoot, R.id.bottomBar);
    android.view.View mainLayout = require(bindRoot, R.id.mainLayout);
    android.view.View snippetLayout = require(bindRoot, R.id.snippet_layout);
    // require finds the included section's root by its id under the activity root, and Card.bind
    // then binds that root; the section's own children, such as title, are searched only inside
    // it.
    Card card = Card.bind(require(bindRoot, R.id.card));
    FloatingButtons floatingButtons = FloatingButtons.bind(require(bindRoot, R.id.floatingButtons));
    // Bound by a binding class from the app.ui.binding package rather than one nested here.
    app.ui.binding.CardBinding cardBinding = app.ui.binding.CardBinding.bind(require(bindRoot, R.id.cardBinding));
    return new ActivityBinding((android.widget.LinearLayout) bindRoot, bottomBar, mainLayout, snippetLayout, card, floatingButtons, cardBinding);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // findChildViewById searches rootView's descendants, not rootView itself, and returns null
    // when rootView is not a ViewGroup; both cases end in the throw below.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }

  /**
   * Binding of the section included as card: a close button, a media control, a motion layout, a
   * title, and the content, container and spacer views inside it.
   */
  public static final class Card implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final com.google.android.material.button.MaterialButton closeButton;
    public final android.widget.ImageView mediaControl;
    public final com.pritara.android.screens.customs.player.PlayerMotionLayout motionLayout;
    public final android.widget.TextView title;
    public final android.view.View content;
    public final android.widget.RelativeLayout container;
    public final android.view.View spacer;

    public Card(android.widget.LinearLayout root, com.google.android.material.button.MaterialButton closeButton, android.widget.ImageView mediaControl, com.pritara.android.screens.customs.player.PlayerMotionLayout motionLayout, android.widget.TextView title, android.view.View content, android.widget.RelativeLayout container, android.view.View spacer) {
      this.root = root;
      this.closeButton = closeButton;
      this.mediaControl = mediaControl;
      this.motionLayout = motionLayout;
      this.title = title;
      this.content = content;
      this.container = container;
      this.spacer = spacer;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    /**
     * Each require here calls the outer class's helper with the card root, so the lookups stay
     * within the card section.
     */
    public static Card bind(View bindRoot) {
      com.google.android.material.button.MaterialButton closeButton = require(bindRoot, R.id.closeButton);
      android.widget.ImageView mediaControl = require(bindRoot, R.id.mediaControl);
      com.pritara.android.screens.customs.player.PlayerMotionLayout motionLayout = require(bindRoot, R.id.motionLayout);
      // R.id.title also names views in other layouts; starting the search at the card root picks
      // the card's own title.
      android.widget.TextView title = require(bindRoot, R.id.title);
      android.view.View content = require(bindRoot, R.id.content);
      android.widget.RelativeLayout container = require(bindRoot, R.id.container);
      android.view.View spacer = require(bindRoot, R.id.spacer);
      // The card's root must be a LinearLayout, or this cast throws.
      return new Card((android.widget.LinearLayout) bindRoot, closeButton, mediaControl, motionLayout, title, content, container, spacer);
    }
  }

  /**
   * Binding of the floatingButtons section: the header arrows, title and view, the pending uploads
   * text, the profile row, name and picture, a second menu icon, and the upload row with its icon,
   * progress bar, submit and title.
   */
  public static final class FloatingButtons implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.widget.ImageView headerLeftArrow;
    public final android.widget.ImageView headerRightArrow;
    public final android.widget.TextView headerTitle;
    public final android.view.View headerView;
    public final android.widget.TextView pendingUploads;
    public final android.view.View profileLayout;
    public final android.widget.TextView profileName;
    public final android.widget.ImageView profilePic;
    public final android.widget.ImageView secondMenu;
    public final android.widget.ImageView uploadIcon;
    public final android.view.View uploadLayout;
    public final android.widget.ProgressBar uploadProgress;
    public final android.widget.TextView uploadSubmit;
    public final android.widget.TextView uploadTitle;

    public FloatingButtons(android.widget.LinearLayout root, android.widget.ImageView headerLeftArrow, android.widget.ImageView headerRightArrow, android.widget.TextView headerTitle, android.view.View headerView, android.widget.TextView pendingUploads, android.view.View profileLayout, android.widget.TextView profileName, android.widget.ImageView profilePic, android.widget.ImageView secondMenu, android.widget.ImageView uploadIcon, android.view.View uploadLayout, android.widget.ProgressBar uploadProgress, android.widget.TextView uploadSubmit, android.widget.TextView uploadTitle) {
      this.root = root;
      this.headerLeftArrow = headerLeftArrow;
      this.headerRightArrow = headerRightArrow;
      this.headerTitle = headerTitle;
      this.headerView = headerView;
      this.pendingUploads = pendingUploads;
      this.profileLayout = profileLayout;
      this.profileName = profileName;
      this.profilePic = profilePic;
      this.secondMenu = secondMenu;
      this.uploadIcon = uploadIcon;
      this.uploadLayout = uploadLayout;
      this.uploadProgress = uploadProgress;
      this.uploadSubmit = uploadSubmit;
      this.uploadTitle = uploadTitle;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    /**
     * Fourteen required children, all searched under the section root; if any one is absent, the
     * bind throws before the binding exists, so no partly bound instance is ever returned.
     */
    public static FloatingButtons bind(View bindRoot) {
      android.widget.ImageView headerLeftArrow = require(bindRoot, R.id.headerLeftArrow);
      android.widget.ImageView headerRightArrow = require(bindRoot, R.id.headerRightArrow);
      android.widget.TextView headerTitle = require(bindRoot, R.id.headerTitle);
      android.view.View headerView = require(bindRoot, R.id.headerView);
      android.widget.TextView pendingUploads = require(bindRoot, R.id.pendingUploads);
      android.view.View profileLayout = require(bindRoot, R.id.profileLayout);
      android.widget.TextView profileName = require(bindRoot, R.id.profileName);
      android.widget.ImageView profilePic = require(bindRoot, R.id.profilePic);
      android.widget.ImageView secondMenu = require(bindRoot, R.id.secondMenu);
      android.widget.ImageView uploadIcon = require(bindRoot, R.id.uploadIcon);
      android.view.View uploadLayout = require(bindRoot, R.id.uploadLayout);
      android.widget.ProgressBar uploadProgress = require(bindRoot, R.id.uploadProgress);
      android.widget.TextView uploadSubmit = require(bindRoot, R.id.uploadSubmit);
      android.widget.TextView uploadTitle = require(bindRoot, R.id.uploadTitle);
      // The root cast is the last step, so a wrongly typed root is found only after all children
      // were located.
      return new FloatingButtons((android.widget.LinearLayout) bindRoot, headerLeftArrow, headerRightArrow, headerTitle, headerView, pendingUploads, profileLayout, profileName, profilePic, secondMenu, uploadIcon, uploadLayout, uploadProgress, uploadSubmit, uploadTitle);
    }
  }
}
