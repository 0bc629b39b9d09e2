/*
 * Inflates a two-text row layout and binds its title and value TextViews. inflate is the only
 * factory, and it throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class TwoTextItemBinding {

    public final ConstraintLayout rootView;
    public final TextView titleText;
    public final TextView valueText;
    /** The same three views under the names the filter and participant rows read. */
    public final ConstraintLayout root;
    public final TextView title;
    public final TextView subtitle;

    public TwoTextItemBinding(ConstraintLayout rootView, TextView titleText, TextView valueText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.valueText = valueText;
        this.root = rootView;
        this.title = titleText;
        this.subtitle = valueText;
    }

    public static TwoTextItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Inflated without attaching to parent; the parent only supplies layout parameters, so the
        // caller must add the root to a container itself.
        View root = inflater.inflate(2131558441, parent, false);
        int id = 2131362084;
        TextView titleText = (TextView) ViewBindings.findChildViewById(root, id);
        if (titleText != null) {
            id = 2131363041;
            TextView valueText = (TextView) ViewBindings.findChildViewById(root, id);
            if (valueText != null) {
                // The root is cast to ConstraintLayout with no type check.
                return new TwoTextItemBinding((ConstraintLayout) root, titleText, valueText);
            }
        }
        String missingResourceId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceId));
    }

}
