/*
 * Binds the detail screen's inflated view tree. bind walks a fixed chain of id lookups under a
 * CoordinatorLayout root, builds small helper objects for sub-layouts along the way, and hands all
 * found views to the constructor, which only stores them. The bottom bar and the footer are
 * searched within themselves: the bottom bar becomes an AccessLayout, and the footer becomes an
 * OrganizerAvatar through its own bind. Two other views are wrapped in ViewFocusHelper, and the
 * header view goes through LoaderBinding. The first lookup that returns null ends binding with a
 * NullPointerException that names the id, resolved against the view that lookup searched.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.fragment.app.FragmentContainerView;

import bindings.LoaderBinding;
import com.pritara.android.R;
import com.pritara.android.screens.customs.recycler.PritaraRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * getRoot satisfies ViewBinding. Every other view is a public final field, set once in the
 * constructor.
 */
public final class DetailScreenBinding implements ViewBinding {

    /**
     * The root passed to bind after a cast, and the value getRoot returns.
     */
    public final CoordinatorLayout rootView;
    public final AppBarLayout appBar;
    /**
     * Built from the bottom bar. The bar's RelativeLayout serves as both the root and the blocker
     * of this AccessLayout.
     */
    public final AccessLayout accessLayout;
    public final ImageView companyIcon;
    public final TextView downloadText;
    public final TextView participantsCount;
    /**
     * Holds whatever LoaderBinding.bind returned for the header view.
     */
    public final LoaderBinding loading;
    public final ImageView skipTo;
    public final TextView dateTime;
    public final TextView openMeeting;
    /**
     * participantsContainer, organizerContainer and tagsContainer are Group helpers, not parent
     * layouts. Their visibility is applied to the views they reference.
     */
    public final Group participantsContainer;
    /**
     * emptyState and tabsContent are ViewFocusHelper wrappers, not views. The wrapped view is
     * reached through their view field.
     */
    public final ViewFocusHelper emptyState;
    public final RelativeLayout companyContainer;
    public final TextView downloadButton;
    public final TextView participantsLabel;
    public final FloatingActionButton actionButton;
    public final ImageView calendarIcon;
    /**
     * Typed as plain View, so bind accepts any view kind with this id and casts nothing.
     */
    public final View downloadProgress;
    public final ImageView expandButton;
    public final TextView title;
    public final Group organizerContainer;
    public final TextView outcome;
    public final ImageView participantsIcon;
    public final ImageView privacy;
    public final TextView purpose;
    public final Group tagsContainer;
    public final NestedScrollView scrollView;
    public final TextView organizerName;
    public final TextView organizerLabel;
    public final ImageView more;
    public final ViewFocusHelper tabsContent;
    public final RelativeLayout downloadContainer;
    /**
     * bind only checks that this container exists and puts nothing into it.
     */
    public final FragmentContainerView fragmentContainer;
    public final PritaraRecyclerView tabs;
    public final TextView companyName;
    /**
     * Bound from the footer view by OrganizerAvatar.bind, so its lookups search under the footer,
     * not under the screen root.
     */
    public final OrganizerAvatar organizerAvatar;

    /**
     * Assigns each argument to the field of the same name, with no checks. Only bind guarantees
     * non-null arguments, because it calls this after every lookup has succeeded, so a direct
     * caller must pass valid views itself.
     */
    public DetailScreenBinding(CoordinatorLayout rootView, AppBarLayout appBar, AccessLayout accessLayout,
                               ImageView companyIcon, TextView downloadText, TextView participantsCount, LoaderBinding loading,
                               ImageView skipTo, TextView dateTime, TextView openMeeting, Group participantsContainer,
                               ViewFocusHelper emptyState, RelativeLayout companyContainer, TextView downloadButton,
                               TextView participantsLabel, FloatingActionButton actionButton, ImageView calendarIcon,
                               View downloadProgress, ImageView expandButton, TextView title, Group organizerContainer,
                               TextView outcome, ImageView participantsIcon, ImageView privacy,
                               TextView purpose, Group tagsContainer, NestedScrollView scrollView,
                               TextView organizerName, TextView organizerLabel, ImageView more,
                               ViewFocusHelper tabsContent, RelativeLayout downloadContainer,
                               FragmentContainerView fragmentContainer, PritaraRecyclerView tabs,
                               TextView companyName, OrganizerAvatar organizerAvatar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.accessLayout = accessLayout;
        this.companyIcon = companyIcon;
        this.downloadText = downloadText;
        this.participantsCount = participantsCount;
        this.loading = loading;
        this.skipTo = skipTo;
        this.dateTime = dateTime;
        this.openMeeting = openMeeting;
        this.participantsContainer = participantsContainer;
        this.emptyState = emptyState;
        this.companyContainer = companyContainer;
        this.downloadButton = downloadButton;
        this.participantsLabel = participantsLabel;
        this.actionButton = actionButton;
        this.calendarIcon = calendarIcon;
        this.downloadProgress = downloadProgress;
        this.expandButton = expandButton;
        this.title = title;
        this.organizerContainer = organizerContainer;
        this.outcome = outcome;
        this.participantsIcon = participantsIcon;
        this.privacy = privacy;
        this.purpose = purpose;
        this.tagsContainer = tagsContainer;
        this.scrollView = scrollView;
        this.organizerName = organizerName;
        this.organizerLabel = organizerLabel;
        this.more = more;
        this.tabsContent = tabsContent;
        this.downloadContainer = downloadContainer;
        this.fragmentContainer = fragmentContainer;
        this.tabs = tabs;
        this.companyName = companyName;
        this.organizerAvatar = organizerAvatar;
    }

    /**
     * Looks up the screen's views one by one, each lookup nested inside the previous one's
     * success, so the order of ids below is the order in which a layout is checked. The labeled
     * block missingId decides which view a failure is reported against. A missing app bar or
     * bottom bar falls out of the block to the final throw on rootView. A missing button or
     * message inside the bottom bar throws against the bottom bar. Any later failure breaks out of
     * the block and also reaches the rootView throw.
     */
    public static DetailScreenBinding bind(View rootView) {
        // id is set before each screen-level lookup, so the last throw can name the screen-level
        // view that failed.
        int id = 2131361901;
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
        // Leaving this block, whether by falling out or by the break, leads to the screen-level
        // throw. Only the bottom-bar path throws inside it.
        missingId:
        {
            // The app bar is the first lookup, so a root without it fails before any other view is
            // examined.
            if (appBar != null) {
                id = 2131361927;
                // The bottom bar is found under the root and then searched itself, so the button
                // and message ids must exist under the bottom bar, not elsewhere on the screen.
                View bottomBar = ViewBindings.findChildViewById(rootView, id);
                if (bottomBar != null) {
                    // The cast comes right after the null test with no type check, so a bottom bar
                    // that is not a RelativeLayout throws ClassCastException instead of the
                    // missing-view exception.
                    RelativeLayout bottomBarRoot = (RelativeLayout) bottomBar;
                    // Ids inside the bottom bar are reported against the bottom bar view
                    int bottomBarId = 2131361926;
                    MaterialButton bottomBarButton = (MaterialButton) ViewBindings.findChildViewById(bottomBar, bottomBarId);
                    if (bottomBarButton != null) {
                        bottomBarId = 2131362153;
                        TextView bottomBarText = (TextView) ViewBindings.findChildViewById(bottomBar, bottomBarId);
                        if (bottomBarText != null) {
                            // The bottom bar's root is passed twice, as both root and blocker, so
                            // both AccessLayout fields refer to one view and hiding either hides
                            // the same view.
                            AccessLayout accessLayout = new AccessLayout(bottomBarRoot, bottomBarRoot, bottomBarButton,
                                    bottomBarText);
                            // From here on id is reassigned again, and any failure reaches the
                            // break below, so the message names a screen-level id rather than a
                            // bottom-bar one.
                            id = 2131361947;
                            ImageView companyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (companyIcon != null) {
                                id = 2131361953;
                                TextView downloadText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (downloadText != null) {
                                    id = 2131361958;
                                    TextView participantsCount = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (participantsCount != null) {
                                        id = 2131361965;
                                        View header = ViewBindings.findChildViewById(rootView, id);
                                        if (header != null) {
                                            // Only the header view's presence is checked before it
                                            // is handed to LoaderBinding.bind. The result is stored as given.
                                            LoaderBinding loading = LoaderBinding.bind(header);
                                            id = 2131361998;
                                            // The collapsing toolbar must exist but is not kept.
                                            // The same presence-only test is made for the
                                            // ConstraintLayout, the unnamed view, the
                                            // RelativeLayout, the Toolbar and the last TextView
                                            // below.
                                            if ((CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id) != null) {
                                                id = 2131362001;
                                                ImageView skipTo = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (skipTo != null) {
                                                    id = 2131362011;
                                                    TextView dateTime = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (dateTime != null) {
                                                        id = 2131362031;
                                                        if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id) != null) {
                                                            // The root is cast here, partway through the chain.
                                                            // A root of another type therefore fails with
                                                            // ClassCastException only after every earlier lookup
                                                            // has succeeded.
                                                            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
                                                            id = 2131362052;
                                                            TextView openMeeting = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (openMeeting != null) {
                                                                id = 2131362060;
                                                                Group participantsContainer = (Group) ViewBindings.findChildViewById(rootView, id);
                                                                if (participantsContainer != null) {
                                                                    id = 2131362094;
                                                                    View focusView = ViewBindings.findChildViewById(rootView, id);
                                                                    if (focusView != null) {
                                                                        // The found view is wrapped at once. ViewFocusHelper
                                                                        // only stores it, so wrapping does not change the
                                                                        // view.
                                                                        ViewFocusHelper emptyState = new ViewFocusHelper(focusView);
                                                                        id = 2131362105;
                                                                        if (ViewBindings.findChildViewById(rootView, id) != null) {
                                                                            id = 2131362112;
                                                                            RelativeLayout companyContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                            if (companyContainer != null) {
                                                                                id = 2131362116;
                                                                                TextView downloadButton = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (downloadButton != null) {
                                                                                    id = 2131362129;
                                                                                    TextView participantsLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (participantsLabel != null) {
                                                                                        id = 2131362217;
                                                                                        FloatingActionButton actionButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (actionButton != null) {
                                                                                            id = 2131362323;
                                                                                            ImageView calendarIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (calendarIcon != null) {
                                                                                                id = 2131362346;
                                                                                                View downloadProgress = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (downloadProgress != null) {
                                                                                                    id = 2131362421;
                                                                                                    if ((RelativeLayout) ViewBindings.findChildViewById(rootView, id) != null) {
                                                                                                        id = 2131362422;
                                                                                                        ImageView expandButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (expandButton != null) {
                                                                                                            id = 2131362559;
                                                                                                            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (title != null) {
                                                                                                                id = 2131362560;
                                                                                                                Group organizerContainer = (Group) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (organizerContainer != null) {
                                                                                                                    id = 2131362561;
                                                                                                                    TextView outcome = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (outcome != null) {
                                                                                                                        id = 2131362583;
                                                                                                                        ImageView participantsIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (participantsIcon != null) {
                                                                                                                            id = 2131362620;
                                                                                                                            ImageView privacy = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (privacy != null) {
                                                                                                                                id = 2131362636;
                                                                                                                                TextView purpose = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (purpose != null) {
                                                                                                                                    id = 2131362637;
                                                                                                                                    Group tagsContainer = (Group) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (tagsContainer != null) {
                                                                                                                                        id = 2131362828;
                                                                                                                                        NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (scrollView != null) {
                                                                                                                                            id = 2131362890;
                                                                                                                                            TextView organizerName = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (organizerName != null) {
                                                                                                                                                id = 2131362903;
                                                                                                                                                TextView organizerLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (organizerLabel != null) {
                                                                                                                                                    id = 2131362904;
                                                                                                                                                    ImageView more = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (more != null) {
                                                                                                                                                        id = 2131362918;
                                                                                                                                                        View secondFocusView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (secondFocusView != null) {
                                                                                                                                                            // A second, separate ViewFocusHelper, wrapping a
                                                                                                                                                            // different view from the one in emptyState.
                                                                                                                                                            ViewFocusHelper tabsContent = new ViewFocusHelper(secondFocusView);
                                                                                                                                                            id = 2131362977;
                                                                                                                                                            RelativeLayout downloadContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (downloadContainer != null) {
                                                                                                                                                                id = 2131362986;
                                                                                                                                                                FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (fragmentContainer != null) {
                                                                                                                                                                    id = 2131362991;
                                                                                                                                                                    // Cast to the custom recycler view type, so a layout
                                                                                                                                                                    // that puts a plain RecyclerView under this id fails
                                                                                                                                                                    // with ClassCastException.
                                                                                                                                                                    PritaraRecyclerView tabs = (PritaraRecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (tabs != null) {
                                                                                                                                                                        id = 2131363041;
                                                                                                                                                                        TextView companyName = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (companyName != null) {
                                                                                                                                                                            id = 2131363051;
                                                                                                                                                                            // The Toolbar is checked but not kept, and no field
                                                                                                                                                                            // of this binding exposes it.
                                                                                                                                                                            if ((Toolbar) ViewBindings.findChildViewById(rootView, id) != null) {
                                                                                                                                                                                id = 2131363098;
                                                                                                                                                                                View footer = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                if (footer != null) {
                                                                                                                                                                                    // OrganizerAvatar.bind throws its own
                                                                                                                                                                                    // NullPointerException, resolved against the footer,
                                                                                                                                                                                    // when the image or initials view is missing. That
                                                                                                                                                                                    // failure propagates directly and never reaches the
                                                                                                                                                                                    // screen-level throw below.
                                                                                                                                                                                    OrganizerAvatar organizerAvatar = OrganizerAvatar.bind(footer);
                                                                                                                                                                                    id = 2131363106;
                                                                                                                                                                                    // This final lookup runs after the avatar is bound.
                                                                                                                                                                                    // A layout that lacks both the avatar's image and
                                                                                                                                                                                    // this TextView therefore reports the image id from
                                                                                                                                                                                    // OrganizerAvatar.bind.
                                                                                                                                                                                    if ((TextView) ViewBindings.findChildViewById(rootView, id) != null) {
                                                                                                                                                                                        // Reached only when every lookup above succeeded.
                                                                                                                                                                                        // The root goes in as the already cast
                                                                                                                                                                                        // coordinatorLayout, which is the same object as
                                                                                                                                                                                        // rootView.
                                                                                                                                                                                        return new DetailScreenBinding(coordinatorLayout, appBar,
                                                                                                                                                                                                accessLayout, companyIcon, downloadText, participantsCount,
                                                                                                                                                                                                loading, skipTo, dateTime, openMeeting,
                                                                                                                                                                                                participantsContainer, emptyState, companyContainer, downloadButton,
                                                                                                                                                                                                participantsLabel, actionButton, calendarIcon, downloadProgress, expandButton,
                                                                                                                                                                                                title, organizerContainer, outcome, participantsIcon,
                                                                                                                                                                                                privacy, purpose, tagsContainer, scrollView,
                                                                                                                                                                                                organizerName, organizerLabel, more,
                                                                                                                                                                                                tabsContent, downloadContainer, fragmentContainer,
                                                                                                                                                                                                tabs, companyName, organizerAvatar);
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Reached only when a screen-level lookup after the bottom bar failed.
                            // The break skips the bottom-bar throw just below, so the error uses
                            // id. For example, if companyIcon is missing, control falls out of
                            // each nested if to here, and the final throw reports companyIcon's
                            // id.
                            break missingId;
                        }
                    }
                    // Reached when the bottom bar exists but its button or its message does not.
                    // bottomBarId then holds whichever of the two failed; if the button was found
                    // and the message was not, it holds the message id.
                    String missingResourceId = bottomBar.getResources().getResourceName(bottomBarId);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceId));
                }
            }
        }
        // Reached when the app bar, the bottom bar or any lookup from companyIcon onward is
        // missing. getResourceName resolves id through the root's resources and itself throws
        // Resources.NotFoundException for an id that is not a resource.
        String missingResourceId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceId));
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /** The access overlay: the blocker over the content, its request button and its message. */
    public static final class AccessLayout {
        /**
         * bind passes the same view as both root and blocker, though the constructor would accept
         * two separate layouts.
         */
        public final RelativeLayout root;
        public final RelativeLayout blocker;
        public final MaterialButton requestAccess;
        public final TextView accessMessage;

        /**
         * Stores the four views unchecked and performs no lookup.
         */
        public AccessLayout(RelativeLayout root, RelativeLayout blocker, MaterialButton requestAccess,
                            TextView accessMessage) {
            this.root = root;
            this.blocker = blocker;
            this.requestAccess = requestAccess;
            this.accessMessage = accessMessage;
        }
    }

    /** The organizer's avatar: a picture, or the initials while there is none. */
    public static final class OrganizerAvatar implements ViewBinding {
        /**
         * Typed as plain View, so the footer needs no particular layout class.
         */
        public final View root;
        public final ImageView avatar;
        public final TextView initials;

        public OrganizerAvatar(View root, ImageView avatar, TextView initials) {
            this.root = root;
            this.avatar = avatar;
            this.initials = initials;
        }

        @Override
        public View getRoot() {
            // Returns the footer view that bind was given.
            return root;
        }

        /**
         * Looks up the image first and then the initials under rootView. id tracks the lookup in
         * progress, so the exception names whichever of the two was missing first.
         * findChildViewById is generic, so the results here need no explicit cast, unlike the
         * screen-level bind.
         */
        public static OrganizerAvatar bind(View rootView) {
            int id = R.id.image;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar != null) {
                id = R.id.initials;
                TextView initials = ViewBindings.findChildViewById(rootView, id);
                if (initials != null) {
                    return new OrganizerAvatar(rootView, avatar, initials);
                }
            }
            // Resolved against the footer's resources. For example, with the image present and the
            // initials absent, id holds R.id.initials at this point.
            String missingResourceId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingResourceId));
        }
    }
}
