package com.pritara.android.screens.meetings.details.analysis

import com.google.android.play.core.ktx.MiscUtils
import com.pritara.android.domains.models.AttendeesPerOrg
import com.pritara.android.domains.models.Insights
import com.pritara.android.domains.models.RecordingV2
import com.pritara.android.screens.entities.InsightEntity
import com.pritara.android.screens.entities.SentimentEntity
import com.pritara.android.screens.entities.SentimentRangesEntity
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response
import state.LoadResult

/**
 * Turns the meeting's analysis (recording data, speaking insights and participants) into the
 * InsightEntity the analysis screen shows: the speakers with their talk time and segments, and the
 * sentiment ranges. Any other state is published unchanged.
 */
class AnalysisCollector(private val viewModel: AnalysisViewModel) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val data = (value as? LoadResult.Success<*>)?.data as? Triple<*, *, *>
        if (data == null) {
            viewModel.analysisState.value = value ?: LoadResult.IdleState
            return
        }
        val recording = ((data.first as? Response<*>)?.body() ?: data.first) as? RecordingV2
        val insights = data.second as? Insights
        val participants = data.third as? AttendeesPerOrg
        val recordingData = recording?.recordingData

        @Suppress("UNCHECKED_CAST")
        val speakers = MiscUtils.buildSpeakerEntities(
            recordingData?.duration,
            0L,
            viewModel.topics as ArrayList<String>,
            viewModel.selections as ArrayList<String>,
            viewModel.dataStore,
            recordingData?.speakers,
            insights?.talkStats,
            participants,
            recordingData?.speakerSegment,
        )
        // Ranges without a score or a time range are left out.
        val sentiment = insights?.sentiment?.let { sentiment ->
            SentimentEntity(
                sentiment.sentiment ?: 0.0,
                sentiment.sentimentRanges.orEmpty().mapNotNull { range ->
                    val score = range.score ?: return@mapNotNull null
                    SentimentRangesEntity(score, range.timeRange ?: return@mapNotNull null)
                },
            )
        }
        viewModel.analysisState.value = LoadResult.Success(InsightEntity(null, speakers, null, sentiment))
    }
}
