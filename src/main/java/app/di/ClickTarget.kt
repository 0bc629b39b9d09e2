package app.di

import analytics2.AnalyticsEvents
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.pritara.android.data.DataStore
import com.pritara.android.domains.sources.UploadSource
import com.pritara.android.screens.meetings.upload.UploadWorker
import workers.WorkerAssistedFactory

/**
 * The upload worker's factory (ProviderFactory component 2): each worker WorkManager asks for is
 * built with the singleton analytics, remote source and data store of [provider]'s component.
 */
class ClickTarget(private val provider: ProviderFactory<*>) : WorkerAssistedFactory {

    override fun create(context: Context, params: WorkerParameters): ListenableWorker {
        val index = provider.index
        return UploadWorker(
            context,
            index.analyticsProvider.get() as AnalyticsEvents,
            index.remoteSourceProvider.get() as UploadSource,
            index.dataStoreProvider.get() as DataStore,
            params
        )
    }
}
