/*
 * Gesture callbacks for the snippet player. A downward fling posts RemoveFromSnippet, a single tap
 * toggles the player controls, and a double tap resets the zoom matrix and writes it to the video.
 * Both taps set zoomMode to NONE, which stops panning in PlayerTouchListener.
 */
package com.pritara.android.screens.meetings.player

import android.view.GestureDetector
import android.view.MotionEvent
import com.pritara.android.screens.enums.ZoomMode
import com.pritara.android.screens.events.BusEvent
import kotlin.math.abs

class PlayerGestureListener(
    val fragment: SnippetPlayerFragment,
    val touchListener: PlayerTouchListener
) : GestureDetector.SimpleOnGestureListener() {
    /**
     * Returning true from onDown keeps GestureDetector tracking the gesture, so the fling and tap
     * callbacks can fire.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return true
    }

    override fun onFling(
        e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float
    ): Boolean {
        // With no first event, 0 is the start, so each difference equals the end coordinate.
        val diffY = e2.y - (e1?.y ?: 0f)
        val diffX = e2.x - (e1?.x ?: 0f)

        // Example: diffX 150 and diffY 40 take the horizontal branch, and every path through it
        // returns false.
        if (abs(diffX) > abs(diffY)) {
            // Horizontal swipes are not handled.
            if (abs(diffX) > 100 && abs(velocityX) > 100) {
                return false
            }
        } else {
            // Example: diffY 150 with velocityY 300 is a downward fling. An upward one with diffY
            // -150 falls through to false.
            if (abs(diffY) > 100 && abs(velocityY) > 100) {
                if (diffY > 0) {
                    // Swiping down removes the snippet player.
                    touchListener.fragment.postEvent(BusEvent.RemoveFromSnippet)
                    return true
                }
            }
        }

        return false
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        val playerView = fragment.binding!!.player.playerView
        if (playerView.isControllerFullyVisible) playerView.hideController() else playerView.showController()
        fragment.zoomMode = ZoomMode.NONE

        return super.onSingleTapConfirmed(e)
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        // onSnippetTouch uses these two fields as the vertical and horizontal pan limits. With
        // both at 0, the translation stays clamped to 0.
        fragment.pinchStartDistance = 0f
        fragment.pinchStartScale = 0f

        fragment.zoomMatrix.apply {
            reset()
            // At 1.0, drag moves stop panning, because onSnippetTouch pans a drag only when
            // playbackSpeed is above 1.
            fragment.playbackSpeed = 1.0f
        }.also {
            fragment.applyVideoTransform(it)
            fragment.zoomMode = ZoomMode.NONE
        }

        return super.onDoubleTap(e)
    }
}
