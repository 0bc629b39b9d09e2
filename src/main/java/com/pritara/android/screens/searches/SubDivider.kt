/*
 * Secondary divider entry in search results, carrying a header and visibility.
 */
package com.pritara.android.screens.searches

data class SubDivider(val visible: Boolean, val header: String) :
  SearchState()
