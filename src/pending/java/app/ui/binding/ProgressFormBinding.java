/*
 * Holds the views of a form with an input field, a submit button and a linear progress indicator,
 * set once by a positional constructor into final fields.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.dispatch.ViewModelLazy;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ProgressFormBinding {
    public final TextView titleText;
    public final LinearLayoutCompat bodyLayout;
    public final androidx.work.impl.model.l_2 formLayout;
    public final ViewModelLazy progressLabel;
    public final TextView detailText;
    /**
     * Holds a nested ItemLayoutBinding rather than a view, so its root and label are reached
     * through that binding.
     */
    public final ItemLayoutBinding itemBinding;
    public final TextView hintText;
    public final TextInputEditText inputText;
    public final TextInputLayout inputLayout;
    public final TextView footerText;
    public final TextView sideText;
    public final MaterialButton submitButton;
    public final TextView cancelText;
    public final TextView retryText;
    public final LinearProgressIndicator progressBar;
    public final TextView statusText;
    public final TextView countText;
    /**
     * Comes from the last parameter, constraintLayout2; the first ConstraintLayout parameter is
     * not kept in any field.
     */
    public final ConstraintLayout rootLayout;

    /**
     * The nine TextView parameters fill, in order, titleText, detailText, hintText, footerText,
     * sideText, cancelText, retryText, statusText and countText, so swapping two of them compiles
     * without error.
     */
    public ProgressFormBinding(ConstraintLayout constraintLayout, TextView textView, LinearLayoutCompat linearLayoutCompat, androidx.work.impl.model.l_2 formLayout, ViewModelLazy viewModelLazy, TextView textView2, ItemLayoutBinding itemLayoutBinding, TextView textView3, TextInputEditText textInputEditText, TextInputLayout textInputLayout, TextView textView4, TextView textView5, MaterialButton materialButton, TextView textView6, TextView textView7, LinearProgressIndicator linearProgressIndicator, TextView textView8, TextView textView9, ConstraintLayout constraintLayout2) {
        this.titleText = textView;
        this.bodyLayout = linearLayoutCompat;
        this.formLayout = formLayout;
        this.progressLabel = viewModelLazy;
        this.detailText = textView2;
        this.itemBinding = itemLayoutBinding;
        this.hintText = textView3;
        // inputText and inputLayout arrive as separate arguments, and nothing here checks that the
        // edit text sits inside that layout.
        this.inputText = textInputEditText;
        this.inputLayout = textInputLayout;
        this.footerText = textView4;
        this.sideText = textView5;
        this.submitButton = materialButton;
        this.cancelText = textView6;
        this.retryText = textView7;
        this.progressBar = linearProgressIndicator;
        this.statusText = textView8;
        this.countText = textView9;
        this.rootLayout = constraintLayout2;
    }
}
