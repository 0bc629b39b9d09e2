package analytics2

import com.segment.analytics.kotlin.core.ScreenEvent
import com.segment.analytics.kotlin.core.g_2

interface AnalyticsEvents {
  /**
   * Any implementer other than SegmentEventSender fails here with a ClassCastException.
   */
  fun track(name: String) = (this as SegmentEventSender).trackEvent(name, g_2.a)

  fun screen(name: String) = (this as SegmentEventSender).timeline.e(
    ScreenEvent(name, "", g_2.a), null
  )
}
