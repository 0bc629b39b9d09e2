/*
 * Holds four optional values whose JSON keys keep their literal prefixes, such as
 * "md:NameIDFormat" and "@WantAuthnRequestsSigned"; each defaults to null.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class IdpSsoDescriptor(
    @Json(name = "md:NameIDFormat") val nameIdFormat: String? = null,
    @Json(name = "md:KeyDescriptor") val keyDescriptor: KeyDescriptor? = null,
    @Json(name = "@WantAuthnRequestsSigned") val authRequestsSigned: String? = null,
    @Json(name = "@protocolSupportEnumeration") val protocolSupport: String? = null
):Serializable
