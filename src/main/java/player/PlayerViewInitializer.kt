package player

import android.view.View
import com.pritara.android.R
import com.pritara.android.screens.customs.player.PlayerMotionLayout

/**
 * Looks up one of the player layout's child views on first use; [type] 0 is the close button,
 * 1 the play/pause button, 2 the touch target and any other value the player container.
 */
class PlayerViewInitializer<T : View>(val layout: PlayerMotionLayout, val type: Int) : () -> T {
    override fun invoke(): T = checkNotNull(
        layout.findViewById<T>(
            when (type) {
                0 -> R.id.close
                1 -> R.id.play_pause
                2 -> R.id.touch_view
                else -> R.id.player_container
            }
        )
    )
}
