/*
 * Wraps one filter entity as a suggestion entry in search state.
 */
package com.pritara.android.screens.searches

import com.pritara.android.screens.entities.SearchFilterEntity

data class SuggestionItem(val filterEntity: SearchFilterEntity) :
  SearchState()
