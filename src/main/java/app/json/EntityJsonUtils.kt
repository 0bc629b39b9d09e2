package app.json

import com.pritara.android.screens.entities.DownloadEntity
import com.pritara.android.screens.entities.TranscriptEntity
import kotlinx.serialization.json.Json
import org.json.JSONArray
import org.json.JSONObject

// ─── Asset permission parsing ─────────────────────────────────────────────────

/**
 * Extracts the value of the `required_asset_permission` field from the first entry of the
 * `details` array of a JSON string. Returns an empty string when the field is absent or when
 * the input is malformed.
 */
fun String.parseRequiredAssetPermission(): String {
    return try {
        val jsonObject = JSONObject(this)
        if (jsonObject.has("details")) {
            val detailsArray = jsonObject.getJSONArray("details")
            if (detailsArray.length() > 0) {
                // Only the first details entry is read; if it is not an object, the exception
                // yields "".
                val detailsObject = detailsArray.getJSONObject(0)
                if (detailsObject.has("required_asset_permission")) {
                    detailsObject.getString("required_asset_permission")
                } else ""
            } else ""
        } else ""
    } catch (e: Exception) {
        ""
    }
}

// ─── Serialization ────────────────────────────────────────────────────────────

fun String.decodeDownloadEntity(): DownloadEntity {
    return Json { ignoreUnknownKeys = true }
        .decodeFromString(DownloadEntity.serializer(), this)
}

fun DownloadEntity.encodeDownloadEntity(): String {
    // Keep this builder argument identical to decodeDownloadEntity's so encoded strings decode
    // back.
    return Json { ignoreUnknownKeys = true }
        .encodeToString(DownloadEntity.serializer(), this)
}

// ─── Small JSON scalar extractions ────────────────────────────────────────────

fun String?.extractJsonString(field: String): String {
    // Null or blank input returns "" without attempting a parse.
    return if (!this.isNullOrBlank()) {
        try {
            val jsonObject = JSONObject(this)
            if (jsonObject.has(field)) jsonObject.getString(field) else ""
        } catch (e: Exception) {
            ""
        }
    } else ""
}

// ─── Transcript parsing ────────────────────────────────────────────────────────

/**
 * Parses a JSON array of transcripts. Returns an empty list when the input is null/blank or
 * malformed.
 */
fun String?.parseTranscripts(): List<TranscriptEntity> {
    val transcripts = ArrayList<TranscriptEntity>()
    if (!this.isNullOrBlank()) {
        try {
            val transcriptsArray = JSONArray(this)
            if (transcriptsArray.length() > 0) {
                for (index in 0 until transcriptsArray.length()) {
                    val chunkObject = transcriptsArray.get(index) as JSONObject
                    val timestampsArray = chunkObject.getJSONArray("timestamps")
                    // Timestamp elements are read as doubles, so whole numbers become Double too.
                    val timestampsList = (0 until timestampsArray.length()).map {
                        timestampsArray.getDouble(it)
                    }
                    val speaker = chunkObject.getString("speaker")
                    val chunkText = chunkObject.getString("transcript")
                    @Suppress("UNCHECKED_CAST")
                    transcripts.add(TranscriptEntity(speaker, chunkText, timestampsList as List<Double>))
                }
            }
        } catch (e: Exception) {
            // One bad element (non-object entry, or missing "timestamps", "speaker" or
            // "transcript") discards the whole list, so partial results are never returned.
            return emptyList()
        }
    }
    // Returns a copy, so callers never hold the working ArrayList.
    return transcripts.toList()
}
