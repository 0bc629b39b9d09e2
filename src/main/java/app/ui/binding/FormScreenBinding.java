/*
 * Holds references to the views of one form-style screen, passed in by a single constructor and
 * kept in final public fields. Nearly every argument is stored twice: once under a general field
 * name and once under a name the scheduler details code reads. Both names point at the same view
 * object. Only the first ConstraintLayout and the two plain View arguments have a single field
 * each. Nothing is looked up or inflated here, so callers must pass the views in the exact
 * parameter order, which both assignment blocks follow.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pritara.android.screens.customs.recycler.PritaraRecyclerView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FormScreenBinding {
    /**
     * Has no second name: the first ConstraintLayout argument is stored only here, while
     * constraintLayout2 also appears as lockedBanner.
     */
    public final ConstraintLayout rootLayout;
    /**
     * Same TextView as managedLabel. From this field on, the general names and the scheduler names
     * pair up position by position, skipping only the two divider fields.
     */
    public final TextView titleText;
    public final ImageView iconImage;
    public final CheckBox optionCheck;
    /**
     * Same RelativeLayout as confirmationRow, while hintRow below is confirmationHeader; the row
     * and its header come from separate arguments and must not be swapped.
     */
    public final RelativeLayout optionRow;
    public final ConstraintLayout detailLayout;
    public final RelativeLayout hintRow;
    /**
     * Shared with redirectUrlLayout, and emailInput is shared with redirectUrlInput, so text
     * entered in the field can be read through either name.
     */
    public final TextInputLayout emailLayout;
    public final TextInputEditText emailInput;
    /**
     * Same ImageView as redirectLockIcon. The ImageView parameters pair with the scheduler icons
     * and hints in order, with imageView3 serving as both arrowIcon and pageTypeIcon.
     */
    public final ImageView clearIcon;
    public final TextView errorText;
    /**
     * dividerTop and dividerBottom take the only two plain View parameters and have no
     * scheduler-name counterpart. The pairing skips them, which is why arrowIcon lines up with
     * pageTypeIcon.
     */
    public final View dividerTop;
    public final View dividerBottom;
    public final ImageView arrowIcon;
    /**
     * The only RadioGroup argument. redirectChoiceGroup refers to the same group, so a listener
     * set through either name is set on the one view.
     */
    public final RadioGroup choiceGroup;
    public final TextView choiceLabel;
    public final ImageView choiceIcon;
    public final TextView choiceValue;
    public final ImageView editIcon;
    /**
     * Same Button as eventEditButton. The thirteen Button parameters fill, in order, submitButton,
     * skipButton, backButton, nextButton, sectionButton, itemButton, secondButton, trailingButton,
     * gridButton, gridAction, footerButton, footerAction and noteButton.
     */
    public final Button submitButton;
    public final RelativeLayout actionRow;
    public final TextView actionLabel;
    /**
     * Same RelativeLayout as eventHeader, and statusText is internalNameText; statusValue and
     * statusIcon pair with locationText and locationIcon.
     */
    public final RelativeLayout statusRow;
    public final TextView statusText;
    public final TextView statusValue;
    public final ImageView statusIcon;
    /**
     * previewImage and thumbImage share their views with eventInfoHint and eventLockIcon.
     */
    public final ImageView previewImage;
    public final ImageView thumbImage;
    /**
     * Shares its TextView with nameText, and hintText below shares with purposeText. The many
     * TextView parameters are told apart only by position, so a swapped argument compiles and
     * silently changes what both names refer to.
     */
    public final TextView helpText;
    public final Button skipButton;
    public final TextView hintText;
    public final RelativeLayout footerRow;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final Button backButton;
    public final Button nextButton;
    /**
     * sectionOne is inviteeRow and sectionTwo is inviteeHeader; sectionTitle is notesText and
     * sectionButton is webAppButton.
     */
    public final RelativeLayout sectionOne;
    public final RelativeLayout sectionTwo;
    public final TextView sectionTitle;
    public final ImageView sectionIcon;
    public final Button sectionButton;
    /**
     * The four PritaraRecyclerView fields are itemList, secondList, gridList and footerList, in
     * argument order.
     */
    public final PritaraRecyclerView itemList;
    public final TextView itemTitle;
    public final ImageView itemIcon;
    public final Button itemButton;
    /**
     * Each of the four PritaraRecyclerView arguments also has a scheduler name: itemList is
     * inviteeList, secondList is managedList, gridList is membersList and footerList is
     * openingHoursList. An adapter set through one name is therefore the adapter of the other.
     */
    public final PritaraRecyclerView secondList;
    public final Button secondButton;
    public final RelativeLayout bottomRow;
    /**
     * Same ConstraintLayout as managedSection, just as gridLayout is membersSection. Together with
     * detailLayout as lockedBanner, these are the three ConstraintLayouts that carry two names.
     */
    public final ConstraintLayout bottomLayout;
    public final RelativeLayout trailingRow;
    public final ImageView trailingIcon;
    public final Button trailingButton;
    public final PritaraRecyclerView gridList;
    public final Button gridButton;
    /**
     * gridRow, gridSide and gridLabel share their views with membersRow, membersHeader and
     * membersTitle.
     */
    public final RelativeLayout gridRow;
    public final ConstraintLayout gridLayout;
    public final RelativeLayout gridSide;
    public final ImageView gridIcon;
    public final Button gridAction;
    public final TextView gridLabel;
    public final ImageView gridImage;
    public final PritaraRecyclerView footerList;
    /**
     * From here to noteSubtitle, the general group a field belongs to does not follow the
     * scheduler section of its counterpart. For example, countText is roundRobinTypeText and
     * taxText is futureDaysText, so check the second assignment block before reusing a field.
     */
    public final TextView footerTitle;
    public final TextView footerSubtitle;
    public final TextView footerNote;
    public final ImageView footerIcon;
    public final Button footerButton;
    public final TextView footerLabel;
    public final ImageView footerSide;
    public final TextView footerValue;
    public final ImageView footerArrow;
    public final Button footerAction;
    public final RelativeLayout footerBar;
    public final TextView footerInfo;
    public final TextView countText;
    public final TextView totalText;
    public final ImageView totalIcon;
    public final TextView totalLabel;
    public final TextView subtotalText;
    /**
     * Same RelativeLayout as preferencesHeader. The thirteen RelativeLayout parameters pair with
     * the scheduler rows and headers in argument order.
     */
    public final RelativeLayout subtotalRow;
    public final TextView taxText;
    public final ImageView taxIcon;
    /**
     * The second TextInputEditText, the same view as publicLinkInput; the first one is held as
     * emailInput and redirectUrlInput.
     */
    public final TextInputEditText noteInput;
    public final ImageView noteIcon;
    public final ImageView noteArrow;
    public final Button noteButton;
    public final TextView noteLabel;
    public final TextView noteValue;
    public final TextView noteHint;
    public final TextView noteTitle;
    public final TextView noteSubtitle;

    // The fields SchedulerDetailsFragment reads, by the names it gives the views it passes in.
    public final TextView managedLabel;
    /**
     * Like every field in this block, confirmationIcon adds no view of its own: it is the
     * imageView argument, already held as iconImage.
     */
    public final ImageView confirmationIcon;
    public final CheckBox addInfoCheck;
    public final RelativeLayout confirmationRow;
    public final ConstraintLayout lockedBanner;
    public final RelativeLayout confirmationHeader;
    public final TextInputLayout redirectUrlLayout;
    public final TextInputEditText redirectUrlInput;
    public final ImageView redirectLockIcon;
    /**
     * This is the errorText view, while internalNameText further down is the statusText view, so
     * the two similar names refer to different TextViews.
     */
    public final TextView internalNameTitle;
    public final ImageView pageTypeIcon;
    public final RadioGroup redirectChoiceGroup;
    public final TextView ownerName;
    public final ImageView ownerImage;
    public final TextView ownerInitials;
    public final ImageView eventIcon;
    public final Button eventEditButton;
    public final RelativeLayout eventRow;
    public final TextView descriptionText;
    public final RelativeLayout eventHeader;
    public final TextView internalNameText;
    public final TextView locationText;
    public final ImageView locationIcon;
    public final ImageView eventInfoHint;
    public final ImageView eventLockIcon;
    public final TextView nameText;
    public final Button eventViewButton;
    public final TextView purposeText;
    public final RelativeLayout purposeRow;
    public final ImageView purposeHint;
    public final ImageView inviteeIcon;
    public final Button inviteeEditButton;
    public final Button inviteeViewButton;
    public final RelativeLayout inviteeRow;
    public final RelativeLayout inviteeHeader;
    public final TextView notesText;
    public final ImageView inviteeLockIcon;
    public final Button webAppButton;
    public final PritaraRecyclerView inviteeList;
    public final TextView lastUpdatedText;
    /**
     * Same ImageView as itemIcon. managedEditButton and managedViewButton are itemButton and
     * secondButton, so the managed names draw on both the item and second groups.
     */
    public final ImageView managedIcon;
    public final Button managedEditButton;
    public final PritaraRecyclerView managedList;
    public final Button managedViewButton;
    public final RelativeLayout managedRow;
    public final ConstraintLayout managedSection;
    public final RelativeLayout managedHeader;
    public final ImageView membersExpandIcon;
    public final Button membersEditButton;
    public final PritaraRecyclerView membersList;
    public final Button membersViewButton;
    public final RelativeLayout membersRow;
    public final ConstraintLayout membersSection;
    public final RelativeLayout membersHeader;
    public final ImageView membersIcon;
    public final Button membersActionButton;
    public final TextView membersTitle;
    /**
     * Same ImageView as gridImage, the fifteenth ImageView parameter; openingHoursList beside it
     * is footerList, not gridList.
     */
    public final ImageView openingHoursIcon;
    public final PritaraRecyclerView openingHoursList;
    public final TextView openingHoursLabel;
    public final TextView availabilityLabel;
    public final TextView availabilityText;
    public final ImageView openingHoursHint;
    /**
     * Holds footerButton's Button. preferencesViewButton is footerAction and preferencesMoreButton
     * is noteButton, so the three preference buttons come from three different general fields.
     */
    public final Button preferencesEditButton;
    public final TextView minNoticeText;
    public final ImageView minNoticeHint;
    public final TextView bufferText;
    public final ImageView bufferHint;
    public final Button preferencesViewButton;
    public final RelativeLayout preferencesRow;
    /**
     * Built from textView18, which is also held as footerInfo. roundRobinTypeText beside it is
     * countText, so a label and its value sit in different general groups.
     */
    public final TextView roundRobinTypeLabel;
    public final TextView roundRobinTypeText;
    public final TextView durationText;
    public final ImageView durationHint;
    public final TextView memberAvailabilityLabel;
    public final TextView memberAvailabilityText;
    public final RelativeLayout preferencesHeader;
    public final TextView futureDaysText;
    public final ImageView futureDaysHint;
    public final TextInputEditText publicLinkInput;
    public final ImageView teamHint;
    public final ImageView preferencesLockIcon;
    public final Button preferencesMoreButton;
    public final TextView roundRobinPreferenceLabel;
    public final TextView roundRobinPreferenceText;
    /**
     * Same view as noteHint; durationText above is totalText, a separate TextView.
     */
    public final TextView durationSummaryText;
    public final TextView pageTypeText;
    public final TextView copyLinkText;

    /**
     * Takes the views by position, with no null checks and no lookups, so each argument must be
     * the view meant for its slot. A null argument is stored as null under both of its names and
     * fails later, when a caller dereferences it.
     */
    public FormScreenBinding(ConstraintLayout constraintLayout, TextView textView, ImageView imageView, CheckBox checkBox, RelativeLayout relativeLayout, ConstraintLayout constraintLayout2, RelativeLayout relativeLayout2, TextInputLayout textInputLayout, TextInputEditText textInputEditText, ImageView imageView2, TextView textView2, View view, View view2, ImageView imageView3, RadioGroup radioGroup, TextView textView3, ImageView imageView4, TextView textView4, ImageView imageView5, Button button, RelativeLayout relativeLayout3, TextView textView5, RelativeLayout relativeLayout4, TextView textView6, TextView textView7, ImageView imageView6, ImageView imageView7, ImageView imageView8, TextView textView8, Button button2, TextView textView9, RelativeLayout relativeLayout5, ImageView imageView9, ImageView imageView10, Button button3, Button button4, RelativeLayout relativeLayout6, RelativeLayout relativeLayout7, TextView textView10, ImageView imageView11, Button button5, PritaraRecyclerView pritaraRecyclerView, TextView textView11, ImageView imageView12, Button button6, PritaraRecyclerView pritaraRecyclerView2, Button button7, RelativeLayout relativeLayout8, ConstraintLayout constraintLayout3, RelativeLayout relativeLayout9, ImageView imageView13, Button button8, PritaraRecyclerView pritaraRecyclerView3, Button button9, RelativeLayout relativeLayout10, ConstraintLayout constraintLayout4, RelativeLayout relativeLayout11, ImageView imageView14, Button button10, TextView textView12, ImageView imageView15, PritaraRecyclerView pritaraRecyclerView4, TextView textView13, TextView textView14, TextView textView15, ImageView imageView16, Button button11, TextView textView16, ImageView imageView17, TextView textView17, ImageView imageView18, Button button12, RelativeLayout relativeLayout12, TextView textView18, TextView textView19, TextView textView20, ImageView imageView19, TextView textView21, TextView textView22, RelativeLayout relativeLayout13, TextView textView23, ImageView imageView20, TextInputEditText textInputEditText2, ImageView imageView21, ImageView imageView22, Button button13, TextView textView24, TextView textView25, TextView textView26, TextView textView27, TextView textView28) {
        // The first block stores every parameter, in parameter order, under the general names.
        this.rootLayout = constraintLayout;
        this.titleText = textView;
        this.iconImage = imageView;
        this.optionCheck = checkBox;
        this.optionRow = relativeLayout;
        this.detailLayout = constraintLayout2;
        this.hintRow = relativeLayout2;
        this.emailLayout = textInputLayout;
        this.emailInput = textInputEditText;
        this.clearIcon = imageView2;
        this.errorText = textView2;
        this.dividerTop = view;
        this.dividerBottom = view2;
        this.arrowIcon = imageView3;
        this.choiceGroup = radioGroup;
        this.choiceLabel = textView3;
        this.choiceIcon = imageView4;
        this.choiceValue = textView4;
        this.editIcon = imageView5;
        this.submitButton = button;
        this.actionRow = relativeLayout3;
        this.actionLabel = textView5;
        this.statusRow = relativeLayout4;
        this.statusText = textView6;
        this.statusValue = textView7;
        this.statusIcon = imageView6;
        this.previewImage = imageView7;
        this.thumbImage = imageView8;
        this.helpText = textView8;
        this.skipButton = button2;
        this.hintText = textView9;
        this.footerRow = relativeLayout5;
        this.leftIcon = imageView9;
        this.rightIcon = imageView10;
        this.backButton = button3;
        this.nextButton = button4;
        this.sectionOne = relativeLayout6;
        this.sectionTwo = relativeLayout7;
        this.sectionTitle = textView10;
        this.sectionIcon = imageView11;
        this.sectionButton = button5;
        this.itemList = pritaraRecyclerView;
        this.itemTitle = textView11;
        this.itemIcon = imageView12;
        this.itemButton = button6;
        this.secondList = pritaraRecyclerView2;
        this.secondButton = button7;
        this.bottomRow = relativeLayout8;
        this.bottomLayout = constraintLayout3;
        this.trailingRow = relativeLayout9;
        this.trailingIcon = imageView13;
        this.trailingButton = button8;
        this.gridList = pritaraRecyclerView3;
        this.gridButton = button9;
        this.gridRow = relativeLayout10;
        this.gridLayout = constraintLayout4;
        this.gridSide = relativeLayout11;
        this.gridIcon = imageView14;
        this.gridAction = button10;
        this.gridLabel = textView12;
        this.gridImage = imageView15;
        this.footerList = pritaraRecyclerView4;
        this.footerTitle = textView13;
        this.footerSubtitle = textView14;
        this.footerNote = textView15;
        this.footerIcon = imageView16;
        this.footerButton = button11;
        this.footerLabel = textView16;
        this.footerSide = imageView17;
        this.footerValue = textView17;
        this.footerArrow = imageView18;
        this.footerAction = button12;
        this.footerBar = relativeLayout12;
        this.footerInfo = textView18;
        this.countText = textView19;
        this.totalText = textView20;
        this.totalIcon = imageView19;
        this.totalLabel = textView21;
        this.subtotalText = textView22;
        this.subtotalRow = relativeLayout13;
        this.taxText = textView23;
        this.taxIcon = imageView20;
        this.noteInput = textInputEditText2;
        this.noteIcon = imageView21;
        this.noteArrow = imageView22;
        this.noteButton = button13;
        this.noteLabel = textView24;
        this.noteValue = textView25;
        this.noteHint = textView26;
        this.noteTitle = textView27;
        this.noteSubtitle = textView28;
        // Under the names SchedulerDetailsFragment reads (same views as above).
        this.managedLabel = textView;
        this.confirmationIcon = imageView;
        this.addInfoCheck = checkBox;
        this.confirmationRow = relativeLayout;
        this.lockedBanner = constraintLayout2;
        this.confirmationHeader = relativeLayout2;
        this.redirectUrlLayout = textInputLayout;
        this.redirectUrlInput = textInputEditText;
        this.redirectLockIcon = imageView2;
        this.internalNameTitle = textView2;
        this.pageTypeIcon = imageView3;
        this.redirectChoiceGroup = radioGroup;
        this.ownerName = textView3;
        this.ownerImage = imageView4;
        this.ownerInitials = textView4;
        this.eventIcon = imageView5;
        this.eventEditButton = button;
        this.eventRow = relativeLayout3;
        this.descriptionText = textView5;
        this.eventHeader = relativeLayout4;
        this.internalNameText = textView6;
        this.locationText = textView7;
        this.locationIcon = imageView6;
        this.eventInfoHint = imageView7;
        this.eventLockIcon = imageView8;
        this.nameText = textView8;
        this.eventViewButton = button2;
        this.purposeText = textView9;
        this.purposeRow = relativeLayout5;
        this.purposeHint = imageView9;
        this.inviteeIcon = imageView10;
        this.inviteeEditButton = button3;
        this.inviteeViewButton = button4;
        this.inviteeRow = relativeLayout6;
        this.inviteeHeader = relativeLayout7;
        this.notesText = textView10;
        this.inviteeLockIcon = imageView11;
        this.webAppButton = button5;
        this.inviteeList = pritaraRecyclerView;
        this.lastUpdatedText = textView11;
        this.managedIcon = imageView12;
        this.managedEditButton = button6;
        this.managedList = pritaraRecyclerView2;
        this.managedViewButton = button7;
        this.managedRow = relativeLayout8;
        this.managedSection = constraintLayout3;
        this.managedHeader = relativeLayout9;
        this.membersExpandIcon = imageView13;
        this.membersEditButton = button8;
        this.membersList = pritaraRecyclerView3;
        this.membersViewButton = button9;
        this.membersRow = relativeLayout10;
        this.membersSection = constraintLayout4;
        this.membersHeader = relativeLayout11;
        this.membersIcon = imageView14;
        this.membersActionButton = button10;
        this.membersTitle = textView12;
        this.openingHoursIcon = imageView15;
        this.openingHoursList = pritaraRecyclerView4;
        this.openingHoursLabel = textView13;
        this.availabilityLabel = textView14;
        this.availabilityText = textView15;
        this.openingHoursHint = imageView16;
        this.preferencesEditButton = button11;
        this.minNoticeText = textView16;
        this.minNoticeHint = imageView17;
        this.bufferText = textView17;
        this.bufferHint = imageView18;
        this.preferencesViewButton = button12;
        this.preferencesRow = relativeLayout12;
        this.roundRobinTypeLabel = textView18;
        this.roundRobinTypeText = textView19;
        this.durationText = textView20;
        this.durationHint = imageView19;
        this.memberAvailabilityLabel = textView21;
        this.memberAvailabilityText = textView22;
        this.preferencesHeader = relativeLayout13;
        this.futureDaysText = textView23;
        this.futureDaysHint = imageView20;
        this.publicLinkInput = textInputEditText2;
        this.teamHint = imageView21;
        this.preferencesLockIcon = imageView22;
        this.preferencesMoreButton = button13;
        this.roundRobinPreferenceLabel = textView24;
        this.roundRobinPreferenceText = textView25;
        this.durationSummaryText = textView26;
        this.pageTypeText = textView27;
        // Ends without storing constraintLayout, view or view2 a second time; those three stay
        // reachable only as rootLayout, dividerTop and dividerBottom.
        this.copyLinkText = textView28;
    }
}
