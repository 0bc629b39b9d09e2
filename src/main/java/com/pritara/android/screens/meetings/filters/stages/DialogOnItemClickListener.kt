package com.pritara.android.screens.meetings.filters.stages

import android.content.DialogInterface
import app.meetings.filters.FilterListener

/**
 * A filter list's row listener that gets the clicked row itself: with multi-select on, the
 * FilterAdapter hands each row click here (the [dialog] the list sits in when there is one, the
 * row's [item], its [position] and [id]) and leaves the selection to it. The list's other events
 * are not its concern, so it ignores them.
 */
fun interface DialogOnItemClickListener<T> : FilterListener {

    fun onItemClick(dialog: DialogInterface?, item: T, position: Int, id: Long)

    override fun onEmailChanged(email: String?) = Unit

    override fun onItemSelected(position: Int?) = Unit

    override fun onOrganizerChanged(email: String?, organizer: Boolean) = Unit

    override fun onQueryChanged(query: String?) = Unit
}
