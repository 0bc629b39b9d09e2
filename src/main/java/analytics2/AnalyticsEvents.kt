/*
 * Declares event sending; track and screen cast the receiver to SegmentEventSender, so any other
 * implementation gets ClassCastException.
 */
package analytics2

import com.segment.analytics.kotlin.core.ScreenEvent
import com.segment.analytics.kotlin.core.emptyJsonObject
import kotlinx.serialization.json.JsonObject

interface AnalyticsEvents {
  /**
   * Sends one event with its properties.
   */
  fun trackEvent(name: String, properties: JsonObject)

  fun track(name: String) = (this as SegmentEventSender).trackEvent(name, emptyJsonObject)

  /**
   * Screens skip trackEvent and are processed on the timeline directly.
   */
  fun screen(name: String) = (this as SegmentEventSender).timeline.process(
    ScreenEvent(name, "", emptyJsonObject), null
  )
}
