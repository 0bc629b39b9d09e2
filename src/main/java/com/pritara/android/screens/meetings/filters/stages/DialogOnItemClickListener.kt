package com.pritara.android.screens.meetings.filters.stages

import app.meetings.filters.FilterAdapter
import app.meetings.filters.FilterListener

/**
 * A filter sheet's row listener that hands the tapped row on as an item click: the list's
 * [adapter], the row, its position and its stable id. The other list events mean nothing to such
 * a sheet.
 */
class DialogOnItemClickListener<T>(
    private val adapter: FilterAdapter,
    private val onItemClick: (FilterAdapter, T, Int, Long) -> Unit
) : FilterListener {

    @Suppress("UNCHECKED_CAST")
    override fun onItemSelected(position: Int?) {
        val index = position ?: return
        val item = adapter.getItem(index) as T
        onItemClick(adapter, item, index, adapter.getItemId(index))
    }

    override fun onEmailChanged(email: String?) {}

    override fun onOrganizerChanged(email: String?, organizer: Boolean) {}

    override fun onQueryChanged(query: String?) {}
}
