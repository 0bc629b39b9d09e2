/*
 * Binds the fragment_transcript_search layout into one object of final fields. Its root is a
 * RelativeLayout, thirty-five views are looked up directly, and six sub-layouts get their own
 * nested binding classes. inflate always routes into bind. bind resolves every id with require in
 * the constructor's argument order, stops at the first missing id with a NullPointerException, and
 * casts the root last. Each nested class repeats that pattern on its own sub-layout root. That is
 * how ids b and c can be looked up both at the top level and inside OutcomeSkeleton and
 * PurposeSkeleton, and rootLayout inside both Filter and Header. recyclerView is not a separate
 * view: the constructor copies recycler into it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout fragment_transcript_search. */
public final class FragmentTranscriptSearchBinding implements ViewBinding {
  /**
   * The RelativeLayout that bind received; every other view field was found below it.
   */
  public final android.widget.RelativeLayout root;
  public final android.widget.ImageView arrow;
  public final androidx.constraintlayout.widget.ConstraintLayout b;
  public final android.view.View bottomLine;
  public final com.google.android.material.button.MaterialButton c;
  public final android.widget.TextView company;
  public final androidx.appcompat.widget.LinearLayoutCompat companyContainer;
  public final android.widget.ImageView companyIcon;
  public final androidx.constraintlayout.widget.ConstraintLayout container;
  public final android.widget.ImageView copyIcon;
  public final android.widget.TextView d;
  public final android.widget.TextView date;
  public final android.widget.TextView day;
  public final android.view.View downloadContainer;
  public final android.widget.ProgressBar downloadProgress;
  public final android.widget.TextView downloadText;
  public final android.widget.ImageView downloadedIcon;
  public final android.widget.TextView duration;
  public final com.google.android.material.button.MaterialButton joinButton;
  public final android.widget.ImageView moreIcon;
  public final android.widget.TextView organizer;
  public final android.view.View outcome;
  public final android.widget.ImageView privacyIcon;
  public final android.widget.ProgressBar progress;
  public final android.view.View purpose;
  public final android.view.View separator;
  public final android.widget.TextView start;
  public final android.widget.ImageView statusIcon;
  public final android.widget.TextView textView;
  public final android.view.View thumbnail;
  public final android.widget.TextView time;
  public final android.widget.TextView title;
  public final android.view.View topLine;
  public final android.widget.ImageView typeIcon;
  public final android.webkit.WebView webView;
  public final com.pritara.android.screens.customs.recycler.PritaraRecyclerView recycler;
  /** The results list, as the gesture handler reads it. */
  public final com.pritara.android.screens.customs.recycler.PritaraRecyclerView recyclerView;
  public final Divider divider;
  public final OutcomeSkeleton outcomeSkeleton;
  public final PurposeSkeleton purposeSkeleton;
  public final ErrorState errorState;
  public final Filter filter;
  public final Header header;

  /**
   * Takes recycler once and fills both recycler and recyclerView from it, so there is one
   * parameter fewer than there are fields.
   */
  public FragmentTranscriptSearchBinding(android.widget.RelativeLayout root, android.widget.ImageView arrow, androidx.constraintlayout.widget.ConstraintLayout b, android.view.View bottomLine, com.google.android.material.button.MaterialButton c, android.widget.TextView company, androidx.appcompat.widget.LinearLayoutCompat companyContainer, android.widget.ImageView companyIcon, androidx.constraintlayout.widget.ConstraintLayout container, android.widget.ImageView copyIcon, android.widget.TextView d, android.widget.TextView date, android.widget.TextView day, android.view.View downloadContainer, android.widget.ProgressBar downloadProgress, android.widget.TextView downloadText, android.widget.ImageView downloadedIcon, android.widget.TextView duration, com.google.android.material.button.MaterialButton joinButton, android.widget.ImageView moreIcon, android.widget.TextView organizer, android.view.View outcome, android.widget.ImageView privacyIcon, android.widget.ProgressBar progress, android.view.View purpose, android.view.View separator, android.widget.TextView start, android.widget.ImageView statusIcon, android.widget.TextView textView, android.view.View thumbnail, android.widget.TextView time, android.widget.TextView title, android.view.View topLine, android.widget.ImageView typeIcon, android.webkit.WebView webView, com.pritara.android.screens.customs.recycler.PritaraRecyclerView recycler, Divider divider, OutcomeSkeleton outcomeSkeleton, PurposeSkeleton purposeSkeleton, ErrorState errorState, Filter filter, Header header) {
    this.root = root;
    this.arrow = arrow;
    this.b = b;
    this.bottomLine = bottomLine;
    this.c = c;
    this.company = company;
    this.companyContainer = companyContainer;
    this.companyIcon = companyIcon;
    this.container = container;
    this.copyIcon = copyIcon;
    this.d = d;
    this.date = date;
    this.day = day;
    this.downloadContainer = downloadContainer;
    this.downloadProgress = downloadProgress;
    this.downloadText = downloadText;
    this.downloadedIcon = downloadedIcon;
    this.duration = duration;
    this.joinButton = joinButton;
    this.moreIcon = moreIcon;
    this.organizer = organizer;
    this.outcome = outcome;
    this.privacyIcon = privacyIcon;
    this.progress = progress;
    this.purpose = purpose;
    this.separator = separator;
    this.start = start;
    this.statusIcon = statusIcon;
    this.textView = textView;
    this.thumbnail = thumbnail;
    this.time = time;
    this.title = title;
    this.topLine = topLine;
    this.typeIcon = typeIcon;
    this.webView = webView;
    this.recycler = recycler;
    // Alias of recycler. Both fields are final and set from one argument, so code reading either
    // name always gets the same list.
    this.recyclerView = recycler;
    this.divider = divider;
    this.outcomeSkeleton = outcomeSkeleton;
    this.purposeSkeleton = purposeSkeleton;
    this.errorState = errorState;
    this.filter = filter;
    this.header = header;
  }

  @Override
  public android.widget.RelativeLayout getRoot() {
    return root;
  }

  public static FragmentTranscriptSearchBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  public static FragmentTranscriptSearchBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // The parent only supplies layout params here; the root is not added to it.
    return inflate(inflater, parent, false);
  }

  public static FragmentTranscriptSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout's own root, which bind then
    // casts. With true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_transcript_search, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTranscriptSearchBinding bind(View bindRoot) {
    // Lookups run in field order over the whole layout. The first absent id throws, so later ids
    // are not checked. The declared type of each local decides the cast applied to the view found,
    // so a view with the right id but the wrong class throws ClassCastException on that line.
    android.widget.ImageView arrow = require(bindRoot, R.id.arrow);
    // b and c here are searched across the whole tree and must be a ConstraintLayout and a
    // MaterialButton. The skeleton bindings below look up the same ids only inside their own
    // roots, as plain Views.
    androidx.constraintlayout.widget.ConstraintLayout b = require(bindRoot, R.id.b);
    android.view.View bottomLine = require(bindRoot, R.id.bottomLine);
    com.google.android.material.button.MaterialButton c = require(bindRoot, R.id.c);
    android.widget.TextView company = require(bindRoot, R.id.company);
    androidx.appcompat.widget.LinearLayoutCompat companyContainer = require(bindRoot, R.id.companyContainer);
    android.widget.ImageView companyIcon = require(bindRoot, R.id.companyIcon);
    androidx.constraintlayout.widget.ConstraintLayout container = require(bindRoot, R.id.container);
    android.widget.ImageView copyIcon = require(bindRoot, R.id.copyIcon);
    android.widget.TextView d = require(bindRoot, R.id.d);
    android.widget.TextView date = require(bindRoot, R.id.date);
    android.widget.TextView day = require(bindRoot, R.id.day);
    android.view.View downloadContainer = require(bindRoot, R.id.downloadContainer);
    android.widget.ProgressBar downloadProgress = require(bindRoot, R.id.downloadProgress);
    android.widget.TextView downloadText = require(bindRoot, R.id.downloadText);
    android.widget.ImageView downloadedIcon = require(bindRoot, R.id.downloadedIcon);
    android.widget.TextView duration = require(bindRoot, R.id.duration);
    com.google.android.material.button.MaterialButton joinButton = require(bindRoot, R.id.joinButton);
    android.widget.ImageView moreIcon = require(bindRoot, R.id.moreIcon);
    android.widget.TextView organizer = require(bindRoot, R.id.organizer);
    android.view.View outcome = require(bindRoot, R.id.outcome);
    android.widget.ImageView privacyIcon = require(bindRoot, R.id.privacyIcon);
    android.widget.ProgressBar progress = require(bindRoot, R.id.progress);
    android.view.View purpose = require(bindRoot, R.id.purpose);
    android.view.View separator = require(bindRoot, R.id.separator);
    android.widget.TextView start = require(bindRoot, R.id.start);
    android.widget.ImageView statusIcon = require(bindRoot, R.id.statusIcon);
    android.widget.TextView textView = require(bindRoot, R.id.textView);
    android.view.View thumbnail = require(bindRoot, R.id.thumbnail);
    android.widget.TextView time = require(bindRoot, R.id.time);
    android.widget.TextView title = require(bindRoot, R.id.title);
    android.view.View topLine = require(bindRoot, R.id.topLine);
    android.widget.ImageView typeIcon = require(bindRoot, R.id.typeIcon);
    // The WebView is bound like any other view; this class only holds the reference and does no
    // setup on it.
    android.webkit.WebView webView = require(bindRoot, R.id.webView);
    com.pritara.android.screens.customs.recycler.PritaraRecyclerView recycler = require(bindRoot, R.id.recycler);
    // From here, each sub-layout is found first and then passed to its own class's bind, which
    // resolves that sub-layout's children inside it. Divider does no lookups of its own.
    Divider divider = Divider.bind(require(bindRoot, R.id.divider));
    OutcomeSkeleton outcomeSkeleton = OutcomeSkeleton.bind(require(bindRoot, R.id.outcomeSkeleton));
    PurposeSkeleton purposeSkeleton = PurposeSkeleton.bind(require(bindRoot, R.id.purposeSkeleton));
    ErrorState errorState = ErrorState.bind(require(bindRoot, R.id.errorState));
    Filter filter = Filter.bind(require(bindRoot, R.id.filter));
    Header header = Header.bind(require(bindRoot, R.id.header));
    // The root is cast to RelativeLayout only after every lookup has succeeded. A root of another
    // class throws ClassCastException.
    return new FragmentTranscriptSearchBinding((android.widget.RelativeLayout) bindRoot, arrow, b, bottomLine, c, company, companyContainer, companyIcon, container, copyIcon, d, date, day, downloadContainer, downloadProgress, downloadText, downloadedIcon, duration, joinButton, moreIcon, organizer, outcome, privacyIcon, progress, purpose, separator, start, statusIcon, textView, thumbnail, time, title, topLine, typeIcon, webView, recycler, divider, outcomeSkeleton, purposeSkeleton, errorState, filter, header);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // T is inferred from the caller's assignment, so the unchecked result is cast there, not in
    // this method.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // The resource name, in the form package:id/name, is used only to build the exception
      // message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }

  /**
   * Holds only the sub-layout's root. Its bind has no children to check, so it fails only when the
   * view is not a LinearLayout.
   */
  public static final class Divider implements ViewBinding {
    public final android.widget.LinearLayout root;

    public Divider(android.widget.LinearLayout root) {
      this.root = root;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static Divider bind(View bindRoot) {
      return new Divider((android.widget.LinearLayout) bindRoot);
    }
  }

  /**
   * Holds the b and c children of the outcomeSkeleton sub-layout. They are typed only as View, so
   * a view of any class with those ids binds.
   */
  public static final class OutcomeSkeleton implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.view.View b;
    public final android.view.View c;

    public OutcomeSkeleton(android.widget.LinearLayout root, android.view.View b, android.view.View c) {
      this.root = root;
      this.b = b;
      this.c = c;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static OutcomeSkeleton bind(View bindRoot) {
      // These lookups search under this skeleton's root, so b and c resolve inside this
      // sub-layout, whatever other views elsewhere carry the same ids.
      android.view.View b = require(bindRoot, R.id.b);
      android.view.View c = require(bindRoot, R.id.c);
      return new OutcomeSkeleton((android.widget.LinearLayout) bindRoot, b, c);
    }
  }

  /**
   * Same shape as OutcomeSkeleton, but bound from the purposeSkeleton sub-layout.
   */
  public static final class PurposeSkeleton implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.view.View b;
    public final android.view.View c;

    public PurposeSkeleton(android.widget.LinearLayout root, android.view.View b, android.view.View c) {
      this.root = root;
      this.b = b;
      this.c = c;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static PurposeSkeleton bind(View bindRoot) {
      // These lookups are scoped to the purposeSkeleton root, like those in OutcomeSkeleton.bind.
      android.view.View b = require(bindRoot, R.id.b);
      android.view.View c = require(bindRoot, R.id.c);
      return new PurposeSkeleton((android.widget.LinearLayout) bindRoot, b, c);
    }
  }

  /**
   * Requires only retry inside this sub-layout. retry is typed as View, so any view class with
   * that id binds.
   */
  public static final class ErrorState implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.view.View retry;

    public ErrorState(android.widget.LinearLayout root, android.view.View retry) {
      this.root = root;
      this.retry = retry;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static ErrorState bind(View bindRoot) {
      // If retry is missing, the exception names it and the whole outer bind stops, because this
      // runs inside it.
      android.view.View retry = require(bindRoot, R.id.retry);
      return new ErrorState((android.widget.LinearLayout) bindRoot, retry);
    }
  }

  /**
   * Bound from the filter sub-layout. The lookups need descriptionText to be a TextInputEditText
   * and iconImage a TextInputLayout; otherwise the assignment in bind throws ClassCastException.
   */
  public static final class Filter implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final com.google.android.material.textfield.TextInputEditText descriptionText;
    public final android.widget.ImageView headerImage;
    public final android.view.View rootLayout;
    public final com.google.android.material.textfield.TextInputLayout iconImage;

    public Filter(android.widget.LinearLayout root, com.google.android.material.textfield.TextInputEditText descriptionText, android.widget.ImageView headerImage, android.view.View rootLayout, com.google.android.material.textfield.TextInputLayout iconImage) {
      this.root = root;
      this.descriptionText = descriptionText;
      this.headerImage = headerImage;
      this.rootLayout = rootLayout;
      this.iconImage = iconImage;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static Filter bind(View bindRoot) {
      com.google.android.material.textfield.TextInputEditText descriptionText = require(bindRoot, R.id.descriptionText);
      android.widget.ImageView headerImage = require(bindRoot, R.id.headerImage);
      // Header also looks up rootLayout. Each lookup stays within its own sub-layout root, so the
      // two do not collide.
      android.view.View rootLayout = require(bindRoot, R.id.rootLayout);
      com.google.android.material.textfield.TextInputLayout iconImage = require(bindRoot, R.id.iconImage);
      return new Filter((android.widget.LinearLayout) bindRoot, descriptionText, headerImage, rootLayout, iconImage);
    }
  }

  /**
   * Bound from the header sub-layout: two text views, a close image and a rootLayout view of any
   * class.
   */
  public static final class Header implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.view.View rootLayout;
    public final android.widget.TextView hintText;
    public final android.widget.TextView emptyText;
    public final android.widget.ImageView closeIcon;

    public Header(android.widget.LinearLayout root, android.view.View rootLayout, android.widget.TextView hintText, android.widget.TextView emptyText, android.widget.ImageView closeIcon) {
      this.root = root;
      this.rootLayout = rootLayout;
      this.hintText = hintText;
      this.emptyText = emptyText;
      this.closeIcon = closeIcon;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static Header bind(View bindRoot) {
      // The lookups start at the header root, so rootLayout here resolves inside this sub-layout
      // only.
      android.view.View rootLayout = require(bindRoot, R.id.rootLayout);
      android.widget.TextView hintText = require(bindRoot, R.id.hintText);
      android.widget.TextView emptyText = require(bindRoot, R.id.emptyText);
      android.widget.ImageView closeIcon = require(bindRoot, R.id.closeIcon);
      // Header is the last sub-layout the outer bind resolves, so its failure comes after every
      // other lookup has passed.
      return new Header((android.widget.LinearLayout) bindRoot, rootLayout, hintText, emptyText, closeIcon);
    }
  }
}
