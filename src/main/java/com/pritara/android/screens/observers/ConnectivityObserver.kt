/*
 * Turns default-network availability into a cold Flow of Booleans. Each collector registers its
 * own callback, which pushes values into the channel, and that callback is unregistered when
 * collection ends.
 */
package com.pritara.android.screens.observers

import android.content.Context
import android.net.ConnectivityManager
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class ConnectivityObserver(context: Context) {

    /**
     * This is null if the service is missing; the flow then registers nothing and emits nothing
     * until it is cancelled.
     */
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    fun observeNetwork(): Flow<Boolean> = callbackFlow {
        val networkCallback = NetworkStateCallback(this)

        connectivityManager?.registerDefaultNetworkCallback(networkCallback)

        awaitClose {
            connectivityManager?.unregisterNetworkCallback(networkCallback)
        }
    }
}
