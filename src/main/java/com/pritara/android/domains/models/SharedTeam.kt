/*
 * Serializable Moshi model that holds a team with its uuid, a comment, the sharing person and a
 * playlist flag, all nullable.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class SharedTeam(
  val team: Team?,
  val uuid: String?,
  val comment: String?,
  @Json(name = "shared_by") val sharedBy: Person?,
  @Json(name = "shared_via_playlist") val sharedViaPlaylist: Boolean?
) : Serializable
