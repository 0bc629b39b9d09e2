/*
 * Holds a nullable name and domain; a Moshi adapter is requested and the class is Serializable.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Company(val name: String?, val domain: String?):
    Serializable
