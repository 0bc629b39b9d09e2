package app.database

import functions.AssistedViewModelCreator
import androidx.sqlite.SQLiteConnection

import com.pritara.android.screens.entities.UserProfileEntity

class UserProfileWriter(val daos: DaoSet, val profile: UserProfileEntity, val mode: Int) : AssistedViewModelCreator {
    override fun invoke(value: Any?) {
        val connection = value as SQLiteConnection
        // Mode 0 inserts the profile, and every other mode value updates it through the update
        // adapter.
        when (mode) {
            0 ->  {
                daos.profileInsertAdapter.u(connection, profile)
            }
            else -> {
                daos.profileUpdateAdapter.v(connection, profile)
            }
        }
    }
}
