/*
 * Declares two constants; ACTIVE has ordinal 0 and DEACTIVE ordinal 1.
 */
package com.pritara.android.screens.enums

enum class ActiveDeactive {
    ACTIVE,
    DEACTIVE
}
