package com.pritara.android.screens.entities

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Mutable loading and selected flags still count in equals and serialized form.
 */
@Keep
@kotlinx.serialization.Serializable
data class OutcomeEntity(
    val outcomeUuid: String,
    val outcomeName: String,
    var loading: Boolean = true,
    val outcomeForeground: String,
    val outcomeBackground: String,
    var selected: Boolean = false
) : Serializable {
}
