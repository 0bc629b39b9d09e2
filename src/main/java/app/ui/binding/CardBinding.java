/*
 * Holds references to the views of a card layout, one field per slot. The constructor copies each
 * argument into the final field of the same name. bind fills only the container through the
 * constructor and then looks up content, spacer and footerArea below the given root, so every
 * other final field stays null. findRequired turns a missing id into a NullPointerException that
 * names the resource, so the first absent view, in lookup order, stops bind.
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
   * Declared as Object although the constructor takes a ConstraintLayout, so readers must cast it;
   * after bind it is null.
   */
  public final Object header;

  public final TextView titleTv;

  public final ImageView iconView;

  public final View startView;

  public final MaterialButton actionBtn;

  public final RelativeLayout container;

  public final View progressView;

  public final Object accessory;

  public final View middleView;

  public final TextView subtitleTv;

  public final ViewGroup contentGroup;

  public final View divider;

  public final View endView;

  public final TextView captionTv;

  public final View bottomView;

  /** The activity's status card (layout card_status); set only by bind. */
  public View root;

  public View content;

  public View spacer;

  public View footerArea;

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

  /** Binds the activity's status card, layout card_status. */
  public static CardBinding bind(final View rootView) {
    // The container lookup runs inside the argument list, so if it fails no binding object is
    // created at all.
    CardBinding binding = new CardBinding(null, null, null, null, null,
        findRequired(rootView, com.pritara.android.R.id.container), null, null, null, null,
        null, null, null, null, null);
    binding.root = rootView;
    // These lookups run in order after root is set; the first missing one throws, and the partly
    // filled binding is dropped because it is never returned.
    binding.content = findRequired(rootView, com.pritara.android.R.id.content);
    binding.spacer = findRequired(rootView, com.pritara.android.R.id.spacer);
    binding.footerArea = findRequired(rootView, com.pritara.android.R.id.footerArea);
    return binding;
  }

  private static <T extends View> T findRequired(final View rootView, final int id) {
    // The generic return type lets each call site take its own View subtype, so a found view of
    // another type fails with ClassCastException where the result is assigned.
    T view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // getResourceName supplies the id's full resource name for the message.
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
