/*
 * Wraps a ConstraintLayout root and one required TextView. The two factories inflate different
 * layout resources, each of which must hold a TextView at the same id; when it is absent, either
 * factory throws a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class SimpleTextBinding {
  public final ConstraintLayout rootView;

  /** The same root, under the name the row holders read (PlaylistRowHolder). */
  public final ConstraintLayout root;

  public final TextView text;

  public SimpleTextBinding(final ConstraintLayout rootView, final TextView text) {
    this.rootView = rootView;
    this.root = rootView;
    this.text = text;
  }

  public static SimpleTextBinding inflate(final LayoutInflater inflater, final ViewGroup parent) {
    // Inflated without attaching to parent; the root must be a ConstraintLayout, or the final cast
    // throws ClassCastException.
    final View root = inflater.inflate(2131558464, parent, false);
    final TextView text = (TextView) ViewBindings.findChildViewById(root, 2131363041);
    if (text == null) {
      final String missingId = root.getResources().getResourceName(2131363041);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new SimpleTextBinding((ConstraintLayout) root, text);
  }

  public static SimpleTextBinding inflateVariant(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
    // Same steps as inflate; only the layout resource differs.
    final View view = layoutInflater.inflate(2131558638, viewGroup, false);
    final TextView text = (TextView) ViewBindings.findChildViewById(view, 2131363041);
    if (text == null) {
      final String missingId = view.getResources().getResourceName(2131363041);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new SimpleTextBinding((ConstraintLayout) view, text);
  }
}
