package anim

import android.view.View
import android.view.animation.Animation

/**
 * Listener of an item view's scale animation. Kind 2 is the scale-down that ends a drag: the
 * finished animation is taken off the view, so the one shared animation is not left attached to
 * it.
 */
class ViewAnimationListener(private val kind: Int, private val view: View) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        if (kind == 2) {
            view.clearAnimation()
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
