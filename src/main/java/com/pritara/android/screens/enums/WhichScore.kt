/*
 * Two constants; PAST is declared before DEFAULT, so compareTo ranks PAST lower.
 */
package com.pritara.android.screens.enums

enum class WhichScore {
    PAST,
    DEFAULT
}
