package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dispatch.SearchHeaderViews;
import com.pritara.android.R;
import com.pritara.android.screens.customs.recycler.PritaraRecyclerView;

/**
 * Views of the team picker sheet (layout fragment_visibility_team): the header, the list of
 * teams, the action bar (titleView) and the loader (bar).
 */
public final class VisibilityTeamBinding implements ViewBinding {

    private final ConstraintLayout root;
    private final SearchHeaderViews subtitleView;
    private final PritaraRecyclerView positionCache;
    public final ActionButtonsBinding titleView;
    public final LoaderLayoutBinding bar;

    public VisibilityTeamBinding(ConstraintLayout root, SearchHeaderViews subtitleView,
                                 PritaraRecyclerView positionCache, ActionButtonsBinding titleView,
                                 LoaderLayoutBinding bar) {
        this.root = root;
        this.subtitleView = subtitleView;
        this.positionCache = positionCache;
        this.titleView = titleView;
        this.bar = bar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /** The sheet's header. */
    public SearchHeaderViews getSubtitleView() {
        return subtitleView;
    }

    /** The list of teams. */
    public PritaraRecyclerView getPositionCache() {
        return positionCache;
    }

    public static VisibilityTeamBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return bind(inflater.inflate(R.layout.fragment_visibility_team, parent, false));
    }

    public static VisibilityTeamBinding bind(View rootView) {
        int id = R.id.header;
        View header = ViewBindings.findChildViewById(rootView, id);
        if (header != null) {
            id = R.id.list;
            PritaraRecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list != null) {
                id = R.id.action_buttons;
                View buttons = ViewBindings.findChildViewById(rootView, id);
                if (buttons != null) {
                    id = R.id.loader;
                    View loader = ViewBindings.findChildViewById(rootView, id);
                    if (loader != null) {
                        return new VisibilityTeamBinding((ConstraintLayout) rootView, SearchHeaderViews.bind(header),
                                list, ActionButtonsBinding.bind(buttons), LoaderLayoutBinding.bind(loader));
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
