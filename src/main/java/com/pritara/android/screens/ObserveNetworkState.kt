/*
 * Streams connectivity from ConnectivityObserver and drops repeated values so only changes are
 * stored; collectLatest cancels a pending store when a newer value arrives.
 */
package com.pritara.android.screens

import com.pritara.android.screens.observers.ConnectivityObserver
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun PritaraActivity.observeNetworkState() {
    ConnectivityObserver(this).observeNetwork()
       .distinctUntilChanged()
       .collectLatest { hasNetwork ->
           collectNetworkState(hasNetwork)
       }
}
