/*
 * Four constants; values() returns NOTES, DEFAULT, TRANSCRIPTS and PARTICIPANTS in that order.
 */
package com.pritara.android.screens.enums

enum class WhichSearch {
    NOTES,
    DEFAULT,
    TRANSCRIPTS,
    PARTICIPANTS
}
