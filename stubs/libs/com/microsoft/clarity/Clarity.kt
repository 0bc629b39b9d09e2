// Stand-in for Microsoft Clarity's entry point (com.microsoft.clarity.Clarity), which the Maven
// registry does not serve. It records nothing and sends nothing: initialize only keeps the config
// it was given, so the app's start-up call runs.
package com.microsoft.clarity

import android.content.Context

object Clarity {
    @Volatile
    private var config: ClarityConfig? = null

    @JvmStatic
    fun initialize(context: Context, config: ClarityConfig): Boolean {
        this.config = config
        return true
    }
}
