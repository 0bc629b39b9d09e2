/*
 * Holds the views of the scheduler wizard as final fields, all passed ready-made to the
 * constructor. Three steps share one shape: each has a header, a content area, an arrow image and
 * a back button. The event and extra steps add a next button; the preference step has close and
 * submit buttons instead. The constructor stores its 32 arguments, then points five more fields at
 * instances among them, so an alias and its original always give the same object.
 */
package databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout fragment_one_scheduler (the one-scheduler wizard): its event, extra and
 * preference sections, the included loader, text, dropdown and avatar parts. OneSchedulerFragment
 * looks the views up itself and builds it in this order. The section arrows and the invitee
 * section are also read as logoImage, closeImage, thumbnail and schedulerInviteeContent, the topic
 * field as metaInfo.
 */
public final class FragmentOneSchedulerBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    /**
     * Included loader layout kept as its own binding, so its children are reached through
     * pbLoading rather than directly.
     */
    public final bindings.LoaderBinding pbLoading;
    public final android.widget.ImageView schedulerEventArrow;
    public final android.widget.Button schedulerEventBack;
    public final android.widget.RelativeLayout schedulerEventContent;
    /**
     * Agenda, topic and the dropdown fields are included sub-bindings, not raw views; their inner
     * views are reached through each binding.
     */
    public final AgendaFieldBinding schedulerEventAgenda;
    public final android.widget.RelativeLayout schedulerEventHeader;
    public final DropdownFieldBinding schedulerEventFrequency;
    public final TextFieldBinding schedulerEventTopic;
    public final android.widget.Button schedulerEventNext;
    public final DropdownFieldBinding schedulerEventPurpose;
    public final android.widget.ImageView schedulerExtraArrow;
    public final android.widget.Button schedulerExtraBack;
    public final android.widget.Button schedulerExtraNext;
    public final android.widget.RelativeLayout schedulerExtraContent;
    public final android.widget.RelativeLayout schedulerExtraHeader;
    public final android.widget.ImageView schedulerPrefArrow;
    public final android.widget.Button schedulerPrefBack;
    /**
     * The preference step holds five dropdown sub-bindings (reminder, duration, time, repeat
     * count, repeat unit) and a link text field. schedulerPrefLinkPrefix is a separate plain
     * TextView, not part of the link binding.
     */
    public final DropdownFieldBinding schedulerPrefReminder;
    public final DropdownFieldBinding schedulerPrefDuration;
    public final android.widget.Button schedulerPrefClose;
    public final android.widget.RelativeLayout schedulerPrefContent;
    public final DropdownFieldBinding schedulerPrefTime;
    public final android.widget.RelativeLayout schedulerPrefHeader;
    public final DropdownFieldBinding schedulerPrefRepeatCount;
    public final DropdownFieldBinding schedulerPrefRepeatUnit;
    public final TextFieldBinding schedulerPrefLink;
    public final android.widget.TextView schedulerPrefLinkPrefix;
    public final android.widget.Button schedulerPrefSubmit;
    public final android.widget.TextView schedulerUserName;
    public final android.widget.TextView schedulerTimeZone;
    public final AvatarBinding schedulerUserAvatar;
    public final android.widget.ImageView logoImage;
    public final android.widget.ImageView closeImage;
    public final android.widget.ImageView thumbnail;
    public final android.widget.RelativeLayout schedulerInviteeContent;
    public final TextFieldBinding metaInfo;

    /**
     * Plain assignment with no null checks, and argument order is the only link between a view and
     * its field. Neighbouring parameters of the same type, such as the three back Buttons or the
     * five preference dropdowns, can be swapped without a compile error and would then bind the
     * wrong view.
     */
    public FragmentOneSchedulerBinding(androidx.constraintlayout.widget.ConstraintLayout root, bindings.LoaderBinding pbLoading, android.widget.ImageView schedulerEventArrow, android.widget.Button schedulerEventBack, android.widget.RelativeLayout schedulerEventContent, AgendaFieldBinding schedulerEventAgenda, android.widget.RelativeLayout schedulerEventHeader, DropdownFieldBinding schedulerEventFrequency, TextFieldBinding schedulerEventTopic, android.widget.Button schedulerEventNext, DropdownFieldBinding schedulerEventPurpose, android.widget.ImageView schedulerExtraArrow, android.widget.Button schedulerExtraBack, android.widget.Button schedulerExtraNext, android.widget.RelativeLayout schedulerExtraContent, android.widget.RelativeLayout schedulerExtraHeader, android.widget.ImageView schedulerPrefArrow, android.widget.Button schedulerPrefBack, DropdownFieldBinding schedulerPrefReminder, DropdownFieldBinding schedulerPrefDuration, android.widget.Button schedulerPrefClose, android.widget.RelativeLayout schedulerPrefContent, DropdownFieldBinding schedulerPrefTime, android.widget.RelativeLayout schedulerPrefHeader, DropdownFieldBinding schedulerPrefRepeatCount, DropdownFieldBinding schedulerPrefRepeatUnit, TextFieldBinding schedulerPrefLink, android.widget.TextView schedulerPrefLinkPrefix, android.widget.Button schedulerPrefSubmit, android.widget.TextView schedulerUserName, android.widget.TextView schedulerTimeZone, AvatarBinding schedulerUserAvatar) {
        this.root = root;
        this.pbLoading = pbLoading;
        this.schedulerEventArrow = schedulerEventArrow;
        this.schedulerEventBack = schedulerEventBack;
        this.schedulerEventContent = schedulerEventContent;
        this.schedulerEventAgenda = schedulerEventAgenda;
        this.schedulerEventHeader = schedulerEventHeader;
        this.schedulerEventFrequency = schedulerEventFrequency;
        this.schedulerEventTopic = schedulerEventTopic;
        this.schedulerEventNext = schedulerEventNext;
        this.schedulerEventPurpose = schedulerEventPurpose;
        this.schedulerExtraArrow = schedulerExtraArrow;
        this.schedulerExtraBack = schedulerExtraBack;
        this.schedulerExtraNext = schedulerExtraNext;
        this.schedulerExtraContent = schedulerExtraContent;
        this.schedulerExtraHeader = schedulerExtraHeader;
        this.schedulerPrefArrow = schedulerPrefArrow;
        this.schedulerPrefBack = schedulerPrefBack;
        this.schedulerPrefReminder = schedulerPrefReminder;
        this.schedulerPrefDuration = schedulerPrefDuration;
        this.schedulerPrefClose = schedulerPrefClose;
        this.schedulerPrefContent = schedulerPrefContent;
        this.schedulerPrefTime = schedulerPrefTime;
        this.schedulerPrefHeader = schedulerPrefHeader;
        this.schedulerPrefRepeatCount = schedulerPrefRepeatCount;
        this.schedulerPrefRepeatUnit = schedulerPrefRepeatUnit;
        this.schedulerPrefLink = schedulerPrefLink;
        this.schedulerPrefLinkPrefix = schedulerPrefLinkPrefix;
        this.schedulerPrefSubmit = schedulerPrefSubmit;
        this.schedulerUserName = schedulerUserName;
        this.schedulerTimeZone = schedulerTimeZone;
        this.schedulerUserAvatar = schedulerUserAvatar;
        // Worked mapping of the aliases: logoImage is the event arrow, thumbnail is the extra
        // arrow, closeImage is the preference arrow, and schedulerInviteeContent is the extra
        // step's content. Showing or hiding the invitee content therefore changes that same
        // RelativeLayout. metaInfo is the topic TextFieldBinding object itself.
        this.logoImage = schedulerEventArrow;
        this.closeImage = schedulerPrefArrow;
        this.thumbnail = schedulerExtraArrow;
        this.schedulerInviteeContent = schedulerExtraContent;
        this.metaInfo = schedulerEventTopic;
    }

    /**
     * Narrows the return type to ConstraintLayout, so callers need no cast.
     */
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return root;
    }
}
