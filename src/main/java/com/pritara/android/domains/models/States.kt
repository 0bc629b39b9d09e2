/*
 * Serializable holder for one optional meeting state, converted by StatesJsonAdapter.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class States(
    val meeting: MeetingState?
) : Serializable
