/*
 * Holds optional search fields and is Serializable; Moshi generates its adapter.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class HighlightedSearch(val fields: SearchFields?): Serializable
