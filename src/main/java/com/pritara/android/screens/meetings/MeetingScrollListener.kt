/*
 * When the scrolled view moves downward to the bottom of the last child of the binding's
 * descriptionText, the fragment's onLoadMore is called with null.
 */
package com.pritara.android.screens.meetings

import android.view.View
import androidx.core.widget.NestedScrollView

class MeetingScrollListener(val fragment: MeetingFragment) :
    View.OnScrollChangeListener {

    override fun onScrollChange(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val nestedScrollView = fragment.binding!!.descriptionText as NestedScrollView
        val itemCount = nestedScrollView.childCount
        if (itemCount <= 0) return

        // Reached the bottom while scrolling down.
        val lastChild = (fragment.binding!!.descriptionText as NestedScrollView).getChildAt(itemCount - 1) ?: return
        // Example: a 1200-pixel child in a 400-pixel view triggers at scrollY 800 or more, and
        // only while scrollY is rising.
        if (scrollY >= lastChild.measuredHeight - view.measuredHeight && scrollY > oldScrollY) {
            fragment.onLoadMore(null)
        }
    }
}
