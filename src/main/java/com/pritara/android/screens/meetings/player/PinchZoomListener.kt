/*
 * Handles pinch gestures from a ScaleGestureDetector to zoom the video of one of three player
 * screens, picked by the mode given at construction. When a pinch starts, the target enters zoom
 * mode and shows its zoom label. Each scale event multiplies the target's stored scale, clamps it
 * to 1x..6x, updates the label and applies the clamped factor to the target's Matrix around the
 * pinch focus. The touch listener's window bounds give pan limits, which are written back to the
 * target and used to pull the translation back into range when zooming out. When the pinch ends,
 * the label is hidden and a PINCHED_TO_ZOOM analytics event records the final level; all zoom
 * state lives on the target, not in this listener.
 */
package com.pritara.android.screens.meetings.player

import android.graphics.Matrix
import android.view.ScaleGestureDetector
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.pritara.android.screens.enums.ZoomMode
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import app.compat.format

/**
 * mode sets the type that target is cast to in every callback: 0 means LandscapePlayerActivity, 1
 * means PlayerFragment and any other value SnippetPlayerFragment. A target that does not match its
 * mode makes the cast throw ClassCastException. onScale also casts touchListener to
 * PlayerTouchListener, so scale events need one.
 */
class PinchZoomListener(
    val target: Any,
    val touchListener: View.OnTouchListener,
    val mode: Int
) : ScaleGestureDetector.SimpleOnScaleGestureListener() {

    /**
     * Switches the target into ZoomMode.ZOOM and shows its zoom label before any scale event
     * arrives.
     */
    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        when (mode) {
            0 -> {
                (target as LandscapePlayerActivity).zoomMode = ZoomMode.ZOOM
                target.binding.zoomLevel.isVisible = true
            }

            1 -> {
                (target as PlayerFragment).zoomMode = ZoomMode.ZOOM
                target.binding!!.zoomLevel.isVisible = true
            }

            else -> {
                (target as SnippetPlayerFragment).zoomMode = ZoomMode.ZOOM
                target.binding!!.player.zoomLevel.isVisible = true
            }
        }
        // Returning true tells the detector to go on with the gesture; returning false would make
        // it ignore the rest of this pinch.
        return true
    }

    /**
     * All three branches run the same steps on differently named fields of each target: update and
     * clamp the running scale, refresh the label, recompute the pan limits, scale the matrix and,
     * when shrinking, pull the translation back into range.
     */
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        when (mode) {
            0 -> {
                // detector.scaleFactor is the ratio since the last handled event, so multiplying
                // it into the stored scale keeps a running total for the whole pinch.
                val scaleFactor = detector.scaleFactor
                val target = this.target as LandscapePlayerActivity
                val touchListener = this.touchListener as PlayerTouchListener
                val previousScale = target.scale
                target.scale *= scaleFactor
                var adjustedScaleFactor = scaleFactor

                // Clamp the zoom to 1x..6x and shrink the applied factor to match
                if (target.scale > 6) {
                    target.scale = 6f
                    // Only the part of the factor that reaches the limit goes to the matrix, so
                    // the matrix and the stored scale stay in step. For example, scale 5 with a
                    // factor of 1.5 gives 7.5, which is clamped to 6, and the matrix is scaled by
                    // 6/5 = 1.2.
                    adjustedScaleFactor = 6f / previousScale
                } else if (target.scale < 1) {
                    target.scale = 1f
                    adjustedScaleFactor = 1f / previousScale
                }
                // The label shows the clamped scale, formatted with the "#.#" pattern and followed
                // by X.
                target.binding.zoomLevel.text = "${target.scale.format("#.#")}X"
                // The pan limit is how far the scaled content overhangs the view: width*scale -
                // width. A 1000 px wide view at 2.5x gives 1500, and at 1x the limit is 0.
                target.dragStartX =
                    touchListener.windowTracker.bounds.width() * target.scale - touchListener.windowTracker.bounds.width()
                target.dragStartY =
                    touchListener.windowTracker.bounds.height() * target.scale - touchListener.windowTracker.bounds.height()

                // The usual case has both bounds positive; the else branch handles a tracker whose
                // width or height is not positive.
                if (touchListener.windowTracker.bounds.width() > 0 && touchListener.windowTracker.bounds.height() > 0) {
                    // postScale scales about the pinch focus point, so the content under the
                    // fingers stays in place while zooming.
                    target.matrix.postScale(
                        adjustedScaleFactor,
                        adjustedScaleFactor,
                        detector.focusX,
                        detector.focusY
                    )
                    // MTRANS_X and MTRANS_Y from the nine matrix values are the current offsets of
                    // the content's left and top edges.
                    target.matrix.getValues(target.matrixValues)
                    val x = target.matrixValues[Matrix.MTRANS_X]
                    val y = target.matrixValues[Matrix.MTRANS_Y]

                    // When zooming out, pull the content back inside the view edges
                    if (adjustedScaleFactor < 1) {
                        // The allowed offset on each axis is -dragStartX..0. An offset below the
                        // range is raised to -dragStartX, and a positive offset is set to 0. For
                        // example, with a limit of 1000 and x = -1200, the content moves by 200 to
                        // -1000.
                        if (x < -target.dragStartX) {
                            target.matrix.postTranslate(-(x + target.dragStartX), 0f)
                        } else if (x > 0) {
                            target.matrix.postTranslate(-x, 0f)
                        }

                        if (y < -target.dragStartY) {
                            target.matrix.postTranslate(0f, -(y + target.dragStartY))
                        } else if (y > 0) {
                            target.matrix.postTranslate(0f, -y)
                        }
                    }
                } else {
                    // The matrix is still scaled when a bound is not positive, but the clamp below
                    // corrects only one axis.
                    target.matrix.postScale(
                        adjustedScaleFactor,
                        adjustedScaleFactor,
                        detector.focusX,
                        detector.focusY
                    )
                    if (adjustedScaleFactor < 1) {
                        target.matrix.getValues(target.matrixValues)
                        val x = target.matrixValues[Matrix.MTRANS_X]
                        val y = target.matrixValues[Matrix.MTRANS_Y]
                        // A positive width in this branch means the height is not positive, so
                        // only the vertical offset is clamped. Otherwise only the horizontal one
                        // is.
                        if (touchListener.windowTracker.bounds.width() > 0) {
                            if (y < -target.dragStartY) {
                                target.matrix.postTranslate(0f, -(y + target.dragStartY))
                            } else if (y > 0) {
                                target.matrix.postTranslate(0f, -y)
                            }
                        } else {
                            if (x < -target.dragStartX) {
                                target.matrix.postTranslate(-(x + target.dragStartX), 0f)
                            } else if (x > 0) {
                                target.matrix.postTranslate(-x, 0f)
                            }
                        }
                    }
                }
                // Returning true marks the event as handled, so the next scaleFactor is measured
                // from this event rather than piling up.
                return true
            }

            // Runs the same steps as mode 0 on the zoomScale, panX and panY fields of a
            // PlayerFragment. Its binding is nullable, and !! throws if it is null.
            1 -> {
                var scaleFactor = detector.scaleFactor
                val target = this.target as PlayerFragment
                val touchListener = this.touchListener as PlayerTouchListener
                val previousScale = target.zoomScale
                target.zoomScale *= scaleFactor

                if (target.zoomScale > 6) {
                    target.zoomScale = 6f
                    scaleFactor = 6f / previousScale
                } else if (target.zoomScale < 1) {
                    target.zoomScale = 1f
                    scaleFactor = 1f / previousScale
                }
                target.binding!!.zoomLevel.text = "${target.zoomScale.format("#.#")}X"
                target.panX =
                    touchListener.windowTracker.bounds.width() * target.zoomScale - touchListener.windowTracker.bounds.width()
                target.panY =
                    touchListener.windowTracker.bounds.height() * target.zoomScale - touchListener.windowTracker.bounds.height()

                // Same two-axis clamp as mode 0, applied to panX and panY.
                if (touchListener.windowTracker.bounds.width() > 0 && touchListener.windowTracker.bounds.height() > 0) {
                    target.matrix.postScale(
                        scaleFactor,
                        scaleFactor,
                        detector.focusX,
                        detector.focusY
                    )
                    target.matrix.getValues(target.matrixValues)
                    val x = target.matrixValues[Matrix.MTRANS_X]
                    val y = target.matrixValues[Matrix.MTRANS_Y]

                    if (scaleFactor < 1) {
                        if (x < -target.panX) {
                            target.matrix.postTranslate(-(x + target.panX), 0f)
                        } else if (x > 0) {
                            target.matrix.postTranslate(-x, 0f)
                        }

                        if (y < -target.panY) {
                            target.matrix.postTranslate(0f, -(y + target.panY))
                        } else if (y > 0) {
                            target.matrix.postTranslate(0f, -y)
                        }
                    }
                } else {
                    target.matrix.postScale(
                        scaleFactor,
                        scaleFactor,
                        detector.focusX,
                        detector.focusY
                    )
                    if (scaleFactor < 1) {
                        target.matrix.getValues(target.matrixValues)
                        val x = target.matrixValues[Matrix.MTRANS_X]
                        val y = target.matrixValues[Matrix.MTRANS_Y]

                        // As in mode 0, a positive width here means only the vertical offset is
                        // corrected.
                        if (touchListener.windowTracker.bounds.width() > 0) {
                            if (y < -target.panY) {
                                target.matrix.postTranslate(0f, -(y + target.panY))
                            } else if (y > 0) {
                                target.matrix.postTranslate(0f, -y)
                            }
                        } else {
                            if (x < -target.panX) {
                                target.matrix.postTranslate(-(x + target.panX), 0f)
                            } else if (x > 0) {
                                target.matrix.postTranslate(-x, 0f)
                            }
                        }
                    }
                }
                return true
            }

            else -> {
                // Runs the same steps again on a SnippetPlayerFragment. Its running scale is kept
                // in playbackSpeed and its matrix in zoomMatrix, and the zoom label sits inside
                // the player binding.
                var scaleFactor = detector.scaleFactor
                val target = this.target as SnippetPlayerFragment
                val touchListener = this.touchListener as PlayerTouchListener
                val previousScale = target.playbackSpeed
                target.playbackSpeed *= scaleFactor

                if (target.playbackSpeed > 6) {
                    target.playbackSpeed = 6f
                    scaleFactor = 6f / previousScale
                } else if (target.playbackSpeed < 1) {
                    target.playbackSpeed = 1f
                    scaleFactor = 1f / previousScale
                }
                target.binding!!.player.zoomLevel.text = "${target.playbackSpeed.format("#.#")}X"
                // pinchStartDistance takes the width-based pan limit and pinchStartScale the
                // height-based one, and the clamps below read them that way.
                target.pinchStartDistance =
                    touchListener.windowTracker.bounds.width() * target.playbackSpeed - touchListener.windowTracker.bounds.width()
                target.pinchStartScale =
                    touchListener.windowTracker.bounds.height() * target.playbackSpeed - touchListener.windowTracker.bounds.height()

                if (touchListener.windowTracker.bounds.width() > 0 && touchListener.windowTracker.bounds.height() > 0) {
                    target.zoomMatrix.postScale(
                        scaleFactor,
                        scaleFactor,
                        detector.focusX,
                        detector.focusY
                    )
                    target.zoomMatrix.getValues(target.matrixValues)
                    val x = target.matrixValues[Matrix.MTRANS_X]
                    val y = target.matrixValues[Matrix.MTRANS_Y]

                    if (scaleFactor < 1) {
                        // Keeps x within -pinchStartDistance..0 and y within -pinchStartScale..0,
                        // in the same way as the other modes.
                        if (x < -target.pinchStartDistance) {
                            target.zoomMatrix.postTranslate(-(x + target.pinchStartDistance), 0f)
                        } else if (x > 0) {
                            target.zoomMatrix.postTranslate(-x, 0f)
                        }

                        if (y < -target.pinchStartScale) {
                            target.zoomMatrix.postTranslate(0f, -(y + target.pinchStartScale))
                        } else if (y > 0) {
                            target.zoomMatrix.postTranslate(0f, -y)
                        }
                    }
                } else {
                    target.zoomMatrix.postScale(
                        scaleFactor,
                        scaleFactor,
                        detector.focusX,
                        detector.focusY
                    )
                    if (scaleFactor < 1) {
                        target.zoomMatrix.getValues(target.matrixValues)
                        val x = target.matrixValues[Matrix.MTRANS_X]
                        val y = target.matrixValues[Matrix.MTRANS_Y]

                        // The single-axis clamp for a non-positive bound, matching the other
                        // modes.
                        if (touchListener.windowTracker.bounds.width() > 0) {
                            if (y < -target.pinchStartScale) {
                                target.zoomMatrix.postTranslate(0f, -(y + target.pinchStartScale))
                            } else if (y > 0) {
                                target.zoomMatrix.postTranslate(0f, -y)
                            }
                        } else {
                            if (x < -target.pinchStartDistance) {
                                target.zoomMatrix.postTranslate(-(x + target.pinchStartDistance), 0f)
                            } else if (x > 0) {
                                target.zoomMatrix.postTranslate(-x, 0f)
                            }

                        }
                    }
                }
                return true
            }
        }
    }

    /**
     * Hides the label and reports the final clamped scale. The listener leaves the scale, the
     * matrix and zoomMode unchanged, so the zoom stays after the fingers lift.
     */
    override fun onScaleEnd(detector: ScaleGestureDetector) {
        when (mode) {
            0 -> {
                super.onScaleEnd(detector)
                val target = this.target as LandscapePlayerActivity
                target.binding.zoomLevel.isGone = true
                // The zoomed_level sent is the scale clamped to 1..6 by the last onScale.
                target.analytics.trackEvent("PINCHED_TO_ZOOM", buildJsonObject {
                    put("meeting_id", target.meetingUuid)
                    put("zoomed_level", target.scale)
                    // snippet_id is added only when the id is non-null and not blank; otherwise
                    // the event carries just the meeting id and the level.
                    if (target.snippetUuid?.isNotBlank() == true) put(
                        "snippet_id",
                        target.snippetUuid
                    )
                })

            }

            1 -> {
                super.onScaleEnd(detector)
                val target = this.target as PlayerFragment
                target.binding!!.zoomLevel.isGone = true
                target.analytics.trackEvent("PINCHED_TO_ZOOM", buildJsonObject {
                    put("meeting_id", target.meetingId)
                    put("zoomed_level", target.zoomScale)
                    if (target.snippetId?.isNotBlank() == true) put(
                        "snippet_id",
                        target.snippetId
                    )
                })
            }

            else -> {
                super.onScaleEnd(detector)
                val target = this.target as SnippetPlayerFragment
                target.binding!!.player.zoomLevel.isGone = true
                target.analytics.trackEvent("PINCHED_TO_ZOOM", buildJsonObject {
                    put(
                        "meeting_id",
                        target.meetingUuid
                    )
                    // Unlike modes 0 and 1, snippet_id is always put here, whatever its value.
                    put(
                        "snippet_id",
                        target.snippetUuid
                    )
                    put("zoomed_level", target.playbackSpeed)
                })
            }
        }

    }
}
