// Stand-in for Microsoft Clarity's application framework setting (not served by the Maven
// registry).
package com.microsoft.clarity.models

enum class ApplicationFramework {
    Native,
}
