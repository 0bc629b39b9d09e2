/*
 * One-shot pre-draw callback: before the next frame it compares the behavior's field a with
 * expectedState and, only when they match, calls w with the widget, the anchor view and a value
 * read through the widget as a FloatingActionButton.
 */
package ui.expand;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

public final class ExpandOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ExpandableBehavior expandableBehavior;
    public final View anchorView;
    public final int expectedState;
    public final ExpandableWidget expandableWidget;

    public ExpandOnPreDrawListener(ExpandableBehavior expandableBehavior, View anchorView, int expectedState, ExpandableWidget expandableWidget) {
        this.expandableBehavior = expandableBehavior;
        this.anchorView = anchorView;
        this.expectedState = expectedState;
        this.expandableWidget = expandableWidget;
    }

    @Override
    public final boolean onPreDraw() {
        // It unregisters itself first, so it runs once even when the check below fails.
        this.anchorView.getViewTreeObserver().removeOnPreDrawListener(this);
        ExpandableBehavior expandableBehavior = this.expandableBehavior;
        if (expandableBehavior.a == this.expectedState) {
            // The widget is cast both to View and to FloatingActionButton, so it must be both.
            expandableBehavior.w((View) this.expandableWidget, this.anchorView, ((FloatingActionButton) this.expandableWidget).o.a, false);
        }
        // Returning false cancels the current drawing pass, and Android schedules another.
        return false;
    }
}
