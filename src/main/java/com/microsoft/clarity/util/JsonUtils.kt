/*
 * Helpers reading a nullable JSONArray as a string set and flattening text for a double-quoted
 * string.
 */
package com.microsoft.clarity.util

import org.json.JSONArray

object JsonUtils {

    /**
     * Convert a JSONArray to a set of strings
     */
    fun JSONArray?.toStringSet(): Set<String> {
        if (this == null || this.length() == 0) return emptySet()
        return buildSet { for (i in 0 until this@toStringSet.length()) this.add(this@toStringSet.getString(i)) }
    }

    /**
     * Backslashes go first so later escapes aren't doubled; CRLF becomes one space.
     */
    fun String.escape(): String =
        replace("\\", "\\\\").replace("\"", "\\\"").replace("\r\n", " ").replace("\n", " ")
}
