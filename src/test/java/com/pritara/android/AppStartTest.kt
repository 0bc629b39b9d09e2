package com.pritara.android

import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import com.pritara.android.screens.meetings.upload.UploadWorker
import io.sentry.Sentry
import java.net.CookieHandler
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import timber.log.Timber
import workers.MappedWorkerFactory

/** The Application as Robolectric starts it from the manifest. */
class AppStartTest : AppTest() {

    @Test
    fun theApplicationFromTheManifestCompletesItsStart() {
        assertTrue(app.initialized)
        // Logging goes through the app's own tree.
        assertTrue(Timber.forest().contains(app.appLogger))
        // WorkManager is started, with the app's worker factory. (WorkManager keeps one instance per
        // process, which outlives each test's Application: its factory is of the app's kind.)
        assertTrue(WorkManagerImpl.getInstance(app).configuration.workerFactory is MappedWorkerFactory)
        assertSame(app.workConfiguration, app.workManagerConfiguration.workerFactory)
        // Cookies are kept for the whole process in the app's manager.
        assertSame(app.cookieManager.value, CookieHandler.getDefault())
        // No crash reporting address is configured, so Sentry stays off.
        assertFalse(Sentry.isEnabled())
    }

    /** What WorkManager hands a worker it starts. */
    private fun workerParameters(): WorkerParameters {
        val workManager = WorkManagerImpl.getInstance(app)
        val tasks = workManager.workTaskExecutor
        return WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            { it.run() }, Dispatchers.Default, tasks, app.workConfiguration,
            WorkProgressUpdater(workManager.workDatabase, tasks),
            WorkForegroundUpdater(workManager.workDatabase, workManager.processor, tasks)
        )
    }

    @Test
    fun workManagerBuildsTheUploadWorkerWithTheGraphsObjects() {
        val factory = app.workManagerConfiguration.workerFactory

        val worker = factory.createWorker(app, UploadWorker::class.java.name, workerParameters()) as UploadWorker

        assertSame(graph.remoteSourceProvider.get(), worker.remoteSource)
        assertSame(graph.dataStoreProvider.get(), worker.dataStore)
        assertSame(graph.analyticsProvider.get(), worker.analytics)
        // A worker the app does not list is left to WorkManager's own construction.
        assertNull(factory.createWorker(app, "com.example.OtherWorker", workerParameters()))
    }
}
