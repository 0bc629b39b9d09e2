package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;
import bindings.LoaderBinding;
import com.pritara.android.databinding.EmptyStateBinding;

/** View binding of layout fragment_chapters. */
public final class FragmentChaptersBinding implements ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  public final LoaderBinding a;
  public final EmptyStateBinding b;
  public final com.pritara.android.screens.customs.recycler.PritaraRecyclerView c;
  public final android.widget.TextView d;

  public FragmentChaptersBinding(androidx.constraintlayout.widget.ConstraintLayout root, LoaderBinding a, EmptyStateBinding b, com.pritara.android.screens.customs.recycler.PritaraRecyclerView c, android.widget.TextView d) {
    this.root = root;
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }

  public static FragmentChaptersBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentChaptersBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static FragmentChaptersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chapters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentChaptersBinding bind(View bindRoot) {
    LoaderBinding a = LoaderBinding.bind(require(bindRoot, R.id.loading));
    EmptyStateBinding b = EmptyStateBinding.bind(require(bindRoot, R.id.empty_state));
    com.pritara.android.screens.customs.recycler.PritaraRecyclerView c = require(bindRoot, R.id.recycler);
    android.widget.TextView d = require(bindRoot, R.id.title);
    return new FragmentChaptersBinding((androidx.constraintlayout.widget.ConstraintLayout) bindRoot, a, b, c, d);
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
