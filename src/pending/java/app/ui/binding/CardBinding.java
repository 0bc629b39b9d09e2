/*
 * Carries references to a card's views through two constructors and has no factory method. Each
 * constructor writes every final field from the argument of the same name, but the two use
 * different types for the same slot. Several fields are therefore declared as View, ViewGroup or
 * Object, and readers must know which constructor built the instance before casting.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pritara.android.screens.customs.recycler.PritaraRecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;

public final class CardBinding {
  /**
   * A ConstraintLayout from the first constructor, an androidx.work.impl.model.l_2 value from the
   * second.
   */
  public final Object header;

  public final TextView titleTv;

  public final ImageView iconView;

  /**
   * An ImageView from the first constructor, a TextView from the second.
   */
  public final View startView;

  public final MaterialButton actionBtn;

  public final RelativeLayout container;

  public final View progressView;

  /**
   * An ImageView or a MeetingClickListener depending on the constructor, hence Object.
   */
  public final Object accessory;

  public final View middleView;

  public final TextView subtitleTv;

  /**
   * A RelativeLayout from the first constructor, the custom recycler view from the second; both
   * types fit ViewGroup.
   */
  public final ViewGroup contentGroup;

  public final View divider;

  public final View endView;

  public final TextView captionTv;

  public final View bottomView;

  public CardBinding(final ConstraintLayout header, final TextView titleTv,
      final ImageView iconView, final ImageView startView, final MaterialButton actionBtn,
      final RelativeLayout container, final LinearProgressIndicator progressView,
      final ImageView accessory, final ImageView middleView, final TextView subtitleTv,
      final RelativeLayout contentGroup, final View divider, final ImageView endView,
      final TextView captionTv, final RelativeLayout bottomView) {
    this.header = header;
    this.titleTv = titleTv;
    this.iconView = iconView;
    this.startView = startView;
    this.actionBtn = actionBtn;
    this.container = container;
    this.progressView = progressView;
    this.accessory = accessory;
    this.middleView = middleView;
    this.subtitleTv = subtitleTv;
    this.contentGroup = contentGroup;
    this.divider = divider;
    this.endView = endView;
    this.captionTv = captionTv;
    this.bottomView = bottomView;
  }

  /**
   * Each field takes the argument of its own name even though the parameter order differs; e.g.
   * endView here holds a second recycler view rather than an ImageView.
   */
  public CardBinding(final ConstraintLayout layout, final MaterialButton actionBtn,
      final androidx.work.impl.model.l_2 header, final View divider, final ImageView iconView,
      final TextView titleTv, final TextView subtitleTv, final TextView captionTv,
      final TextView startView, final TextView progressView,
      final MeetingClickListener accessory, final LinearLayoutCompat middleView,
      final PritaraRecyclerView contentGroup, final PritaraRecyclerView endView,
      final RelativeLayout container, final TextInputEditText bottomView) {
    this.actionBtn = actionBtn;
    this.header = header;
    this.divider = divider;
    this.iconView = iconView;
    this.titleTv = titleTv;
    this.subtitleTv = subtitleTv;
    this.captionTv = captionTv;
    this.startView = startView;
    this.progressView = progressView;
    this.accessory = accessory;
    this.middleView = middleView;
    this.contentGroup = contentGroup;
    this.endView = endView;
    this.container = container;
    this.bottomView = bottomView;
  }
}
