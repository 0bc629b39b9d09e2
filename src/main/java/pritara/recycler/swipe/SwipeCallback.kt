/*
 * Acts as an ItemTouchHelper callback that only styles rows, since it grants no drag or swipe
 * directions and its move and swipe handlers do nothing. While a gesture is active, `onChildDraw`
 * lifts the row above its siblings and moves it. It keeps the row's own elevation in a view tag,
 * which works as shared state between the two drawing hooks. `clearView` restores that elevation,
 * clears the tag, resets translation, alpha and background, and plays the recycler's scale-down
 * animation.
 */
package pritara.recycler.swipe

import androidx.core.view.ViewCompat
import android.content.Context
import android.graphics.Canvas

import androidx.recyclerview.widget.RecyclerView

import anim.ViewAnimationListener

import com.pritara.android.R
import com.pritara.android.screens.customs.recycler.PritaraRecyclerView

import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.recyclerview.widget.ItemTouchHelper.Callback

import kotlin.math.abs

class SwipeCallback(
    @JvmField val recyclerView: PritaraRecyclerView,
    @JvmField val context: Context
) : Callback() {

    // TabAdapter, the one SwipeAware adapter, has no way to move or remove a tab, so no drag or
    // swipe is granted; onChildDraw and clearView below style a row only while one runs.
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: ViewHolder): Int =
        makeMovementFlags(0, 0)

    override fun onMove(recyclerView: RecyclerView, viewHolder: ViewHolder, target: ViewHolder): Boolean = false

    override fun onSwiped(viewHolder: ViewHolder, direction: Int) {}

    override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
        val itemView = viewHolder.itemView
        val tag = itemView.getTag(R.id.tag_original_elevation)
        // The elevation is restored only when `onChildDraw` stored a Float, so a row that was
        // never lifted keeps its current elevation.
        if (tag is Float) {
            ViewCompat.setElevation(itemView, tag)
        }

        // Clearing the tag lets the next gesture on this row record its elevation again.
        itemView.setTag(R.id.tag_original_elevation, null)
        itemView.translationX = 0.0F
        itemView.translationY = 0.0F
        itemView.alpha = 1.0F
        itemView.setBackgroundColor(context.getColor(R.color.view_color))
        val animation = this.recyclerView.scaleDownAnimation
        itemView.setAnimation(animation)
        // `fillAfter` keeps the row in the animation's final state once the 400 ms run ends.
        animation.fillAfter = true
        animation.duration = 400L
        animation.setAnimationListener(ViewAnimationListener(2, itemView))
        animation.start()
    }

    override fun onChildDraw(
        canvas: Canvas,
        view: RecyclerView,
        viewHolder: ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val itemView = viewHolder.itemView
        // Action state 1: fade the item out as it moves sideways
        if (actionState == 1) {
            // For a row 400 px wide dragged by -100 px, alpha = 1 - 100/400 = 0.75.
            itemView.alpha = 1 - abs(dX) / itemView.width
            itemView.translationX = dX
            // The early return skips the elevation lift and the vertical offset while swiping.
            return
        }

        // The null-tag check runs the lift once per gesture, so the stored value is never replaced
        // by the raised elevation.
        if (isCurrentlyActive && itemView.getTag(R.id.tag_original_elevation) == null) {
            val originalElevation = ViewCompat.getElevation(itemView)
            val childCount = view.childCount
            // The search starts at 0, so a row with no elevated siblings is raised to 1.
            var maxElevation = 0.0F
            for (index in 0 until childCount) {
                val child = view.getChildAt(index)
                if (child !== itemView) {
                    val elevation = ViewCompat.getElevation(child)
                    if (elevation > maxElevation) {
                        maxElevation = elevation
                    }
                }
            }

            // Lift the dragged item above its siblings and remember its own elevation
            ViewCompat.setElevation(itemView, maxElevation + 1.0F)
            itemView.setTag(R.id.tag_original_elevation, originalElevation)
        }

        itemView.translationX = dX
        itemView.translationY = dY
    }
}
