/*
 * Holds a root ConstraintLayout and one TextView, both supplied by the caller with no lookup or
 * check; the messageText argument is stored as label.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ChatViewHolder {
    public final ConstraintLayout root;
    public final TextView label;

    public ChatViewHolder(final ConstraintLayout root,
                   final TextView messageText) {
        this.root = root;
        this.label = messageText;
    }
}
