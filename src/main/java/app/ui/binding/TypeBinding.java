package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;
import com.pritara.android.screens.customs.recycler.PritaraRecyclerView;

/**
 * Views of the purpose or outcome picker sheet (layout fragment_type): b is the sheet, c its
 * header and d its content (the search field, the empty-results view, the pull-to-refresh list
 * and the loader).
 */
public final class TypeBinding implements ViewBinding {

    public final LinearLayout b;
    public final Header c;
    public final Content d;

    public TypeBinding(LinearLayout b, Header c, Content d) {
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public LinearLayout getRoot() {
        return b;
    }

    public static TypeBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.fragment_type, parent, false);
        return new TypeBinding((LinearLayout) root, Header.bind(require(root, R.id.type_header)),
                Content.bind(require(root, R.id.type_content)));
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

    /** The header: its title and the close icon. */
    public static final class Header {
        public final View root;
        public final TextView textView;
        public final ImageView imageView;

        public Header(View root, TextView textView, ImageView imageView) {
            this.root = root;
            this.textView = textView;
            this.imageView = imageView;
        }

        public static Header bind(View rootView) {
            return new Header(rootView, require(rootView, R.id.type_title), require(rootView, R.id.type_close));
        }
    }

    /**
     * The content: positionCache is the search row, subtitleView the empty-results view, iconView
     * the pull-to-refresh layout around the list (wrappers) and titleView the loader.
     */
    public static final class Content {
        public final View root;
        public final SearchRow positionCache;
        public final EmptyView subtitleView;
        public final SwipeRefreshLayout iconView;
        public final PritaraRecyclerView wrappers;
        public final LoaderLayoutBinding titleView;

        public Content(View root, SearchRow positionCache, EmptyView subtitleView, SwipeRefreshLayout iconView,
                       PritaraRecyclerView wrappers, LoaderLayoutBinding titleView) {
            this.root = root;
            this.positionCache = positionCache;
            this.subtitleView = subtitleView;
            this.iconView = iconView;
            this.wrappers = wrappers;
            this.titleView = titleView;
        }

        public static Content bind(View rootView) {
            View search = require(rootView, R.id.type_search);
            return new Content(rootView,
                    new SearchRow(search, require(search, R.id.type_search_input)),
                    new EmptyView(require(rootView, R.id.type_empty)),
                    require(rootView, R.id.type_refresh),
                    require(rootView, R.id.type_list),
                    LoaderLayoutBinding.bind(require(rootView, R.id.type_loader)));
        }
    }

    /** The search row: titleView is the field a purpose or outcome is typed in. */
    public static final class SearchRow {
        public final View root;
        public final EditText titleView;

        public SearchRow(View root, EditText titleView) {
            this.root = root;
            this.titleView = titleView;
        }
    }

    /** The view shown when a search finds nothing. */
    public static final class EmptyView {
        public final View root;

        public EmptyView(View root) {
            this.root = root;
        }
    }
}
