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
import androidx.viewbinding.ViewBindings;
import androidx.fragment.app.FragmentContainerView;
import androidx.work.impl.model.i;
import androidx.work.impl.model.l_2;
import androidx.work.impl.model.m_2;

import com.pritara.android.screens.customs.recycler.PritaraRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the views of one detail layout, plus three objects built from sub-views during bind:
 * bottomBarBinding, headerBinding and footerBinding.
 */
public final class DetailScreenBinding {

    public final CoordinatorLayout rootView;
    public final AppBarLayout appBar;
    public final m_2 bottomBarBinding;
    public final ImageView badge;
    public final TextView bioText;
    public final TextView countText;
    public final l_2 headerBinding;
    public final ImageView heroImage;
    public final TextView dateText;
    public final TextView emailText;
    public final Group labelGroup;
    public final ViewFocusHelper focusHelper;
    public final RelativeLayout container;
    public final TextView emptyText;
    public final TextView labelText;
    public final FloatingActionButton fullScreenIcon;
    public final ImageView iconA;
    public final View svCover;
    public final ImageView iconB;
    public final TextView titleText;
    public final Group detailsGroup;
    public final TextView timeText;
    public final ImageView thumbnailA;
    public final ImageView thumbnailB;
    public final TextView statusText;
    public final Group statusGroup;
    public final NestedScrollView scrollView;
    public final TextView subtitleText;
    public final TextView captionText;
    public final ImageView menuIcon;
    public final ViewFocusHelper secondFocusHelper;
    public final RelativeLayout rootDetailLv;
    public final FragmentContainerView fragmentContainer;
    public final PritaraRecyclerView recyclerView;
    public final TextView infoText;
    public final i footerBinding;

    /**
     * Stores each argument as given, with no null checks. Only bind guarantees that the references
     * are non-null.
     */
    public DetailScreenBinding(CoordinatorLayout rootView, AppBarLayout appBar, m_2 bottomBarBinding,
                               ImageView badge, TextView bioText, TextView countText, l_2 headerBinding,
                               ImageView heroImage, TextView dateText, TextView emailText, Group labelGroup,
                               ViewFocusHelper focusHelper, RelativeLayout container, TextView emptyText,
                               TextView labelText, FloatingActionButton fullScreenIcon, ImageView iconA,
                               View svCover, ImageView iconB, TextView titleText, Group detailsGroup,
                               TextView timeText, ImageView thumbnailA, ImageView thumbnailB,
                               TextView statusText, Group statusGroup, NestedScrollView scrollView,
                               TextView subtitleText, TextView captionText, ImageView menuIcon,
                               ViewFocusHelper secondFocusHelper, RelativeLayout rootDetailLv,
                               FragmentContainerView fragmentContainer, PritaraRecyclerView recyclerView,
                               TextView infoText, i footerBinding) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.bottomBarBinding = bottomBarBinding;
        this.badge = badge;
        this.bioText = bioText;
        this.countText = countText;
        this.headerBinding = headerBinding;
        this.heroImage = heroImage;
        this.dateText = dateText;
        this.emailText = emailText;
        this.labelGroup = labelGroup;
        this.focusHelper = focusHelper;
        this.container = container;
        this.emptyText = emptyText;
        this.labelText = labelText;
        this.fullScreenIcon = fullScreenIcon;
        this.iconA = iconA;
        this.svCover = svCover;
        this.iconB = iconB;
        this.titleText = titleText;
        this.detailsGroup = detailsGroup;
        this.timeText = timeText;
        this.thumbnailA = thumbnailA;
        this.thumbnailB = thumbnailB;
        this.statusText = statusText;
        this.statusGroup = statusGroup;
        this.scrollView = scrollView;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.menuIcon = menuIcon;
        this.secondFocusHelper = secondFocusHelper;
        this.rootDetailLv = rootDetailLv;
        this.fragmentContainer = fragmentContainer;
        this.recyclerView = recyclerView;
        this.infoText = infoText;
        this.footerBinding = footerBinding;
    }

    /**
     * Requires rootView to be a CoordinatorLayout containing every id below, including the bottom
     * bar's two children. This method returns a complete binding or throws; it never returns null.
     */
    public static DetailScreenBinding bind(View rootView) {
        int id = 2131361901;
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
        // The labeled block separates two failure reports. A null appBar or bottom bar falls out
        // of the block. A null child inside the bottom bar throws from within the block. Every
        // later miss breaks out. The bottom-bar case names bottomBarId; all other cases name id.
        missingId:
        {
            if (appBar != null) {
                id = 2131361927;
                View bottomBar = ViewBindings.findChildViewById(rootView, id);
                if (bottomBar != null) {
                    // The bottom bar is cast before its children are checked. A bottom bar of
                    // another type throws ClassCastException even when both children exist.
                    RelativeLayout bottomBarRoot = (RelativeLayout) bottomBar;
                    // Ids inside the bottom bar are reported against the bottom bar view
                    int bottomBarId = 2131361926;
                    // This lookup is made against bottomBar, not rootView, so the id must sit in
                    // the bottom bar's own subtree. A failure here is reported through
                    // bottomBarId, leaving id at the bottom bar's own value.
                    MaterialButton bottomBarButton = (MaterialButton) ViewBindings.findChildViewById(bottomBar, bottomBarId);
                    if (bottomBarButton != null) {
                        bottomBarId = 2131362153;
                        TextView bottomBarText = (TextView) ViewBindings.findChildViewById(bottomBar, bottomBarId);
                        if (bottomBarText != null) {
                            // This object is built only after both bottom-bar children exist. The
                            // bottom bar root is passed twice, exactly as the constructor call
                            // lists it.
                            m_2 bottomBarBinding = new m_2(bottomBarRoot, bottomBarRoot, bottomBarButton,
                                    bottomBarText, 7);
                            // From here on, failures are tracked in id again. bottomBarId keeps
                            // its last value, but the break below skips the only throw that reads
                            // it.
                            id = 2131361947;
                            ImageView badge = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (badge != null) {
                                id = 2131361953;
                                TextView bioText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (bioText != null) {
                                    id = 2131361958;
                                    TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (countText != null) {
                                        id = 2131361965;
                                        View header = ViewBindings.findChildViewById(rootView, id);
                                        if (header != null) {
                                            // Only the header view's presence is checked before it
                                            // is handed to l_2.k. The result is stored as given.
                                            l_2 headerBinding = l_2.k(header);
                                            id = 2131361998;
                                            // This CollapsingToolbarLayout must exist and be of
                                            // that type, but it is not kept.
                                            if ((CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id) != null) {
                                                id = 2131362001;
                                                ImageView heroImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (heroImage != null) {
                                                    id = 2131362011;
                                                    TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (dateText != null) {
                                                        id = 2131362031;
                                                        // This ConstraintLayout is required but discarded.
                                                        // The check must pass before the root cast that
                                                        // follows.
                                                        if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id) != null) {
                                                            // The root is cast in the middle of the chain. A
                                                            // root that is not a CoordinatorLayout, but has
                                                            // every view up to this point, fails with
                                                            // ClassCastException instead of a missing-view
                                                            // message.
                                                            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
                                                            id = 2131362052;
                                                            TextView emailText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (emailText != null) {
                                                                id = 2131362060;
                                                                Group labelGroup = (Group) ViewBindings.findChildViewById(rootView, id);
                                                                if (labelGroup != null) {
                                                                    id = 2131362094;
                                                                    View focusView = ViewBindings.findChildViewById(rootView, id);
                                                                    if (focusView != null) {
                                                                        // The view is wrapped as soon as it is found.
                                                                        // ViewFocusHelper tolerates a null view, but here it
                                                                        // always receives a non-null one.
                                                                        ViewFocusHelper focusHelper = new ViewFocusHelper(focusView);
                                                                        id = 2131362105;
                                                                        // This is a presence-only check with no cast, so a
                                                                        // view of any type satisfies it.
                                                                        if (ViewBindings.findChildViewById(rootView, id) != null) {
                                                                            id = 2131362112;
                                                                            RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                            if (container != null) {
                                                                                id = 2131362116;
                                                                                TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (emptyText != null) {
                                                                                    id = 2131362129;
                                                                                    TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (labelText != null) {
                                                                                        id = 2131362217;
                                                                                        FloatingActionButton fullScreenIcon = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (fullScreenIcon != null) {
                                                                                            id = 2131362323;
                                                                                            ImageView iconA = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (iconA != null) {
                                                                                                id = 2131362346;
                                                                                                View svCover = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (svCover != null) {
                                                                                                    id = 2131362421;
                                                                                                    // This RelativeLayout is required but not kept; only
                                                                                                    // its presence and type are checked.
                                                                                                    if ((RelativeLayout) ViewBindings.findChildViewById(rootView, id) != null) {
                                                                                                        id = 2131362422;
                                                                                                        ImageView iconB = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (iconB != null) {
                                                                                                            id = 2131362559;
                                                                                                            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (titleText != null) {
                                                                                                                id = 2131362560;
                                                                                                                Group detailsGroup = (Group) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (detailsGroup != null) {
                                                                                                                    id = 2131362561;
                                                                                                                    TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (timeText != null) {
                                                                                                                        id = 2131362583;
                                                                                                                        ImageView thumbnailA = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (thumbnailA != null) {
                                                                                                                            id = 2131362620;
                                                                                                                            ImageView thumbnailB = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (thumbnailB != null) {
                                                                                                                                id = 2131362636;
                                                                                                                                TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (statusText != null) {
                                                                                                                                    id = 2131362637;
                                                                                                                                    Group statusGroup = (Group) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (statusGroup != null) {
                                                                                                                                        id = 2131362828;
                                                                                                                                        NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (scrollView != null) {
                                                                                                                                            id = 2131362890;
                                                                                                                                            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (subtitleText != null) {
                                                                                                                                                id = 2131362903;
                                                                                                                                                TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (captionText != null) {
                                                                                                                                                    id = 2131362904;
                                                                                                                                                    ImageView menuIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (menuIcon != null) {
                                                                                                                                                        id = 2131362918;
                                                                                                                                                        View secondFocusView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (secondFocusView != null) {
                                                                                                                                                            // This is a separate helper for a second view. Each
                                                                                                                                                            // helper acts only on the view it was built with.
                                                                                                                                                            ViewFocusHelper secondFocusHelper = new ViewFocusHelper(secondFocusView);
                                                                                                                                                            id = 2131362977;
                                                                                                                                                            RelativeLayout rootDetailLv = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (rootDetailLv != null) {
                                                                                                                                                                id = 2131362986;
                                                                                                                                                                FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (fragmentContainer != null) {
                                                                                                                                                                    id = 2131362991;
                                                                                                                                                                    PritaraRecyclerView recyclerView = (PritaraRecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (recyclerView != null) {
                                                                                                                                                                        // The same id number is looked up as valueText in
                                                                                                                                                                        // TwoTextItemBinding, so a resource change touching
                                                                                                                                                                        // this id affects both bindings.
                                                                                                                                                                        id = 2131363041;
                                                                                                                                                                        TextView infoText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (infoText != null) {
                                                                                                                                                                            id = 2131363051;
                                                                                                                                                                            // The Toolbar is required for bind to succeed, but
                                                                                                                                                                            // no field keeps it.
                                                                                                                                                                            if ((Toolbar) ViewBindings.findChildViewById(rootView, id) != null) {
                                                                                                                                                                                id = 2131363098;
                                                                                                                                                                                View footer = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                if (footer != null) {
                                                                                                                                                                                    // Only the footer view's presence is checked before
                                                                                                                                                                                    // it is passed to i.e. The result is stored without
                                                                                                                                                                                    // further checks.
                                                                                                                                                                                    i footerBinding = i.e(footer);
                                                                                                                                                                                    id = 2131363106;
                                                                                                                                                                                    // This is the last lookup and is presence-only. Only
                                                                                                                                                                                    // when it passes is the binding built, with every
                                                                                                                                                                                    // stored reference non-null.
                                                                                                                                                                                    if ((TextView) ViewBindings.findChildViewById(rootView, id) != null) {
                                                                                                                                                                                        return new DetailScreenBinding(coordinatorLayout, appBar,
                                                                                                                                                                                                bottomBarBinding, badge, bioText, countText,
                                                                                                                                                                                                headerBinding, heroImage, dateText, emailText,
                                                                                                                                                                                                labelGroup, focusHelper, container, emptyText,
                                                                                                                                                                                                labelText, fullScreenIcon, iconA, svCover, iconB,
                                                                                                                                                                                                titleText, detailsGroup, timeText, thumbnailA,
                                                                                                                                                                                                thumbnailB, statusText, statusGroup, scrollView,
                                                                                                                                                                                                subtitleText, captionText, menuIcon,
                                                                                                                                                                                                secondFocusHelper, rootDetailLv, fragmentContainer,
                                                                                                                                                                                                recyclerView, infoText, footerBinding);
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
                            // This break leaves the block so the final throw reports id, not
                            // bottomBarId. Without it, any miss after the bottom bar would fall
                            // into the bottom-bar throw. For example, if the badge id 2131361947
                            // were missing, the message would name 2131362153 instead.
                            break missingId;
                        }
                    }
                    // This line is reached only when the button or text inside the bottom bar came
                    // back null. The name is resolved from the bottom bar's resources using
                    // bottomBarId.
                    String missingResourceId = bottomBar.getResources().getResourceName(bottomBarId);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceId));
                }
            }
        }
        // This line is reached when appBar or the bottom bar itself is null, or through the break
        // after a later miss. Either way, id holds the first id in order whose lookup returned
        // null.
        String missingResourceId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceId));
    }

}
