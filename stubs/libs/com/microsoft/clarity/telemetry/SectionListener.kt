// Stand-in for Microsoft Clarity's SectionListener (not served by the Maven registry): what the
// app's TraceUtils reports a measured section's duration to.
package com.microsoft.clarity.telemetry

interface SectionListener {
    fun recordSectionDuration(section: String, duration: Long)
}
