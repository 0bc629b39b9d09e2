package app.dispatch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/**
 * View binding of a sheet header (layout simple_header): the hint line above the title, the title
 * and the close button.
 */
public final class SearchHeaderViews implements ViewBinding {
  public final View root;
  public final TextView hintView;
  public final TextView titleText;
  public final ImageView closeButton;

  public SearchHeaderViews(View root, TextView hintView, TextView titleText, ImageView closeButton) {
    this.root = root;
    this.hintView = hintView;
    this.titleText = titleText;
    this.closeButton = closeButton;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static SearchHeaderViews bind(View bindRoot) {
    TextView hintView = require(bindRoot, R.id.simple_label);
    TextView titleText = require(bindRoot, R.id.simple_title);
    ImageView closeButton = require(bindRoot, R.id.simple_close);
    return new SearchHeaderViews(bindRoot, hintView, titleText, closeButton);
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
}
