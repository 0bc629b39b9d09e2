/*
 * Sets the fragment's content view height back to WRAP_CONTENT and requests a layout, so it
 * re-measures to its current contents.
 */
package com.pritara.android.screens.playlists.create

import android.view.View
import android.view.ViewGroup

class ResizeRecyclerRunnable(private val fragment: CreatePlaylistFragment) : Runnable {
    override fun run() {
        val recycler = fragment.binding!!.contentView as View
        recycler.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        recycler.requestLayout()
    }
}
