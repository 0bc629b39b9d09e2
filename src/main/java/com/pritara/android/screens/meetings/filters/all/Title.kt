/*
 * Pairs a heading string with an integer count as a FilterItem.
 */
package com.pritara.android.screens.meetings.filters.all

data class Title(
    val title: String,
    val count: Int
) : FilterItem()
