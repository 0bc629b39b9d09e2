/*
 * Wraps a layout root and one TextView child, either built directly or found by id inside an
 * existing view; inflate creates the item_layout layout and passes it to bind.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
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
        // i tracks the id being looked up so the exception names the one that failed; the first
        // child must exist but is not kept.
        int i = 2131361992;
        if (((ImageView) ViewBindings.findChildViewById(view, 2131361992)) != null) {
            i = 2131362283;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362283);
            if (textView != null) {
                // The root itself is cast to ConstraintLayout, so binding any other root type
                // throws ClassCastException.
                return new ItemLayoutBinding((ConstraintLayout) view, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ItemLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the new root rather than the parent, which
        // bind needs. Attaching is done by hand afterwards, so a null parent with attachToParent
        // set to true fails at addView.
        View root = inflater.inflate(com.pritara.android.R.layout.item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
