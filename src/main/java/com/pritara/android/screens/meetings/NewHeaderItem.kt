package com.pritara.android.screens.meetings

/**
 * A list row holding a day text, a date text and an expanded flag.
 */
data class NewHeaderItem(
    val day: String,
    val date: String,
    val expanded: Boolean
) : ListItem()
