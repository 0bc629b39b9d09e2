/*
 * Wraps one filter entity as a SearchState entry for the adapter.
 */
package com.pritara.android.screens.searches

import com.pritara.android.screens.entities.SearchFilterEntity

data class FilterItem(val filterEntity: SearchFilterEntity) :
  SearchState()
