/*
 * Sends each event by wrapping its name and properties in a Segment TrackEvent and processing it
 * on the same timeline that screen events use.
 */
package analytics2

import com.amplitude.android.Amplitude
import com.segment.analytics.kotlin.core.TrackEvent
import com.segment.analytics.kotlin.core.Analytics
import kotlinx.serialization.json.JsonObject

class SegmentEventSender(
  amplitude: Amplitude,
  val timeline: Analytics
): AnalyticsEvents {

  override fun trackEvent(name: String, properties: JsonObject) {
    val event = TrackEvent(properties, name)
    timeline.process(event, null)
  }

}
