/*
 * Fans out each MotionLayout transition callback of a PlayerMotionLayout to that layout's list of
 * listeners, calling them in list order with unchanged arguments. The list is read on every event,
 * so listeners added after construction are reached too.
 */
package player

import androidx.constraintlayout.motion.widget.MotionLayout
import com.pritara.android.screens.customs.player.PlayerMotionLayout

/**
 * The layout's own transition listener: hands every transition event on to the listeners
 * collected by [PlayerMotionLayout.setTransitionListener].
 */
class PlayerTransitionListener(val layout: PlayerMotionLayout) : MotionLayout.TransitionListener {
    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
        // The safe call skips null entries in transitionListeners instead of throwing.
        layout.transitionListeners.forEach { it?.onTransitionStarted(motionLayout, startId, endId) }
    }

    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
        layout.transitionListeners.forEach { it?.onTransitionChange(motionLayout, startId, endId, progress) }
    }

    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
        layout.transitionListeners.forEach { it?.onTransitionCompleted(motionLayout, currentId) }
    }

    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {
        layout.transitionListeners.forEach { it?.onTransitionTrigger(motionLayout, triggerId, positive, progress) }
    }
}
