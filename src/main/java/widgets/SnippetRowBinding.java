package widgets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout snippet_row. */
public final class SnippetRowBinding implements ViewBinding {
  public final android.widget.LinearLayout root;
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  public SnippetRowBinding(android.widget.LinearLayout root, androidx.constraintlayout.widget.ConstraintLayout rootView) {
    this.root = root;
    this.rootView = rootView;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  public static SnippetRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SnippetRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static SnippetRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.snippet_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SnippetRowBinding bind(View bindRoot) {
    androidx.constraintlayout.widget.ConstraintLayout rootView = require(bindRoot, R.id.rootView);
    return new SnippetRowBinding((android.widget.LinearLayout) bindRoot, rootView);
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
