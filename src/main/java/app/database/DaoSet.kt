package app.database

import androidx.collection.ArrayMap
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import com.pritara.android.screens.entities.ContinueWatching
import com.pritara.android.screens.entities.UserProfileEntity
import com.pritara.android.screens.entities.VideoPlayed

/**
 * The app database's one DAO (Room; [DaoSet_Impl] is its generated implementation): the signed-in
 * user's profile, the played position of each meeting and the continue-watching list. The query
 * classes beside it (DatabaseQuery, PlayedTimeQuery, UserProfileWriter, WatchingEntityQuery) run
 * on [database] through its adapters.
 */
abstract class DaoSet(@JvmField val database: RoomDatabase) {

    /** Writes a new profile row (INSERT OR REPLACE on mail). */
    abstract val profileInsertAdapter: EntityInsertAdapter<Any>

    /** Rewrites the stored profile row with the same mail. */
    abstract val profileUpdateAdapter: EntityDeleteOrUpdateAdapter<Any>

    /** Fills [map] (meetingUuid to row) with the watching rows of its keys. */
    abstract fun loadContinueWatching(connection: SQLiteConnection, map: ArrayMap<String, ContinueWatching?>)

    /** The stored profile of the signed-in user, or null when none is stored. */
    abstract suspend fun getUserData2(): UserProfileEntity?

    /** Deletes the stored profile of [mail] (on sign-out). */
    abstract suspend fun restInternalTimelineEventByUserSyncedEvent(mail: String)

    /** Stores the played position of a meeting (one row per meeting, replaced on each save). */
    abstract suspend fun videoPlayedTransaction(videoPlayed: VideoPlayed)

    /** Stores a meeting in the continue-watching list (one row per meeting, replaced on each save). */
    abstract suspend fun continueWatching(entity: ContinueWatching)
}
