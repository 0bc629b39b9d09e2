/*
 * Questions-list section header carrying a title, color string and position.
 */
package com.pritara.android.screens.meetings.details.questions

data class TitleItem(
    val color: String,
    val title: String,
    val position: Int,
) : ListItem()
