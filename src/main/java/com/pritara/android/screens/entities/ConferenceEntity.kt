/*
 * Pairs an optional service string with a required desk bot entity.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * service may be null, but with no defaults both keys must appear when decoding.
 */
@Keep
@Serializable
data class ConferenceEntity(val service: String?,
                            val deskBot: DeskBotEntity,
): java.io.Serializable
