/*
 * Bundles a mutable page counter with a fixed uuid and optional defaultOrder.
 */
package com.pritara.android.domains.models

data class PlaylistContentParams(
    var page: Int,
    val uuid: String,
    val defaultOrder: String? = null
)
