/*
 * Binds one settings layout that is already inflated: bind looks up each required child of the
 * given root by resource id, and the constructor stores the views it finds in public final fields.
 * The lookups are nested in a fixed order, and the first one that returns null ends the chain. At
 * that point id still holds the id of the failed lookup, and bind turns it into a resource name
 * for the NullPointerException. Besides its layout-level field, each of several views is stored
 * under one or two feature-level names, so two or three fields can hold the same object and a
 * change made through any of them shows through all.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * It declares no getRoot(), so the root is reached only through the rootView field or its alias
 * root.
 */
public final class CheckableSettingsBinding {

    /**
     * The root that bind was given, cast to this type, so bind accepts only a root that is a
     * ConstraintLayout.
     */
    public final ConstraintLayout rootView;
    public final ImageView icon;
    public final RelativeLayout container;
    public final CheckBox checkBox;
    /**
     * dividerA through dividerF are typed as plain View, so bind casts none of them and accepts
     * any view kind that has the right id.
     */
    public final View dividerA;
    /**
     * group, group1 and group2 are ConstraintLayout Group helpers. Setting a Group's visibility
     * applies it to every view the Group references, so each constructor alias for a group
     * (autoAccessGroup, contentAccessGroup, notificationSettingsGroup) shows or hides a whole
     * section with one call.
     */
    public final Group group;
    public final View dividerB;
    public final View dividerC;
    public final View dividerD;
    public final Group group1;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;
    /**
     * The layout has only this one switch. Both expirySwitch and dateSwitch refer to it, so their
     * checked states can never differ.
     */
    public final SwitchMaterial switchView;
    /**
     * The row that holds the switch is required by bind but gets no alias, so it is read only
     * under this name.
     */
    public final ConstraintLayout switchRow;
    /**
     * checkBoxA through checkBoxH are mapped to named options in the constructor. checkBoxA is
     * mapped twice, as commentsSwitch and as checkBoxHighlight.
     */
    public final CheckBox checkBoxA;
    public final CheckBox checkBoxB;
    public final CheckBox checkBoxC;
    public final CheckBox checkBoxD;
    public final View dividerE;
    public final Group group2;
    public final View dividerF;
    public final CheckBox checkBoxE;
    public final CheckBox checkBoxF;
    /**
     * viewG and viewH get no alias either, but bind still requires both, so removing their ids
     * from the layout makes binding fail.
     */
    public final View viewG;
    public final View viewH;
    public final CheckBox checkBoxG;
    public final CheckBox checkBoxH;

    /*
     * The share screens and their listeners read these views under other names as well; each of
     * the fields below holds the same view as the one it is assigned from in the constructor.
     */
    public final ConstraintLayout root;
    public final TextView dateText;
    public final TextView expiry;
    public final TextView expiryDate;
    public final TextView expiryHint;
    public final SwitchMaterial expirySwitch;
    public final SwitchMaterial dateSwitch;
    /**
     * Despite the Switch suffix, this field and the option fields below hold CheckBox instances,
     * not switches.
     */
    public final CheckBox notifyEmailsSwitch;
    public final CheckBox recordingSwitch;
    public final CheckBox transcriptSwitch;
    public final CheckBox notesSwitch;
    public final CheckBox commentsSwitch;
    public final CheckBox downloadSwitch;
    public final CheckBox summarySwitch;
    public final CheckBox viewersSwitch;
    public final CheckBox notifySwitch;
    public final CheckBox checkBoxHighlight;
    public final Group autoAccessGroup;
    public final Group contentAccessGroup;
    public final Group notificationSettingsGroup;
    /**
     * It aliases dividerE, so it is a plain View with no group behaviour.
     */
    public final View sharingControlsStub;
    /**
     * Refers to the same ImageView as icon, which is the first view bind looks up.
     */
    public final ImageView notificationSettingsArrow;
    public final View externalHeader;
    public final Group externalOptions;

    /**
     * Stores each view exactly as passed, with no null checks, and derives every alias from the
     * same parameters. Only bind guarantees that the arguments are non-null, so a direct caller
     * must supply every view itself.
     */
    public CheckableSettingsBinding(ConstraintLayout rootView, ImageView icon, RelativeLayout container,
                                    CheckBox checkBox, View dividerA, Group group, View dividerB,
                                    View dividerC, View dividerD, Group group1, TextView titleText,
                                    TextView subtitleText, TextView valueText, SwitchMaterial switchView,
                                    ConstraintLayout switchRow, CheckBox checkBoxA, CheckBox checkBoxB,
                                    CheckBox checkBoxC, CheckBox checkBoxD, View dividerE, Group group2,
                                    View dividerF, CheckBox checkBoxE, CheckBox checkBoxF, View viewG,
                                    View viewH, CheckBox checkBoxG, CheckBox checkBoxH) {
        this.rootView = rootView;
        this.icon = icon;
        this.container = container;
        this.checkBox = checkBox;
        this.dividerA = dividerA;
        this.group = group;
        this.dividerB = dividerB;
        this.dividerC = dividerC;
        this.dividerD = dividerD;
        this.group1 = group1;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.switchView = switchView;
        this.switchRow = switchRow;
        this.checkBoxA = checkBoxA;
        this.checkBoxB = checkBoxB;
        this.checkBoxC = checkBoxC;
        this.checkBoxD = checkBoxD;
        this.dividerE = dividerE;
        this.group2 = group2;
        this.dividerF = dividerF;
        this.checkBoxE = checkBoxE;
        this.checkBoxF = checkBoxF;
        this.viewG = viewG;
        this.viewH = viewH;
        this.checkBoxG = checkBoxG;
        this.checkBoxH = checkBoxH;
        // root and rootView are one object, so either can be used to attach or remove this layout.
        this.root = rootView;
        // The expiry row: its switch, the label and picked date shown while it is on, the hint
        // shown while it is off.
        this.expirySwitch = switchView;
        // Both switch fields point at switchView. A checked-change listener set through one
        // replaces a listener set through the other, because a view keeps only one.
        this.dateSwitch = switchView;
        this.expiry = titleText;
        this.expiryDate = subtitleText;
        // dateText and expiryDate both refer to subtitleText, so text written through either
        // overwrites the other.
        this.dateText = subtitleText;
        // The hint reuses valueText, the third of the text views that bind keeps.
        this.expiryHint = valueText;
        // What the share lets its viewers see, in ShareUntil's order.
        this.recordingSwitch = checkBoxC;
        this.transcriptSwitch = checkBoxF;
        this.notesSwitch = checkBoxG;
        this.commentsSwitch = checkBoxA;
        // commentsSwitch and checkBoxHighlight share checkBoxA, so checking one checks the other.
        this.checkBoxHighlight = checkBoxA;
        this.downloadSwitch = checkBoxB;
        this.summarySwitch = checkBoxE;
        this.viewersSwitch = checkBoxH;
        this.notifySwitch = checkBoxD;
        // Same-domain access, shown only when the share has emails.
        this.notifyEmailsSwitch = checkBox;
        this.autoAccessGroup = group;
        // autoAccessGroup and externalOptions are the same Group. Showing the external options
        // also shows the auto-access section, and hiding either hides both.
        this.externalOptions = group;
        this.externalHeader = dividerA;
        this.contentAccessGroup = group1;
        this.notificationSettingsGroup = group2;
        this.sharingControlsStub = dividerE;
        this.notificationSettingsArrow = icon;
    }

    /**
     * Resolves every required view under rootView and builds the binding, or throws. Because the
     * checks are nested, they run strictly in source order and stop at the first null. For
     * example, if icon is found but container is not, id already holds the container id, control
     * falls past every remaining if, and the message names that id. The cast of rootView in the
     * final return is the only step that can fail with a ClassCastException instead.
     */
    public static CheckableSettingsBinding bind(View rootView) {
        // id is set just before each lookup and read only on the failure path. Any added lookup
        // must assign id first, or a failure would report the previous view.
        int id = 2131361877;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = 2131361878;
            RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (container != null) {
                id = 2131361879;
                // This TextView must exist, but its result is only null-tested and is never passed
                // to the constructor. The other TextView-only checks below work the same way.
                if ((TextView) ViewBindings.findChildViewById(rootView, id) != null) {
                    id = 2131361908;
                    CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
                    if (checkBox != null) {
                        id = 2131361909;
                        View dividerA = ViewBindings.findChildViewById(rootView, id);
                        if (dividerA != null) {
                            id = 2131361910;
                            Group group = (Group) ViewBindings.findChildViewById(rootView, id);
                            if (group != null) {
                                id = 2131361911;
                                if ((TextView) ViewBindings.findChildViewById(rootView, id) != null) {
                                    id = 2131361912;
                                    View dividerB = ViewBindings.findChildViewById(rootView, id);
                                    if (dividerB != null) {
                                        id = 2131361933;
                                        View dividerC = ViewBindings.findChildViewById(rootView, id);
                                        if (dividerC != null) {
                                            id = 2131362035;
                                            if ((TextView) ViewBindings.findChildViewById(rootView, id) != null) {
                                                id = 2131362036;
                                                View dividerD = ViewBindings.findChildViewById(rootView, id);
                                                if (dividerD != null) {
                                                    id = 2131362037;
                                                    Group group1 = (Group) ViewBindings.findChildViewById(rootView, id);
                                                    if (group1 != null) {
                                                        id = 2131362038;
                                                        if ((TextView) ViewBindings.findChildViewById(rootView, id) != null) {
                                                            id = 2131362209;
                                                            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (titleText != null) {
                                                                id = 2131362210;
                                                                TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (subtitleText != null) {
                                                                    id = 2131362211;
                                                                    TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (valueText != null) {
                                                                        id = 2131362212;
                                                                        // Another presence-only check: a layout without this
                                                                        // text view fails here even though nothing in the
                                                                        // binding keeps it.
                                                                        if ((TextView) ViewBindings.findChildViewById(rootView, id) != null) {
                                                                            id = 2131362213;
                                                                            // From here to checkBoxH every lookup keeps its
                                                                            // result. The switch and the row that holds it must
                                                                            // both exist.
                                                                            SwitchMaterial switchView = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
                                                                            if (switchView != null) {
                                                                                id = 2131362214;
                                                                                ConstraintLayout switchRow = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                if (switchRow != null) {
                                                                                    id = 2131362335;
                                                                                    CheckBox checkBoxA = (CheckBox) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (checkBoxA != null) {
                                                                                        id = 2131362350;
                                                                                        CheckBox checkBoxB = (CheckBox) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (checkBoxB != null) {
                                                                                            id = 2131362517;
                                                                                            CheckBox checkBoxC = (CheckBox) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (checkBoxC != null) {
                                                                                                id = 2131362520;
                                                                                                CheckBox checkBoxD = (CheckBox) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (checkBoxD != null) {
                                                                                                    id = 2131362521;
                                                                                                    View dividerE = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (dividerE != null) {
                                                                                                        id = 2131362522;
                                                                                                        Group group2 = (Group) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (group2 != null) {
                                                                                                            id = 2131362523;
                                                                                                            // The last presence-only TextView check. Dropping
                                                                                                            // this view from the layout still stops binding at
                                                                                                            // this point.
                                                                                                            if ((TextView) ViewBindings.findChildViewById(rootView, id) != null) {
                                                                                                                id = 2131362524;
                                                                                                                View dividerF = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (dividerF != null) {
                                                                                                                    id = 2131362642;
                                                                                                                    CheckBox checkBoxE = (CheckBox) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (checkBoxE != null) {
                                                                                                                        id = 2131362658;
                                                                                                                        CheckBox checkBoxF = (CheckBox) ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (checkBoxF != null) {
                                                                                                                            id = 2131362885;
                                                                                                                            View viewG = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (viewG != null) {
                                                                                                                                id = 2131362886;
                                                                                                                                View viewH = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (viewH != null) {
                                                                                                                                    id = 2131362927;
                                                                                                                                    CheckBox checkBoxG = (CheckBox) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (checkBoxG != null) {
                                                                                                                                        id = 2131363067;
                                                                                                                                        CheckBox checkBoxH = (CheckBox) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (checkBoxH != null) {
                                                                                                                                            // Reached only when all lookups succeeded. The
                                                                                                                                            // unchecked cast of rootView here throws
                                                                                                                                            // ClassCastException for a root of another type.
                                                                                                                                            return new CheckableSettingsBinding((ConstraintLayout) rootView, icon,
                                                                                                                                                    container, checkBox, dividerA, group, dividerB,
                                                                                                                                                    dividerC, dividerD, group1, titleText,
                                                                                                                                                    subtitleText, valueText, switchView, switchRow,
                                                                                                                                                    checkBoxA, checkBoxB, checkBoxC, checkBoxD,
                                                                                                                                                    dividerE, group2, dividerF, checkBoxE, checkBoxF,
                                                                                                                                                    viewG, viewH, checkBoxG, checkBoxH);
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
        // Reached only after a lookup returned null. getResourceName resolves the last assigned id
        // through the root's resources and itself throws Resources.NotFoundException if that id is
        // not a resource.
        String missingResourceId = rootView.getResources().getResourceName(id);
        // The failure surfaces as a NullPointerException whose message carries the resource name.
        // For example, a layout that has every view except checkBoxH fails here with checkBoxH's
        // id name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceId));
    }

}
