package com.pritara.android.screens

import timber.log.Timber

/**
 * The activity's handler of uncaught exceptions: the crash goes through the app's logger (which
 * reports errors to Sentry), then to the handler that was installed before this one.
 */
class CrashHandler : Thread.UncaughtExceptionHandler {
    private val previous: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        Timber.e(throwable)
        previous?.uncaughtException(thread, throwable)
    }
}
