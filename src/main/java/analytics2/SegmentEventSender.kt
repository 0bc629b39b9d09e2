package analytics2

import com.amplitude.android.b_2
import com.segment.analytics.kotlin.core.TrackEvent
import com.segment.analytics.kotlin.core.c_2
import kotlinx.serialization.json.JsonObject

class SegmentEventSender(
  amplitude: b_2,
  val timeline: c_2
): AnalyticsEvents {

  /**
   * Tracks go through the same timeline that screen events use.
   */
  override fun trackEvent(name: String, properties: JsonObject) {
    val event = TrackEvent(name, properties)
    timeline.e(event, null)
  }

}
