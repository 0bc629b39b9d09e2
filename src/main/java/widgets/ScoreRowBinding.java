/*
 * Holds the six child views of the score_row layout under a ConstraintLayout root. bind requires
 * all six ids and calls the full constructor. The second constructor lets a caller assemble the
 * binding from four views it found itself. Code reading c or d must therefore allow for null when
 * the binding came from that path.
 */
package widgets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout score_row. */
public final class ScoreRowBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final android.widget.TextView c;
  public final android.widget.TextView d;
  public final android.widget.TextView find;
  public final android.widget.ProgressBar progress;
  public final android.widget.TextView title;
  public final android.widget.TextView value;

  /**
   * Arguments follow field order: c, d, find, progress, title, value.
   */
  public ScoreRowBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.widget.TextView c, android.widget.TextView d, android.widget.TextView find, android.widget.ProgressBar progress, android.widget.TextView title, android.widget.TextView value) {
    this.root = root;
    this.c = c;
    this.d = d;
    this.find = find;
    this.progress = progress;
    this.title = title;
    this.value = value;
  }

  /** Built from views the caller has looked up; the fields it does not pass stay null. */
  public ScoreRowBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.widget.TextView v1, android.widget.TextView v2, android.widget.ProgressBar v3, android.widget.TextView v4) {
    this.root = root;
    this.c = null;
    this.d = null;
    this.find = v1;
    this.progress = v3;
    this.title = v2;
    this.value = v4;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  public static ScoreRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ScoreRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static ScoreRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns this layout's own root for bind to cast;
    // attaching, when requested, is done afterwards through addView.
    View root = inflater.inflate(R.layout.score_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ScoreRowBinding bind(View bindRoot) {
    // All six ids must be present. A layout lacking c or d stops here with NullPointerException,
    // even though the other constructor lets those fields be null.
    android.widget.TextView c = require(bindRoot, R.id.c);
    android.widget.TextView d = require(bindRoot, R.id.d);
    android.widget.TextView find = require(bindRoot, R.id.find);
    android.widget.ProgressBar progress = require(bindRoot, R.id.progress);
    android.widget.TextView title = require(bindRoot, R.id.title);
    android.widget.TextView value = require(bindRoot, R.id.value);
    return new ScoreRowBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, c, d, find, progress, title, value);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // For a ViewGroup root only its descendants are searched. A miss throws NullPointerException
    // naming the id's full resource name.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
