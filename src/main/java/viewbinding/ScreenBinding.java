package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout screen. */
public final class ScreenBinding implements ViewBinding {
  public final android.widget.LinearLayout root;
  public final com.google.android.material.button.MaterialButton closeButton;
  public final Details details;
  public final Player player;

  public ScreenBinding(android.widget.LinearLayout root, com.google.android.material.button.MaterialButton closeButton, Details details, Player player) {
    this.root = root;
    this.closeButton = closeButton;
    this.details = details;
    this.player = player;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  public static ScreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ScreenBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static ScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ScreenBinding bind(View bindRoot) {
    com.google.android.material.button.MaterialButton closeButton = require(bindRoot, R.id.closeButton);
    Details details = Details.bind(require(bindRoot, R.id.details));
    Player player = Player.bind(require(bindRoot, R.id.player));
    return new ScreenBinding((android.widget.LinearLayout) bindRoot, closeButton, details, player);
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

  public static final class Details implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.widget.TextView byLabel;
    public final android.view.View creatorLayout;
    public final android.widget.TextView creatorName;
    public final android.widget.TextView dateText;
    public final com.google.android.material.button.MaterialButton extraButton;
    public final android.widget.ImageView folderButton;
    public final android.view.View idLayout;
    public final com.google.android.material.button.MaterialButton menuButton;
    public final android.view.View moreLayout;
    public final android.widget.ImageView privacyButton;
    public final android.widget.ImageView recurringIcon;
    public final android.view.View scrollView;
    public final com.google.android.material.button.MaterialButton shareButton;
    public final com.google.android.material.button.MaterialButton skipToButton;
    public final com.pritara.android.screens.customs.recycler.PritaraRecyclerView tabRecycler;
    public final android.widget.TextView titleText;
    public final Avatar avatar;
    public final Header header;
    public final SpeakersRow speakersRow;
    public final TopicsRow topicsRow;

    public Details(android.widget.LinearLayout root, android.widget.TextView byLabel, android.view.View creatorLayout, android.widget.TextView creatorName, android.widget.TextView dateText, com.google.android.material.button.MaterialButton extraButton, android.widget.ImageView folderButton, android.view.View idLayout, com.google.android.material.button.MaterialButton menuButton, android.view.View moreLayout, android.widget.ImageView privacyButton, android.widget.ImageView recurringIcon, android.view.View scrollView, com.google.android.material.button.MaterialButton shareButton, com.google.android.material.button.MaterialButton skipToButton, com.pritara.android.screens.customs.recycler.PritaraRecyclerView tabRecycler, android.widget.TextView titleText, Avatar avatar, Header header, SpeakersRow speakersRow, TopicsRow topicsRow) {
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
      this.avatar = avatar;
      this.header = header;
      this.speakersRow = speakersRow;
      this.topicsRow = topicsRow;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static Details bind(View bindRoot) {
      android.widget.TextView byLabel = require(bindRoot, R.id.byLabel);
      android.view.View creatorLayout = require(bindRoot, R.id.creatorLayout);
      android.widget.TextView creatorName = require(bindRoot, R.id.creatorName);
      android.widget.TextView dateText = require(bindRoot, R.id.dateText);
      com.google.android.material.button.MaterialButton extraButton = require(bindRoot, R.id.extraButton);
      android.widget.ImageView folderButton = require(bindRoot, R.id.folderButton);
      android.view.View idLayout = require(bindRoot, R.id.idLayout);
      com.google.android.material.button.MaterialButton menuButton = require(bindRoot, R.id.menuButton);
      android.view.View moreLayout = require(bindRoot, R.id.moreLayout);
      android.widget.ImageView privacyButton = require(bindRoot, R.id.privacyButton);
      android.widget.ImageView recurringIcon = require(bindRoot, R.id.recurringIcon);
      android.view.View scrollView = require(bindRoot, R.id.scrollView);
      com.google.android.material.button.MaterialButton shareButton = require(bindRoot, R.id.shareButton);
      com.google.android.material.button.MaterialButton skipToButton = require(bindRoot, R.id.skipToButton);
      com.pritara.android.screens.customs.recycler.PritaraRecyclerView tabRecycler = require(bindRoot, R.id.tabRecycler);
      android.widget.TextView titleText = require(bindRoot, R.id.titleText);
      Avatar avatar = Avatar.bind(require(bindRoot, R.id.avatar));
      Header header = Header.bind(require(bindRoot, R.id.header));
      SpeakersRow speakersRow = SpeakersRow.bind(require(bindRoot, R.id.speakersRow));
      TopicsRow topicsRow = TopicsRow.bind(require(bindRoot, R.id.topicsRow));
      return new Details((android.widget.LinearLayout) bindRoot, byLabel, creatorLayout, creatorName, dateText, extraButton, folderButton, idLayout, menuButton, moreLayout, privacyButton, recurringIcon, scrollView, shareButton, skipToButton, tabRecycler, titleText, avatar, header, speakersRow, topicsRow);
    }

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

    public static final class Header implements ViewBinding {
      public final android.widget.LinearLayout root;
      public final android.view.View e;

      public Header(android.widget.LinearLayout root, android.view.View e) {
        this.root = root;
        this.e = e;
      }

      @Override
      public android.widget.LinearLayout getRoot() {
        return root;
      }

      public static Header bind(View bindRoot) {
        android.view.View e = require(bindRoot, R.id.e);
        return new Header((android.widget.LinearLayout) bindRoot, e);
      }
    }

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
  }

  public static final class Player implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final com.google.android.material.button.MaterialButton expandButton;
    public final android.view.View loader;
    public final android.view.View messageLayout;
    public final android.widget.TextView messageText;
    public final android.widget.TextView titleText;
    public final PlayerView playerView;

    public Player(android.widget.LinearLayout root, com.google.android.material.button.MaterialButton expandButton, android.view.View loader, android.view.View messageLayout, android.widget.TextView messageText, android.widget.TextView titleText, PlayerView playerView) {
      this.root = root;
      this.expandButton = expandButton;
      this.loader = loader;
      this.messageLayout = messageLayout;
      this.messageText = messageText;
      this.titleText = titleText;
      this.playerView = playerView;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static Player bind(View bindRoot) {
      com.google.android.material.button.MaterialButton expandButton = require(bindRoot, R.id.expandButton);
      android.view.View loader = require(bindRoot, R.id.loader);
      android.view.View messageLayout = require(bindRoot, R.id.messageLayout);
      android.widget.TextView messageText = require(bindRoot, R.id.messageText);
      android.widget.TextView titleText = require(bindRoot, R.id.titleText);
      PlayerView playerView = PlayerView.bind(require(bindRoot, R.id.playerView));
      return new Player((android.widget.LinearLayout) bindRoot, expandButton, loader, messageLayout, messageText, titleText, playerView);
    }

    public static final class PlayerView implements ViewBinding {
      public final android.widget.LinearLayout root;
      public final android.view.View d;
      public final android.view.View subtitleView;
      public final android.view.View videoSurfaceView;

      public PlayerView(android.widget.LinearLayout root, android.view.View d, android.view.View subtitleView, android.view.View videoSurfaceView) {
        this.root = root;
        this.d = d;
        this.subtitleView = subtitleView;
        this.videoSurfaceView = videoSurfaceView;
      }

      @Override
      public android.widget.LinearLayout getRoot() {
        return root;
      }

      public static PlayerView bind(View bindRoot) {
        android.view.View d = require(bindRoot, R.id.d);
        android.view.View subtitleView = require(bindRoot, R.id.subtitleView);
        android.view.View videoSurfaceView = require(bindRoot, R.id.videoSurfaceView);
        return new PlayerView((android.widget.LinearLayout) bindRoot, d, subtitleView, videoSurfaceView);
      }
    }
  }
}
