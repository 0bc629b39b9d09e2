/*
 * Details-list row that wraps a snippet entity and says whether a divider shows.
 */
package com.pritara.android.screens.meetings.details

import com.pritara.android.screens.entities.SnippetEntity

data class SnippetItem(
    val entity: SnippetEntity,
    val divider: Boolean
) : DetailsState()
