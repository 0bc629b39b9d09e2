/*
 * Holds one chapter's data, serializable through both kotlinx.serialization and
 * java.io.Serializable; position, thumbnail size and playing state are var, so they can change
 * after construction.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Thumbnail width and height default to 1, not 0; next, thumbnail and chapterIndex default to
 * null.
 */
@kotlinx.serialization.Serializable
@Keep
data class ChapterEntity(
    val ai: Boolean,
    val uuid: String?,
    val title: String,
    val start: Double,
    var xStart: Int = 0,
    var yStart: Int = 0,
    val duration: String,
    val next: Double? = null,
    val userModified: Boolean,
    var thumbnailWidth: Int = 1,
    var thumbnailHeight: Int = 1,
    var playing: Boolean = false,
    val thumbnail: String? = null,
    val chapterIndex: Int? = null
) : Serializable
