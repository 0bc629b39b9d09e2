package com.pritara.android.screens.entities

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Kept from shrinking, and serializable both by kotlinx and as java.io.Serializable for bundles.
 */
@Keep
@Serializable
data class PurposeEntity(
    val purposeUuid: String,
    val purposeName: String,
    var loading: Boolean = true,
    val purposeForeground: String,
    val purposeBackground: String,
    var selected: Boolean = false
) : java.io.Serializable
