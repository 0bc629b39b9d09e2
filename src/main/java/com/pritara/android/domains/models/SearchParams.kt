/*
 * Holds a single page number that callers can change in place.
 */
package com.pritara.android.domains.models

data class SearchParams(var page: Int)
