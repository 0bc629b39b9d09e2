/*
 * Holds one question with its speaker, index, deleted flag and optional uuid and start and end
 * times, serializable by kotlinx and Java.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Only visible can change after construction, and it starts false unless given.
 */
@Keep
@Serializable
data class QuestionEntity(
    val index: Int,
    val end: Double?,
    val uuid: String?,
    val start: Double?,
    val speaker: String,
    val question: String,
    val deleted: Boolean,
    var visible: Boolean = false,
) : java.io.Serializable
