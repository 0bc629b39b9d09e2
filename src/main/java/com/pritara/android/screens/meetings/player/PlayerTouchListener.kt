/*
 * Maps touches on a video surface to panning of a zoom matrix. Each host keeps its own matrix,
 * points and limits. Every event reaches the scale detector and a mode-chosen gesture detector
 * first. Then the action type updates the host's start point and zoomMode. A move pans only while
 * zooming, or while dragging with the host's scale value above 1 (playbackSpeed in mode 2). Each
 * axis's translation is clamped between 0 and the negated host limit before the matrix goes back
 * to the surface.
 */
package com.pritara.android.screens.meetings.player

import android.app.Activity
import android.graphics.Matrix
import android.graphics.PointF
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.TextureView
import android.view.View
import androidx.core.view.GestureDetectorCompat
import androidx.fragment.app.FragmentActivity
import androidx.window.layout.WindowMetricsCalculator
import com.pritara.android.screens.PritaraActivity
import com.pritara.android.screens.enums.ZoomMode
import pritara.recycler.swipe.GestureHandler

/**
 * Drag and pinch handling for a player surface. Only the public constructors set mode: 0 is
 * LandscapePlayerActivity, 1 is PlayerFragment and 2 is SnippetPlayerFragment.
 *
 * Feeds every event to the scale and gesture detectors, then pans the zoom matrix. It always
 * consumes the event.
 */
open class PlayerTouchListener private constructor(
    val mode: Int,
    val host: Any,
    activity: Activity,
) : View.OnTouchListener {

    /**
     * The activity is used only to build the detectors and windowTracker.
     */
    constructor(host: LandscapePlayerActivity, activity: LandscapePlayerActivity) : this(0, host, activity)

    constructor(host: PlayerFragment, activity: PritaraActivity) : this(1, host, activity)

    constructor(fragment: SnippetPlayerFragment, activity: FragmentActivity) : this(2, fragment, activity)

    /** The snippet player of mode 2. */
    val fragment: SnippetPlayerFragment
        get() = host as SnippetPlayerFragment

    val windowTracker = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity)

    // The pinch listener gets this instance and the mode.
    val scaleDetector =
        ScaleGestureDetector(activity, PinchZoomListener(host, this, mode))

    /**
     * Mode 0 passes 1 to GestureHandler and mode 1 passes 2.
     */
    val gestureDetector =
        GestureDetectorCompat(
            activity,
            if (mode == 2) PlayerGestureListener(host as SnippetPlayerFragment, this) else GestureHandler(host, mode + 1)
        )

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return when (mode) {
            // A null event changes nothing but still reports the touch as consumed.
            0 -> {
                event?.let { evt ->
                    host as LandscapePlayerActivity
                    // Both detectors see every event, including events the pan code ignores.
                    scaleDetector.onTouchEvent(evt)
                    gestureDetector.onTouchEvent(evt)
                    val matrix = host.matrix
                    val last = host.lastPoint
                    val values = host.matrixValues
                    val start = host.startPoint
                    // The values array is reused. transX and transY hold the translation from
                    // before this event's pan.
                    matrix.getValues(values)
                    val transX = values[Matrix.MTRANS_X]
                    val transY = values[Matrix.MTRANS_Y]
                    val point = PointF(evt.x, evt.y)

                    when (evt.actionMasked) {
                        // The first finger starts a drag anchored at the touch point.
                        MotionEvent.ACTION_DOWN -> {
                            start.set(evt.x, evt.y)
                            last.set(start)
                            host.zoomMode = ZoomMode.DRAG
                        }

                        // A second finger disables and hides the controller so the pinch cannot
                        // toggle it. Pointer up turns the controller back on.
                        MotionEvent.ACTION_POINTER_DOWN -> {
                            host.binding.playerView.useController = false
                            if (host.binding.playerView.isControllerFullyVisible) {
                                host.binding.playerView.hideController()
                            }
                            start.set(evt.x, evt.y)
                            last.set(start)
                            host.zoomMode = ZoomMode.ZOOM
                        }

                        MotionEvent.ACTION_MOVE -> {
                            if (host.zoomMode == ZoomMode.ZOOM ||
                                (host.zoomMode == ZoomMode.DRAG && host.scale > 1f)
                            ) {
                                // Deltas are measured from the last applied point, and start moves
                                // after each pan, so the pans add up step by step.
                                var dx = point.x - start.x
                                var dy = point.y - start.y

                                // Keep the panned content inside the view edges
                                if (transY + dy > 0) dy = -transY
                                else if (transY + dy < -host.dragStartY) dy = -(transY + host.dragStartY)

                                // Example: with dragStartX 200 and transX -180, a dx of -40 gives
                                // -220. That is past -200, so dx becomes -20 and the content stops
                                // at -200.
                                if (transX + dx > 0) dx = -transX
                                else if (transX + dx < -host.dragStartX) dx = -(transX + host.dragStartX)

                                matrix.postTranslate(dx, dy)
                                start.set(point.x, point.y)
                            }
                        }

                        // Lifting one finger ends zoom mode. The remaining finger does not pan
                        // until a new ACTION_DOWN starts a drag.
                        MotionEvent.ACTION_POINTER_UP -> {
                            host.binding.playerView.useController = true
                            host.zoomMode = ZoomMode.NONE
                        }

                        MotionEvent.ACTION_UP -> {
                            host.zoomMode = ZoomMode.NONE
                        }
                    }

                    // The transform is applied on every event, even when the matrix is unchanged.
                    host.applyTransform(matrix)
                }
                true
            }

            // Same steps as mode 0 with PlayerFragment's fields: lastTouch is the pan anchor, panX
            // and panY are the limits, and zoomScale gates drags. The matrix shows on screen only
            // when the video surface is a TextureView.
            1 -> {
                event?.let { evt ->
                    host as PlayerFragment
                    scaleDetector.onTouchEvent(evt)
                    gestureDetector.onTouchEvent(evt)
                    val matrix = host.matrix
                    val last = host.pinchCenter
                    val values = host.matrixValues
                    val start = host.lastTouch
                    matrix.getValues(values)
                    val transX = values[Matrix.MTRANS_X]
                    val transY = values[Matrix.MTRANS_Y]
                    val point = PointF(evt.x, evt.y)

                    when (evt.actionMasked) {
                        MotionEvent.ACTION_DOWN -> {
                            start.set(evt.x, evt.y)
                            last.set(start)
                            host.zoomMode = ZoomMode.DRAG
                        }

                        MotionEvent.ACTION_POINTER_DOWN -> {
                            host.binding!!.pv.useController = false
                            if (host.binding!!.pv.isControllerFullyVisible) {
                                host.binding!!.pv.hideController()
                            }
                            start.set(evt.x, evt.y)
                            last.set(start)
                            host.zoomMode = ZoomMode.ZOOM
                        }

                        MotionEvent.ACTION_MOVE -> {
                            if (host.zoomMode == ZoomMode.ZOOM ||
                                (host.zoomMode == ZoomMode.DRAG && host.zoomScale > 1f)
                            ) {
                                var dx = point.x - start.x
                                var dy = point.y - start.y

                                if (transY + dy > 0) dy = -transY
                                else if (transY + dy < -host.panY) dy = -(transY + host.panY)

                                if (transX + dx > 0) dx = -transX
                                else if (transX + dx < -host.panX) dx = -(transX + host.panX)

                                matrix.postTranslate(dx, dy)
                                start.set(point.x, point.y)
                            }
                        }

                        MotionEvent.ACTION_POINTER_UP -> {
                            host.binding!!.pv.useController = true
                            host.zoomMode = ZoomMode.NONE
                        }

                        MotionEvent.ACTION_UP -> {
                            host.zoomMode = ZoomMode.NONE
                        }
                    }
                    (host.binding!!.pv.videoSurfaceView as? TextureView)?.let {texture ->
                        texture.setTransform(matrix)
                        // invalidate redraws the texture with the new transform.
                        texture.invalidate()

                    }
                }
                true
            }

            else -> onSnippetTouch(event)
        }

    }

    /**
     * The snippet variant reads its limits from pinchStartDistance for x and pinchStartScale for
     * y. A double tap in PlayerGestureListener sets both to 0.
     */
    private fun onSnippetTouch(event: MotionEvent?): Boolean {
        if (event != null) {
            scaleDetector.onTouchEvent(event)
            gestureDetector.onTouchEvent(event)

            val matrix = fragment.zoomMatrix
            val center = fragment.midPoint
            val values = fragment.matrixValues
            val start = fragment.startPoint

            // The translation is read after the detectors run, so a double-tap reset made during
            // this event is already in it.
            matrix.getValues(values)
            var trX = values[Matrix.MTRANS_X]
            var trY = values[Matrix.MTRANS_Y]

            val current = PointF(event.x, event.y)

            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    start.set(event.x, event.y)
                    center.set(start)
                    fragment.zoomMode = ZoomMode.DRAG
                }

                MotionEvent.ACTION_POINTER_DOWN -> {
                    fragment.binding!!.player.playerView.useController = false
                    if (fragment.binding!!.player.playerView.isControllerFullyVisible) {
                        fragment.binding!!.player.playerView.hideController()
                    }

                    start.set(event.x, event.y)
                    center.set(start)

                    fragment.zoomMode = ZoomMode.ZOOM
                }

                MotionEvent.ACTION_MOVE -> {
                    // && binds tighter than ||, so this reads as ZOOM, or DRAG with playbackSpeed
                    // above 1.
                    if (fragment.zoomMode == ZoomMode.ZOOM || fragment.zoomMode == ZoomMode.DRAG && fragment.playbackSpeed > 1.0f) {
                        var fixTransX = current.x - start.x
                        var fixTransY = current.y - start.y

                        // Keep the translated content within its bounds.
                        if (trY + fixTransY > 0) {
                            // Example: trY -30 and fixTransY 50 sum to 20, which is above 0, so
                            // fixTransY becomes 30 and the content lands at 0.
                            fixTransY = -trY
                        } else if (trY + fixTransY < -fragment.pinchStartScale) {
                            // Example: with pinchStartScale 100, trY -90 and fixTransY -20 give
                            // -110. trY then becomes 10 and fixTransY -10, so the content stops at
                            // -100.
                            trY += fragment.pinchStartScale
                            fixTransY = -trY
                        }

                        if (trX + fixTransX > 0) {
                            fixTransX = -trX
                        } else if (trX + fixTransX < -fragment.pinchStartDistance) {
                            // The same clamp applies on x, using pinchStartDistance as the limit.
                            trX += fragment.pinchStartDistance
                            fixTransX = -trX
                        }

                        matrix.postTranslate(fixTransX, fixTransY)
                        start.set(current.x, current.y)
                    }
                }

                MotionEvent.ACTION_POINTER_UP -> {
                    fragment.binding!!.player.playerView.useController = true
                    fragment.zoomMode = ZoomMode.NONE
                }

                MotionEvent.ACTION_UP -> {
                    fragment.zoomMode = ZoomMode.NONE
                }
            }

            // The matrix is written to the video after every event, moved or not.
            fragment.applyVideoTransform(matrix)
        }

        // The touch is always consumed, including a null event.
        return true
    }
}
