/*
 * Pairs a root ConstraintLayout with one content view and stores both constructor arguments
 * unchanged in public final fields, with no inflation or lookup.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class CopilotHistoryFilter {
    public final ConstraintLayout root;
    public final View content;

    public CopilotHistoryFilter(
            final ConstraintLayout root,
            final View content
    ) {
        this.root = root;
        this.content = content;
    }
}
