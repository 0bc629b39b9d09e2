package app.compat

/** [other] appended to this text, as Java's String.concat does. */
fun String.concat(other: String): String = this + other
