/*
 * Moshi codegen model holding one optional string that defaults to null.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RulesFeDumb(

    val nuisanceFeDumb: String? = null

)
