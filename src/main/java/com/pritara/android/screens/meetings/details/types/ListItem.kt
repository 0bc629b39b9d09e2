package com.pritara.android.screens.meetings.details.types

/**
 * What a row of the purpose and outcome picker stands for.
 */
object ListItem {
    enum class Type {
        /** One of the organisation's saved purposes or outcomes. */
        EXISTING,

        /** The typed text, to create a new purpose or outcome from. */
        CREATE
    }
}
