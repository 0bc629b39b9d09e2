/*
 * Stores the latest connectivity flag in the activity's data store.
 */
package com.pritara.android.screens

internal suspend fun PritaraActivity.collectNetworkState(hasNetwork: Boolean) {
    dataStore.hasNetwork = hasNetwork
}
