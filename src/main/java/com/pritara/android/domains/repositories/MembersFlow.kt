/*
 * Turns MemberParams into a query map, fetches members from the remote API with it, and emits the
 * response wrapped in Success; a failing call propagates to the caller without any emit.
 */
package com.pritara.android.domains.repositories

import state.LoadResult
import state.LoadResult.Success
import com.pritara.android.domains.models.MemberParams
import kotlinx.coroutines.flow.FlowCollector

suspend fun Repository.membersFlow(collector: FlowCollector<LoadResult<*>>, params: MemberParams) {
  val queryHashMap = params.getQueryMap()
  val response = remoteSource.pritaraApi.members(queryHashMap)

  collector.emit(Success(response))
}

private fun MemberParams.getQueryMap(): HashMap<String, Any> {
  val queryHashMap = hashMapOf<String, Any>()
  queryHashMap["page"] = page
  queryHashMap["active"] = active
  // The search term is only sent when it has visible content
  if (!search.isNullOrBlank()) {
    queryHashMap["search"] = search
  }
  // The page size is fixed at 10 whatever the params hold.
  queryHashMap["page_size"] = 10

  return queryHashMap
}
