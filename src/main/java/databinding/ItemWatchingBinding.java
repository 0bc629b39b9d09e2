/*
 * Inflates or wraps the item_watching layout into a LinearLayout root plus twenty-one required
 * child views. These include seven TextViews, eight ImageViews, two skeleton layouts, a linear
 * progress indicator and three plain views. The inflate overloads delegate to the three-argument
 * form, which inflates detached, attaches on request and calls bind. bind looks up every id in the
 * constructor's parameter order and passes them straight through. The first missing id stops it
 * with a NullPointerException, so bind never returns a partly filled binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout item_watching. */
public final class ItemWatchingBinding implements ViewBinding {
  public final android.widget.LinearLayout root;
  public final com.google.android.material.progressindicator.LinearProgressIndicator watchingProgress;
  public final android.widget.TextView watchingTime;
  public final android.widget.ImageView watchingCopy;
  public final com.faltenreich.skeletonlayout.SkeletonLayout watchingSkeleton;
  public final com.faltenreich.skeletonlayout.SkeletonLayout companyNameSkeleton;
  public final android.widget.ImageView watchingPrivacy;
  public final android.widget.TextView watchingNotes;
  public final android.widget.ImageView watchingMore;
  public final android.widget.ImageView watchingThumbnail;
  public final android.widget.ImageView errorImage;
  public final android.widget.ImageView onlineImage;
  public final android.widget.TextView watchingDate;
  public final android.widget.TextView purposePrice;
  public final android.widget.TextView emailView;
  public final android.widget.TextView outcomeName;
  public final android.widget.TextView companyName;
  public final android.widget.ImageView companyIcon;
  public final android.view.View companyParent;
  public final android.widget.ImageView downloadIcon;
  public final android.view.View orgChartLine;
  public final android.view.View btmdLine;

  /**
   * Arguments are positional and seven TextViews and eight ImageViews share types, so swapping two
   * of the same type still compiles but wires fields to the wrong views; this signature and the
   * call in bind must keep one order.
   */
  public ItemWatchingBinding(android.widget.LinearLayout root, com.google.android.material.progressindicator.LinearProgressIndicator watchingProgress, android.widget.TextView watchingTime, android.widget.ImageView watchingCopy, com.faltenreich.skeletonlayout.SkeletonLayout watchingSkeleton, com.faltenreich.skeletonlayout.SkeletonLayout companyNameSkeleton, android.widget.ImageView watchingPrivacy, android.widget.TextView watchingNotes, android.widget.ImageView watchingMore, android.widget.ImageView watchingThumbnail, android.widget.ImageView errorImage, android.widget.ImageView onlineImage, android.widget.TextView watchingDate, android.widget.TextView purposePrice, android.widget.TextView emailView, android.widget.TextView outcomeName, android.widget.TextView companyName, android.widget.ImageView companyIcon, android.view.View companyParent, android.widget.ImageView downloadIcon, android.view.View orgChartLine, android.view.View btmdLine) {
    this.root = root;
    this.watchingProgress = watchingProgress;
    this.watchingTime = watchingTime;
    this.watchingCopy = watchingCopy;
    this.watchingSkeleton = watchingSkeleton;
    this.companyNameSkeleton = companyNameSkeleton;
    this.watchingPrivacy = watchingPrivacy;
    this.watchingNotes = watchingNotes;
    this.watchingMore = watchingMore;
    this.watchingThumbnail = watchingThumbnail;
    this.errorImage = errorImage;
    this.onlineImage = onlineImage;
    this.watchingDate = watchingDate;
    this.purposePrice = purposePrice;
    this.emailView = emailView;
    this.outcomeName = outcomeName;
    this.companyName = companyName;
    this.companyIcon = companyIcon;
    this.companyParent = companyParent;
    this.downloadIcon = downloadIcon;
    this.orgChartLine = orgChartLine;
    this.btmdLine = btmdLine;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  public static ItemWatchingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemWatchingBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static ItemWatchingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the row root itself is returned; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.item_watching, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemWatchingBinding bind(View bindRoot) {
    com.google.android.material.progressindicator.LinearProgressIndicator watchingProgress = require(bindRoot, R.id.watchingProgress);
    android.widget.TextView watchingTime = require(bindRoot, R.id.watchingTime);
    android.widget.ImageView watchingCopy = require(bindRoot, R.id.watchingCopy);
    // Both skeleton layouts are required like every other child, so the layout must define them
    // under these ids.
    com.faltenreich.skeletonlayout.SkeletonLayout watchingSkeleton = require(bindRoot, R.id.watchingSkeleton);
    com.faltenreich.skeletonlayout.SkeletonLayout companyNameSkeleton = require(bindRoot, R.id.companyNameSkeleton);
    android.widget.ImageView watchingPrivacy = require(bindRoot, R.id.watchingPrivacy);
    android.widget.TextView watchingNotes = require(bindRoot, R.id.watchingNotes);
    android.widget.ImageView watchingMore = require(bindRoot, R.id.watchingMore);
    android.widget.ImageView watchingThumbnail = require(bindRoot, R.id.watchingThumbnail);
    android.widget.ImageView errorImage = require(bindRoot, R.id.errorImage);
    android.widget.ImageView onlineImage = require(bindRoot, R.id.onlineImage);
    android.widget.TextView watchingDate = require(bindRoot, R.id.watchingDate);
    android.widget.TextView purposePrice = require(bindRoot, R.id.purposePrice);
    android.widget.TextView emailView = require(bindRoot, R.id.emailView);
    android.widget.TextView outcomeName = require(bindRoot, R.id.outcomeName);
    android.widget.TextView companyName = require(bindRoot, R.id.companyName);
    android.widget.ImageView companyIcon = require(bindRoot, R.id.companyIcon);
    // companyParent, orgChartLine and btmdLine are typed as plain View, so any view class with
    // these ids satisfies the lookup and callers get only View methods.
    android.view.View companyParent = require(bindRoot, R.id.companyParent);
    android.widget.ImageView downloadIcon = require(bindRoot, R.id.downloadIcon);
    android.view.View orgChartLine = require(bindRoot, R.id.orgChartLine);
    android.view.View btmdLine = require(bindRoot, R.id.btmdLine);
    // A root that isn't a LinearLayout throws ClassCastException, reached only after all
    // twenty-one lookups succeed.
    return new ItemWatchingBinding((android.widget.LinearLayout) bindRoot, watchingProgress, watchingTime, watchingCopy, watchingSkeleton, companyNameSkeleton, watchingPrivacy, watchingNotes, watchingMore, watchingThumbnail, errorImage, onlineImage, watchingDate, purposePrice, emailView, outcomeName, companyName, companyIcon, companyParent, downloadIcon, orgChartLine, btmdLine);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // bind calls this once per field, so binding one row searches beneath the root twenty-one
    // times.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
