/*
 * Maps an object with XML-style keys, such as @entityID and md:IDPSSODescriptor, onto three
 * optional properties that default to null.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class EntityDescriptor(
    @Json(name = "@entityID") val entityId: String? = null,
    @Json(name = "@xmlns:md") val namespace: String? = null,
    @Json(name = "md:IDPSSODescriptor") val idpSsoDescriptor: IdpSsoDescriptor? = null
): Serializable
