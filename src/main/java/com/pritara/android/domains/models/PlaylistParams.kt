/*
 * Carries a mutable page number with a fixed TabType and optional search text.
 */
package com.pritara.android.domains.models

import com.pritara.android.screens.enums.TabType

data class PlaylistParams(
    var page: Int,
    val type: TabType?,
    val search: String? = null
)
