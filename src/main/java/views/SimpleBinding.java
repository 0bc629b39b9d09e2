package views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/**
 * Bindings of two small included layouts: a sheet header (layout simple_header: a label, the
 * title and a close icon) and a settings row (layout simple_row: an icon, a title and a line under
 * it).
 */
public final class SimpleBinding {

  private SimpleBinding() {}

  public static Header bindHeader(View rootView) {
    TextView labelView = require(rootView, R.id.simple_label);
    TextView titleView = require(rootView, R.id.simple_title);
    ImageView secondaryView = require(rootView, R.id.simple_close);
    return new Header(rootView, labelView, titleView, secondaryView);
  }

  public static Row bindRow(View rootView) {
    ImageView iconView = require(rootView, R.id.simple_icon);
    TextView titleView = require(rootView, R.id.simple_title);
    TextView secondaryView = require(rootView, R.id.simple_subtitle);
    return new Row((ConstraintLayout) rootView, iconView, titleView, secondaryView);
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

  /** A sheet header: a label above the title, and the close icon. */
  public static final class Header implements ViewBinding {
    public final View rootView;
    public final TextView labelView;
    public final TextView titleView;
    public final ImageView secondaryView;

    public Header(View rootView, TextView labelView, TextView titleView, ImageView secondaryView) {
      this.rootView = rootView;
      this.labelView = labelView;
      this.titleView = titleView;
      this.secondaryView = secondaryView;
    }

    @Override
    public View getRoot() {
      return rootView;
    }
  }

  /** A settings row: its icon, its title and the line under the title. */
  public static final class Row implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView secondaryView;

    public Row(ConstraintLayout rootView, ImageView iconView, TextView titleView, TextView secondaryView) {
      this.rootView = rootView;
      this.iconView = iconView;
      this.titleView = titleView;
      this.secondaryView = secondaryView;
    }

    @Override
    public ConstraintLayout getRoot() {
      return rootView;
    }
  }
}
