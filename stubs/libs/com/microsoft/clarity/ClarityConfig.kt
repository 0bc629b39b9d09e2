// Stand-in for Microsoft Clarity's ClarityConfig (not served by the Maven registry): holds the
// settings the app passes to Clarity.initialize; nothing reads them to record or send anything.
package com.microsoft.clarity

import com.microsoft.clarity.models.ApplicationFramework
import com.microsoft.clarity.models.LogLevel

class ClarityConfig(
    val projectId: String,
    val logLevel: LogLevel = LogLevel.None,
    val applicationFramework: ApplicationFramework = ApplicationFramework.Native,
)
