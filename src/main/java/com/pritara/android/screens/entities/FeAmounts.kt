/*
 * Holds a min and max integer pair, serializable by kotlinx and Java.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class FeAmounts(val min: Int, val max: Int):java.io.Serializable
