/*
 * Holds one chat message with its author code, text, creation time and feedback flags, and can be
 * encoded both with kotlinx.serialization and with java.io.Serializable.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import com.pritara.android.domains.models.ContextMap
import kotlinx.serialization.Serializable

/**
 * Keep stops code shrinking from removing or renaming the class, and the defaulted vars may be
 * missing from decoded input.
 */
@Keep
@Serializable
data class ChatEntity(
    val author: Int,
    val uuid: String?,
    val created: String,
    val message: String,
    val profile: String?,
    val contextType: Int,
    var typing: Boolean = false,
    var thumbsUp: Boolean = false,
    var thumbsDown: Boolean = false,
    var parsedChats: List<ParsedChat>? = null,
    var contextMap: Map<String, ContextMap>? = null
) : java.io.Serializable
