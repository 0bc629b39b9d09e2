/*
 * Binds the transcript_row layout: a LinearLayout root with one required label, tvAssign. The
 * inflate overloads default to no parent and no attaching, and all of them end in bind. bind fails
 * fast with the missing id's resource name if tvAssign is absent, and with a ClassCastException if
 * the root is not a LinearLayout.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout transcript_row. */
public final class TranscriptRowBinding implements ViewBinding {
  public final android.widget.LinearLayout root;
  public final android.widget.TextView tvAssign;

  public TranscriptRowBinding(android.widget.LinearLayout root, android.widget.TextView tvAssign) {
    this.root = root;
    this.tvAssign = tvAssign;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  public static TranscriptRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TranscriptRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static TranscriptRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so attachToParent true with
    // a null parent fails there.
    View root = inflater.inflate(R.layout.transcript_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TranscriptRowBinding bind(View bindRoot) {
    android.widget.TextView tvAssign = require(bindRoot, R.id.tvAssign);
    return new TranscriptRowBinding((android.widget.LinearLayout) bindRoot, tvAssign);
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
