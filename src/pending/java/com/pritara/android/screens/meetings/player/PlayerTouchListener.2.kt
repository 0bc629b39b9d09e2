package com.pritara.android.screens.meetings.player

import android.app.Activity
import android.graphics.Matrix
import android.graphics.PointF
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.TextureView
import android.view.View
import androidx.core.view.GestureDetectorCompat
import androidx.window.layout.WindowMetricsCalculator
import com.pritara.android.screens.PritaraActivity
import com.pritara.android.screens.enums.ZoomMode
import pritara.recycler.swipe.GestureHandler

/**
 * Drag and pinch handling for a player surface. Only the two public constructors set mode, so mode
 * is always 0 (LandscapePlayerActivity) or 1 (PlayerFragment).
 */
class PlayerTouchListener private constructor(
    val mode: Int,
    val host: Any,
    activity: Activity,
) : View.OnTouchListener {

    constructor(host: LandscapePlayerActivity, activity: LandscapePlayerActivity) : this(0, host, activity)

    constructor(host: PlayerFragment, activity: PritaraActivity) : this(1, host, activity)

    /**
     * Window metrics are captured once at construction, so later window size changes are not
     * reflected in the pan limits.
     */
    val windowTracker = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity)

    val scaleDetector =
        ScaleGestureDetector(activity, PinchZoomListener(host, this, mode))

    val gestureDetector =
        GestureDetectorCompat(activity, GestureHandler(host, mode + 1))

    /**
     * Always returns true, even for a null event, so this view keeps receiving the rest of the
     * touch stream.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return when (mode) {
            0 -> {
                event?.let { evt ->
                    host as LandscapePlayerActivity
                    // Both detectors run before the matrix is read, so transX/transY already
                    // include any scale applied by PinchZoomListener for this event.
                    scaleDetector.onTouchEvent(evt)
                    gestureDetector.onTouchEvent(evt)
                    val matrix = host.matrix
                    val last = host.lastPoint
                    val values = host.matrixValues
                    val start = host.startPoint
                    matrix.getValues(values)
                    val transX = values[Matrix.MTRANS_X]
                    val transY = values[Matrix.MTRANS_Y]
                    val point = PointF(evt.x, evt.y)

                    when (evt.actionMasked) {
                        MotionEvent.ACTION_DOWN -> {
                            start.set(evt.x, evt.y)
                            last.set(start)
                            // One finger starts a drag. It only moves the content once the level
                            // is above 1x.
                            host.zoomMode = ZoomMode.DRAG
                        }

                        // A second finger switches to zoom and turns off the player controller for
                        // the gesture. POINTER_UP turns it back on.
                        MotionEvent.ACTION_POINTER_DOWN -> {
                            host.binding.player.useController = false
                            if (host.binding.player.e()) {
                                host.binding.player.d()
                            }
                            start.set(evt.x, evt.y)
                            last.set(start)
                            host.zoomMode = ZoomMode.ZOOM
                        }

                        MotionEvent.ACTION_MOVE -> {
                            if (host.zoomMode == ZoomMode.ZOOM ||
                                (host.zoomMode == ZoomMode.DRAG && host.scale > 1f)
                            ) {
                                // The delta is taken from the previous move, since start is
                                // advanced after each translate.
                                var dx = point.x - start.x
                                var dy = point.y - start.y

                                // Keep the panned content inside the view edges
                                if (transY + dy > 0) dy = -transY
                                else if (transY + dy < -host.dragStartY) dy = -(transY + host.dragStartY)

                                // Clamp so translation stays within -dragStartX..0. Example:
                                // dragStartX 1080, transX -1000, dx -200 gives dx = -80, ending at
                                // -1080.
                                if (transX + dx > 0) dx = -transX
                                else if (transX + dx < -host.dragStartX) dx = -(transX + host.dragStartX)

                                matrix.postTranslate(dx, dy)
                                start.set(point.x, point.y)
                            }
                        }

                        MotionEvent.ACTION_POINTER_UP -> {
                            host.binding.player.useController = true
                            host.zoomMode = ZoomMode.NONE
                        }

                        MotionEvent.ACTION_UP -> {
                            host.zoomMode = ZoomMode.NONE
                        }
                    }

                    // The transform is applied after every event, even when the matrix did not
                    // change.
                    host.applyTransform(matrix)
                }
                true
            }

            else -> {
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
                            host.binding!!.player.useController = false
                            if (host.binding!!.player.e()) {
                                host.binding!!.player.d()
                            }
                            start.set(evt.x, evt.y)
                            last.set(start)
                            host.zoomMode = ZoomMode.ZOOM
                        }

                        // The same pan clamp as mode 0, bounded by panX/panY.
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
                            host.binding!!.player.useController = true
                            host.zoomMode = ZoomMode.NONE
                        }

                        MotionEvent.ACTION_UP -> {
                            host.zoomMode = ZoomMode.NONE
                        }
                    }
                    (host.binding!!.player.videoSurfaceView as? TextureView)?.let {texture ->
                        texture.setTransform(matrix)
                        texture.invalidate()

                    }
                }
                true
            }
        }

    }
}
