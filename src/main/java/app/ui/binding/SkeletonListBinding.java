/*
 * Inflates one list-row layout and holds its child views, failing at once when a required one is
 * absent. inflate looks up each child by ID in a fixed order inside a labelled block, sets the ID
 * it is checking before each lookup, and builds a binding only when every lookup succeeds.
 * Otherwise it throws a NullPointerException that names the first missing ID. The constructor
 * stores most views twice, under a general name and again under a second name, so both fields of
 * such a pair point at the same view object.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class SkeletonListBinding {
    /**
     * This is the inflated root, cast from the plain View that LayoutInflater returns; container
     * holds this same object.
     */
    public final ConstraintLayout root;
    public final ImageView image;
    /**
     * This is one of three views that have no second name, with divider and progress; only this
     * field refers to it.
     */
    public final TextView title;
    public final ImageView middleIcon;
    public final LinearLayoutCompat card;
    /**
     * This is not a view: inflate wraps the child found under 2131362105 in a new ViewFocusHelper,
     * and the binding keeps only the wrapper.
     */
    public final ViewFocusHelper divider;
    public final View bottomDivider;
    public final LinearProgressIndicator progress;
    public final LinearLayoutCompat headers;
    public final ImageView smallIcon;
    /**
     * Filled from the favPrivateText parameter; purpose is the same TextView, so text set through
     * either name shows under both.
     */
    public final TextView subtitle;
    public final TextView pubTxt;
    public final TextView favTxt;
    public final View topDivider;
    public final LinearProgressIndicator loadingBar;
    public final ImageView avatar;
    public final TextView nameText;
    public final TextView timeText;
    /**
     * Same TextView as duration.
     */
    public final TextView progressText;
    public final SkeletonLayout skeletonLayout;

    /**
     * Filled from the dividerIcon parameter and shared with statusIcon.
     */
    public final ImageView middleIcon2;
    /**
     * Filled from the dividerText parameter and shared with downloadText.
     */
    public final TextView size6;
    /**
     * The second skeleton; purposeSkeleton refers to it, while outcomeSkeleton refers to
     * skeletonLayout instead.
     */
    public final SkeletonLayout skeletonLayout2;
    public final ImageView avatar2;
    public final TextView nameSecondaryText;
    public final ImageView avatar3;
    public final ImageView stopButton;

    /**
     * The thumbnail meeting row's views under the names MeetingPresenter and the join label's
     * listener read them; each is one of the views above.
     */
    public final ConstraintLayout container;
    public final ImageView privacyIcon;
    public final ImageView copyIcon;
    public final ImageView moreIcon;
    /**
     * Same LinearLayoutCompat object as card, so visibility or listeners set through either name
     * apply to one view.
     */
    public final LinearLayoutCompat joinButton;
    public final TextView actionText;
    public final ImageView thumbnail;
    public final ImageView statusIcon;
    public final ImageView typeIcon;
    /**
     * Same TextView as timeText, which inflate fills from the view held in its local variable
     * date.
     */
    public final TextView start;
    public final TextView duration;
    public final TextView purpose;
    public final SkeletonLayout purposeSkeleton;
    public final TextView organizer;
    public final TextView outcome;
    public final SkeletonLayout outcomeSkeleton;
    public final TextView company;
    public final ImageView companyIcon;
    public final LinearLayoutCompat companyContainer;
    public final ImageView downloadedIcon;
    /**
     * Declared as a plain View because it is the bottomDivider object.
     */
    public final View downloadContainer;
    public final LinearProgressIndicator downloadProgress;
    public final TextView downloadText;
    /**
     * Same view as topDivider.
     */
    public final View separator;

    /**
     * Stores each argument in its own field, then assigns the second names from the same
     * arguments. No argument is checked for null; it is inflate that ensures every view it passes
     * was found.
     */
    public SkeletonListBinding(ConstraintLayout root, ImageView image, TextView title, ImageView middleIcon,
                                LinearLayoutCompat card, ViewFocusHelper divider, View bottomDivider,
                                LinearProgressIndicator progress, LinearLayoutCompat headers, ImageView smallIcon,
                                TextView favPrivateText, TextView pubText, TextView favText, View topDivider,
                                LinearProgressIndicator loadingBar, ImageView avatar, TextView nameText, TextView timeText,
                                TextView progressText, SkeletonLayout skeletonLayout,
                                    ImageView dividerIcon, TextView dividerText, SkeletonLayout skeletonLayout2,
                                    ImageView avatar2, TextView nameSecondaryText, ImageView avatar3,
                                    ImageView stopButton) {
        this.root = root;
        this.image = image;
        this.title = title;
        this.middleIcon = middleIcon;
        this.card = card;
        this.divider = divider;
        this.bottomDivider = bottomDivider;
        this.progress = progress;
        this.headers = headers;
        this.smallIcon = smallIcon;
        // The parameter favPrivateText is stored here as subtitle and again below as purpose.
        this.subtitle = favPrivateText;
        this.pubTxt = pubText;
        this.favTxt = favText;
        this.topDivider = topDivider;
        this.loadingBar = loadingBar;
        this.avatar = avatar;
        this.nameText = nameText;
        this.timeText = timeText;
        this.progressText = progressText;
        this.skeletonLayout = skeletonLayout;

        // These seven come from the second parameter group; dividerIcon and dividerText are stored
        // as middleIcon2 and size6.
        this.middleIcon2 = dividerIcon;
        this.size6 = dividerText;
        this.skeletonLayout2 = skeletonLayout2;
        this.avatar2 = avatar2;
        this.nameSecondaryText = nameSecondaryText;
        this.avatar3 = avatar3;
        this.stopButton = stopButton;

        // The second names are read from the parameters, not from the fields, so this block does
        // not rely on the order of the assignments above; each final field is still assigned
        // exactly once.
        this.container = root;
        this.privacyIcon = image;
        this.copyIcon = middleIcon;
        this.moreIcon = smallIcon;
        this.joinButton = card;
        this.actionText = nameSecondaryText;
        this.thumbnail = avatar;
        this.statusIcon = dividerIcon;
        this.typeIcon = avatar2;
        this.start = timeText;
        this.duration = progressText;
        this.purpose = favPrivateText;
        // The skeletons cross over: purpose pairs with skeletonLayout2 from the second group,
        // while outcome pairs with skeletonLayout from the first.
        this.purposeSkeleton = skeletonLayout2;
        this.organizer = nameText;
        this.outcome = pubText;
        this.outcomeSkeleton = skeletonLayout;
        this.company = favText;
        this.companyIcon = avatar3;
        this.companyContainer = headers;
        this.downloadedIcon = stopButton;
        // downloadContainer, downloadProgress and downloadText are the bottomDivider, loadingBar
        // and size6 objects, so a change made through one name also shows through the other.
        this.downloadContainer = bottomDivider;
        this.downloadProgress = loadingBar;
        this.downloadText = dividerText;
        this.separator = topDivider;
    }

    /**
     * Inflates the row layout and checks each required child in a fixed order; it returns a
     * binding that holds the views it found, or throws NullPointerException naming the first ID
     * whose lookup returned null.
     */
    public static SkeletonListBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent
    ) {
        // attachToRoot is false, so parent only supplies layout parameters and the caller must add
        // the returned root to a parent itself.
        View root = inflater.inflate(2131558573, parent, false);

        // Holds the ID of the first required child view that could not be found
        int id;
        // A missing view ends the nested ifs either by falling past their closing braces or
        // through break missingId; both paths arrive after the block with id still holding the
        // last ID assigned.
        missingId:
        {
            // id is set before each lookup, so whichever lookup fails leaves its own ID in id.
            id = 2131361947;
            ImageView image = (ImageView) ViewBindings.findChildViewById(root, 2131361947);
            if (image != null) {
                id = 2131361953;
                // This child is only tested for presence; the result is neither kept nor passed to
                // the constructor, but its absence still stops inflation.
                if ((TextView) ViewBindings.findChildViewById(root, 2131361953) != null) {
                    id = 2131362011;
                    TextView title = (TextView) ViewBindings.findChildViewById(root, 2131362011);
                    if (title != null) {
                        id = 2131362048;
                        ImageView middleIcon = (ImageView) ViewBindings.findChildViewById(root, 2131362048);
                        if (middleIcon != null) {
                            id = 2131362049;
                            // Another presence-only test, like the TextView above.
                            if ((LinearLayoutCompat) ViewBindings.findChildViewById(root, 2131362049) != null) {
                                id = 2131362060;
                                LinearLayoutCompat card = (LinearLayoutCompat) ViewBindings.findChildViewById(root, 2131362060);
                                if (card != null) {
                                    id = 2131362105;
                                    View divider2 = ViewBindings.findChildViewById(root, 2131362105);
                                    if (divider2 != null) {
                                        // The wrapper is built as soon as its child is found,
                                        // before the later lookups; if one of those fails, the
                                        // wrapper is dropped along with the rest.
                                        ViewFocusHelper divider = new ViewFocusHelper(divider2);
                                        id = 2131362107;
                                        View bottomDivider = ViewBindings.findChildViewById(root, 2131362107);
                                        if (bottomDivider != null) {
                                            id = 2131362109;
                                            // Presence-only test; no field receives this
                                            // ImageView.
                                            if ((ImageView) ViewBindings.findChildViewById(root, 2131362109) != null) {
                                                id = 2131362113;
                                                LinearProgressIndicator progress = (LinearProgressIndicator) ViewBindings.findChildViewById(root, 2131362113);
                                                if (progress != null) {
                                                    id = 2131362114;
                                                    LinearLayoutCompat headers = (LinearLayoutCompat) ViewBindings.findChildViewById(root, 2131362114);
                                                    if (headers != null) {
                                                        id = 2131362115;
                                                        ImageView smallIcon = (ImageView) ViewBindings.findChildViewById(root, 2131362115);
                                                        if (smallIcon != null) {
                                                            id = 2131362116;
                                                            TextView favPrivateText = (TextView) ViewBindings.findChildViewById(root, 2131362116);
                                                            if (favPrivateText != null) {
                                                                id = 2131362129;
                                                                TextView pubText = (TextView) ViewBindings.findChildViewById(root, 2131362129);
                                                                if (pubText != null) {
                                                                    id = 2131362345;
                                                                    TextView favText = (TextView) ViewBindings.findChildViewById(root, 2131362345);
                                                                    if (favText != null) {
                                                                        id = 2131362346;
                                                                        View topDivider = ViewBindings.findChildViewById(root, 2131362346);
                                                                        if (topDivider != null) {
                                                                            id = 2131362426;
                                                                            LinearProgressIndicator loadingBar = (LinearProgressIndicator) ViewBindings.findChildViewById(root, 2131362426);
                                                                            if (loadingBar != null) {
                                                                                id = 2131362458;
                                                                                ImageView avatar = (ImageView) ViewBindings.findChildViewById(root, 2131362458);
                                                                                if (avatar != null) {
                                                                                    id = 2131362490;
                                                                                    TextView nameText = (TextView) ViewBindings.findChildViewById(root, 2131362490);
                                                                                    if (nameText != null) {
                                                                                        id = 2131362559;
                                                                                        // Held in a local named date and passed where the
                                                                                        // constructor expects timeText.
                                                                                        TextView date = (TextView) ViewBindings.findChildViewById(root, 2131362559);
                                                                                        if (date != null) {
                                                                                            id = 2131362561;
                                                                                            TextView progressText = (TextView) ViewBindings.findChildViewById(root, 2131362561);
                                                                                            if (progressText != null) {
                                                                                                id = 2131362564;
                                                                                                SkeletonLayout skeletonLayout = (SkeletonLayout) ViewBindings.findChildViewById(root, 2131362564);
                                                                                                // Breaking out here has the same effect as the
                                                                                                // nested fall-through used for the other lookups,
                                                                                                // and id still holds this skeleton's ID.
                                                                                                if (skeletonLayout == null) {
                                                                                                    break missingId;
                                                                                                }

                                                                                                id = 2131362620;
                                                                                                ImageView middleIcon2 = (ImageView) ViewBindings.findChildViewById(root, 2131362620);
                                                                                                // From here on, the lookups fill the constructor's
                                                                                                // second parameter group.
                                                                                                if (middleIcon2 != null) {
                                                                                                    id = 2131362636;
                                                                                                    TextView size6 = (TextView) ViewBindings.findChildViewById(root, 2131362636);
                                                                                                    if (size6 != null) {
                                                                                                        id = 2131362640;
                                                                                                        SkeletonLayout skeletonLayout2 = (SkeletonLayout) ViewBindings.findChildViewById(root, 2131362640);
                                                                                                        // The same explicit exit as above, for the second
                                                                                                        // skeleton.
                                                                                                        if (skeletonLayout2 == null) {
                                                                                                            break missingId;
                                                                                                        }

                                                                                                        id = 2131362661;
                                                                                                        ImageView avatar2 = (ImageView) ViewBindings.findChildViewById(root, 2131362661);
                                                                                                        if (avatar2 != null) {
                                                                                                            id = 2131362958;
                                                                                                            TextView nameSecondaryText = (TextView) ViewBindings.findChildViewById(root, 2131362958);
                                                                                                            if (nameSecondaryText != null) {
                                                                                                                id = 2131362970;
                                                                                                                ImageView avatar3 = (ImageView) ViewBindings.findChildViewById(root, 2131362970);
                                                                                                                if (avatar3 != null) {
                                                                                                                    id = 2131363034;
                                                                                                                    ImageView stopButton = (ImageView) ViewBindings.findChildViewById(root, 2131363034);
                                                                                                                    // Only this innermost branch returns: by this point
                                                                                                                    // all 29 lookups have succeeded, and 26 of their
                                                                                                                    // results plus the root fill the 27 constructor
                                                                                                                    // arguments.
                                                                                                                    if (stopButton != null) {
                                                                                                                        // root is cast to ConstraintLayout, so a layout
                                                                                                                        // whose top element is another type throws
                                                                                                                        // ClassCastException here; the arguments follow the
                                                                                                                        // constructor's order, with date in the timeText
                                                                                                                        // slot.
                                                                                                                        return new SkeletonListBinding((ConstraintLayout) root, image, title, middleIcon, card, divider,
                                                                                                                                bottomDivider, progress, headers, smallIcon, favPrivateText,
                                                                                                                                pubText, favText, topDivider, loadingBar, avatar, nameText, date, progressText, skeletonLayout,

                                                                                                                                middleIcon2, size6, skeletonLayout2, avatar2,
                                                                                                                                nameSecondaryText, avatar3, stopButton);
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

        // Reached only when some lookup returned null. For example, if the nameText lookup fails,
        // id is 2131362490 on exit, and getResourceName turns it into that resource's package,
        // type and entry name for the message.
        String missingId = root.getResources().getResourceName(id);
        // A plain NullPointerException is thrown, so a caller that wants to handle a missing view
        // must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
