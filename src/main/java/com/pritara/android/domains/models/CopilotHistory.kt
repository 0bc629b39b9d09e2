/*
 * Serializable record with flow defaulting to 1, optional renamed chat and uuid, and a deleted
 * flag.
 */
package com.pritara.android.domains.models

import java.io.Serializable

data class CopilotHistory(
    val flow: Int = 1,
    val renamed: Chats?,
    val uuid: String? = null,
    val deleted: Boolean = false
): Serializable
