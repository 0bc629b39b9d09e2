package com.pritara.android.screens.meetings.player

import android.graphics.Matrix
import android.graphics.PointF
import android.os.Build
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.core.view.GestureDetectorCompat
import androidx.fragment.app.FragmentActivity
import com.pritara.android.screens.enums.ZoomMode

/**
 * Feeds every event to the scale and gesture detectors, then pans the zoom matrix. It always
 * consumes the event.
 */
abstract class PlayerTouchListener(
    val fragment: SnippetPlayerFragment,
    activity: FragmentActivity
) : View.OnTouchListener {
    val densityWindowMetricsCalculator: androidx.window.layout.e_2
    val scaleDetector: ScaleGestureDetector
    val gestureDetector: GestureDetectorCompat

    init {
        val windowMetricsCalculatorCompat =
            androidx.window.layout.f_2.b.invoke(androidx.window.layout.f_2.c) as androidx.window.layout.h

        // Retrieve density-related window metrics with the helper for this API level.
        val sdkInt = Build.VERSION.SDK_INT
        densityWindowMetricsCalculator =
            (if (sdkInt >= 34) f2.f_2.c else if (sdkInt >= 30) f2.d_2.c else f2.c_2.f)
                .b(activity, windowMetricsCalculatorCompat.b)

        // The pinch listener gets this instance and mode 2.
        val scaleListener = PinchZoomListener(fragment, this, 2)
        scaleDetector = ScaleGestureDetector(activity, scaleListener)

        val gestureListener =
            PlayerGestureListener(fragment, this)
        gestureDetector = GestureDetectorCompat(activity, gestureListener)
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event != null) {
            // Both detectors see each event before the pan step, so pinches and taps are handled
            // even when the same event also pans.
            scaleDetector.onTouchEvent(event)
            gestureDetector.onTouchEvent(event)

            val matrix = fragment.zoomMatrix
            val center = fragment.midPoint
            val values = fragment.matrixValues
            val start = fragment.startPoint

            // The current translation is read before this event's move, and the bounds below use
            // it.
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

                // A second finger disables and hides the controller so it stays away during a
                // pinch. ACTION_POINTER_UP turns it back on.
                MotionEvent.ACTION_POINTER_DOWN -> {
                    fragment.binding!!.filterBinding.videoPlayer.useController = false
                    if (fragment.binding!!.filterBinding.videoPlayer.e()) {
                        fragment.binding!!.filterBinding.videoPlayer.d()
                    }

                    start.set(event.x, event.y)
                    center.set(start)

                    fragment.zoomMode = ZoomMode.ZOOM
                }

                MotionEvent.ACTION_MOVE -> {
                    // Since && binds before ||, this pans in ZOOM mode, or in DRAG mode only while
                    // playbackSpeed is above 1.0.
                    if (fragment.zoomMode == ZoomMode.ZOOM || fragment.zoomMode == ZoomMode.DRAG && fragment.playbackSpeed > 1.0f) {
                        var fixTransX = current.x - start.x
                        var fixTransY = current.y - start.y

                        // Keep the translated content within its bounds.
                        if (trY + fixTransY > 0) {
                            // Y translation is kept within [-pinchStartScale, 0]. For example,
                            // with trY -150, a limit of 200 and a move of -100, the sum -250 is
                            // out of range, so fixTransY becomes -50 and Y ends at -200.
                            fixTransY = -trY
                        } else if (trY + fixTransY < -fragment.pinchStartScale) {
                            trY += fragment.pinchStartScale
                            fixTransY = -trY
                        }

                        if (trX + fixTransX > 0) {
                            // X uses the same rule with pinchStartDistance as the limit.
                            fixTransX = -trX
                        } else if (trX + fixTransX < -fragment.pinchStartDistance) {
                            trX += fragment.pinchStartDistance
                            fixTransX = -trX
                        }

                        matrix.postTranslate(fixTransX, fixTransY)
                        // Resetting the start point makes the next move add only the change since
                        // this event.
                        start.set(current.x, current.y)
                    }
                }

                MotionEvent.ACTION_POINTER_UP -> {
                    fragment.binding!!.filterBinding.videoPlayer.useController = true
                    fragment.zoomMode = ZoomMode.NONE
                }

                MotionEvent.ACTION_UP -> {
                    fragment.zoomMode = ZoomMode.NONE
                }
            }

            // The transform is reapplied on every event, even when the matrix did not change.
            fragment.applyVideoTransform(matrix)
        }

        return true
    }
}
