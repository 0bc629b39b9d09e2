/*
 * Holds a single sign-on setup read from JSON: message, client ID, issuer, SAML metadata,
 * protocol, metadata URL and SAML location, each defaulting to null.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class SsoResponse(
  val message: String? = null,
  @Json(name = "client_id") val clientId: String? = null,
  @Json(name = "issuer_url") val issuerUrl: String? = null,
  @Json(name = "metadata") val metadata: SamlMetadata? = null,
  @Json(name = "sso_protocol") val ssoProtocol: String? = null,
  @Json(name = "metadata_url") val metadataUrl: String? = null,
  @Json(name = "saml_location") val samlLocation: String? = null
): Serializable
