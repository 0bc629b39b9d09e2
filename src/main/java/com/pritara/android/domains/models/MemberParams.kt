/*
 * Bundles a page number, an active flag and a search string, null by default.
 */
package com.pritara.android.domains.models

data class MemberParams(
    val page: Int,
    val active: Boolean,
    val search: String? = null
)
