/*
 * Holds the views of an action panel in final fields set by one constructor, one field for each
 * argument after the root layout. Several parameter types repeat, so the constructor matches
 * arguments to fields only by position. The compiler cannot catch two same-typed arguments passed
 * in swapped order.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ActionPanelBinding {
    public final androidx.work.impl.model.l_2 extraInfo;
    public final ImageView avatarClip;
    public final Button buttonEmployee;
    /**
     * Despite its name, actionButton is a RelativeLayout, and noteText is a Button; rely on the
     * declared types rather than the names.
     */
    public final RelativeLayout actionButton;
    /**
     * roleView has the same declared type as extraInfo; the two differ only by parameter position,
     * second and sixth.
     */
    public final androidx.work.impl.model.l_2 roleView;
    public final RelativeLayout subtotalRow;
    /**
     * employeeName is one of seven fields of the io.sentry.internal.debugmeta.c_2 type. The others
     * are employeeEmail, bodySubtitle, recordValue, bodyTitle, recordLabel and
     * buttonTranscription, and each is fixed by its parameter slot.
     */
    public final io.sentry.internal.debugmeta.c_2 employeeName;
    public final androidx.work.impl.model.e_2 metaInfo;
    public final Button noteText;
    public final io.sentry.internal.debugmeta.c_2 employeeEmail;
    public final ImageView avatarImage;
    public final Button buttonLabel;
    /**
     * The seven Button parameters map in order to buttonEmployee, noteText, buttonLabel,
     * buttonSpeaker, extraLabel, previousWall and buttonSpeakers.
     */
    public final Button buttonSpeaker;
    public final RelativeLayout costText;
    public final RelativeLayout bottomLayout;
    /**
     * taxText holds the third ImageView, after avatarClip and avatarImage.
     */
    public final ImageView taxText;
    public final Button extraLabel;
    public final io.sentry.internal.debugmeta.c_2 bodySubtitle;
    public final io.sentry.internal.debugmeta.c_2 recordValue;
    public final Button previousWall;
    public final RelativeLayout layoutBody;
    public final io.sentry.internal.debugmeta.c_2 bodyTitle;
    /**
     * The six RelativeLayouts go, in order, to actionButton, subtotalRow, costText, bottomLayout,
     * layoutBody and leftIcon.
     */
    public final RelativeLayout leftIcon;
    public final io.sentry.internal.debugmeta.c_2 recordLabel;
    public final io.sentry.internal.debugmeta.c_2 buttonTranscription;
    public final androidx.work.impl.model.e_2 statusInfo;
    public final TextView codeText;
    public final Button buttonSpeakers;
    public final TextView titleText;
    public final TextView extraKey;
    public final androidx.work.impl.model.i valueText;

    public ActionPanelBinding(ConstraintLayout constraintLayout, androidx.work.impl.model.l_2 extraInfo, ImageView imageView, Button button, RelativeLayout relativeLayout, androidx.work.impl.model.l_2 roleView, RelativeLayout relativeLayout2, io.sentry.internal.debugmeta.c_2 employeeName, androidx.work.impl.model.e_2 metaInfo, Button button2, io.sentry.internal.debugmeta.c_2 employeeEmail, ImageView imageView2, Button button3, Button button4, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, ImageView imageView3, Button button5, io.sentry.internal.debugmeta.c_2 bodySubtitle, io.sentry.internal.debugmeta.c_2 recordValue, Button button6, RelativeLayout relativeLayout5, io.sentry.internal.debugmeta.c_2 bodyTitle, RelativeLayout relativeLayout6, io.sentry.internal.debugmeta.c_2 recordLabel, io.sentry.internal.debugmeta.c_2 buttonTranscription, androidx.work.impl.model.e_2 statusInfo, TextView textView, Button button7, TextView textView2, TextView textView3, androidx.work.impl.model.i valueText) {
        // The parameter list, the field declarations and this block all use the same order. Adding
        // a view means keeping all three in step at the same position.
        this.extraInfo = extraInfo;
        this.avatarClip = imageView;
        this.buttonEmployee = button;
        this.actionButton = relativeLayout;
        this.roleView = roleView;
        this.subtotalRow = relativeLayout2;
        this.employeeName = employeeName;
        this.metaInfo = metaInfo;
        this.noteText = button2;
        this.employeeEmail = employeeEmail;
        this.avatarImage = imageView2;
        this.buttonLabel = button3;
        this.buttonSpeaker = button4;
        this.costText = relativeLayout3;
        this.bottomLayout = relativeLayout4;
        this.taxText = imageView3;
        this.extraLabel = button5;
        this.bodySubtitle = bodySubtitle;
        this.recordValue = recordValue;
        this.previousWall = button6;
        this.layoutBody = relativeLayout5;
        this.bodyTitle = bodyTitle;
        this.leftIcon = relativeLayout6;
        this.recordLabel = recordLabel;
        this.buttonTranscription = buttonTranscription;
        this.statusInfo = statusInfo;
        // codeText, titleText and extraKey take the three TextView arguments, in that order.
        this.codeText = textView;
        this.buttonSpeakers = button7;
        this.titleText = textView2;
        this.extraKey = textView3;
        this.valueText = valueText;
    }
}
