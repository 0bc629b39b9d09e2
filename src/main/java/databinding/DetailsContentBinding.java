/*
 * Binds the details_content layout: a LinearLayout root with nineteen directly looked-up views and
 * four included sub-layouts. bind resolves every field with require in declaration order, then
 * hands each sub-layout's root to the nested bind for Avatar, SpeakersRow, TopicsRow or
 * RequestAccess. SpeakersRow and TopicsRow keep only their root, so for them the lookup just
 * confirms the id exists and casts the view. The outer and nested classes share one static
 * require, so a missing required view throws a NullPointerException naming its resource id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout details_content. */
public final class DetailsContentBinding implements ViewBinding {
  public final android.widget.LinearLayout root;
  public final android.widget.TextView byLabel;
  public final android.view.View creatorLayout;
  public final android.widget.TextView creatorName;
  public final android.widget.TextView dateText;
  public final com.google.android.material.button.MaterialButton extraButton;
  public final android.widget.ImageView folderButton;
  public final android.view.View idLayout;
  public final android.widget.ImageView menuButton;
  public final android.view.View moreLayout;
  public final android.widget.ImageView privacyButton;
  public final android.widget.ImageView recurringIcon;
  public final androidx.core.widget.NestedScrollView scrollView;
  public final com.google.android.material.button.MaterialButton shareButton;
  public final android.widget.ImageView skipToButton;
  public final com.pritara.android.screens.customs.recycler.PritaraRecyclerView tabRecycler;
  public final android.widget.TextView titleText;
  public final com.google.android.material.appbar.AppBarLayout header;
  public final android.widget.LinearLayout downloadProgress;
  public final android.widget.TextView downloadText;
  public final Avatar avatar;
  public final SpeakersRow speakersRow;
  public final TopicsRow topicsRow;
  public final RequestAccess requestAccess;

  /**
   * The constructor only assigns. Arguments must follow the field order, because many neighbouring
   * parameters share a type and a swapped pair would still compile.
   */
  public DetailsContentBinding(android.widget.LinearLayout root, android.widget.TextView byLabel, android.view.View creatorLayout, android.widget.TextView creatorName, android.widget.TextView dateText, com.google.android.material.button.MaterialButton extraButton, android.widget.ImageView folderButton, android.view.View idLayout, android.widget.ImageView menuButton, android.view.View moreLayout, android.widget.ImageView privacyButton, android.widget.ImageView recurringIcon, androidx.core.widget.NestedScrollView scrollView, com.google.android.material.button.MaterialButton shareButton, android.widget.ImageView skipToButton, com.pritara.android.screens.customs.recycler.PritaraRecyclerView tabRecycler, android.widget.TextView titleText, com.google.android.material.appbar.AppBarLayout header, android.widget.LinearLayout downloadProgress, android.widget.TextView downloadText, Avatar avatar, SpeakersRow speakersRow, TopicsRow topicsRow, RequestAccess requestAccess) {
    this.root = root;
    this.byLabel = byLabel;
    this.creatorLayout = creatorLayout;
    this.creatorName = creatorName;
    this.dateText = dateText;
    this.extraButton = extraButton;
    this.folderButton = folderButton;
    this.idLayout = idLayout;
    this.menuButton = menuButton;
    this.moreLayout = moreLayout;
    this.privacyButton = privacyButton;
    this.recurringIcon = recurringIcon;
    this.scrollView = scrollView;
    this.shareButton = shareButton;
    this.skipToButton = skipToButton;
    this.tabRecycler = tabRecycler;
    this.titleText = titleText;
    this.header = header;
    this.downloadProgress = downloadProgress;
    this.downloadText = downloadText;
    this.avatar = avatar;
    this.speakersRow = speakersRow;
    this.topicsRow = topicsRow;
    this.requestAccess = requestAccess;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  /**
   * With a null parent, the inflater does not apply the root's layout_ attributes; the view gets
   * layout parameters once a caller adds it to a container.
   */
  public static DetailsContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DetailsContentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /**
   * attachToParent is applied after inflation, so bind always receives the inflated LinearLayout
   * and not the parent that inflate would return when attaching.
   */
  public static DetailsContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.details_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All nineteen direct require calls run before any cast, so a missing view is reported ahead of
   * a wrong root type; the cast to LinearLayout happens last, in the constructor call.
   */
  public static DetailsContentBinding bind(View bindRoot) {
    android.widget.TextView byLabel = require(bindRoot, R.id.byLabel);
    android.view.View creatorLayout = require(bindRoot, R.id.creatorLayout);
    android.widget.TextView creatorName = require(bindRoot, R.id.creatorName);
    android.widget.TextView dateText = require(bindRoot, R.id.dateText);
    com.google.android.material.button.MaterialButton extraButton = require(bindRoot, R.id.extraButton);
    android.widget.ImageView folderButton = require(bindRoot, R.id.folderButton);
    // creatorLayout, idLayout and moreLayout are kept as plain View, so any view type under those
    // ids is accepted.
    android.view.View idLayout = require(bindRoot, R.id.idLayout);
    android.widget.ImageView menuButton = require(bindRoot, R.id.menuButton);
    android.view.View moreLayout = require(bindRoot, R.id.moreLayout);
    android.widget.ImageView privacyButton = require(bindRoot, R.id.privacyButton);
    android.widget.ImageView recurringIcon = require(bindRoot, R.id.recurringIcon);
    androidx.core.widget.NestedScrollView scrollView = require(bindRoot, R.id.scrollView);
    com.google.android.material.button.MaterialButton shareButton = require(bindRoot, R.id.shareButton);
    android.widget.ImageView skipToButton = require(bindRoot, R.id.skipToButton);
    com.pritara.android.screens.customs.recycler.PritaraRecyclerView tabRecycler = require(bindRoot, R.id.tabRecycler);
    android.widget.TextView titleText = require(bindRoot, R.id.titleText);
    // header is typed as AppBarLayout, so a view of another type under this id fails with
    // ClassCastException at this assignment.
    com.google.android.material.appbar.AppBarLayout header = require(bindRoot, R.id.header);
    android.widget.LinearLayout downloadProgress = require(bindRoot, R.id.downloadProgress);
    android.widget.TextView downloadText = require(bindRoot, R.id.downloadText);
    // Each sub-layout is found in this tree first; its nested bind then searches only inside it.
    Avatar avatar = Avatar.bind(require(bindRoot, R.id.avatar));
    SpeakersRow speakersRow = SpeakersRow.bind(require(bindRoot, R.id.speakersRow));
    TopicsRow topicsRow = TopicsRow.bind(require(bindRoot, R.id.topicsRow));
    RequestAccess requestAccess = RequestAccess.bind(require(bindRoot, R.id.requestAccess));
    return new DetailsContentBinding((android.widget.LinearLayout) bindRoot, byLabel, creatorLayout, creatorName, dateText, extraButton, folderButton, idLayout, menuButton, moreLayout, privacyButton, recurringIcon, scrollView, shareButton, skipToButton, tabRecycler, titleText, header, downloadProgress, downloadText, avatar, speakersRow, topicsRow, requestAccess);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // Searches the children of rootView in order, not rootView itself; an id present twice
    // resolves to the first child subtree that contains it.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }

  /**
   * Binds the avatar sub-layout: a LinearLayout holding an ImageView under id image and a TextView
   * under id initials.
   */
  public static final class Avatar implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.widget.ImageView image;
    public final android.widget.TextView initials;

    public Avatar(android.widget.LinearLayout root, android.widget.ImageView image, android.widget.TextView initials) {
      this.root = root;
      this.image = image;
      this.initials = initials;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static Avatar bind(View bindRoot) {
      android.widget.ImageView image = require(bindRoot, R.id.image);
      android.widget.TextView initials = require(bindRoot, R.id.initials);
      return new Avatar((android.widget.LinearLayout) bindRoot, image, initials);
    }
  }

  /**
   * Holds only the sub-root; nothing inside it is bound here, so callers reach its children
   * through root.
   */
  public static final class SpeakersRow implements ViewBinding {
    public final android.widget.LinearLayout root;

    public SpeakersRow(android.widget.LinearLayout root) {
      this.root = root;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static SpeakersRow bind(View bindRoot) {
      return new SpeakersRow((android.widget.LinearLayout) bindRoot);
    }
  }

  /**
   * Same shape as SpeakersRow: bind only casts the view it is given to LinearLayout.
   */
  public static final class TopicsRow implements ViewBinding {
    public final android.widget.LinearLayout root;

    public TopicsRow(android.widget.LinearLayout root) {
      this.root = root;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static TopicsRow bind(View bindRoot) {
      return new TopicsRow((android.widget.LinearLayout) bindRoot);
    }
  }

  /**
   * Holds its root and an inner LinearLayout found under id layout inside that root.
   */
  public static final class RequestAccess implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.widget.LinearLayout layout;

    public RequestAccess(android.widget.LinearLayout root, android.widget.LinearLayout layout) {
      this.root = root;
      this.layout = layout;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static RequestAccess bind(View bindRoot) {
      android.widget.LinearLayout layout = require(bindRoot, R.id.layout);
      return new RequestAccess((android.widget.LinearLayout) bindRoot, layout);
    }
  }
}
