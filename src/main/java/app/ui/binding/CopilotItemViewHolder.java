/*
 * Keeps the caller's root ConstraintLayout and stores its messageText argument under the name
 * label; nothing here is inflated or checked.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class CopilotItemViewHolder {
    public final ConstraintLayout root;
    public final TextView label;

    public CopilotItemViewHolder(final ConstraintLayout root,
                          final TextView messageText) {
        this.root = root;
        this.label = messageText;
    }
}
