/*
 * Looks up one column of the played table for a meeting and snippet pair and returns it as a Long,
 * or null. As a function of a SQLiteConnection, it can be handed to code that runs it with a
 * connection, which invoke then uses to prepare, bind and step the statement.
 */
package app.database

import androidx.sqlite.SQLiteConnection

// Reads one column of the `played` row for a meeting/snippet pair:
// kind 0 reads the played time stamp, any other kind the total time.
class PlayedTimeQuery(
    val meetingUuid: String,
    val snippetUuid: String?,
    val kind: Int,
) : Function1<SQLiteConnection, Long?> {
    /**
     * Only the first matching row is read. Both a missing row and a NULL column give null, and use
     * closes the statement on every path.
     */
    override fun invoke(_connection: SQLiteConnection): Long? = when (kind) {
        0 -> _connection.prepare("SELECT playedTimeStamp FROM played WHERE meetingUuid = ? AND snippetUuid = ?").use { _stmt ->
            var _argIndex = 1
            _stmt.bindText(_argIndex, meetingUuid)
            _argIndex = 2
            if (snippetUuid == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, snippetUuid)
            if (_stmt.step()) {
                if (_stmt.isNull(0)) null else _stmt.getLong(0)
            } else null
        }
        else -> _connection.prepare("SELECT totalTime FROM played WHERE meetingUuid = ? AND snippetUuid = ?").use { _stmt ->
            var _argIndex = 1
            _stmt.bindText(_argIndex, meetingUuid)
            _argIndex = 2
            if (snippetUuid == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, snippetUuid)
            if (_stmt.step()) {
                if (_stmt.isNull(0)) null else _stmt.getLong(0)
            } else null
        }
    }
}
