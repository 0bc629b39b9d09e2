package app.ui.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Thirty-one typed child references. Go by each declared type: noteText and previousWall are
 * Buttons, while buttonTranscription is a c_2, not a Button.
 */
public final class ActionPanelBinding {
    public final androidx.work.impl.model.l_2 extraInfo;
    public final ImageView avatarClip;
    public final Button buttonEmployee;
    public final RelativeLayout actionButton;
    public final androidx.work.impl.model.l_2 roleView;
    public final RelativeLayout subtotalRow;
    public final io.sentry.internal.debugmeta.c_2 employeeName;
    public final androidx.work.impl.model.e_2 metaInfo;
    public final Button noteText;
    public final io.sentry.internal.debugmeta.c_2 employeeEmail;
    public final ImageView avatarImage;
    public final Button buttonLabel;
    public final Button buttonSpeaker;
    public final RelativeLayout costText;
    public final RelativeLayout bottomLayout;
    public final ImageView taxText;
    public final Button extraLabel;
    public final io.sentry.internal.debugmeta.c_2 bodySubtitle;
    public final io.sentry.internal.debugmeta.c_2 recordValue;
    public final Button previousWall;
    public final RelativeLayout layoutBody;
    public final io.sentry.internal.debugmeta.c_2 bodyTitle;
    public final RelativeLayout leftIcon;
    public final io.sentry.internal.debugmeta.c_2 recordLabel;
    public final io.sentry.internal.debugmeta.c_2 buttonTranscription;
    public final androidx.work.impl.model.e_2 statusInfo;
    public final TextView codeText;
    public final Button buttonSpeakers;
    public final TextView titleText;
    public final TextView extraKey;
    public final androidx.work.impl.model.i valueText;

    // The fields OneSchedulerFragment reads, by the names it gives the views it passes in.
    public final ConstraintLayout root;
    public final androidx.work.impl.model.l_2 pbLoading;
    public final ImageView schedulerEventArrow;
    public final Button schedulerEventBack;
    public final RelativeLayout schedulerEventContent;
    public final androidx.work.impl.model.l_2 schedulerEventAgenda;
    public final RelativeLayout schedulerEventHeader;
    public final io.sentry.internal.debugmeta.c_2 schedulerEventFrequency;
    public final androidx.work.impl.model.e_2 schedulerEventTopic;
    public final Button schedulerEventNext;
    public final io.sentry.internal.debugmeta.c_2 schedulerEventPurpose;
    public final ImageView schedulerExtraArrow;
    public final Button schedulerExtraBack;
    public final Button schedulerExtraNext;
    public final RelativeLayout schedulerExtraContent;
    public final RelativeLayout schedulerExtraHeader;
    public final ImageView schedulerPrefArrow;
    public final Button schedulerPrefBack;
    public final io.sentry.internal.debugmeta.c_2 schedulerPrefReminder;
    public final io.sentry.internal.debugmeta.c_2 schedulerPrefDuration;
    public final Button schedulerPrefClose;
    public final RelativeLayout schedulerPrefContent;
    public final io.sentry.internal.debugmeta.c_2 schedulerPrefTime;
    public final RelativeLayout schedulerPrefHeader;
    public final io.sentry.internal.debugmeta.c_2 schedulerPrefRepeatCount;
    public final io.sentry.internal.debugmeta.c_2 schedulerPrefRepeatUnit;
    public final androidx.work.impl.model.e_2 schedulerPrefLink;
    public final TextView schedulerPrefLinkPrefix;
    public final Button schedulerPrefSubmit;
    public final TextView schedulerUserName;
    public final TextView schedulerTimeZone;
    public final androidx.work.impl.model.i schedulerUserAvatar;

    /**
     * Thirty-two arguments; every one after the root is stored once, in field order. There are
     * seven c_2, seven Button and six RelativeLayout arguments, so a reordering among same-typed
     * ones compiles without error.
     */
    public ActionPanelBinding(ConstraintLayout constraintLayout, androidx.work.impl.model.l_2 extraInfo, ImageView imageView, Button button, RelativeLayout relativeLayout, androidx.work.impl.model.l_2 roleView, RelativeLayout relativeLayout2, io.sentry.internal.debugmeta.c_2 employeeName, androidx.work.impl.model.e_2 metaInfo, Button button2, io.sentry.internal.debugmeta.c_2 employeeEmail, ImageView imageView2, Button button3, Button button4, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, ImageView imageView3, Button button5, io.sentry.internal.debugmeta.c_2 bodySubtitle, io.sentry.internal.debugmeta.c_2 recordValue, Button button6, RelativeLayout relativeLayout5, io.sentry.internal.debugmeta.c_2 bodyTitle, RelativeLayout relativeLayout6, io.sentry.internal.debugmeta.c_2 recordLabel, io.sentry.internal.debugmeta.c_2 buttonTranscription, androidx.work.impl.model.e_2 statusInfo, TextView textView, Button button7, TextView textView2, TextView textView3, androidx.work.impl.model.i valueText) {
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
        this.codeText = textView;
        this.buttonSpeakers = button7;
        this.titleText = textView2;
        this.extraKey = textView3;
        this.valueText = valueText;
        // Under the names OneSchedulerFragment reads (same views as above).
        this.root = constraintLayout;
        this.pbLoading = extraInfo;
        this.schedulerEventArrow = imageView;
        this.schedulerEventBack = button;
        this.schedulerEventContent = relativeLayout;
        this.schedulerEventAgenda = roleView;
        this.schedulerEventHeader = relativeLayout2;
        this.schedulerEventFrequency = employeeName;
        this.schedulerEventTopic = metaInfo;
        this.schedulerEventNext = button2;
        this.schedulerEventPurpose = employeeEmail;
        this.schedulerExtraArrow = imageView2;
        this.schedulerExtraBack = button3;
        this.schedulerExtraNext = button4;
        this.schedulerExtraContent = relativeLayout3;
        this.schedulerExtraHeader = relativeLayout4;
        this.schedulerPrefArrow = imageView3;
        this.schedulerPrefBack = button5;
        this.schedulerPrefReminder = bodySubtitle;
        this.schedulerPrefDuration = recordValue;
        this.schedulerPrefClose = button6;
        this.schedulerPrefContent = relativeLayout5;
        this.schedulerPrefTime = bodyTitle;
        this.schedulerPrefHeader = relativeLayout6;
        this.schedulerPrefRepeatCount = recordLabel;
        this.schedulerPrefRepeatUnit = buttonTranscription;
        this.schedulerPrefLink = statusInfo;
        this.schedulerPrefLinkPrefix = textView;
        this.schedulerPrefSubmit = button7;
        this.schedulerUserName = textView2;
        this.schedulerTimeZone = textView3;
        this.schedulerUserAvatar = valueText;
    }
}
