/*
 * Gives the activity its data store and repository, and can clear either of two stored sets of
 * list state, primary or secondary.
 */
package com.pritara.android.screens

import com.pritara.android.domains.repositories.Repository
import com.pritara.android.screens.base.StatefulViewModel
import com.pritara.android.data.DataStore

class PritaraViewModel(val dataStore: DataStore, val repository: Repository) : StatefulViewModel() {

    /**
     * The mail and profile are read once, when the model is built, so later profile changes are
     * not seen, and both are null when no profile is stored.
     */
    val userMail = dataStore.userProfile?.mail
    val userProfile = dataStore.userProfile?.profile

    fun clearStoredFields(primary: Boolean) {
        if (primary) {
            dataStore.primaryState = null
            dataStore.primaryFilter = null
            dataStore.primaryQuery = null
            dataStore.primaryCursor = null
        } else {
            dataStore.secondaryState = null
            dataStore.secondaryFilter = null
            dataStore.secondaryQuery = null
            dataStore.secondaryCursor = null
        }
    }
}
