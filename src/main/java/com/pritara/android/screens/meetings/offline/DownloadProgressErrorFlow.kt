/*
 * Emits a single zero progress value, then returns.
 */
package com.pritara.android.screens.meetings.offline

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Float>.emitZeroProgress() {
  emit((0f))
}
