/*
 * Search list entry with a count and people total, optional meeting and phrases, a header,
 * visibility and search kind.
 */
package com.pritara.android.screens.searches

import com.pritara.android.screens.entities.MeetingEntity
import com.pritara.android.screens.enums.WhichSearch

data class FieldItem(
  val count: Int,
  val people: Int = 0,
  val visible: Boolean = true,
  val entity: MeetingEntity? = null,
  val phrases: List<String>? = null,
  val header: String = "",
  val whichSearch: WhichSearch
) :
  SearchState()
