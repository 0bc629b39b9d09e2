package com.pritara.android.screens.meetings.filters.all

/**
 * The last row of the all-filters list: the button that adds another filter group.
 */
data object AddButtonItem : FilterItem()
