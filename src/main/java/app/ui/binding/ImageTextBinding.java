/*
 * Holds four caller-supplied views of one row: the root, an image, a title and a divider. The
 * constructor stores the middleIcon argument as image and the bottomDivider argument as divider,
 * so readers of these fields see only the new names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageTextBinding {
    public final ConstraintLayout root;
    public final ImageView image;
    public final TextView title;
    public final View divider;

    public ImageTextBinding(
            final ConstraintLayout root,
            final ImageView middleIcon,
            final TextView title,
            final View bottomDivider
    ) {
        this.root = root;
        this.image = middleIcon;
        this.title = title;
        this.divider = bottomDivider;
    }
}
