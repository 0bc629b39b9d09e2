package app.database

import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection

import androidx.room.B_2
import androidx.room.util.a_2
import androidx.room.util.c_2
import androidx.room.util.f_2

import com.pritara.android.domains.databases.AppDatabase_Impl
import com.segment.analytics.kotlin.core.t_2

// Creates, drops and validates the schema of the app database (version 7).
class SchemaOpenDelegate(val database: AppDatabase_Impl) : RoomOpenDelegate(7, "9adbf3c5a527597377c27452e7ea9857", "dd1f6b4dc15534e858d6e369212d4e92") {
    /**
     * Every CREATE uses IF NOT EXISTS, so running this over a database that already holds a table
     * leaves that table and its rows untouched, and editing a column list here does not change an
     * existing table. Each column's type and NOT NULL flag must agree with its entry in
     * onValidateSchema.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        t_2.o(connection, "CREATE TABLE IF NOT EXISTS `versions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stagingCode` INTEGER NOT NULL, `productionCode` INTEGER NOT NULL, `stagingVersion` TEXT NOT NULL, `productionVersion` TEXT NOT NULL)")
        // played is keyed by meetingUuid alone, so it holds at most one row per meeting whatever
        // the snippetUuid.
        t_2.o(connection, "CREATE TABLE IF NOT EXISTS `played` (`meetingUuid` TEXT NOT NULL, `snippetUuid` TEXT, `playedTimeStamp` INTEGER NOT NULL, `totalTime` INTEGER NOT NULL, PRIMARY KEY(`meetingUuid`))")
        // watching uses the same meetingUuid primary key as played. WatchingEntityQuery joins the
        // two tables on that column, so a meeting appears there only when both tables hold a row
        // for it.
        t_2.o(connection, "CREATE TABLE IF NOT EXISTS `watching` (`meetingUuid` TEXT NOT NULL, `snippetUuid` TEXT, `count` INTEGER NOT NULL, `mail` TEXT NOT NULL, `name` TEXT NOT NULL, `endAt` TEXT NOT NULL, `state` TEXT, `privacy` TEXT NOT NULL, `startAt` TEXT NOT NULL, `created` TEXT NOT NULL, `profile` TEXT, `duration` TEXT NOT NULL, `botState` TEXT, `watchedOn` TEXT NOT NULL, `organizer` TEXT NOT NULL, `internal` INTEGER NOT NULL, `recurring` INTEGER NOT NULL, `companyTag` TEXT NOT NULL, `purposeUuid` TEXT NOT NULL, `purposeName` TEXT NOT NULL, `outcomeUuid` TEXT NOT NULL, `outcomeName` TEXT NOT NULL, `companyName` TEXT NOT NULL, `integration` INTEGER NOT NULL, `meetingState` TEXT, `organizerEmail` TEXT NOT NULL, `durationDouble` REAL NOT NULL, `integrationType` TEXT NOT NULL, `isCall` INTEGER NOT NULL, `divider` INTEGER NOT NULL, `progressPercent` INTEGER NOT NULL, `isPublic` INTEGER NOT NULL, `thumbnail` TEXT, `purposeForeground` TEXT NOT NULL, `purposeBackground` TEXT NOT NULL, `outcomeForeground` TEXT NOT NULL, `outcomeBackground` TEXT NOT NULL, `impromptu` INTEGER NOT NULL, `downloaded` INTEGER NOT NULL, `selfMeeting` INTEGER NOT NULL, `recordingUrl` TEXT, `recordingUuid` TEXT, `scheduledUuid` TEXT, `meetingStart` TEXT NOT NULL, `meetingDuration` TEXT NOT NULL, PRIMARY KEY(`meetingUuid`))")
        // profile is keyed by mail, and DatabaseQuery cases 0 and 1 look rows up by that same
        // column.
        t_2.o(connection, "CREATE TABLE IF NOT EXISTS `profile` (`mail` TEXT NOT NULL, `name` TEXT NOT NULL, `role` TEXT NOT NULL, `team` TEXT NOT NULL, `token` TEXT NOT NULL, `admin` INTEGER NOT NULL, `domain` TEXT NOT NULL, `profile` TEXT NOT NULL, `planId` TEXT, `teamUuid` TEXT NOT NULL, `position` TEXT NOT NULL, `provider` TEXT NOT NULL, `created` INTEGER NOT NULL, `subscription` TEXT NOT NULL, `organization` TEXT NOT NULL, `integration` INTEGER NOT NULL, `userOnboarded` INTEGER NOT NULL, `organizationId` TEXT NOT NULL, `integrationType` TEXT NOT NULL, `crmProviderUuid` TEXT NOT NULL, PRIMARY KEY(`mail`))")
        t_2.o(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on the id primary key keeps a single row, so running this again
        // overwrites the stored hash instead of adding a row. The value written is the same string
        // passed first to RoomOpenDelegate above.
        t_2.o(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9adbf3c5a527597377c27452e7ea9857')")
    }

    /**
     * Only the four entity tables are dropped, and room_master_table and its row are left in
     * place. IF EXISTS makes each statement a no-op when the table is already gone.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        t_2.o(connection, "DROP TABLE IF EXISTS `versions`")
        t_2.o(connection, "DROP TABLE IF EXISTS `played`")
        t_2.o(connection, "DROP TABLE IF EXISTS `watching`")
        t_2.o(connection, "DROP TABLE IF EXISTS `profile`")
    }

    override fun onCreate(connection: SQLiteConnection) = Unit

    override fun onOpen(connection: SQLiteConnection) {
        database.s(connection)
    }

    override fun onPreMigrate(connection: SQLiteConnection) = Unit

    override fun onPostMigrate(connection: SQLiteConnection) {
        a_2.e(connection)
    }

    /**
     * Tables are compared in a fixed order: versions, played, watching, profile. The first
     * difference returns at once, so later tables are not examined. The message names the table
     * and entity class and prints the expected value followed by the found one.
     */
    override fun onValidateSchema(connection: SQLiteConnection): B_2 {
        val expectedCols = mutableMapOf<String, c_2>()
        // The first argument is 1 only on the column declared PRIMARY KEY in createAllTables, and
        // the last argument is true exactly on the NOT NULL columns. The same pattern holds in
        // every map below.
        expectedCols["id"] = c_2(1, 1, "id", "INTEGER", null, true)
        expectedCols["stagingCode"] = c_2(0, 1, "stagingCode", "INTEGER", null, true)
        expectedCols["productionCode"] = c_2(0, 1, "productionCode", "INTEGER", null, true)
        expectedCols["stagingVersion"] = c_2(0, 1, "stagingVersion", "TEXT", null, true)
        expectedCols["productionVersion"] = c_2(0, 1, "productionVersion", "TEXT", null, true)
        // Both sets stay empty because none of the CREATE statements declares a foreign key or an
        // index.
        val expectedFKs = mutableSetOf<Nothing>()
        val expectedIndices = mutableSetOf<Nothing>()
        val expectedVersionsTable = f_2("versions", expectedCols, expectedFKs, expectedIndices)
        val existingVersionsTable = a_2.p(connection, "versions")
        if (expectedVersionsTable != existingVersionsTable) {
            return B_2(false, "versions(com.pritara.android.screens.entities.Versions).\n Expected:\n" + expectedVersionsTable + "\n Found:\n" + existingVersionsTable)
        }
        val expectedCols1 = mutableMapOf<String, c_2>()
        expectedCols1["meetingUuid"] = c_2(1, 1, "meetingUuid", "TEXT", null, true)
        expectedCols1["snippetUuid"] = c_2(0, 1, "snippetUuid", "TEXT", null, false)
        expectedCols1["playedTimeStamp"] = c_2(0, 1, "playedTimeStamp", "INTEGER", null, true)
        expectedCols1["totalTime"] = c_2(0, 1, "totalTime", "INTEGER", null, true)
        val expectedFKs1 = mutableSetOf<Nothing>()
        val expectedIndices1 = mutableSetOf<Nothing>()
        val expectedPlayedTable = f_2("played", expectedCols1, expectedFKs1, expectedIndices1)
        val existingPlayedTable = a_2.p(connection, "played")
        if (expectedPlayedTable != existingPlayedTable) {
            return B_2(false, "played(com.pritara.android.screens.entities.VideoPlayed).\n Expected:\n" + expectedPlayedTable + "\n Found:\n" + existingPlayedTable)
        }
        val expectedCols2 = mutableMapOf<String, c_2>()
        expectedCols2["meetingUuid"] = c_2(1, 1, "meetingUuid", "TEXT", null, true)
        expectedCols2["snippetUuid"] = c_2(0, 1, "snippetUuid", "TEXT", null, false)
        expectedCols2["count"] = c_2(0, 1, "count", "INTEGER", null, true)
        expectedCols2["mail"] = c_2(0, 1, "mail", "TEXT", null, true)
        expectedCols2["name"] = c_2(0, 1, "name", "TEXT", null, true)
        expectedCols2["endAt"] = c_2(0, 1, "endAt", "TEXT", null, true)
        expectedCols2["state"] = c_2(0, 1, "state", "TEXT", null, false)
        expectedCols2["privacy"] = c_2(0, 1, "privacy", "TEXT", null, true)
        expectedCols2["startAt"] = c_2(0, 1, "startAt", "TEXT", null, true)
        expectedCols2["created"] = c_2(0, 1, "created", "TEXT", null, true)
        expectedCols2["profile"] = c_2(0, 1, "profile", "TEXT", null, false)
        expectedCols2["duration"] = c_2(0, 1, "duration", "TEXT", null, true)
        expectedCols2["botState"] = c_2(0, 1, "botState", "TEXT", null, false)
        expectedCols2["watchedOn"] = c_2(0, 1, "watchedOn", "TEXT", null, true)
        expectedCols2["organizer"] = c_2(0, 1, "organizer", "TEXT", null, true)
        expectedCols2["internal"] = c_2(0, 1, "internal", "INTEGER", null, true)
        expectedCols2["recurring"] = c_2(0, 1, "recurring", "INTEGER", null, true)
        expectedCols2["companyTag"] = c_2(0, 1, "companyTag", "TEXT", null, true)
        expectedCols2["purposeUuid"] = c_2(0, 1, "purposeUuid", "TEXT", null, true)
        expectedCols2["purposeName"] = c_2(0, 1, "purposeName", "TEXT", null, true)
        expectedCols2["outcomeUuid"] = c_2(0, 1, "outcomeUuid", "TEXT", null, true)
        expectedCols2["outcomeName"] = c_2(0, 1, "outcomeName", "TEXT", null, true)
        expectedCols2["companyName"] = c_2(0, 1, "companyName", "TEXT", null, true)
        expectedCols2["integration"] = c_2(0, 1, "integration", "INTEGER", null, true)
        expectedCols2["meetingState"] = c_2(0, 1, "meetingState", "TEXT", null, false)
        expectedCols2["organizerEmail"] = c_2(0, 1, "organizerEmail", "TEXT", null, true)
        // durationDouble is the only REAL column in any table, so the type string here must read
        // REAL to match the CREATE statement.
        expectedCols2["durationDouble"] = c_2(0, 1, "durationDouble", "REAL", null, true)
        expectedCols2["integrationType"] = c_2(0, 1, "integrationType", "TEXT", null, true)
        expectedCols2["isCall"] = c_2(0, 1, "isCall", "INTEGER", null, true)
        expectedCols2["divider"] = c_2(0, 1, "divider", "INTEGER", null, true)
        expectedCols2["progressPercent"] = c_2(0, 1, "progressPercent", "INTEGER", null, true)
        expectedCols2["isPublic"] = c_2(0, 1, "isPublic", "INTEGER", null, true)
        expectedCols2["thumbnail"] = c_2(0, 1, "thumbnail", "TEXT", null, false)
        expectedCols2["purposeForeground"] = c_2(0, 1, "purposeForeground", "TEXT", null, true)
        expectedCols2["purposeBackground"] = c_2(0, 1, "purposeBackground", "TEXT", null, true)
        expectedCols2["outcomeForeground"] = c_2(0, 1, "outcomeForeground", "TEXT", null, true)
        expectedCols2["outcomeBackground"] = c_2(0, 1, "outcomeBackground", "TEXT", null, true)
        expectedCols2["impromptu"] = c_2(0, 1, "impromptu", "INTEGER", null, true)
        expectedCols2["downloaded"] = c_2(0, 1, "downloaded", "INTEGER", null, true)
        expectedCols2["selfMeeting"] = c_2(0, 1, "selfMeeting", "INTEGER", null, true)
        expectedCols2["recordingUrl"] = c_2(0, 1, "recordingUrl", "TEXT", null, false)
        expectedCols2["recordingUuid"] = c_2(0, 1, "recordingUuid", "TEXT", null, false)
        expectedCols2["scheduledUuid"] = c_2(0, 1, "scheduledUuid", "TEXT", null, false)
        expectedCols2["meetingStart"] = c_2(0, 1, "meetingStart", "TEXT", null, true)
        expectedCols2["meetingDuration"] = c_2(0, 1, "meetingDuration", "TEXT", null, true)
        val expectedFKs2 = mutableSetOf<Nothing>()
        val expectedIndices2 = mutableSetOf<Nothing>()
        val expectedWatchingTable = f_2("watching", expectedCols2, expectedFKs2, expectedIndices2)
        val existingWatchingTable = a_2.p(connection, "watching")
        if (expectedWatchingTable != existingWatchingTable) {
            return B_2(false, "watching(com.pritara.android.screens.entities.ContinueWatching).\n Expected:\n" + expectedWatchingTable + "\n Found:\n" + existingWatchingTable)
        }
        val expectedCols3 = mutableMapOf<String, c_2>()
        expectedCols3["mail"] = c_2(1, 1, "mail", "TEXT", null, true)
        expectedCols3["name"] = c_2(0, 1, "name", "TEXT", null, true)
        expectedCols3["role"] = c_2(0, 1, "role", "TEXT", null, true)
        expectedCols3["team"] = c_2(0, 1, "team", "TEXT", null, true)
        expectedCols3["token"] = c_2(0, 1, "token", "TEXT", null, true)
        expectedCols3["admin"] = c_2(0, 1, "admin", "INTEGER", null, true)
        expectedCols3["domain"] = c_2(0, 1, "domain", "TEXT", null, true)
        expectedCols3["profile"] = c_2(0, 1, "profile", "TEXT", null, true)
        expectedCols3["planId"] = c_2(0, 1, "planId", "TEXT", null, false)
        expectedCols3["teamUuid"] = c_2(0, 1, "teamUuid", "TEXT", null, true)
        expectedCols3["position"] = c_2(0, 1, "position", "TEXT", null, true)
        expectedCols3["provider"] = c_2(0, 1, "provider", "TEXT", null, true)
        // created is INTEGER here but TEXT in watching. Each map is checked only against its own
        // table, so the same column name may carry different types.
        expectedCols3["created"] = c_2(0, 1, "created", "INTEGER", null, true)
        expectedCols3["subscription"] = c_2(0, 1, "subscription", "TEXT", null, true)
        expectedCols3["organization"] = c_2(0, 1, "organization", "TEXT", null, true)
        expectedCols3["integration"] = c_2(0, 1, "integration", "INTEGER", null, true)
        expectedCols3["userOnboarded"] = c_2(0, 1, "userOnboarded", "INTEGER", null, true)
        expectedCols3["organizationId"] = c_2(0, 1, "organizationId", "TEXT", null, true)
        expectedCols3["integrationType"] = c_2(0, 1, "integrationType", "TEXT", null, true)
        expectedCols3["crmProviderUuid"] = c_2(0, 1, "crmProviderUuid", "TEXT", null, true)
        val expectedFKs3 = mutableSetOf<Nothing>()
        val expectedIndices3 = mutableSetOf<Nothing>()
        val expectedProfileTable = f_2("profile", expectedCols3, expectedFKs3, expectedIndices3)
        val existingProfileTable = a_2.p(connection, "profile")
        if (expectedProfileTable != existingProfileTable) {
            return B_2(false, "profile(com.pritara.android.screens.entities.UserProfileEntity).\n Expected:\n" + expectedProfileTable + "\n Found:\n" + existingProfileTable)
        }
        // This is reached only when all four tables compared equal.
        return B_2(true, null)
    }
}
