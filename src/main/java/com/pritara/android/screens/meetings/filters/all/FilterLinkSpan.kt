/*
 * A clickable text span that asks the adapter's listener to clear all filters when tapped.
 */
package com.pritara.android.screens.meetings.filters.all

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.pritara.android.R

class FilterLinkSpan(
    private val callbacks: FilterAdapter,
    private val context: Context
) : ClickableSpan() {

    override fun onClick(widget: View) {
        callbacks.listener?.onFiltersCleared()
    }

    override fun updateDrawState(ds: TextPaint) {
        // super sets the default link look first; the next two lines then remove the underline and
        // apply the base_primary color.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = context.getColor(R.color.base_primary)
    }
}
