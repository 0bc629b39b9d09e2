/*
 * Suspends only when `delegate.q` is true and the device runs below API 31. In that case it moves
 * to the task executor's main-thread dispatcher and calls `setForegroundAsync` there with the
 * context, the delegate and `progressUpdater`. In every other case it returns at once without
 * calling the updater.
 */
@file:JvmName("WorkForegroundKt")

package androidx.work.impl.utils

import android.content.Context
import android.os.Build

import androidx.work.Logger
import androidx.work.k_2
import androidx.work.t_2
import androidx.work.impl.model.p_2

import executor.WorkExecutors

import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

const val DEFAULT_VALUE = 0

private val TAG = Logger.tagWithPrefix("WorkForegroundRunnable")

suspend fun workForeground(
    context: Context,
    delegate: p_2,
    foregroundUpdater: t_2,
    progressUpdater: k_2,
    taskExecutor: WorkExecutors
) {
    // Below API 31 the foreground hand-over runs on the main thread
    if (delegate.q && Build.VERSION.SDK_INT < 31) {
        // `withContext` resumes the caller only after the block has run on the main-thread
        // executor.
        withContext(taskExecutor.mainThreadExecutor.asCoroutineDispatcher()) {
            foregroundUpdater.setForegroundAsync(context, delegate, progressUpdater)
        }
    }
}
