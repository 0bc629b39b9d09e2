/*
 * Maps views from several layouts onto one set of final fields through five constructors, with
 * bind and inflate as the factories. Both factories look children up with x_2.T by id, stop at the
 * first null result and throw a NullPointerException naming that id. bind passes its views to the
 * first constructor and inflate to the fifth. Because each constructor stores different types
 * under the same field names, fields are declared as View or Object, and their runtime type
 * depends on which constructor ran.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.credentials.x_2;

import app.dispatch.SectionBinding;

import com.pritara.android.screens.customs.loader.LoaderView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DetailBinding {
  public final View action;

  /**
   * LinearLayoutCompat, l_2, RelativeLayout, View or TextView, in constructor order.
   */
  public final Object mainBar;

  /**
   * RelativeLayout, SectionBinding, LoaderView, View or RelativeLayout, in constructor order.
   */
  public final Object header;

  public final View footerCallPanel;

  public final View addBg;

  public final View userList;

  public final Object objectView;

  public final View previewView;

  public final TextView headline;

  public final View bodyView;

  /**
   * RelativeLayout, Group, TextInputLayout, View or an androidx.work.impl.model.i value, in
   * constructor order.
   */
  public final Object inputLayout;

  public final TextView subtitleTv;

  public final View detailView;

  /**
   * Used by bind; every argument comes from a non-null lookup.
   */
  public DetailBinding(final ConstraintLayout action, final LinearLayoutCompat mainBar,
      final ImageView objectView, final RelativeLayout header, final TextView headline,
      final ImageView previewView, final TextView subtitleTv, final ImageView addBg,
      final TextView detailView, final RelativeLayout bodyView, final TextView footerCallPanel,
      final TextView userList, final RelativeLayout inputLayout) {
    this.action = action;
    this.mainBar = mainBar;
    this.objectView = objectView;
    this.header = header;
    this.headline = headline;
    this.previewView = previewView;
    this.subtitleTv = subtitleTv;
    this.addBg = addBg;
    this.detailView = detailView;
    this.bodyView = bodyView;
    this.footerCallPanel = footerCallPanel;
    this.userList = userList;
    this.inputLayout = inputLayout;
  }

  /**
   * action here is the MaterialButton argument, not the layout root.
   */
  public DetailBinding(final ConstraintLayout layout, final MaterialButton action,
      final androidx.work.impl.model.l_2 mainBar, final SectionBinding header,
      final TextView headline, final RangeSlider addBg, final TextInputEditText bodyView,
      final TextView subtitleTv, final ImageView objectView, final Group inputLayout,
      final TextInputEditText userList, final TextView detailView, final ImageView previewView,
      final TextView footerCallPanel) {
    this.action = action;
    this.mainBar = mainBar;
    this.header = header;
    this.headline = headline;
    this.addBg = addBg;
    this.bodyView = bodyView;
    this.subtitleTv = subtitleTv;
    this.objectView = objectView;
    this.inputLayout = inputLayout;
    this.userList = userList;
    this.detailView = detailView;
    this.previewView = previewView;
    this.footerCallPanel = footerCallPanel;
  }

  /**
   * bodyView holds the TextInputEditText and inputLayout the TextInputLayout; the FrameLayout and
   * LoaderView arguments fill action, addBg, objectView, header and userList.
   */
  public DetailBinding(final RelativeLayout layout, final FrameLayout action,
      final RelativeLayout mainBar, final LoaderView header, final RelativeLayout footerCallPanel,
      final FrameLayout addBg, final LoaderView userList, final FrameLayout objectView,
      final RelativeLayout previewView, final TextView headline, final TextInputEditText bodyView,
      final TextInputLayout inputLayout, final TextView subtitleTv, final TextView detailView) {
    this.action = action;
    this.mainBar = mainBar;
    this.header = header;
    this.footerCallPanel = footerCallPanel;
    this.addBg = addBg;
    this.userList = userList;
    this.objectView = objectView;
    this.previewView = previewView;
    this.headline = headline;
    this.bodyView = bodyView;
    this.inputLayout = inputLayout;
    this.subtitleTv = subtitleTv;
    this.detailView = detailView;
  }

  /**
   * Most slots accept any View; objectView takes an androidx.work.impl.model.i value.
   */
  public DetailBinding(final ConstraintLayout action, final View mainBar, final View header,
      final View detailView, final TextView headline, final View footerCallPanel, final View addBg,
      final View bodyView, final TextView subtitleTv, final View userList,
      final androidx.work.impl.model.i objectView, final View previewView,
      final View inputLayout) {
    this.action = action;
    this.mainBar = mainBar;
    this.header = header;
    this.detailView = detailView;
    this.headline = headline;
    this.footerCallPanel = footerCallPanel;
    this.addBg = addBg;
    this.bodyView = bodyView;
    this.subtitleTv = subtitleTv;
    this.userList = userList;
    this.objectView = objectView;
    this.previewView = previewView;
    this.inputLayout = inputLayout;
  }

  /**
   * Used by inflate; inputLayout is the value inflate gets from androidx.work.impl.model.i.e for
   * the last found view.
   */
  public DetailBinding(final ConstraintLayout action, final ImageView objectView,
      final TextView headline, final TextView subtitleTv, final TextView detailView,
      final ImageView previewView, final TextView footerCallPanel, final TextView mainBar,
      final RelativeLayout header, final TextView addBg, final TextView bodyView,
      final RelativeLayout userList, final androidx.work.impl.model.i inputLayout) {
    this.action = action;
    this.objectView = objectView;
    this.headline = headline;
    this.subtitleTv = subtitleTv;
    this.detailView = detailView;
    this.previewView = previewView;
    this.footerCallPanel = footerCallPanel;
    this.mainBar = mainBar;
    this.header = header;
    this.addBg = addBg;
    this.bodyView = bodyView;
    this.userList = userList;
    this.inputLayout = inputLayout;
  }

  /**
   * rootView must be a ConstraintLayout; it is cast only at the return, after every lookup
   * succeeds.
   */
  public static DetailBinding bind(final View rootView) {
    // id holds the child being looked up, so the first missing one can be reported.
    int id;
    // The labeled block is the single failure exit: a break jumps past the return to the throw,
    // carrying the current id.
    missingId: {
      id = 2131362033;
      // x_2.T takes the id first and the root second; a non-null result of another type fails this
      // cast with ClassCastException instead of breaking.
      final LinearLayoutCompat mainBar = (LinearLayoutCompat) x_2.T(id, rootView);
      if (mainBar == null) {
        break missingId;
      }
      id = 2131362331;
      final ImageView objectView = (ImageView) x_2.T(id, rootView);
      if (objectView == null) {
        break missingId;
      }
      id = 2131362421;
      final RelativeLayout header = (RelativeLayout) x_2.T(id, rootView);
      if (header == null) {
        break missingId;
      }
      id = 2131362422;
      // Required but not kept; a missing view still aborts the bind, as with the other unkept
      // checks below.
      if ((ImageView) x_2.T(id, rootView) == null) {
        break missingId;
      }
      id = 2131362430;
      final TextView headline = (TextView) x_2.T(id, rootView);
      if (headline == null) {
        break missingId;
      }
      id = 2131362458;
      final ImageView previewView = (ImageView) x_2.T(id, rootView);
      if (previewView == null) {
        break missingId;
      }
      id = 2131362490;
      final TextView subtitleTv = (TextView) x_2.T(id, rootView);
      if (subtitleTv == null) {
        break missingId;
      }
      id = 2131362620;
      final ImageView addBg = (ImageView) x_2.T(id, rootView);
      if (addBg == null) {
        break missingId;
      }
      id = 2131362908;
      final TextView detailView = (TextView) x_2.T(id, rootView);
      if (detailView == null) {
        break missingId;
      }
      id = 2131362913;
      final RelativeLayout bodyView = (RelativeLayout) x_2.T(id, rootView);
      if (bodyView == null) {
        break missingId;
      }
      id = 2131362920;
      if ((ImageView) x_2.T(id, rootView) == null) {
        break missingId;
      }
      id = 2131362926;
      final TextView footerCallPanel = (TextView) x_2.T(id, rootView);
      if (footerCallPanel == null) {
        break missingId;
      }
      id = 2131363037;
      final TextView userList = (TextView) x_2.T(id, rootView);
      if (userList == null) {
        break missingId;
      }
      id = 2131363038;
      final RelativeLayout inputLayout = (RelativeLayout) x_2.T(id, rootView);
      if (inputLayout == null) {
        break missingId;
      }
      id = 2131363039;
      if ((ImageView) x_2.T(id, rootView) == null) {
        break missingId;
      }
      // The view found at the first id becomes mainBar and the root becomes action.
      return new DetailBinding((ConstraintLayout) rootView, mainBar, objectView, header, headline, previewView, subtitleTv, addBg, detailView, bodyView, footerCallPanel, userList, inputLayout);
    }
    // Reached only through a break; id names the first missing child in lookup order.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DetailBinding inflate(final LayoutInflater inflater, final ViewGroup parent) {
    // Not attached to parent; parent only supplies layout parameters.
    final View rootView = inflater.inflate(2131558581, parent, false);
    // id holds the child being looked up, so the first missing one can be reported.
    int id;
    // Twenty-two ids are checked in order; twelve are kept and ten must merely exist.
    missingId: {
      id = 2131361904;
      if ((ImageView) x_2.T(id, rootView) == null) {
        break missingId;
      }
      id = 2131361953;
      if ((TextView) x_2.T(id, rootView) == null) {
        break missingId;
      }
      id = 2131362033;
      if ((LinearLayoutCompat) x_2.T(id, rootView) == null) {
        break missingId;
      }
      id = 2131362081;
      final ImageView objectView = (ImageView) x_2.T(id, rootView);
      if (objectView == null) {
        break missingId;
      }
      id = 2131362421;
      if ((RelativeLayout) x_2.T(id, rootView) == null) {
        break missingId;
      }
      id = 2131362422;
      if ((ImageView) x_2.T(id, rootView) == null) {
        break missingId;
      }
      id = 2131362429;
      if ((LinearLayoutCompat) x_2.T(id, rootView) == null) {
        break missingId;
      }
      id = 2131362430;
      final TextView headline = (TextView) x_2.T(id, rootView);
      if (headline == null) {
        break missingId;
      }
      id = 2131362490;
      final TextView subtitleTv = (TextView) x_2.T(id, rootView);
      if (subtitleTv == null) {
        break missingId;
      }
      id = 2131362559;
      final TextView detailView = (TextView) x_2.T(id, rootView);
      if (detailView == null) {
        break missingId;
      }
      id = 2131362620;
      final ImageView previewView = (ImageView) x_2.T(id, rootView);
      if (previewView == null) {
        break missingId;
      }
      id = 2131362913;
      if ((RelativeLayout) x_2.T(id, rootView) == null) {
        break missingId;
      }
      id = 2131362920;
      if ((ImageView) x_2.T(id, rootView) == null) {
        break missingId;
      }
      id = 2131362926;
      final TextView footerCallPanel = (TextView) x_2.T(id, rootView);
      if (footerCallPanel == null) {
        break missingId;
      }
      id = 2131362976;
      final TextView mainBar = (TextView) x_2.T(id, rootView);
      if (mainBar == null) {
        break missingId;
      }
      id = 2131362977;
      final RelativeLayout header = (RelativeLayout) x_2.T(id, rootView);
      if (header == null) {
        break missingId;
      }
      id = 2131362978;
      if ((ImageView) x_2.T(id, rootView) == null) {
        break missingId;
      }
      id = 2131362992;
      final TextView addBg = (TextView) x_2.T(id, rootView);
      if (addBg == null) {
        break missingId;
      }
      id = 2131363037;
      final TextView bodyView = (TextView) x_2.T(id, rootView);
      if (bodyView == null) {
        break missingId;
      }
      id = 2131363038;
      final RelativeLayout userList = (RelativeLayout) x_2.T(id, rootView);
      if (userList == null) {
        break missingId;
      }
      id = 2131363039;
      if ((ImageView) x_2.T(id, rootView) == null) {
        break missingId;
      }
      id = 2131363098;
      // Left as a plain View because it is handed to androidx.work.impl.model.i.e rather than
      // stored.
      final View inputView = x_2.T(id, rootView);
      if (inputView == null) {
        break missingId;
      }
      // Runs only after the view is found; if this call throws, the exception leaves inflate
      // uncaught and the inflated tree is dropped.
      final androidx.work.impl.model.i inputLayout = androidx.work.impl.model.i.e(inputView);
      return new DetailBinding((ConstraintLayout) rootView, objectView, headline, subtitleTv, detailView, previewView, footerCallPanel, mainBar, header, addBg, bodyView, userList, inputLayout);
    }
    // Covers every id above, including the one for the wrapped view.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
