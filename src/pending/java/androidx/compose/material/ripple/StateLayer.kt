/*
 * Tracks hover, focus and drag interactions and draws a translucent circle whose alpha follows the
 * most recent one still active. handleInteraction keeps the list of active interactions, picks its
 * last entry and launches an alpha animation on the given scope. The draw method reads the current
 * animated alpha on every call, so drawing picks up animation progress without further calls. Both
 * work through the same Animatable, which starts at 0, so nothing is drawn until an interaction
 * arrives.
 */
package androidx.compose.material.ripple

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * When a is true the circle is clipped to the draw bounds. b is called each time a new interaction
 * takes over, so the alpha values are read then, not fixed at construction.
 */
class StateLayer(val a: Boolean, val b: () -> RippleAlpha) {
    val c = Animatable(0f)
    /**
     * Holds active interactions in arrival order, and the last one decides the target alpha; e
     * holds the interaction the current animation was started for.
     */
    val d = ArrayList<Interaction>()
    var e: Interaction? = null

    fun a(drawScope: DrawScope, radius: Float, color: Color) {
        val alpha = c.value
        // An alpha of 0, which is the initial value and the end of every outgoing animation, skips
        // drawing entirely.
        if (alpha > 0f) {
            val layerColor = color.copy(alpha = alpha)
            if (a) {
                val width = drawScope.size.width
                val height = drawScope.size.height
                val clipOp = ClipOp.Intersect
                val drawContext = drawScope.drawContext
                val previousSize = drawContext.size
                // The canvas is saved before clipping so that restore undoes the clip; restoring
                // in finally keeps the clip from leaking into later drawing even if drawCircle
                // throws.
                drawContext.canvas.save()
                try {
                    // Keep the layer inside the bounds of the component
                    drawContext.transform.clipRect(0f, 0f, width, height, clipOp)
                    drawScope.drawCircle(layerColor, radius)
                } finally {
                    drawContext.canvas.restore()
                    drawContext.size = previousSize
                }
                // Returning here stops the unclipped draw below from painting the circle a second
                // time.
                return
            }
            drawScope.drawCircle(layerColor, radius)
        }
    }

    fun handleInteraction(interaction: Interaction, scope: CoroutineScope) {
        val isHover = interaction is HoverInteraction.Enter
        // Only these three start types add entries. Their matching end events remove the start
        // object they carry, and any other interaction returns without touching the animation.
        // Example: hover enter then focus gives [Hover, Focus], so the target is focusedAlpha;
        // unfocus leaves [Hover], and the layer animates to hoveredAlpha.
        val isAdded = isHover || interaction is FocusInteraction.Focus || interaction is DragInteraction.Start
        if (isAdded) {
            d.add(interaction)
        } else if (interaction is HoverInteraction.Exit) {
            d.remove(interaction.enter)
        } else if (interaction is FocusInteraction.Unfocus) {
            d.remove(interaction.focus)
        } else if (interaction is DragInteraction.Stop) {
            d.remove(interaction.start)
        } else if (interaction is DragInteraction.Cancel) {
            d.remove(interaction.start)
        } else {
            return
        }
        val newInteraction = d.lastOrNull()
        // The alpha animates only when the top interaction changes, so a change lower in the list
        // does not restart it.
        if (e != newInteraction) {
            if (newInteraction != null) {
                val rippleAlpha = b()
                val targetAlpha = if (newInteraction is HoverInteraction.Enter) rippleAlpha.hoveredAlpha else if (newInteraction is FocusInteraction.Focus) rippleAlpha.focusedAlpha else if (newInteraction is DragInteraction.Start) rippleAlpha.draggedAlpha else 0f
                val incomingSpec = incomingStateLayerAnimationSpecFor(newInteraction)
                // Each change launches a new animateTo; Animatable cancels a running animation
                // when a new one starts, so the latest target wins.
                scope.launch { c.animateTo(targetAlpha, incomingSpec) }
            } else {
                // The outgoing spec is chosen from the interaction being left (e), because the new
                // one is null.
                val outgoingSpec = outgoingStateLayerAnimationSpecFor(e)
                scope.launch { c.animateTo(0f, outgoingSpec) }
            }
            e = newInteraction
        }
    }
}
