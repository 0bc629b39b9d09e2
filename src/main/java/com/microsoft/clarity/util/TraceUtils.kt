/*
 * Runs a block inside a platform trace section, reporting its millisecond duration to an optional
 * listener.
 */
package com.microsoft.clarity.util

import android.os.Trace
import com.microsoft.clarity.telemetry.SectionListener

object TraceUtils {
    inline fun measureSection(section: String, listener: SectionListener?, block: () -> Any?): Any? {
        try {
            Trace.beginSection(section)
            val start = System.currentTimeMillis()
            val value = block()
            val end = System.currentTimeMillis()
            listener?.recordSectionDuration(section, end - start)
            return value
        } finally {
            // Runs even if the block throws, so sections stay balanced; a throwing block records
            // no duration.
            Trace.endSection()
        }
    }
}
