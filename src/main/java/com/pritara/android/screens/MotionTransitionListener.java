/*
 * Reacts when a MotionLayout transition finishes on the PritaraActivity. Reaching the end state
 * hides the navigation, and reaching the start state shows it again. In either case a
 * HandleControl event is posted on the activity's event bus while the player is visible. The
 * start, change and trigger callbacks are left empty.
 */
package com.pritara.android.screens;

import androidx.constraintlayout.motion.widget.MotionLayout.TransitionListener;
import androidx.constraintlayout.motion.widget.MotionLayout;

import com.pritara.android.screens.events.BusEvent;

public final class MotionTransitionListener implements TransitionListener {
    public final PritaraActivity activity;

    public MotionTransitionListener(PritaraActivity pritaraActivity) {
        this.activity = pritaraActivity;
    }

    @Override
    public final void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress) {
    }

    @Override
    public final void onTransitionCompleted(MotionLayout motionLayout, int currentId) {
        PritaraActivity pritaraActivity = this.activity;
        org.greenrobot.eventbus.EventBus eventBus = pritaraActivity.eventBus;
        // The two state checks are independent, so a layout whose start and end states share one
        // id runs both blocks, the end block first.
        if (currentId == motionLayout.getEndState()) {
            pritaraActivity.showNavigation(false);
            if (pritaraActivity.isPlayerVisible()) {
                eventBus.post(new BusEvent.HandleControl(true, true));
            }
        }
        if (currentId == motionLayout.getStartState()) {
            pritaraActivity.showNavigation(true);
            if (pritaraActivity.isPlayerVisible()) {
                eventBus.post(new BusEvent.HandleControl(false, false, 3, null));
            }
            // The player is reset only after the transition settles in the start state; the
            // meetingDeleted flag is read here but not cleared.
            if (pritaraActivity.meetingDeleted) {
                pritaraActivity.resetPlayer();
            }
        }
    }

    @Override
    public final void onTransitionStarted(MotionLayout motionLayout, int startId, int endId) {
    }

    @Override
    public final void onTransitionTrigger(MotionLayout motionLayout, int triggerId, boolean positive, float progress) {
    }
}
