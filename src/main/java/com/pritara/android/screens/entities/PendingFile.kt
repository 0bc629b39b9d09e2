/*
 * Holds a file's size, name, path and two Long timestamps, plus a queued flag.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Queued defaults to false when a caller leaves it out.
 */
@Keep
@kotlinx.serialization.Serializable
data class PendingFile(
        val size: Long,
        val name: String,
        val path: String,
        val created: Long,
        val lastModified: Long,
        val queued: Boolean = false) : Serializable {
}
