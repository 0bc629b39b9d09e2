/*
 * Repeats a task until it yields TaskSuccess; TaskRetry results and exceptions each spend one of
 * three attempts.
 */
package com.microsoft.clarity.util

import com.microsoft.clarity.exceptions.RetryExhaustedException

object RetryRunner {
    private const val MAX_RETRIES_COUNT = 3
    fun runWithRetry(task: () -> TaskResult?): TaskSuccess {
        var attempt = 0
        while (attempt < MAX_RETRIES_COUNT) {
            try {
                when (val result = task()) {
                    is TaskSuccess -> return result
                    is TaskRetry -> attempt++
                    // Any other result is tried again without counting as an attempt
                    else -> {}
                }
            } catch (e: Exception) {
                attempt++
                if (attempt >= MAX_RETRIES_COUNT) {
                    // When the third attempt throws, that exception propagates instead of
                    // RetryExhaustedException.
                    throw e
                }
            }
        }
        // Reached when the third spent attempt was a TaskRetry.
        throw RetryExhaustedException(MAX_RETRIES_COUNT)
    }
}
