/*
 * Forwards ViewPager2 page events to one target chosen by type. It can turn a mediator's updates
 * off, toggle the login carousel's two images, feed a dots indicator, or fan events out to a list
 * of callbacks. Each override switches on type and ignores event kinds that have no case for that
 * type.
 */
package app.dispatch3

import android.view.View
import android.widget.ImageView
import com.pritara.android.screens.login.LoginCarouselFragment
import com.tbuonomo.viewpagerdotsindicator.OnPageChangeListenerHelper
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import java.util.ConcurrentModificationException
import pager.PagerMediator

// type selects what target is: 0 the login pager's mediator, 1 the login carousel, 2 a page indicator,
// 3 a list of callbacks that every event is forwarded to.
class MultiplexCallback(val target: Any, val type: Int) : OnPageChangeCallback() {
    /**
     * Builds a fan-out instance (type 3) around a fresh, empty list with initial capacity 3.
     */
    constructor() : this(ArrayList<OnPageChangeCallback>(3), 3)

    override fun onPageSelected(position: Int) {
        when (this.type) {
            // Any page selection turns the mediator's updates off; the position is not used.
            0 -> (this.target as PagerMediator).setUpdatesEnabled(false)

            // Position 1 shows image a, position 0 shows image b, and every other position hides
            // both; a null binding throws.
            1 -> {
                val fragment = this.target as LoginCarouselFragment
                (fragment.binding!!.a as ImageView).visibility = if (position == 1) View.VISIBLE else View.GONE
                (fragment.binding!!.b as ImageView).visibility = if (position == 0) View.VISIBLE else View.GONE
            }

            3 ->
                try {
                    // The list iterator fails fast, so a callback that adds or removes callbacks
                    // mid-loop makes next() throw, and that is rethrown as IllegalStateException.
                    val iterator = (this.target as ArrayList<OnPageChangeCallback>).iterator()
                    while (iterator.hasNext()) {
                        iterator.next().onPageSelected(position)
                    }
                } catch (exception: ConcurrentModificationException) {
                    throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", exception)
                }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (this.type) {
            // The indicator gets only the position and the fractional offset; the pixel offset is
            // dropped.
            2 -> return (target as OnPageChangeListenerHelper).onPageScrolled(position, positionOffset)

            3 ->
                try {
                    val iterator = (this.target as ArrayList<OnPageChangeCallback>).iterator()
                    while (iterator.hasNext()) {
                        iterator.next().onPageScrolled(position, positionOffset, positionOffsetPixels)
                    }
                } catch (exception: ConcurrentModificationException) {
                    throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", exception)
                }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        when (this.type) {
            // Scroll-state changes also turn the mediator's updates off, whatever the state; types
            // 1 and 2 ignore them.
            0 -> (this.target as PagerMediator).setUpdatesEnabled(false)

            3 ->
                try {
                    val iterator = (this.target as ArrayList<OnPageChangeCallback>).iterator()
                    while (iterator.hasNext()) {
                        iterator.next().onPageScrollStateChanged(state)
                    }
                } catch (exception: ConcurrentModificationException) {
                    throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", exception)
                }
        }
    }
}
