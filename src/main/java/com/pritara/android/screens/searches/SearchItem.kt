package com.pritara.android.screens.searches

import com.pritara.android.screens.entities.SearchEntity

/**
 * SearchState entry holding a single search.
 */
data class SearchItem(val entity: SearchEntity) :
  SearchState()
