/*
 * Binds the generic I_2 base to Settings and exposes one shared instance for reuse.
 */
package com.segment.analytics.kotlin.core

import B6.I_2
import kotlin.reflect.KClass

internal class SettingsSerializer(kClass: KClass<Settings>) : I_2<Settings>(kClass) {
    companion object {
        @JvmField
        val instance = SettingsSerializer(Settings::class)
    }
}
