/*
 * Pairs a nullable word with a nullable count, also Java-serializable.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Word(
    val count: Int?,
    val word: String?
): Serializable
