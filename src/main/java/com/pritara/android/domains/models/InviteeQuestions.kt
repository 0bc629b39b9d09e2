/*
 * Every property is nullable and has no default; the JSON key value is stored in role, and
 * is_enabled, response_type and is_required map to camelCase names.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
public data class InviteeQuestions(
  val order: Int?,
  val uuid: String?,
  val created: String?,
  val modified: String?,
  @Json(name = "value")
  val role: String?,
  @Json(name = "is_enabled")
  val isEnabled: Boolean?,
  @Json(name = "response_type")
  val responseType: Int?,
  @Json(name = "is_required")
  val isRequired: Boolean?
) : Serializable {
  /**
   * Prints each property in declaration order as name=value, so role appears under its Kotlin name
   * rather than the JSON key value.
   */
  public override fun toString(): String {
    val result = buildString {
        append("InviteeQuestions(order=").append(order).append(", uuid=").append(uuid).append(", created=").append(created).append(", modified=").append(modified).append(", role=").append(role).append(", isEnabled=").append(isEnabled).append(", responseType=").append(responseType).append(", isRequired=").append(isRequired).append(')') }
    return result
  }
}
