/*
 * Pushes availability changes into a producer channel: true when a network becomes available and
 * false when it is lost.
 */
package com.pritara.android.screens.observers

import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.ProducerScope

class NetworkStateCallback(
    private val channel: ProducerScope<Boolean>
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        // trySend does not suspend inside the system callback; if the channel cannot take the
        // value, the value is dropped.
        channel.trySend(true)
    }

    override fun onLost(network: Network) {
        channel.trySend(false)
    }
}
