/*
 * Routes gestures by an integer mode to one of three targets, casting `target` afresh in every
 * callback, so a mode that does not match the target's real type throws ClassCastException at the
 * first gesture. In mode 1, a double tap puts the landscape activity's pan, scale and matrix back
 * to identity, while mode 2 hands that reset to the fragment's own `resetZoom`. A confirmed single
 * tap in modes 1 and 2 toggles the player controller and clears the zoom mode. In mode 0, long
 * press and single tap up look for the list row under the touch point.
 */
package pritara.recycler.swipe

import android.view.GestureDetector
import android.view.MotionEvent

import androidx.media3.ui.PlayerView

import com.pritara.android.screens.customs.recycler.PritaraRecyclerView
import com.pritara.android.screens.enums.ZoomMode
import com.pritara.android.screens.meetings.player.LandscapePlayerActivity
import com.pritara.android.screens.meetings.player.PlayerFragment

import databinding.FragmentTranscriptSearchBinding

/**
 * Mode 0: [target] is a [FragmentTranscriptSearchBinding],
 * mode 1: a [LandscapePlayerActivity], mode 2: a [PlayerFragment].
 */
class GestureHandler(@JvmField val target: Any, @JvmField val mode: Int) :
    GestureDetector.SimpleOnGestureListener() {

    override fun onDoubleTap(event: MotionEvent): Boolean {
        when (mode) {
            1 -> {
                val activity = target as LandscapePlayerActivity
                activity.dragStartX = 0.0F
                activity.dragStartY = 0.0F
                val matrix = activity.matrix
                // The matrix is cleared before `applyTransform`, so the view is redrawn with the
                // identity transform rather than the last pinch or pan.
                matrix.reset()
                activity.scale = 1.0F
                activity.applyTransform(matrix)
                activity.zoomMode = ZoomMode.NONE
            }
            2 -> (target as PlayerFragment).resetZoom()
        }

        // For SimpleOnGestureListener this returns false, so the double tap is not reported as
        // consumed.
        return super.onDoubleTap(event)
    }

    override fun onLongPress(event: MotionEvent) {
        super.onLongPress(event)
        if (mode == 0) {
            val binding = target as FragmentTranscriptSearchBinding
            // The event coordinates are used as they are, and `findChildViewUnder` gives null when
            // the point falls between or outside rows.
            val child = (binding.recyclerView as PritaraRecyclerView).findChildViewUnder(event.x, event.y)
            if (child != null) {
                val holder = (binding.recyclerView as PritaraRecyclerView).getChildViewHolder(child)
                holder!!.layoutPosition
            }
        }
    }

    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        when (mode) {
            1 -> {
                val activity = target as LandscapePlayerActivity
                val binding = activity.binding
                // A confirmed tap hides a controller that is fully shown and shows it in every
                // other case, including when it is part way through fading.
                if ((binding.playerView as PlayerView).isControllerFullyVisible) {
                    (binding.playerView as PlayerView).hideController()
                } else {
                    val playerView = binding.playerView as PlayerView
                    playerView.showController()
                }

                activity.zoomMode = ZoomMode.NONE
            }
            2 -> {
                val fragment = target as PlayerFragment
                // This throws if the fragment's binding has already been cleared, for example
                // after its view was destroyed.
                val binding = fragment.binding!!
                if ((binding.playerView as PlayerView).isControllerFullyVisible) {
                    (binding.playerView as PlayerView).hideController()
                } else {
                    val playerView = binding.playerView as PlayerView
                    playerView.showController()
                }

                fragment.zoomMode = ZoomMode.NONE
            }
        }

        return super.onSingleTapConfirmed(event)
    }

    override fun onSingleTapUp(event: MotionEvent): Boolean {
        if (mode == 0) {
            val binding = target as FragmentTranscriptSearchBinding
            val child = (binding.recyclerView as PritaraRecyclerView).findChildViewUnder(event.x, event.y)
            if (child != null) {
                val holder = (binding.recyclerView as PritaraRecyclerView).getChildViewHolder(child)
                holder!!.layoutPosition
            }

            // Returning true reports every single tap up in mode 0 as handled, even when no row
            // lies under it.
            return true
        } else {
            return super.onSingleTapUp(event)
        }
    }
}
