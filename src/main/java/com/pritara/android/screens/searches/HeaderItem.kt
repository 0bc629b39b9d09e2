/*
 * Section header entry with day, optional date, divider and expanded flags.
 */
package com.pritara.android.screens.searches

data class HeaderItem(
  val day: String,
  val date: String?,
  val divider: Boolean,
  val expanded: Boolean
) :
  SearchState()
