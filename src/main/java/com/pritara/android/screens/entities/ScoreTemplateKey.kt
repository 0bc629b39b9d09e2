/*
 * Pairs a template name with an ai flag, compared by value through data-class equality.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import java.io.Serializable

@kotlinx.serialization.Serializable @Keep data class ScoreTemplateKey(val name: String, val ai: Boolean) : Serializable
