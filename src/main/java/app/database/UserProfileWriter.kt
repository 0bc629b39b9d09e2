/*
 * Writes one profile row over the connection passed to `invoke`. Mode 0 inserts it through the
 * insert adapter, and every other mode updates it through the update adapter.
 */
package app.database

import androidx.sqlite.SQLiteConnection

import com.pritara.android.screens.entities.UserProfileEntity

class UserProfileWriter(val daos: DaoSet, val profile: UserProfileEntity, val mode: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val connection = value as SQLiteConnection
        when (mode) {
            0 ->  {
                daos.profileInsertAdapter.insert(connection, profile)
            }
            else -> {
                daos.profileUpdateAdapter.handle(connection, profile)
            }
        }
    }
}
