/*
 * Carries a single date string as one kind of CopilotItemBase row, compared by value as a data
 * class.
 */
package com.pritara.android.screens.meetings.details.copilot

data class HeaderItem(val date: String) : CopilotItemBase()
