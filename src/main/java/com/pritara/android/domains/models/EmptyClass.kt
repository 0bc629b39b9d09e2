/*
 * A type with no properties that stands for an empty JSON object.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class EmptyClass : Serializable
