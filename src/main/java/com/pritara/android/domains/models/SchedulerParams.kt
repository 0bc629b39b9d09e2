/*
 * Holds a mutable page number plus optional search, team and email filters, all null by default.
 */
package com.pritara.android.domains.models

data class SchedulerParams(
    var page: Int,
    val search: String? = null,
    val teams: List<String>? = null,
    val userEmails: List<String>? = null
)
