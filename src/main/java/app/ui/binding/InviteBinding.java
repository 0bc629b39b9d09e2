package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;
import com.pritara.android.screens.customs.recycler.PritaraRecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Views of the invite sheet (layout fragment_invite): the header, the name or email search, the
 * list of matching people, the chips of the picked ones with the share settings under them, the
 * action bar and the loader. The share settings panel is read under three names (settings,
 * shareSettings, actionGroup); all three hold the same binding.
 */
public final class InviteBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final Header header;
    public final Search search;
    public final PritaraRecyclerView recyclerView;
    public final NestedScrollView scrollView;
    public final ChipGroup chipGroup;
    public final View divider;
    public final CheckableSettingsBinding settings;
    public final CheckableSettingsBinding shareSettings;
    public final CheckableSettingsBinding actionGroup;
    public final Buttons buttons;
    public final LoaderLayout loaderLayout;

    public InviteBinding(ConstraintLayout root, Header header, Search search, PritaraRecyclerView recyclerView,
                         NestedScrollView scrollView, ChipGroup chipGroup, View divider,
                         CheckableSettingsBinding settings, Buttons buttons, LoaderLayout loaderLayout) {
        this.root = root;
        this.header = header;
        this.search = search;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.chipGroup = chipGroup;
        this.divider = divider;
        this.settings = settings;
        this.shareSettings = settings;
        this.actionGroup = settings;
        this.buttons = buttons;
        this.loaderLayout = loaderLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static InviteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_invite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InviteBinding bind(View rootView) {
        Header header = Header.bind(require(rootView, R.id.header));
        Search search = Search.bind(require(rootView, R.id.search));
        PritaraRecyclerView recyclerView = require(rootView, R.id.recyclerView);
        NestedScrollView scrollView = require(rootView, R.id.scrollView);
        ChipGroup chipGroup = require(rootView, R.id.chipGroup);
        View divider = require(rootView, R.id.divider);
        CheckableSettingsBinding settings = CheckableSettingsBinding.bind(require(rootView, R.id.settings));
        Buttons buttons = Buttons.bind(require(rootView, R.id.action_buttons));
        LoaderLayout loaderLayout = LoaderLayout.bind(require(rootView, R.id.loader));
        return new InviteBinding((ConstraintLayout) rootView, header, search, recyclerView, scrollView,
                chipGroup, divider, settings, buttons, loaderLayout);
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

    /** The sheet header (layout simple_header). */
    public static final class Header implements ViewBinding {
        public final View root;
        public final TextView subtitleText;
        public final TextView titleText;
        public final ImageView iconImage;

        public Header(View root, TextView subtitleText, TextView titleText, ImageView iconImage) {
            this.root = root;
            this.subtitleText = subtitleText;
            this.titleText = titleText;
            this.iconImage = iconImage;
        }

        @Override
        public View getRoot() {
            return root;
        }

        public static Header bind(View rootView) {
            return new Header(rootView, require(rootView, R.id.simple_label),
                    require(rootView, R.id.simple_title), require(rootView, R.id.simple_close));
        }
    }

    /** The search field (layout invite_search): the input, its layout and the add action. */
    public static final class Search implements ViewBinding {
        public final View root;
        public final TextInputLayout inputLayout;
        public final TextInputEditText activeText;
        public final TextView actionText;

        public Search(View root, TextInputLayout inputLayout, TextInputEditText activeText, TextView actionText) {
            this.root = root;
            this.inputLayout = inputLayout;
            this.activeText = activeText;
            this.actionText = actionText;
        }

        @Override
        public View getRoot() {
            return root;
        }

        public static Search bind(View rootView) {
            return new Search(rootView, require(rootView, R.id.search_input_layout),
                    require(rootView, R.id.search_input), require(rootView, R.id.search_action));
        }
    }

    /** The action bar (layout action_buttons). */
    public static final class Buttons implements ViewBinding {
        public final LinearLayoutCompat root;
        public final MaterialButton primaryButton;
        public final MaterialButton secondaryButton;

        public Buttons(LinearLayoutCompat root, MaterialButton primaryButton, MaterialButton secondaryButton) {
            this.root = root;
            this.primaryButton = primaryButton;
            this.secondaryButton = secondaryButton;
        }

        @Override
        public LinearLayoutCompat getRoot() {
            return root;
        }

        public static Buttons bind(View rootView) {
            return new Buttons((LinearLayoutCompat) rootView, require(rootView, R.id.primary_button),
                    require(rootView, R.id.secondary_button));
        }
    }

    /** The loading overlay (layout loader_overlay); loader is the overlay itself. */
    public static final class LoaderLayout implements ViewBinding {
        public final FrameLayout loader;

        public LoaderLayout(FrameLayout loader) {
            this.loader = loader;
        }

        @Override
        public FrameLayout getRoot() {
            return loader;
        }

        public static LoaderLayout bind(View rootView) {
            return new LoaderLayout((FrameLayout) rootView);
        }
    }
}
