/*
 * Inflates a small row layout and binds its root, one divider view and two TextViews. inflate
 * looks up the divider and then the two texts. It returns a binding only when all three exist, and
 * otherwise throws a NullPointerException that names the missing ID. The two constructors set the
 * same four fields and differ only in parameter order.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TwoTextBinding {
    public final ConstraintLayout root;
    public final TextView firstText;
    public final TextView secondText;
    public final View divider;

    public TwoTextBinding(
            final ConstraintLayout root,
            final TextView firstText,
            final TextView secondText,
            final View divider
    ) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
        this.divider = divider;
    }

    /**
     * Takes the divider second; inflate calls this overload, so reordering its parameters would
     * send the views into different fields.
     */
    public TwoTextBinding(
            final ConstraintLayout root,
            final View divider,
            final TextView firstText,
            final TextView secondText
    ) {
        this.root = root;
        this.divider = divider;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public static TwoTextBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent
    ) {
        // Not attached to parent; the caller adds the returned root itself.
        View root = inflater.inflate(2131558587, parent, false);

        // Holds the ID of the first required child view that could not be found
        int id;
        missingId:
        {
            id = 2131362110;
            View bottomDivider = ViewBindings.findChildViewById(root, 2131362110);
            if (bottomDivider != null) {
                id = 2131362734;
                TextView secondaryText = (TextView) ViewBindings.findChildViewById(root, 2131362734);
                // A missing text leaves through the explicit break, and a missing divider leaves
                // by falling past the if; in both cases id names the lookup that failed.
                if (secondaryText == null) {
                    break missingId;
                }

                id = 2131362742;
                TextView storageDeviceText = (TextView) ViewBindings.findChildViewById(root, 2131362742);
                if (storageDeviceText == null) {
                    break missingId;
                }

                // secondaryText becomes firstText and storageDeviceText becomes secondText.
                return new TwoTextBinding((ConstraintLayout) root, bottomDivider, secondaryText, storageDeviceText);
            }
        }

        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
