/*
 * Describes a managed record: its identifiers and state, timestamps kept as strings, members,
 * creator, a Scheduler page and per-section lock flags. JSON keys map onto it, and the class is
 * Java-serializable.
 */
package com.pritara.android.domains.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Managed(
    val uuid: String?,
    val state: String?,
    val created: String?,
    val modified: String?,
    val users: List<ManagedMember>?,
    @field:Json(name = "created_by") val createdBy: Person?,
    @field:Json(name = "master_page") val masterPage: Scheduler?,
    @field:Json(name = "sections_locked") val locked: Map<String, Boolean>?
) : Serializable {
    /**
     * Lists all eight properties in constructor order, so a new property must be added here by
     * hand or it will not show up.
     */
    override fun toString(): String {
        return "Managed(uuid=$uuid, state=$state, created=$created, modified=$modified, users=$users, createdBy=$createdBy, masterPage=$masterPage, locked=$locked)"
    }
}
