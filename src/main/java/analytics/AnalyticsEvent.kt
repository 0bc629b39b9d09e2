/*
 * Immutable record of one analytics event: a type name plus four optional maps. toString builds
 * its text by concatenation, so a null map prints as null.
 */
package analytics

data class AnalyticsEvent(
    val eventType: String,
    val eventProperties: Map<String, Any?>?,
    val userProperties: Map<String, Any?>?,
    val groups: Map<String, Any?>?,
    val groupProperties: Map<String, Any?>?
) {
    override fun toString(): String =
        "Event(eventType=" + eventType + ", eventProperties=" + eventProperties + ", userProperties=" + userProperties +
            ", groups=" + groups + ", groupProperties=" + groupProperties + ")"
}
