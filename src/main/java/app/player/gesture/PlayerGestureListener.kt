/*
 * Handles confirmed single taps on the player layout. A tap on the play/pause view posts
 * ResetPlayback on the default EventBus, and a tap on neither that view nor the close view goes to
 * handleOutsideTap; a close-view tap triggers nothing here.
 */
package app.player.gesture

import android.graphics.Rect
import android.view.GestureDetector
import android.view.MotionEvent
import org.greenrobot.eventbus.EventBus
import com.pritara.android.screens.customs.player.PlayerMotionLayout
import com.pritara.android.screens.events.BusEvent

class PlayerGestureListener(
    val layout: PlayerMotionLayout
) : GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        val closeRect = Rect().apply {
            layout.closeViewOf.getHitRect(this)
        }
        // getHitRect gives each child's bounds in its parent's coordinates, and these are tested
        // against the tap point truncated to whole pixels.
        val isCloseTapped = closeRect.contains(event.x.toInt(), event.y.toInt())
        val playPauseRect = Rect().apply {
            layout.playPauseViewOf.getHitRect(this)
        }
        val isPlayPauseTapped = playPauseRect.contains(event.x.toInt(), event.y.toInt())
        if (!isCloseTapped && !isPlayPauseTapped) {
            layout.handleOutsideTap()
        }
        if (isPlayPauseTapped) {
            EventBus.getDefault().post(BusEvent.ResetPlayback)
        }
        return false
    }
}
