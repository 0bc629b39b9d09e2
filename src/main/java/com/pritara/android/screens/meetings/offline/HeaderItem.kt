/*
 * Offline list header holding a day label, an optional date and an expanded flag.
 */
package com.pritara.android.screens.meetings.offline

data class HeaderItem(
    val day: String,
    val date: String?,
    val expanded: Boolean,
) : OfflineComponentBuilder()
