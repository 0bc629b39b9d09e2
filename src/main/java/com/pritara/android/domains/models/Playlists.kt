/*
 * One page of Playlist results with a count and next and previous page values; Java-serializable.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Playlists(
    val count: Int?,
    val next: String?,
    val previous: String?,
    val results: List<Playlist>?
): Serializable
