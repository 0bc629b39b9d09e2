package links

private val idRegex = Regex("[a-fA-F0-9]{8}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{12}")

/** True when [id], e.g. the last segment of a deep link, is the uuid of a meeting or snippet. */
fun isValidId(id: String?): Boolean = id != null && idRegex.matches(id.trim())
