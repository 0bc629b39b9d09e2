/*
 * Keeps the child views of a details panel in final fields, all set by one constructor from
 * positional arguments. Every argument after the leading ConstraintLayout is stored in the field
 * at its position.
 */
package app.ui.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.dispatch.ViewModelLazy;
import app.ui.CopilotBinding;

public final class DetailsPanelBinding {
    public final LinearLayoutCompat headerLayout;
    public final TextView nameText;
    public final TextView emailText;
    /**
     * roleView and extraView share the ViewModelLazy type and are told apart only by being the
     * fifth and the last parameters.
     */
    public final ViewModelLazy roleView;
    public final CopilotBinding statusBadge;
    public final TextView timeText;
    public final RelativeLayout avatarLayout;
    public final TextView labelText;
    public final LinearLayoutCompat infoLayout;
    public final TextView valueText;
    public final TextView unitText;
    /**
     * dateInfo and priceInfo also share one type; they are the thirteenth and twenty-second
     * parameters.
     */
    public final androidx.work.impl.model.i dateInfo;
    /**
     * The twelve TextView parameters fill, in order, nameText, emailText, timeText, labelText,
     * valueText, unitText, costText, totalText, noteText, tagText, codeText and qtyText, so a
     * swapped pair still compiles.
     */
    public final TextView costText;
    public final TextView totalText;
    public final RelativeLayout bottomLayout;
    public final TextView noteText;
    public final TextView tagText;
    public final TextView codeText;
    public final TextView qtyText;
    /**
     * The three RelativeLayouts go to avatarLayout, bottomLayout and summaryLayout in argument
     * order.
     */
    public final RelativeLayout summaryLayout;
    public final androidx.work.impl.model.i priceInfo;
    public final ViewModelLazy extraView;

    public DetailsPanelBinding(ConstraintLayout constraintLayout, LinearLayoutCompat linearLayoutCompat, TextView textView, TextView textView2, ViewModelLazy viewModelLazy, CopilotBinding copilotBinding, TextView textView3, RelativeLayout relativeLayout, TextView textView4, LinearLayoutCompat linearLayoutCompat2, TextView textView5, TextView textView6, androidx.work.impl.model.i dateInfo, TextView textView7, TextView textView8, RelativeLayout relativeLayout2, TextView textView9, TextView textView10, TextView textView11, TextView textView12, RelativeLayout relativeLayout3, androidx.work.impl.model.i priceInfo, ViewModelLazy viewModelLazy2) {
        // The two LinearLayoutCompat arguments, second and tenth in the list, become headerLayout
        // and infoLayout.
        this.headerLayout = linearLayoutCompat;
        this.nameText = textView;
        this.emailText = textView2;
        this.roleView = viewModelLazy;
        this.statusBadge = copilotBinding;
        this.timeText = textView3;
        this.avatarLayout = relativeLayout;
        this.labelText = textView4;
        this.infoLayout = linearLayoutCompat2;
        this.valueText = textView5;
        this.unitText = textView6;
        this.dateInfo = dateInfo;
        this.costText = textView7;
        this.totalText = textView8;
        this.bottomLayout = relativeLayout2;
        this.noteText = textView9;
        this.tagText = textView10;
        this.codeText = textView11;
        this.qtyText = textView12;
        this.summaryLayout = relativeLayout3;
        this.priceInfo = priceInfo;
        this.extraView = viewModelLazy2;
    }
}
