/*
 * Pads every RecyclerView item by the activity_horizontal_margin dimension on all four sides, so
 * two neighbouring items end up twice that spacing apart.
 */
package com.pritara.android.screens.meetings.details.copilot

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.pritara.android.R

class ItemSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val spacing = context.resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // set replaces whatever super wrote, so only this spacing applies.
        outRect.set(spacing, spacing, spacing, spacing)
    }
}
