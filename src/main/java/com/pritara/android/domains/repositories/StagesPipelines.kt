/*
 * Builds a flow that fetches pipelines or opportunity stages once and emits the response as
 * LoadResult.Success. Any failure goes to stagesPipelinesCatch.
 */
package com.pritara.android.domains.repositories

import com.pritara.android.domains.models.StagesParams
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import state.LoadResult

fun Repository.stagesPipelines(params: StagesParams) =
    (flow<Any?> {

        emit(
            LoadResult.Success(
                remoteSource.pritaraApi.stagesPipelines(
                    pathSegment = if (params.pipeline) "list_pipelines" else "list_opportunity_stages",
                    crmProviderUuid = params.crmProviderUuid.orEmpty(),
                    options = HashMap<String, Any>().also {
                        it["page"] = params.page
                        val search = params.search
                        // A null or blank search leaves q out of the options entirely.
                        if (!search.isNullOrBlank()) it["q"] = search
                        // The pipeline flag sets both endpoint and size: true gives list_pipelines
                        // with 81 per page, and false gives list_opportunity_stages with 10.
                        it["page_size"] = if (params.pipeline) 81 else 10
                    }
                )
            )
        )
    }.catch { stagesPipelinesCatch(this, it) })
