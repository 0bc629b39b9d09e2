/*
 * Two constants, PURPOSE then OUTCOME, with ordinals 0 and 1.
 */
package com.pritara.android.screens.enums

enum class PurposeOutcome {
    PURPOSE,
    OUTCOME
}
