/*
 * Holds a review item's views through four constructors, with inflate as the only factory. inflate
 * creates the layout without attaching it and looks up nine children in order with x_2.T. It wraps
 * three of them into nested values and passes everything to the second constructor, and the first
 * missing child stops it with a NullPointerException naming its id. Fields shared across
 * constructors take different types, so several are declared as View or Object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.credentials.x_2;

import app.dispatch.SectionBinding;
import app.ui.state.EmptyStateBinding;

import com.pritara.android.screens.customs.rating.RatingStar;
import com.pritara.android.screens.customs.recycler.PritaraRecyclerView;
import com.google.android.material.button.MaterialButton;

public final class ReviewItemBinding {
  /**
   * The ConstraintLayout root in the first three constructors, but the ImageView argument of that
   * name in the fourth.
   */
  public final View rootView;

  public final TextView titleTv;

  public final TextView subtitleTv;

  public final View deleteBtn;

  public final View ratingBtn;

  public final View leftContainer;

  /**
   * A TextView in the first and third constructors, an androidx.work.impl.model.l_2 value in the
   * second and fourth.
   */
  public final Object author;

  /**
   * A TextView, a SectionBinding or an androidx.work.impl.model.i value depending on the
   * constructor.
   */
  public final Object body;

  /**
   * A TextView, an EmptyStateBinding or a plain View depending on the constructor.
   */
  public final Object count;

  public final View recyclerView;

  public ReviewItemBinding(final ConstraintLayout rootView, final TextView titleTv,
      final TextView subtitleTv, final ImageView deleteBtn, final RatingStar ratingBtn,
      final TextView leftContainer, final TextView author, final TextView body,
      final TextView count, final TextView recyclerView) {
    this.rootView = rootView;
    this.titleTv = titleTv;
    this.subtitleTv = subtitleTv;
    this.deleteBtn = deleteBtn;
    this.ratingBtn = ratingBtn;
    this.leftContainer = leftContainer;
    this.author = author;
    this.body = body;
    this.count = count;
    this.recyclerView = recyclerView;
  }

  /**
   * Used by inflate; author, body and count arrive as wrapped nested values, not raw views.
   */
  public ReviewItemBinding(final ConstraintLayout rootView, final MaterialButton deleteBtn,
      final RelativeLayout leftContainer, final MaterialButton ratingBtn,
      final androidx.work.impl.model.l_2 author, final TextView titleTv, final SectionBinding body,
      final EmptyStateBinding count, final PritaraRecyclerView recyclerView,
      final TextView subtitleTv) {
    this.rootView = rootView;
    this.deleteBtn = deleteBtn;
    this.leftContainer = leftContainer;
    this.ratingBtn = ratingBtn;
    this.author = author;
    this.titleTv = titleTv;
    this.body = body;
    this.count = count;
    this.recyclerView = recyclerView;
    this.subtitleTv = subtitleTv;
  }

  public ReviewItemBinding(final ConstraintLayout rootView, final LinearLayoutCompat deleteBtn,
      final ComposeView ratingBtn, final TextView titleTv, final TextView subtitleTv,
      final ImageView leftContainer, final TextView author, final TextView body, final View count,
      final TextView recyclerView) {
    this.rootView = rootView;
    this.deleteBtn = deleteBtn;
    this.ratingBtn = ratingBtn;
    this.titleTv = titleTv;
    this.subtitleTv = subtitleTv;
    this.leftContainer = leftContainer;
    this.author = author;
    this.body = body;
    this.count = count;
    this.recyclerView = recyclerView;
  }

  /**
   * The rootView field here takes the ImageView argument of that name, not the layout root.
   */
  public ReviewItemBinding(final ConstraintLayout layout, final TextView titleTv,
      final androidx.work.impl.model.l_2 author, final ImageView rootView, final View deleteBtn,
      final TextView subtitleTv, final TextView ratingBtn, final EmptyStateBinding count,
      final TextView leftContainer, final PritaraRecyclerView recyclerView,
      final androidx.work.impl.model.i body) {
    this.titleTv = titleTv;
    this.author = author;
    this.rootView = rootView;
    this.deleteBtn = deleteBtn;
    this.subtitleTv = subtitleTv;
    this.ratingBtn = ratingBtn;
    this.count = count;
    this.leftContainer = leftContainer;
    this.recyclerView = recyclerView;
    this.body = body;
  }

  public static ReviewItemBinding inflate(final LayoutInflater inflater, final ViewGroup parent) {
    // Inflated unattached; parent only provides layout parameters.
    final View rootView = inflater.inflate(2131558481, parent, false);
    // id holds the child being looked up, so the first missing one can be reported.
    int id;
    // The labeled block is the single failure exit; a null lookup breaks to the throw, with id
    // still set to that child.
    missingId: {
      id = 2131361902;
      final MaterialButton deleteBtn = (MaterialButton) x_2.T(id, rootView);
      if (deleteBtn == null) {
        break missingId;
      }
      id = 2131361931;
      final RelativeLayout leftContainer = (RelativeLayout) x_2.T(id, rootView);
      if (leftContainer == null) {
        break missingId;
      }
      id = 2131361958;
      final MaterialButton ratingBtn = (MaterialButton) x_2.T(id, rootView);
      if (ratingBtn == null) {
        break missingId;
      }
      id = 2131361965;
      final View rightContainer = x_2.T(id, rootView);
      if (rightContainer == null) {
        break missingId;
      }
      // Wrapped right after its lookup, before the next id is set; if this call throws, that
      // exception leaves inflate instead of the NullPointerException below.
      final androidx.work.impl.model.l_2 author = androidx.work.impl.model.l_2.k(rightContainer);
      id = 2131361987;
      final TextView titleTv = (TextView) x_2.T(id, rootView);
      if (titleTv == null) {
        break missingId;
      }
      id = 2131362095;
      final View tvName = x_2.T(id, rootView);
      if (tvName == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, with the same propagation of any
      // exception.
      final SectionBinding body = SectionBinding.bind(tvName);
      // The cast sits mid-sequence, so a root that is not a ConstraintLayout throws
      // ClassCastException after six successful lookups, before the remaining ids are checked.
      final ConstraintLayout rootView2 = (ConstraintLayout) rootView;
      id = 2131362519;
      final View viewRoot = x_2.T(id, rootView);
      if (viewRoot == null) {
        break missingId;
      }
      final EmptyStateBinding count = EmptyStateBinding.bind(viewRoot);
      id = 2131362663;
      final PritaraRecyclerView recyclerView = (PritaraRecyclerView) x_2.T(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }
      id = 2131362833;
      final TextView subtitleTv = (TextView) x_2.T(id, rootView);
      if (subtitleTv == null) {
        break missingId;
      }
      // Arguments follow the second constructor's order; e.g. the view found at the first id
      // becomes deleteBtn.
      return new ReviewItemBinding(rootView2, deleteBtn, leftContainer, ratingBtn, author, titleTv, body, count, recyclerView, subtitleTv);
    }
    // Only the lookups assign id, so it names the missing child and never a wrapped value.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
