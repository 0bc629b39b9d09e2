package com.pritara.android.screens.meetings.details.scorecard

/**
 * headerLink may be null; equality compares both header text and link.
 */
data class HeaderItem(
    override val header: String,
    override val headerLink: String?
) : ListItem()
{
    /** The scored-for person's name. */
    val name: String get() = header

    /** The scored-for person's profile picture, if any. */
    val profile: String? get() = headerLink
}
