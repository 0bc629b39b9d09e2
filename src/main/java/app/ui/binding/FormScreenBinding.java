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

/**
 * Ninety-one typed child references, one per constructor argument, so no field needs a cast.
 */
public final class FormScreenBinding {
    /**
     * Unlike several other bindings in this package, this one keeps the root ConstraintLayout as a
     * field.
     */
    public final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final ImageView iconImage;
    public final CheckBox optionCheck;
    public final RelativeLayout optionRow;
    public final ConstraintLayout detailLayout;
    public final RelativeLayout hintRow;
    /**
     * emailLayout and emailInput are the TextInputLayout and TextInputEditText pair; noteInput is
     * a second TextInputEditText with no layout field of its own.
     */
    public final TextInputLayout emailLayout;
    public final TextInputEditText emailInput;
    public final ImageView clearIcon;
    public final TextView errorText;
    /**
     * dividerTop and dividerBottom are the only plain View fields.
     */
    public final View dividerTop;
    public final View dividerBottom;
    public final ImageView arrowIcon;
    public final RadioGroup choiceGroup;
    public final TextView choiceLabel;
    public final ImageView choiceIcon;
    public final TextView choiceValue;
    public final ImageView editIcon;
    public final Button submitButton;
    public final RelativeLayout actionRow;
    public final TextView actionLabel;
    public final RelativeLayout statusRow;
    public final TextView statusText;
    public final TextView statusValue;
    public final ImageView statusIcon;
    public final ImageView previewImage;
    public final ImageView thumbImage;
    public final TextView helpText;
    public final Button skipButton;
    public final TextView hintText;
    public final RelativeLayout footerRow;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final Button backButton;
    public final Button nextButton;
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
    public final PritaraRecyclerView secondList;
    public final Button secondButton;
    public final RelativeLayout bottomRow;
    /**
     * bottomLayout and gridLayout are the third and fourth ConstraintLayout arguments; rootLayout
     * and detailLayout are the first two.
     */
    public final ConstraintLayout bottomLayout;
    public final RelativeLayout trailingRow;
    public final ImageView trailingIcon;
    public final Button trailingButton;
    public final PritaraRecyclerView gridList;
    public final Button gridButton;
    public final RelativeLayout gridRow;
    public final ConstraintLayout gridLayout;
    public final RelativeLayout gridSide;
    public final ImageView gridIcon;
    public final Button gridAction;
    public final TextView gridLabel;
    public final ImageView gridImage;
    public final PritaraRecyclerView footerList;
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
    public final RelativeLayout subtotalRow;
    public final TextView taxText;
    public final ImageView taxIcon;
    public final TextInputEditText noteInput;
    public final ImageView noteIcon;
    public final ImageView noteArrow;
    public final Button noteButton;
    public final TextView noteLabel;
    public final TextView noteValue;
    public final TextView noteHint;
    public final TextView noteTitle;
    public final TextView noteSubtitle;

    /**
     * Assignments follow the parameters one to one, starting with the root. With 28 TextViews, 22
     * ImageViews and 13 Buttons, adding or moving a parameter shifts every later same-typed
     * assignment without a compile error, so edit the parameter list and the assignments together.
     */
    public FormScreenBinding(ConstraintLayout constraintLayout, TextView textView, ImageView imageView, CheckBox checkBox, RelativeLayout relativeLayout, ConstraintLayout constraintLayout2, RelativeLayout relativeLayout2, TextInputLayout textInputLayout, TextInputEditText textInputEditText, ImageView imageView2, TextView textView2, View view, View view2, ImageView imageView3, RadioGroup radioGroup, TextView textView3, ImageView imageView4, TextView textView4, ImageView imageView5, Button button, RelativeLayout relativeLayout3, TextView textView5, RelativeLayout relativeLayout4, TextView textView6, TextView textView7, ImageView imageView6, ImageView imageView7, ImageView imageView8, TextView textView8, Button button2, TextView textView9, RelativeLayout relativeLayout5, ImageView imageView9, ImageView imageView10, Button button3, Button button4, RelativeLayout relativeLayout6, RelativeLayout relativeLayout7, TextView textView10, ImageView imageView11, Button button5, PritaraRecyclerView pritaraRecyclerView, TextView textView11, ImageView imageView12, Button button6, PritaraRecyclerView pritaraRecyclerView2, Button button7, RelativeLayout relativeLayout8, ConstraintLayout constraintLayout3, RelativeLayout relativeLayout9, ImageView imageView13, Button button8, PritaraRecyclerView pritaraRecyclerView3, Button button9, RelativeLayout relativeLayout10, ConstraintLayout constraintLayout4, RelativeLayout relativeLayout11, ImageView imageView14, Button button10, TextView textView12, ImageView imageView15, PritaraRecyclerView pritaraRecyclerView4, TextView textView13, TextView textView14, TextView textView15, ImageView imageView16, Button button11, TextView textView16, ImageView imageView17, TextView textView17, ImageView imageView18, Button button12, RelativeLayout relativeLayout12, TextView textView18, TextView textView19, TextView textView20, ImageView imageView19, TextView textView21, TextView textView22, RelativeLayout relativeLayout13, TextView textView23, ImageView imageView20, TextInputEditText textInputEditText2, ImageView imageView21, ImageView imageView22, Button button13, TextView textView24, TextView textView25, TextView textView26, TextView textView27, TextView textView28) {
        this.rootLayout = constraintLayout;
        this.titleText = textView;
        this.iconImage = imageView;
        this.optionCheck = checkBox;
        this.optionRow = relativeLayout;
        this.detailLayout = constraintLayout2;
        this.hintRow = relativeLayout2;
        // The input field and its layout are separate arguments; pass both from the same layout.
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
        // Each list is followed by its own title, icon or button arguments; keep those groups
        // adjacent when editing.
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
    }
}
