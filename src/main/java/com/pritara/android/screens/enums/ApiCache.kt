/*
 * Ten constants; their declaration order sets the ordinals and the order of values().
 */
package com.pritara.android.screens.enums

enum class ApiCache {
    MAX,
    DAY,
    DAYS,
    HOUR,
    TWICE,
    EVICT,
    THRICE,
    FOURCY,
    MINUTES,
    DEFAULT
}
