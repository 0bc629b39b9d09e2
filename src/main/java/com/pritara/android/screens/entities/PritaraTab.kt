/*
 * Describes one tab's display, behaviour and query settings in a Java-serializable data class,
 * where every field except name has a default.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import com.pritara.android.domains.models.FilterGroup
import com.pritara.android.domains.models.OrderBy
import com.pritara.android.screens.enums.TabType
import java.io.Serializable

/**
 * Count is the only var, so it can change in place; orderBy defaults to an empty list but
 * filtersGroup defaults to null, though both accept null.
 */
@Keep
data class PritaraTab(
    val name: String,
    val icon: Int? = null,
    var count: Int? = null,
    val uuid: String? = null,
    val pinned: Boolean = false,
    val enabled: Boolean = true,
    val queryUrl: String? = null,
    val default: Boolean = false,
    val closeable: Boolean = false,
    val draggable: Boolean = false,
    val droppable: Boolean = false,
    val type: TabType = TabType.DEFAULT,
    val orderBy: List<OrderBy>? = emptyList(),
    val filtersGroup: List<FilterGroup>? = null
) : Serializable
