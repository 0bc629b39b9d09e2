/*
 * Bundles host, cookies, thumbnail and nested entities, serializable through both
 * kotlinx.serialization and java.io.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import com.pritara.android.screens.enums.PritaraType
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null; only requestId and pritaraType can be reassigned after
 * construction.
 */
@Keep
@Serializable
data class DownloadEntity(
    val host: String? = null,
    val email: String? = null,
    val cookies: String? = null,
    var requestId:String? = null,
    val thumbnail: String? = null,
    var pritaraType: PritaraType? = null,
    val details: DetailsEntity? = null,
    val recording: RecordingEntity? = null
):java.io.Serializable
