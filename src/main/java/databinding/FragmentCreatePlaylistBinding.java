/*
 * Holds the views of one create-playlist screen as final fields, so callers reach them without
 * repeated lookups. The constructor is the only way to build it. It takes every view and nested
 * binding (footer, loadingFrame, avatar, tabs, skeletonTop, banner) already made, and stores each
 * one once. It then fills six more fields by pointing them at instances it already holds.
 */
package databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout fragment_create_playlist (CreatePlaylistFragment looks its views up and
 * builds it in this order): footer buttons, loader, title and name fields, the email-check and
 * header sections, filter chips, gated-feature notice, smart-adding options, visibility list, notes
 * and the team/solo toggle. Its listeners also read the name field as container and trailingView,
 * the notes as toggleView, the sync options as optionsView, the toggle as bottomView and the
 * visibility list as contentView.
 */
public final class FragmentCreatePlaylistBinding implements ViewBinding {
    /**
     * The layout's outermost view. getRoot returns it, so it is the view a host attaches or uses
     * as its content.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final FooterButtonsBinding footer;
    public final bindings.LoaderBinding loadingFrame;
    public final android.widget.TextView title;
    public final android.widget.TextView description;
    public final android.widget.TextView firstName;
    public final com.google.android.material.textfield.TextInputEditText nameInput;
    public final FormSectionBinding avatar;
    public final android.widget.RelativeLayout tagList;
    public final com.pritara.android.screens.customs.recycler.PritaraRecyclerView inputLayout;
    public final app.ui.binding.ItemLayoutBinding skeletonTop;
    public final android.widget.TextView lastName;
    public final android.widget.TextView phone;
    public final FormSectionBinding tabs;
    public final android.widget.TextView email;
    public final android.widget.RadioGroup radioGroup;
    public final com.pritara.android.screens.customs.recycler.PritaraRecyclerView actionRow;
    public final com.google.android.material.textfield.TextInputEditText notesInput;
    public final android.widget.TextView smartAddingOptions;
    public final ModeToggleBinding banner;
    public final com.google.android.material.textfield.TextInputEditText container;
    public final com.google.android.material.textfield.TextInputEditText trailingView;
    public final com.google.android.material.textfield.TextInputEditText toggleView;
    public final android.widget.RadioGroup optionsView;
    public final ModeToggleBinding bottomView;
    public final com.pritara.android.screens.customs.recycler.PritaraRecyclerView contentView;

    /**
     * Stores each argument exactly as passed, with no null checks, so a null view only shows up
     * when a caller first touches that field. Parameter order is the only link between a view and
     * its field: swapping two arguments of the same type, such as title and description or
     * nameInput and notesInput, still compiles but binds the wrong view.
     */
    public FragmentCreatePlaylistBinding(androidx.constraintlayout.widget.ConstraintLayout root, FooterButtonsBinding footer, bindings.LoaderBinding loadingFrame, android.widget.TextView title, android.widget.TextView description, android.widget.TextView firstName, com.google.android.material.textfield.TextInputEditText nameInput, FormSectionBinding avatar, android.widget.RelativeLayout tagList, com.pritara.android.screens.customs.recycler.PritaraRecyclerView inputLayout, app.ui.binding.ItemLayoutBinding skeletonTop, android.widget.TextView lastName, android.widget.TextView phone, FormSectionBinding tabs, android.widget.TextView email, android.widget.RadioGroup radioGroup, com.pritara.android.screens.customs.recycler.PritaraRecyclerView actionRow, com.google.android.material.textfield.TextInputEditText notesInput, android.widget.TextView smartAddingOptions, ModeToggleBinding banner) {
        this.root = root;
        this.footer = footer;
        this.loadingFrame = loadingFrame;
        this.title = title;
        this.description = description;
        this.firstName = firstName;
        this.nameInput = nameInput;
        this.avatar = avatar;
        this.tagList = tagList;
        this.inputLayout = inputLayout;
        this.skeletonTop = skeletonTop;
        this.lastName = lastName;
        this.phone = phone;
        this.tabs = tabs;
        this.email = email;
        this.radioGroup = radioGroup;
        this.actionRow = actionRow;
        this.notesInput = notesInput;
        this.smartAddingOptions = smartAddingOptions;
        this.banner = banner;
        // None of the six fields from here on has a parameter of its own; each is set to an
        // instance passed above. container and trailingView are both nameInput, so text set
        // through any of the three lands in the same field on screen. Since every field is final,
        // an alias cannot later drift to another view.
        this.container = nameInput;
        this.trailingView = nameInput;
        this.toggleView = notesInput;
        this.optionsView = radioGroup;
        this.bottomView = banner;
        this.contentView = actionRow;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout-specific
     * methods without a cast.
     */
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return root;
    }
}
