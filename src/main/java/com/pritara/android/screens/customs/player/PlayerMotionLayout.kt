package com.pritara.android.screens.customs.player

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.motion.widget.MotionLayout
import app.player.gesture.PlayerGestureListener
import player.PlayerTransitionListener
import player.PlayerViewInitializer

class PlayerMotionLayout : MotionLayout {

    private var touchInTarget: Boolean = false

    var recordingUrl: String = ""

    // listeners set from outside are collected here; the layout keeps its own listener on the super class
    override fun setTransitionListener(listener: TransitionListener?) {
        transitionListeners.add(listener)
    }

    val transitionListeners = ArrayList<TransitionListener?>()

    // view initializers
    private val close: View by lazy(PlayerViewInitializer(this, 0))

    private val playPause: View by lazy(PlayerViewInitializer(this, 1))

    private val touchView: View by lazy(PlayerViewInitializer(this, 2))

    private val playerContainer: FrameLayout by lazy(PlayerViewInitializer(this, 3))

    private val gestureDetector: GestureDetector

    private val hitRect = Rect()

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        // Registered through super because the overridden setter only collects listeners into the
        // list.
        super.setTransitionListener(PlayerTransitionListener(this))
        gestureDetector = GestureDetector(context, PlayerGestureListener(this))
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Leaves touches outside the touch view to the children; inside it, the gesture is taken
        // only when the motion layout itself intercepts it.
        touchView.getHitRect(hitRect)
        return hitRect.contains(event.x.toInt(), event.y.toInt()) && super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Fed every event, including ones outside the touch view.
        gestureDetector.onTouchEvent(event)

        // This is a guarding we want to catch the end of the motion event to reset the touchInTarget boolean.
        // Doing that we should be sure we reset the touchInTarget to its default when finger goes up.
        when (event.actionMasked) {
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                touchInTarget = false
                // Forwarded whether or not the gesture started in the target.
                return super.onTouchEvent(event)
            }
        }

        // check whether the touch lands inside the touch view
        if (!touchInTarget) {
            touchView.getHitRect(hitRect)
            touchInTarget = hitRect.contains(event.x.toInt(), event.y.toInt())
        }

        return touchInTarget && super.onTouchEvent(event)
    }

    /** The close button, for the gesture listener's hit test. */
    val closeViewOf: View
        get() = close

    /** The play/pause button, for the gesture listener's hit test. */
    val playPauseViewOf: View
        get() = playPause

    /**
     * A tap on the minimised player (the start state), away from its buttons, opens the full
     * player; on the full player such a tap changes nothing.
     */
    fun handleOutsideTap() {
        if (currentState == startState) {
            transitionToEnd()
        }
    }

}
