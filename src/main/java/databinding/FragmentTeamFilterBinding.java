/*
 * Binds the fragment_team_filter layout into one object of typed references, reached through
 * inflate or directly through bind. bind looks each view up under the root with require, in the
 * same order the constructor takes them, and hands sub-layouts to their own binding classes. Most
 * field names differ from the ids they are bound from, so the id passed on each require line, not
 * the field name, ties a field to the layout. The status toggle is the only sub-layout binding
 * built through its constructor rather than a bind method. contentView is an alias of
 * activeIndicator, not a separate view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import bindings.LoaderBinding;

import com.pritara.android.R;
import com.pritara.android.databinding.EmptyStateBinding;
import com.pritara.android.databinding.HeaderBinding;
import com.pritara.android.screens.customs.recycler.PritaraRecyclerView;

/**
 * View binding of layout fragment_team_filter: the teams list (recyclerView), the active and
 * deactivated member lists (listView, emptyState) with their tab indicators, the teams/members tab
 * toggle (filterButton), the active/deactivated toggle (countText) over its bar (bottomBar), the
 * search field (sortButton), the sheet header (ratingSummary), the empty state (ratingStar), the
 * loader (reviewHeader), the apply footer (footerView) and the header divider.
 */
public final class FragmentTeamFilterBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final PritaraRecyclerView listView;
    public final View activeIndicator;
    public final Footer footerView;
    public final LoaderBinding reviewHeader;
    public final PritaraRecyclerView emptyState;
    public final View deactivatedIndicator;
    public final HeaderBinding ratingSummary;
    public final LinearLayoutCompat bottomBar;
    public final StatusToggleBinding countText;
    public final EmptyStateBinding ratingStar;
    public final TextView headerDivider;
    public final PritaraRecyclerView recyclerView;
    public final Search sortButton;
    public final TabToggleBinding filterButton;
    /** The active members tab's indicator, under the name the status toggle's listener uses. */
    public final View contentView;

    /**
     * Takes no contentView argument; that field is filled from activeIndicator instead.
     */
    public FragmentTeamFilterBinding(ConstraintLayout root, PritaraRecyclerView listView, View activeIndicator,
                                     Footer footerView, LoaderBinding reviewHeader, PritaraRecyclerView emptyState,
                                     View deactivatedIndicator, HeaderBinding ratingSummary, LinearLayoutCompat bottomBar,
                                     StatusToggleBinding countText, EmptyStateBinding ratingStar, TextView headerDivider,
                                     PritaraRecyclerView recyclerView, Search sortButton, TabToggleBinding filterButton) {
        this.root = root;
        this.listView = listView;
        this.activeIndicator = activeIndicator;
        this.footerView = footerView;
        this.reviewHeader = reviewHeader;
        this.emptyState = emptyState;
        this.deactivatedIndicator = deactivatedIndicator;
        this.ratingSummary = ratingSummary;
        this.bottomBar = bottomBar;
        this.countText = countText;
        this.ratingStar = ratingStar;
        this.headerDivider = headerDivider;
        this.recyclerView = recyclerView;
        this.sortButton = sortButton;
        this.filterButton = filterButton;
        // Both fields are final and set from the same argument, so contentView and activeIndicator
        // always refer to one view.
        this.contentView = activeIndicator;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static FragmentTeamFilterBinding inflate(LayoutInflater inflater) {
        // Produces a detached root with no layout params from a container.
        return inflate(inflater, null, false);
    }

    public static FragmentTeamFilterBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The parent is used only to supply layout params; the root is not added to it.
        return inflate(inflater, parent, false);
    }

    public static FragmentTeamFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflated root, not the parent, comes back and can be
        // cast in bind.
        View root = inflater.inflate(R.layout.fragment_team_filter, parent, false);
        if (attachToParent) {
            // Precondition: parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentTeamFilterBinding bind(View bindRoot) {
        // The id on each require line is what links a field to the layout. For example, footerView
        // comes from barView, reviewHeader from headerView and ratingStar from emptyView.
        PritaraRecyclerView listView = require(bindRoot, R.id.listView);
        View activeIndicator = require(bindRoot, R.id.activeIndicator);
        Footer footerView = Footer.bind(require(bindRoot, R.id.barView));
        LoaderBinding reviewHeader = LoaderBinding.bind(require(bindRoot, R.id.headerView));
        PritaraRecyclerView emptyState = require(bindRoot, R.id.emptyState);
        View deactivatedIndicator = require(bindRoot, R.id.deactivatedIndicator);
        HeaderBinding ratingSummary = HeaderBinding.bind(require(bindRoot, R.id.headerView_012f));
        LinearLayoutCompat bottomBar = require(bindRoot, R.id.bottomBar_027f);
        // statusRoot is kept only to build countText. The next lookup searches under statusRoot,
        // so statusGroup_04e8 must sit inside that sub-layout.
        View statusRoot = require(bindRoot, R.id.statusRoot);
        // Throws ClassCastException if statusRoot is not a ConstraintLayout. That happens before
        // the remaining lookups run, so no later missing id is reported in that case.
        StatusToggleBinding countText = new StatusToggleBinding((ConstraintLayout) statusRoot,
                require(statusRoot, R.id.statusGroup_04e8));
        EmptyStateBinding ratingStar = EmptyStateBinding.bind(require(bindRoot, R.id.emptyView));
        TextView headerDivider = require(bindRoot, R.id.detailView);
        PritaraRecyclerView recyclerView = require(bindRoot, R.id.recyclerView);
        Search sortButton = Search.bind(require(bindRoot, R.id.panelView));
        TabToggleBinding filterButton = TabToggleBinding.bind(require(bindRoot, R.id.toggleRoot));
        // The root is cast last, after all lookups have succeeded. A root of another class throws
        // ClassCastException.
        return new FragmentTeamFilterBinding((ConstraintLayout) bindRoot, listView, activeIndicator, footerView,
                reviewHeader, emptyState, deactivatedIndicator, ratingSummary, bottomBar, countText, ratingStar,
                headerDivider, recyclerView, sortButton, filterButton);
    }

    /** The child of rootView with this id; a missing one throws, naming the id. */
    static <T extends View> T require(View rootView, int id) {
        // T comes from the caller's assignment, so a view with this id but the wrong class fails
        // with ClassCastException at that assignment, not inside this method.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // Used only to name the missing id, in the form package:id/name, in the exception
            // text.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }

    /** The search field (c) of the sheet. */
    public static final class Search implements ViewBinding {
        public final LinearLayout root;
        public final AutoCompleteTextView c;

        public Search(LinearLayout root, AutoCompleteTextView c) {
            this.root = root;
            this.c = c;
        }

        @Override
        public LinearLayout getRoot() {
            return root;
        }

        public static Search bind(View bindRoot) {
            // autoComplete is searched under the panelView sub-layout that the outer bind passes
            // in.
            AutoCompleteTextView c = require(bindRoot, R.id.autoComplete);
            return new Search((LinearLayout) bindRoot, c);
        }
    }

    /** The sheet's footer bar (layout footer_buttons): its row (a), apply (b) and cancel (c) buttons. */
    public static final class Footer implements ViewBinding {
        public final FrameLayout root;
        public final LinearLayoutCompat a;
        public final MaterialButton b;
        public final MaterialButton c;

        public Footer(FrameLayout root, LinearLayoutCompat a, MaterialButton b, MaterialButton c) {
            this.root = root;
            this.a = a;
            this.b = b;
            this.c = c;
        }

        @Override
        public FrameLayout getRoot() {
            return root;
        }

        public static Footer bind(View bindRoot) {
            // a, b and c are looked up under the barView root, so these short ids resolve inside
            // the footer only.
            LinearLayoutCompat a = require(bindRoot, R.id.a);
            MaterialButton b = require(bindRoot, R.id.b);
            MaterialButton c = require(bindRoot, R.id.c);
            // The footer root must be a FrameLayout, or this cast throws.
            return new Footer((FrameLayout) bindRoot, a, b, c);
        }
    }
}
