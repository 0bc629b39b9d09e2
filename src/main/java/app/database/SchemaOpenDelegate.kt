/*
 * Implements the `RoomOpenDelegate` hooks for four app tables: versions, played, watching and
 * profile. `createAllTables` builds them plus room_master_table, and `dropAllTables` removes only
 * the four app tables. `onOpen` hands each opened connection to the database's invalidation
 * tracker, and `onPostMigrate` clears FTS sync triggers. `onValidateSchema` rebuilds the expected
 * `TableInfo` of each table, in the order they are created, compares it with the table read from
 * the connection, and stops at the first difference. A column change in `createAllTables`
 * therefore needs the same change in the matching validation map.
 */
package app.database

import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection

import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.execSQL
import androidx.room.RoomOpenDelegate.ValidationResult

import com.pritara.android.domains.databases.AppDatabase_Impl

// Creates, drops and validates the schema of the app database (version 7).
class SchemaOpenDelegate(val database: AppDatabase_Impl) : RoomOpenDelegate(7, "9adbf3c5a527597377c27452e7ea9857", "dd118d30371a9597b307b0d81411af72") {
    /**
     * Every statement uses `IF NOT EXISTS`, so calling this on a database that already has these
     * tables keeps their rows. It also leaves their columns unchanged, even if they differ from
     * the definitions here.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        // `id` is `AUTOINCREMENT`, so SQLite assigns a rising id to each inserted row. The other
        // four columns are all `NOT NULL` and carry no default.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `versions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stagingCode` INTEGER NOT NULL, `productionCode` INTEGER NOT NULL, `stagingVersion` TEXT NOT NULL, `productionVersion` TEXT NOT NULL)")
        // `meetingUuid` is the primary key, so played holds one row per meeting. The lookups by
        // meeting uuid in `DatabaseQuery` and the join in `WatchingEntityQuery` rely on this key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `played` (`meetingUuid` TEXT NOT NULL, `snippetUuid` TEXT, `playedTimeStamp` INTEGER NOT NULL, `totalTime` INTEGER NOT NULL, PRIMARY KEY(`meetingUuid`))")
        // watching is also keyed by `meetingUuid`, so the join in `WatchingEntityQuery` pairs each
        // played row with at most one watching row. Its nullable columns are exactly the ones
        // without `NOT NULL`, such as state, profile, thumbnail and the recording uuids.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `watching` (`meetingUuid` TEXT NOT NULL, `snippetUuid` TEXT, `count` INTEGER NOT NULL, `mail` TEXT NOT NULL, `name` TEXT NOT NULL, `endAt` TEXT NOT NULL, `state` TEXT, `privacy` TEXT NOT NULL, `startAt` TEXT NOT NULL, `created` TEXT NOT NULL, `profile` TEXT, `duration` TEXT NOT NULL, `botState` TEXT, `watchedOn` TEXT NOT NULL, `organizer` TEXT NOT NULL, `internal` INTEGER NOT NULL, `recurring` INTEGER NOT NULL, `companyTag` TEXT NOT NULL, `purposeUuid` TEXT NOT NULL, `purposeName` TEXT NOT NULL, `outcomeUuid` TEXT NOT NULL, `outcomeName` TEXT NOT NULL, `companyName` TEXT NOT NULL, `integration` INTEGER NOT NULL, `meetingState` TEXT, `organizerEmail` TEXT NOT NULL, `durationDouble` REAL NOT NULL, `integrationType` TEXT NOT NULL, `isCall` INTEGER NOT NULL, `divider` INTEGER NOT NULL, `progressPercent` INTEGER NOT NULL, `isPublic` INTEGER NOT NULL, `thumbnail` TEXT, `purposeForeground` TEXT NOT NULL, `purposeBackground` TEXT NOT NULL, `outcomeForeground` TEXT NOT NULL, `outcomeBackground` TEXT NOT NULL, `impromptu` INTEGER NOT NULL, `downloaded` INTEGER NOT NULL, `selfMeeting` INTEGER NOT NULL, `recordingUrl` TEXT, `recordingUuid` TEXT, `scheduledUuid` TEXT, `meetingStart` TEXT NOT NULL, `meetingDuration` TEXT NOT NULL, PRIMARY KEY(`meetingUuid`))")
        // `mail` is the primary key, so inserting a second profile with the same mail violates the
        // key. The delete and exists queries in `DatabaseQuery` look rows up by this column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `profile` (`mail` TEXT NOT NULL, `name` TEXT NOT NULL, `role` TEXT NOT NULL, `team` TEXT NOT NULL, `token` TEXT NOT NULL, `admin` INTEGER NOT NULL, `domain` TEXT NOT NULL, `profile` TEXT NOT NULL, `planId` TEXT, `teamUuid` TEXT NOT NULL, `position` TEXT NOT NULL, `provider` TEXT NOT NULL, `created` INTEGER NOT NULL, `subscription` TEXT NOT NULL, `organization` TEXT NOT NULL, `integration` INTEGER NOT NULL, `userOnboarded` INTEGER NOT NULL, `organizationId` TEXT NOT NULL, `integrationType` TEXT NOT NULL, `crmProviderUuid` TEXT NOT NULL, PRIMARY KEY(`mail`))")
        // room_master_table is created here but is not dropped by `dropAllTables`, so the stored
        // identity row survives a drop and recreate.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on the id primary key keeps a single row, so running this again
        // overwrites the stored hash instead of adding a row. The value written is the same string
        // passed first to RoomOpenDelegate above.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9adbf3c5a527597377c27452e7ea9857')")
    }

    /**
     * Only the four app tables are dropped, with `IF EXISTS`, so calling this on an empty database
     * does not fail.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `versions`")
        connection.execSQL("DROP TABLE IF EXISTS `played`")
        connection.execSQL("DROP TABLE IF EXISTS `watching`")
        connection.execSQL("DROP TABLE IF EXISTS `profile`")
    }

    /**
     * Nothing extra runs when the database is first created; table creation happens in
     * `createAllTables`.
     */
    override fun onCreate(connection: SQLiteConnection) = Unit

    /**
     * The tracker must be initialised with the open connection before table-change notifications
     * can be reported for these tables.
     */
    override fun onOpen(connection: SQLiteConnection) {
        database.initInvalidationTracker(connection)
    }

    /**
     * No preparation step runs before migrations.
     */
    override fun onPreMigrate(connection: SQLiteConnection) = Unit

    /**
     * Runs after migrations and removes FTS sync triggers through the library helper.
     */
    override fun onPostMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
    }

    /**
     * Returns a failed result naming the first table whose expected and found definitions differ,
     * with both printed in the message. Later tables are then not checked. A true result with a
     * null message means all four tables matched.
     */
    override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val expectedCols = mutableMapOf<String, TableInfo.Column>()
        // The primary key position (fourth argument) is 1 only on the column declared PRIMARY KEY
        // in createAllTables, and notNull (third) is true exactly on the NOT NULL columns. The
        // same pattern holds in every map below.
        expectedCols["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, 1)
        // A null fifth argument means no default value, which matches the absence of `DEFAULT`
        // clauses in `createAllTables`.
        expectedCols["stagingCode"] = TableInfo.Column("stagingCode", "INTEGER", true, 0, null, 1)
        expectedCols["productionCode"] = TableInfo.Column("productionCode", "INTEGER", true, 0, null, 1)
        expectedCols["stagingVersion"] = TableInfo.Column("stagingVersion", "TEXT", true, 0, null, 1)
        expectedCols["productionVersion"] = TableInfo.Column("productionVersion", "TEXT", true, 0, null, 1)
        // The foreign key and index sets stay empty because none of the `CREATE TABLE` statements
        // declares a foreign key or an index. A table that gained one would then fail validation.
        val expectedFKs = mutableSetOf<Nothing>()
        val expectedIndices = mutableSetOf<Nothing>()
        val expectedVersionsTable = TableInfo("versions", expectedCols, expectedFKs, expectedIndices)
        // The found table is read from the connection's actual schema, so this compares the
        // database on disk, not the strings in `createAllTables`.
        val existingVersionsTable = TableInfo.read(connection, "versions")
        // The columns are kept in a map keyed by name, so column order does not affect this
        // comparison; only names and column attributes do.
        if (expectedVersionsTable != existingVersionsTable) {
            return RoomOpenDelegate.ValidationResult(false, "versions(com.pritara.android.screens.entities.Versions).\n Expected:\n" + expectedVersionsTable + "\n Found:\n" + existingVersionsTable)
        }
        val expectedCols1 = mutableMapOf<String, TableInfo.Column>()
        expectedCols1["meetingUuid"] = TableInfo.Column("meetingUuid", "TEXT", true, 1, null, 1)
        // `snippetUuid` is the only nullable column of played, so its `notNull` argument is false.
        // The other three columns pass true.
        expectedCols1["snippetUuid"] = TableInfo.Column("snippetUuid", "TEXT", false, 0, null, 1)
        expectedCols1["playedTimeStamp"] = TableInfo.Column("playedTimeStamp", "INTEGER", true, 0, null, 1)
        expectedCols1["totalTime"] = TableInfo.Column("totalTime", "INTEGER", true, 0, null, 1)
        val expectedFKs1 = mutableSetOf<Nothing>()
        val expectedIndices1 = mutableSetOf<Nothing>()
        val expectedPlayedTable = TableInfo("played", expectedCols1, expectedFKs1, expectedIndices1)
        val existingPlayedTable = TableInfo.read(connection, "played")
        // For example, if an existing played table had a nullable `totalTime`, the found column's
        // `notNull` would be false, and this would return false before the watching and profile
        // checks.
        if (expectedPlayedTable != existingPlayedTable) {
            return RoomOpenDelegate.ValidationResult(false, "played(com.pritara.android.screens.entities.VideoPlayed).\n Expected:\n" + expectedPlayedTable + "\n Found:\n" + existingPlayedTable)
        }
        val expectedCols2 = mutableMapOf<String, TableInfo.Column>()
        expectedCols2["meetingUuid"] = TableInfo.Column("meetingUuid", "TEXT", true, 1, null, 1)
        // In watching, the nullable columns are `snippetUuid`, `state`, `profile`, `botState`,
        // `meetingState`, `thumbnail`, `recordingUrl`, `recordingUuid` and `scheduledUuid`,
        // matching those declared without `NOT NULL`.
        expectedCols2["snippetUuid"] = TableInfo.Column("snippetUuid", "TEXT", false, 0, null, 1)
        expectedCols2["count"] = TableInfo.Column("count", "INTEGER", true, 0, null, 1)
        expectedCols2["mail"] = TableInfo.Column("mail", "TEXT", true, 0, null, 1)
        expectedCols2["name"] = TableInfo.Column("name", "TEXT", true, 0, null, 1)
        expectedCols2["endAt"] = TableInfo.Column("endAt", "TEXT", true, 0, null, 1)
        expectedCols2["state"] = TableInfo.Column("state", "TEXT", false, 0, null, 1)
        expectedCols2["privacy"] = TableInfo.Column("privacy", "TEXT", true, 0, null, 1)
        expectedCols2["startAt"] = TableInfo.Column("startAt", "TEXT", true, 0, null, 1)
        // `created` is TEXT here but INTEGER in the profile map below. Each map describes only its
        // own table, so the two must not be aligned.
        expectedCols2["created"] = TableInfo.Column("created", "TEXT", true, 0, null, 1)
        expectedCols2["profile"] = TableInfo.Column("profile", "TEXT", false, 0, null, 1)
        expectedCols2["duration"] = TableInfo.Column("duration", "TEXT", true, 0, null, 1)
        expectedCols2["botState"] = TableInfo.Column("botState", "TEXT", false, 0, null, 1)
        expectedCols2["watchedOn"] = TableInfo.Column("watchedOn", "TEXT", true, 0, null, 1)
        expectedCols2["organizer"] = TableInfo.Column("organizer", "TEXT", true, 0, null, 1)
        expectedCols2["internal"] = TableInfo.Column("internal", "INTEGER", true, 0, null, 1)
        expectedCols2["recurring"] = TableInfo.Column("recurring", "INTEGER", true, 0, null, 1)
        expectedCols2["companyTag"] = TableInfo.Column("companyTag", "TEXT", true, 0, null, 1)
        expectedCols2["purposeUuid"] = TableInfo.Column("purposeUuid", "TEXT", true, 0, null, 1)
        expectedCols2["purposeName"] = TableInfo.Column("purposeName", "TEXT", true, 0, null, 1)
        expectedCols2["outcomeUuid"] = TableInfo.Column("outcomeUuid", "TEXT", true, 0, null, 1)
        expectedCols2["outcomeName"] = TableInfo.Column("outcomeName", "TEXT", true, 0, null, 1)
        expectedCols2["companyName"] = TableInfo.Column("companyName", "TEXT", true, 0, null, 1)
        expectedCols2["integration"] = TableInfo.Column("integration", "INTEGER", true, 0, null, 1)
        expectedCols2["meetingState"] = TableInfo.Column("meetingState", "TEXT", false, 0, null, 1)
        expectedCols2["organizerEmail"] = TableInfo.Column("organizerEmail", "TEXT", true, 0, null, 1)
        // `durationDouble` is the only REAL column in the schema, while `duration` stays TEXT. A
        // type change on either side fails validation.
        expectedCols2["durationDouble"] = TableInfo.Column("durationDouble", "REAL", true, 0, null, 1)
        expectedCols2["integrationType"] = TableInfo.Column("integrationType", "TEXT", true, 0, null, 1)
        expectedCols2["isCall"] = TableInfo.Column("isCall", "INTEGER", true, 0, null, 1)
        expectedCols2["divider"] = TableInfo.Column("divider", "INTEGER", true, 0, null, 1)
        expectedCols2["progressPercent"] = TableInfo.Column("progressPercent", "INTEGER", true, 0, null, 1)
        expectedCols2["isPublic"] = TableInfo.Column("isPublic", "INTEGER", true, 0, null, 1)
        expectedCols2["thumbnail"] = TableInfo.Column("thumbnail", "TEXT", false, 0, null, 1)
        expectedCols2["purposeForeground"] = TableInfo.Column("purposeForeground", "TEXT", true, 0, null, 1)
        expectedCols2["purposeBackground"] = TableInfo.Column("purposeBackground", "TEXT", true, 0, null, 1)
        expectedCols2["outcomeForeground"] = TableInfo.Column("outcomeForeground", "TEXT", true, 0, null, 1)
        expectedCols2["outcomeBackground"] = TableInfo.Column("outcomeBackground", "TEXT", true, 0, null, 1)
        expectedCols2["impromptu"] = TableInfo.Column("impromptu", "INTEGER", true, 0, null, 1)
        expectedCols2["downloaded"] = TableInfo.Column("downloaded", "INTEGER", true, 0, null, 1)
        expectedCols2["selfMeeting"] = TableInfo.Column("selfMeeting", "INTEGER", true, 0, null, 1)
        expectedCols2["recordingUrl"] = TableInfo.Column("recordingUrl", "TEXT", false, 0, null, 1)
        expectedCols2["recordingUuid"] = TableInfo.Column("recordingUuid", "TEXT", false, 0, null, 1)
        expectedCols2["scheduledUuid"] = TableInfo.Column("scheduledUuid", "TEXT", false, 0, null, 1)
        expectedCols2["meetingStart"] = TableInfo.Column("meetingStart", "TEXT", true, 0, null, 1)
        expectedCols2["meetingDuration"] = TableInfo.Column("meetingDuration", "TEXT", true, 0, null, 1)
        val expectedFKs2 = mutableSetOf<Nothing>()
        val expectedIndices2 = mutableSetOf<Nothing>()
        // The watching map must list all 45 columns of the `CREATE TABLE` statement. A column
        // missing from either side makes the two `TableInfo` values differ.
        val expectedWatchingTable = TableInfo("watching", expectedCols2, expectedFKs2, expectedIndices2)
        val existingWatchingTable = TableInfo.read(connection, "watching")
        if (expectedWatchingTable != existingWatchingTable) {
            return RoomOpenDelegate.ValidationResult(false, "watching(com.pritara.android.screens.entities.ContinueWatching).\n Expected:\n" + expectedWatchingTable + "\n Found:\n" + existingWatchingTable)
        }
        val expectedCols3 = mutableMapOf<String, TableInfo.Column>()
        // `mail` is the only primary key column of profile, so it alone has position 1.
        expectedCols3["mail"] = TableInfo.Column("mail", "TEXT", true, 1, null, 1)
        expectedCols3["name"] = TableInfo.Column("name", "TEXT", true, 0, null, 1)
        expectedCols3["role"] = TableInfo.Column("role", "TEXT", true, 0, null, 1)
        expectedCols3["team"] = TableInfo.Column("team", "TEXT", true, 0, null, 1)
        expectedCols3["token"] = TableInfo.Column("token", "TEXT", true, 0, null, 1)
        expectedCols3["admin"] = TableInfo.Column("admin", "INTEGER", true, 0, null, 1)
        expectedCols3["domain"] = TableInfo.Column("domain", "TEXT", true, 0, null, 1)
        expectedCols3["profile"] = TableInfo.Column("profile", "TEXT", true, 0, null, 1)
        // `planId` is the only nullable column of profile.
        expectedCols3["planId"] = TableInfo.Column("planId", "TEXT", false, 0, null, 1)
        expectedCols3["teamUuid"] = TableInfo.Column("teamUuid", "TEXT", true, 0, null, 1)
        expectedCols3["position"] = TableInfo.Column("position", "TEXT", true, 0, null, 1)
        expectedCols3["provider"] = TableInfo.Column("provider", "TEXT", true, 0, null, 1)
        // `created` is INTEGER in profile, matching its `CREATE TABLE` declaration.
        expectedCols3["created"] = TableInfo.Column("created", "INTEGER", true, 0, null, 1)
        expectedCols3["subscription"] = TableInfo.Column("subscription", "TEXT", true, 0, null, 1)
        expectedCols3["organization"] = TableInfo.Column("organization", "TEXT", true, 0, null, 1)
        expectedCols3["integration"] = TableInfo.Column("integration", "INTEGER", true, 0, null, 1)
        expectedCols3["userOnboarded"] = TableInfo.Column("userOnboarded", "INTEGER", true, 0, null, 1)
        expectedCols3["organizationId"] = TableInfo.Column("organizationId", "TEXT", true, 0, null, 1)
        expectedCols3["integrationType"] = TableInfo.Column("integrationType", "TEXT", true, 0, null, 1)
        expectedCols3["crmProviderUuid"] = TableInfo.Column("crmProviderUuid", "TEXT", true, 0, null, 1)
        val expectedFKs3 = mutableSetOf<Nothing>()
        val expectedIndices3 = mutableSetOf<Nothing>()
        val expectedProfileTable = TableInfo("profile", expectedCols3, expectedFKs3, expectedIndices3)
        val existingProfileTable = TableInfo.read(connection, "profile")
        // profile is the last table checked, so it fails here only when versions, played and
        // watching have already matched.
        if (expectedProfileTable != existingProfileTable) {
            return RoomOpenDelegate.ValidationResult(false, "profile(com.pritara.android.screens.entities.UserProfileEntity).\n Expected:\n" + expectedProfileTable + "\n Found:\n" + existingProfileTable)
        }
        // Reached only when all four comparisons found no difference.
        return RoomOpenDelegate.ValidationResult(true, null)
    }
}
