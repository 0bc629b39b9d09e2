package databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout filter_panel, the search screen (SearchPritaraFragment looks its views up
 * and builds it in this order): the back button, loader, results header with its label and filter
 * count, the plan-limit notice, empty state, result list and search bar. The results label is also
 * read as iconImage and the search bar as leftIcon.
 */
public final class SearchPanelBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final com.google.android.material.button.MaterialButton editSearch;
    public final bindings.LoaderBinding loader;
    public final android.widget.TextView titleText;
    public final android.view.View divider;
    public final android.widget.LinearLayout filterAction;
    public final android.widget.RelativeLayout resultsHeader;
    public final app.ui.binding.ItemLayoutBinding excluded;
    public final android.widget.TextView countText;
    public final com.pritara.android.databinding.EmptyStateBinding blank;
    public final com.pritara.android.screens.customs.recycler.PritaraRecyclerView recycler;
    public final SearchInputBinding searchBar;
    public final android.widget.TextView resultsLabel;
    public final android.widget.TextView filterCount;
    public final android.widget.TextView iconImage;
    public final SearchInputBinding leftIcon;

    public SearchPanelBinding(androidx.constraintlayout.widget.ConstraintLayout root, com.google.android.material.button.MaterialButton editSearch, bindings.LoaderBinding loader, android.widget.TextView titleText, android.view.View divider, android.widget.LinearLayout filterAction, android.widget.RelativeLayout resultsHeader, app.ui.binding.ItemLayoutBinding excluded, android.widget.TextView countText, com.pritara.android.databinding.EmptyStateBinding blank, com.pritara.android.screens.customs.recycler.PritaraRecyclerView recycler, SearchInputBinding searchBar) {
        this.root = root;
        this.editSearch = editSearch;
        this.loader = loader;
        this.titleText = titleText;
        this.divider = divider;
        this.filterAction = filterAction;
        this.resultsHeader = resultsHeader;
        this.excluded = excluded;
        this.countText = countText;
        this.blank = blank;
        this.recycler = recycler;
        this.searchBar = searchBar;
        this.resultsLabel = titleText;
        this.filterCount = countText;
        this.iconImage = titleText;
        this.leftIcon = searchBar;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return root;
    }
}
