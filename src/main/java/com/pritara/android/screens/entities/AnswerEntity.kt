/*
 * Holds one answer with its question, type, order and optional uuid, comment and timestamp, marked
 * for kotlinx.serialization and Java serialization.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class AnswerEntity(
    val order: Int,
    val uuid: String?,
    val type: String,
    val answer: String,
    val question: String,
    val comment: String?,
    val timestamp: Double?,
    val hasComments: Boolean,
) : java.io.Serializable
