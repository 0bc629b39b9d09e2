/*
 * Turns the fragment_login_carousel layout into typed references. The inflate overloads create the
 * view tree and hand its root to bind, which finds four children by id through require and casts
 * the root to ConstraintLayout. bind can also be called alone on a tree inflated elsewhere. A
 * missing child, or a root of another type, throws before any binding object exists.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout fragment_login_carousel. */
public final class LoginCarouselBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final android.widget.ImageView a;
  public final android.widget.ImageView b;
  /**
   * The indicator c and the pager d are only held here; this binding does nothing to link the dots
   * to the pager's pages.
   */
  public final com.tbuonomo.viewpagerdotsindicator.DotsIndicator c;
  public final androidx.viewpager2.widget.ViewPager2 d;

  public LoginCarouselBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.widget.ImageView a, android.widget.ImageView b, com.tbuonomo.viewpagerdotsindicator.DotsIndicator c, androidx.viewpager2.widget.ViewPager2 d) {
    this.root = root;
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  public static LoginCarouselBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root's layout parameters
    // against, so the caller has to supply them when adding the root somewhere.
    return inflate(inflater, null, false);
  }

  public static LoginCarouselBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static LoginCarouselBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; attaching is left to the addView below, so passing
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_login_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoginCarouselBinding bind(View bindRoot) {
    // Lookups run in this order and stop at the first missing id, so the exception names only that
    // one and later ids go unchecked.
    android.widget.ImageView a = require(bindRoot, R.id.skip_text_view);
    android.widget.ImageView b = require(bindRoot, R.id.logoImage);
    com.tbuonomo.viewpagerdotsindicator.DotsIndicator c = require(bindRoot, R.id.skip_image_view);
    androidx.viewpager2.widget.ViewPager2 d = require(bindRoot, R.id.send_text_view);
    return new LoginCarouselBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, a, b, c, d);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // findChildViewById searches the children of rootView and their descendants, never rootView
    // itself, and yields null when rootView is not a ViewGroup.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
