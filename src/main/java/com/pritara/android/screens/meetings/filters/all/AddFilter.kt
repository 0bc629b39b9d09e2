/*
 * Holds one filter group's add-filter row: its group ids, whether it can be removed, and its
 * background shape.
 */
package com.pritara.android.screens.meetings.filters.all

import com.pritara.android.screens.enums.Background

data class AddFilter(
    val groupId: String?,
    val groupCount: Int = 0,
    val addFilterId: String?,
    var orAnd: Boolean = false,
    val groupUuid: String? = null,
    var removable: Boolean = true,
    var background: Background = Background.FULL,
) : FilterItem()
