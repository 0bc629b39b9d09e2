/*
 * Holds one user's account fields as an immutable value that both kotlinx serialization and
 * java.io.Serializable can encode, and @Keep stops code shrinkers from renaming or removing it.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class UserEntity(
    val mail: String,
    val name: String,
    val token: String,
    val domain: String,
    val admin: Boolean,
    val profile: String,
    val provider: String,
    val created: Boolean,
    val userOnboarded: Boolean,
) : java.io.Serializable
