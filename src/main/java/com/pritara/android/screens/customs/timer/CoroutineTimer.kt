/*
 * Both functions launch a coroutine in the given lifecycle scope that calls block, waits interval,
 * and repeats until the job is cancelled. A zero or negative interval stops the loop after the
 * first call.
 */
package com.pritara.android.screens.customs.timer

import androidx.lifecycle.LifecycleCoroutineScope
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.time.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun recordingTimer(
    scope: LifecycleCoroutineScope,
    start: Long,
    interval: Duration,
    block: suspend (Long) -> Unit
) = scope.launch(EmptyCoroutineContext) {
    delay(Duration.ZERO)
    var additionalTime = 0
    while (true) {
        // Passes start plus the count of finished ticks, not elapsed time. With start 10, the
        // calls get 10, 11, 12, whatever the interval.
        block(start.plus(additionalTime))
        delay(interval)
        additionalTime++

        if (interval <= Duration.ZERO) {
            break
        }
    }
}

fun timer(
    scope: LifecycleCoroutineScope,
    interval: Duration,
    block: suspend (Long) -> Unit
) = scope.launch(EmptyCoroutineContext) {
    delay(Duration.ZERO)
    while (true) {
        // Passes wall-clock milliseconds at each call, so gaps include block's own running time.
        block(System.currentTimeMillis())
        delay(interval)

        if (interval <= Duration.ZERO) {
            break
        }
    }
}
