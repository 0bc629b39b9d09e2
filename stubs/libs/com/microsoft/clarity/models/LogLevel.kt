// Stand-in for Microsoft Clarity's log level setting (not served by the Maven registry).
package com.microsoft.clarity.models

enum class LogLevel {
    None,
}
