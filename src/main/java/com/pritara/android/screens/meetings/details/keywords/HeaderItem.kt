/*
 * Row model for the keywords list header, with an empty title by default.
 */
package com.pritara.android.screens.meetings.details.keywords

data class HeaderItem(
    val title: String = ""
) : ListItem()
