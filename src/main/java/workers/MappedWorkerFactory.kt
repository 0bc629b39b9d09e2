package workers

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Provider

/**
 * WorkManager's worker factory: looks the worker's class name up in [workerFactories] and builds
 * the worker through the factory found there. A name that is not listed returns null, so
 * WorkManager falls back to its default reflective construction.
 */
class MappedWorkerFactory(
    private val workerFactories: Map<String, Provider<*>>
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        val provider = workerFactories[workerClassName] ?: return null
        return (provider.get() as WorkerAssistedFactory).create(appContext, workerParameters)
    }
}

/**
 * Builds one kind of worker with its injected dependencies (the upload worker's factory is
 * AppComponent.uploadWorkerProvider).
 */
fun interface WorkerAssistedFactory {
    fun create(context: Context, params: WorkerParameters): ListenableWorker
}
