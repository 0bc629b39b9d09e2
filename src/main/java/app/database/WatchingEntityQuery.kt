/*
 * Loads one page of watched meetings: played rows with a positive `playedTimeStamp` joined to
 * watching on `meetingUuid`, newest `watchedOn` first. The statement is stepped twice. The first
 * pass only collects `meetingUuid` keys, and `daos.loadContinueWatching` then loads the related
 * `ContinueWatching` rows in one batch. The second pass builds each `WatchingEntity` from a
 * `VideoPlayed` made of the row's columns plus the batched `ContinueWatching`.
 */
package app.database

import androidx.sqlite.SQLiteConnection

import androidx.collection.ArrayMap
import androidx.room.util.getColumnIndexOrThrow

import com.pritara.android.screens.entities.ContinueWatching
import com.pritara.android.screens.entities.VideoPlayed
import com.pritara.android.screens.entities.WatchingEntity

@Suppress("UNCHECKED_CAST")
class WatchingEntityQuery(val limit: Int, val offset: Int, val daos: DaoSet) : Function1<Any?, List<WatchingEntity>> {

    override fun invoke(value: Any?): List<WatchingEntity> {
        val connection = value as SQLiteConnection
        // The inner join drops played rows without a watching row, and `playedTimeStamp > 0` drops
        // rows with a zero or negative timestamp. With limit 20 and offset 40, rows 41 to 60 of
        // that order are returned.
        val _sql = "SELECT * FROM played JOIN watching ON played.meetingUuid == watching.meetingUuid WHERE played.playedTimeStamp > 0 ORDER BY watching.watchedOn DESC LIMIT ? OFFSET ?"
        val _stmt = connection.prepare(_sql)
        try {
            var _argIndex = 1
            _stmt.bindLong(_argIndex, limit.toLong())
            _argIndex = 2
            _stmt.bindLong(_argIndex, offset.toLong())
            // Column indexes are resolved once by name before stepping. A name missing from the
            // result throws here, before any row is read.
            val _cursorIndexOfMeetingUuid = getColumnIndexOrThrow(_stmt, "meetingUuid")
            val _cursorIndexOfSnippetUuid = getColumnIndexOrThrow(_stmt, "snippetUuid")
            val _cursorIndexOfPlayedTimeStamp = getColumnIndexOrThrow(_stmt, "playedTimeStamp")
            val _cursorIndexOfTotalTime = getColumnIndexOrThrow(_stmt, "totalTime")
            val _cursorIndexOfDownloaded = getColumnIndexOrThrow(_stmt, "downloaded")
            // First pass collects the keys, the related rows are then loaded in one batch.
            val _collectionContinueWatching = ArrayMap<String, ContinueWatching?>()
            // Keys go into a map, so a `meetingUuid` seen twice is stored once.
            while (_stmt.step()) {
                val _key = _stmt.getText(_cursorIndexOfMeetingUuid)
                _collectionContinueWatching.put(_key, null)
            }
            // Reset rewinds the statement so the second pass steps over the same rows again. The
            // bound limit and offset stay in place, so nothing is bound twice.
            _stmt.reset()
            // After this call, the second pass reads each key's related item from this same map.
            daos.loadContinueWatching(connection,_collectionContinueWatching)
            val _result = ArrayList<WatchingEntity>()
            while (_stmt.step()) {
                val _item: WatchingEntity
                val _tmpDownloaded: Boolean
                val _tmp: Int
                // `downloaded` is stored as an integer, so any nonzero value reads as true.
                _tmp = _stmt.getLong(_cursorIndexOfDownloaded).toInt()
                _tmpDownloaded = _tmp != 0
                val _tmpPlayed: VideoPlayed
                val _tmpMeetingUuid: String
                _tmpMeetingUuid = _stmt.getText(_cursorIndexOfMeetingUuid)
                val _tmpSnippetUuid: String?
                if (_stmt.isNull(_cursorIndexOfSnippetUuid)) {
                    _tmpSnippetUuid = null
                } else {
                    _tmpSnippetUuid = _stmt.getText(_cursorIndexOfSnippetUuid)
                }
                val _tmpPlayedTimeStamp: Long
                _tmpPlayedTimeStamp = _stmt.getLong(_cursorIndexOfPlayedTimeStamp)
                val _tmpTotalTime: Long
                _tmpTotalTime = _stmt.getLong(_cursorIndexOfTotalTime)
                _tmpPlayed = VideoPlayed(_tmpMeetingUuid,_tmpSnippetUuid,_tmpPlayedTimeStamp,_tmpTotalTime)
                val _tmpContinue: ContinueWatching?
                val _key_1: String
                _key_1 = _stmt.getText(_cursorIndexOfMeetingUuid)
                _tmpContinue = _collectionContinueWatching.get(_key_1)
                // A key the batch load left without an item aborts the whole page. No partial list
                // is returned.
                if (_tmpContinue == null) {
                    throw IllegalStateException("Relationship item 'continueWatching' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'meetingUuid' and entityColumn named 'meetingUuid'.")
                }
                _item = WatchingEntity(null,_tmpDownloaded,_tmpPlayed,_tmpContinue)
                _result.add(_item)
            }
            // Entries appear in query order, newest `watchedOn` first.
            return _result
        } finally {
            // Closing in `finally` releases the statement even when a column lookup or the
            // missing-item check throws.
            _stmt.close()
        }
    }
}
