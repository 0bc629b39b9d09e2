/*
 * Holds one company's tag, name and integration settings, serializable through both
 * kotlinx.serialization and java.io.Serializable.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * loading is the only mutable field and starts true; when decoding, loading and meetingUuid may be
 * absent and then take their defaults.
 */
@Keep
@Serializable
data class CompanyEntity(val companyTag: String,
                         val companyName: String,
                         val integration: Boolean,
                         val integrationType: String,
                         var loading: Boolean = true,
                         val meetingUuid: String? = null
): java.io.Serializable
