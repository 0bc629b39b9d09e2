/*
 * Value for one comment privacy option, serializable by both kotlinx.serialization and java.io;
 * enabled defaults to true.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class CommentPrivacyEntity(val tag: Int, val icon: Int, val privacy: String, val description: String, val enabled: Boolean = true) : java.io.Serializable
