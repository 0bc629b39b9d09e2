/*
 * Holds paired staging and production version codes and names, with id defaulting to 0 when
 * omitted.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import java.io.Serializable

@kotlinx.serialization.Serializable
@Keep
data class Versions(
    val id : Int = 0,
    val stagingCode: Int,
    val productionCode: Int,
    val stagingVersion : String,
    val productionVersion:String
):Serializable
