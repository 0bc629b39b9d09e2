/*
 * Search list entry for one field-data result, carrying its meeting parent, section header,
 * visibility flag and which search produced it.
 */
package com.pritara.android.screens.searches

import com.pritara.android.screens.entities.MeetingEntity
import com.pritara.android.screens.entities.SearchFieldDataEntity
import com.pritara.android.screens.enums.WhichSearch

data class FieldDataItem(
  val visible: Boolean = true,
  val entity: SearchFieldDataEntity,
  val header: String = "",
  val parentEntity: MeetingEntity? = null,
  val whichSearch: WhichSearch
) :
  SearchState()
