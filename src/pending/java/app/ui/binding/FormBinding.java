/*
 * Holds a form's views through four constructors and has no factory method; each constructor
 * copies its arguments into the final fields of the same names. The constructors use different
 * types for the same slot, so root, section, placeholder and several other fields are Object or
 * View. Their runtime type depends on the constructor used, and only the first two store the
 * ConstraintLayout argument as root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.dispatch.SectionBinding;

import com.pritara.android.screens.customs.recycler.PritaraRecyclerView;
import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FormBinding {
  /**
   * A ConstraintLayout from the first two constructors, an androidx.work.impl.model.w value from
   * the third, a TextInputLayout from the fourth; cast only once the building constructor is
   * known.
   */
  public final Object root;

  public final Object leadingView;

  public final TextView titleTv;

  public final View trailingView;

  public final View toggleView;

  /**
   * A ContentBinding, an ImageView or a SectionBinding depending on the constructor, hence Object.
   */
  public final Object section;

  public final View markerView;

  public final View actionView;

  public final TextView subtitleTv;

  public final View contentView;

  public final TextView detailsTv;

  public final TextView infoTv;

  public final TextView captionTv;

  /**
   * A SkeletonLayout, a TextView or a MeetingClickListener depending on the constructor.
   */
  public final Object placeholder;

  public final Object statusView;

  public final TextView labelTv;

  /**
   * A SkeletonLayout, an androidx.work.impl.model.i value, a RadioGroup or a TextView depending on
   * the constructor.
   */
  public final Object optionsView;

  /**
   * An ImageView, a TextView, an androidx.work.impl.model.m_2 value or a ConstraintLayout
   * depending on the constructor.
   */
  public final Object bottomView;

  public final TextView footerTv;

  /**
   * markerView and contentView accept any View here; section is a nested ContentBinding.
   */
  public FormBinding(final ConstraintLayout root, final ImageView leadingView,
      final TextView titleTv, final ImageView trailingView, final LinearLayoutCompat toggleView,
      final ContentBinding section, final View markerView, final ImageView actionView,
      final TextView subtitleTv, final View contentView, final TextView detailsTv,
      final TextView infoTv, final TextView captionTv, final SkeletonLayout placeholder,
      final ImageView statusView, final TextView labelTv, final SkeletonLayout optionsView,
      final ImageView bottomView, final TextView footerTv) {
    this.root = root;
    this.leadingView = leadingView;
    this.titleTv = titleTv;
    this.trailingView = trailingView;
    this.toggleView = toggleView;
    this.section = section;
    this.markerView = markerView;
    this.actionView = actionView;
    this.subtitleTv = subtitleTv;
    this.contentView = contentView;
    this.detailsTv = detailsTv;
    this.infoTv = infoTv;
    this.captionTv = captionTv;
    this.placeholder = placeholder;
    this.statusView = statusView;
    this.labelTv = labelTv;
    this.optionsView = optionsView;
    this.bottomView = bottomView;
    this.footerTv = footerTv;
  }

  /**
   * toggleView is a SwitchMaterial here, and optionsView an androidx.work.impl.model.i value.
   */
  public FormBinding(final ConstraintLayout root, final TextView titleTv,
      final TextView subtitleTv, final TextView detailsTv, final TextView infoTv,
      final View leadingView, final TextView captionTv, final View trailingView,
      final SwitchMaterial toggleView, final TextView labelTv, final TextView footerTv,
      final ImageView section, final TextView markerView, final TextView actionView,
      final TextView contentView, final TextView placeholder, final ImageView statusView,
      final androidx.work.impl.model.i optionsView, final TextView bottomView) {
    this.root = root;
    this.titleTv = titleTv;
    this.subtitleTv = subtitleTv;
    this.detailsTv = detailsTv;
    this.infoTv = infoTv;
    this.leadingView = leadingView;
    this.captionTv = captionTv;
    this.trailingView = trailingView;
    this.toggleView = toggleView;
    this.labelTv = labelTv;
    this.footerTv = footerTv;
    this.section = section;
    this.markerView = markerView;
    this.actionView = actionView;
    this.contentView = contentView;
    this.placeholder = placeholder;
    this.statusView = statusView;
    this.optionsView = optionsView;
    this.bottomView = bottomView;
  }

  /**
   * root receives the androidx.work.impl.model.w argument rather than the ConstraintLayout, and
   * actionView and contentView both hold the custom recycler view type.
   */
  public FormBinding(final ConstraintLayout layout, final androidx.work.impl.model.w root,
      final androidx.work.impl.model.l_2 leadingView, final TextView titleTv,
      final TextView subtitleTv, final TextView detailsTv, final TextInputEditText trailingView,
      final SectionBinding section, final RelativeLayout markerView,
      final PritaraRecyclerView actionView, final MeetingClickListener placeholder,
      final TextView infoTv, final TextView captionTv, final SectionBinding statusView,
      final TextView labelTv, final RadioGroup optionsView, final PritaraRecyclerView contentView,
      final TextInputEditText toggleView, final TextView footerTv,
      final androidx.work.impl.model.m_2 bottomView) {
    this.root = root;
    this.leadingView = leadingView;
    this.titleTv = titleTv;
    this.subtitleTv = subtitleTv;
    this.detailsTv = detailsTv;
    this.trailingView = trailingView;
    this.section = section;
    this.markerView = markerView;
    this.actionView = actionView;
    this.placeholder = placeholder;
    this.infoTv = infoTv;
    this.captionTv = captionTv;
    this.statusView = statusView;
    this.labelTv = labelTv;
    this.optionsView = optionsView;
    this.contentView = contentView;
    this.toggleView = toggleView;
    this.footerTv = footerTv;
    this.bottomView = bottomView;
  }

  /**
   * root here is the TextInputLayout argument and bottomView another ConstraintLayout parameter;
   * toggleView and markerView are both ImageViews.
   */
  public FormBinding(final ConstraintLayout layout, final androidx.work.impl.model.l_2 leadingView,
      final SectionBinding section, final TextView titleTv, final TextView subtitleTv,
      final TextInputEditText trailingView, final TextInputLayout root, final TextView detailsTv,
      final TextView infoTv, final ImageView toggleView, final TextView captionTv,
      final TextView labelTv, final TextView footerTv, final ImageView markerView,
      final MaterialButton actionView, final TextView contentView, final TextView placeholder,
      final LinearProgressIndicator statusView, final TextView optionsView,
      final ConstraintLayout bottomView) {
    this.leadingView = leadingView;
    this.section = section;
    this.titleTv = titleTv;
    this.subtitleTv = subtitleTv;
    this.trailingView = trailingView;
    this.root = root;
    this.detailsTv = detailsTv;
    this.infoTv = infoTv;
    this.toggleView = toggleView;
    this.captionTv = captionTv;
    this.labelTv = labelTv;
    this.footerTv = footerTv;
    this.markerView = markerView;
    this.actionView = actionView;
    this.contentView = contentView;
    this.placeholder = placeholder;
    this.statusView = statusView;
    this.optionsView = optionsView;
    this.bottomView = bottomView;
  }
}
