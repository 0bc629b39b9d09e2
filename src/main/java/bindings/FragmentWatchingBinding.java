/*
 * Binds the fragment_watching screen. bind checks the appBar, emptyState and recycler_view
 * children, turns emptyState into a nested WatchingEmptyStateBinding, and keeps it with the list
 * in a binding rooted at a ConstraintLayout.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;
import com.pritara.android.screens.customs.recycler.PritaraRecyclerView;

/**
 * View binding of layout fragment_watching: the continue-watching list's empty state (b) and the
 * list (c); the loader on top is only required to be there.
 */
public final class FragmentWatchingBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final WatchingEmptyStateBinding b;
    public final PritaraRecyclerView c;

    public FragmentWatchingBinding(ConstraintLayout root, WatchingEmptyStateBinding b, PritaraRecyclerView c) {
        this.root = root;
        this.b = b;
        this.c = c;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentWatchingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentWatchingBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static FragmentWatchingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so that root is the screen's own layout, then added to
        // parent only on request.
        View root = inflater.inflate(R.layout.fragment_watching, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentWatchingBinding bind(View bindRoot) {
        // The LoaderBinding is built and dropped; building it still runs its lookups, so appBar
        // must be a FrameLayout with children b, c and loader, or bind throws.
        LoaderBinding.bind(require(bindRoot, R.id.appBar));
        // emptyState must in turn hold all six children that WatchingEmptyStateBinding.bind
        // requires.
        WatchingEmptyStateBinding b = WatchingEmptyStateBinding.bind(require(bindRoot, R.id.emptyState));
        // This list is the screen's recycler_view, separate from the c view inside the empty
        // state.
        PritaraRecyclerView c = require(bindRoot, R.id.recycler_view);
        return new FragmentWatchingBinding((ConstraintLayout) bindRoot, b, c);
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
