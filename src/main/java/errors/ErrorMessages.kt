package errors

/**
 * True when an error message starts with a numeric code before its first "-", as in
 * "403 - Forbidden".
 */
fun hasErrorCode(message: String): Boolean {
    val code = message.substringBefore("-").trim()
    return code.isNotEmpty() && code.all { it.isDigit() }
}
