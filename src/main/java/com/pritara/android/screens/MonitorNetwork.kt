/*
 * Collects network state only while the activity is at least STARTED, restarting on each start.
 */
package com.pritara.android.screens

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun PritaraActivity.monitorNetwork() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        observeNetworkState()
    }
}
