/*
 * Wraps the Room database's DAO set in suspend helpers that each run one query or write through
 * performSuspending, whose flags mark a call as read-only or as a transaction. Lookups run
 * read-only outside a transaction, while writes run inside one.
 */
package com.pritara.android.domains.sources

import androidx.room.util.performSuspending
import com.pritara.android.domains.databases.AppDatabase
import com.pritara.android.screens.entities.UserProfileEntity
import com.pritara.android.screens.entities.Versions
import app.database.DaoSet
import app.database.DatabaseQuery
import app.database.EntityInsertBinder
import app.database.PlayedTimeQuery
import app.database.UserProfileWriter

class LocalSource(val database: AppDatabase) {
    val dao: DaoSet = database.dao

    suspend fun insertUserProfile(entity: UserProfileEntity) {
        // Checks whether a profile with this mail is already stored.
        val exists = performSuspending(dao.database, true, false, DatabaseQuery(entity.mail, 1)) as Boolean
        // The lookup and the write are separate performSuspending calls, and the branches differ
        // only in the mode given to UserProfileWriter: 1 when the mail is already stored, 0 when
        // it is not.
        if (exists) {
            performSuspending(dao.database, false, true, UserProfileWriter(dao, entity, 1))
        } else {
            performSuspending(dao.database, false, true, UserProfileWriter(dao, entity, 0))
        }
    }

    /** Stores the app's version row (an id of 0 gets a new id). */
    suspend fun insertVersions(versions: Versions) {
        performSuspending(dao.database, false, true) { connection ->
            EntityInsertBinder(3).insert(connection, versions)
        }
    }

    /**
     * A null, empty or blank snippetUuid, such as "  ", selects a query keyed by meetingUuid
     * alone; any other value queries by both ids.
     */
    suspend fun updateNickname(meetingUuid: String, snippetUuid: String?): Long? = if (snippetUuid.isNullOrBlank()) {
        performSuspending(dao.database, true, false, DatabaseQuery(meetingUuid, 3)) as Long?
    } else {
        performSuspending(dao.database, true, false, PlayedTimeQuery(meetingUuid, snippetUuid, 0))
    }

    /**
     * Branches on snippetUuid exactly as updateNickname does, but passes different query modes.
     */
    suspend fun updateAvatarUrl(meetingUuid: String, snippetUuid: String?): Long? = if (snippetUuid.isNullOrBlank()) {
        performSuspending(dao.database, true, false, DatabaseQuery(meetingUuid, 2)) as Long?
    } else {
        performSuspending(dao.database, true, false, PlayedTimeQuery(meetingUuid, snippetUuid, 1))
    }
}
