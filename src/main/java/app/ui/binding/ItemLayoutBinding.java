package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemLayoutBinding {
    public final ConstraintLayout rootLayout;
    public final TextView labelText;

    public ItemLayoutBinding(ConstraintLayout constraintLayout, TextView textView) {
        this.rootLayout = constraintLayout;
        this.labelText = textView;
    }

    // Fails with the resource name of the first required child that is missing.
    public static ItemLayoutBinding bind(View view) {
        // i always holds the ID being checked, so the exception names the child that was missing;
        // update it before each lookup.
        int i = 2131361992;
        // This child is required but is not kept in the binding.
        if (((ImageView) androidx.credentials.x_2.T(2131361992, view)) != null) {
            i = 2131362283;
            TextView textView = (TextView) androidx.credentials.x_2.T(2131362283, view);
            if (textView != null) {
                return new ItemLayoutBinding((ConstraintLayout) view, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
