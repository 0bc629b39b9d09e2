/*
 * Holds a slug with its prefix and public link, serializable through both kotlinx.serialization
 * and Java serialization.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import java.io.Serializable

@Keep
@kotlinx.serialization.Serializable
data class Slug(val slug: String, val prefix: String, val publicLink: String) : Serializable
