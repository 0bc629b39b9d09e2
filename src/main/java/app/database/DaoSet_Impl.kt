/*
 * Runs the DAO's queries on the Room database. Each write goes through performSuspending as a
 * non-read-only call inside a transaction. The played-position and continue-watching saves use
 * upsert adapters, each pairing an insert binder with an update binder of the same kind number.
 * getUserData2 reads at most one profile row into a UserProfileEntity. loadContinueWatching fills
 * a map that the caller has already keyed by meetingUuid. When the map has more keys than the bind
 * limit, it splits the keys into chunks and calls itself for each chunk.
 */
package app.database

import androidx.collection.ArrayMap
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.pritara.android.screens.entities.ContinueWatching
import com.pritara.android.screens.entities.UserProfileEntity
import com.pritara.android.screens.entities.VideoPlayed

// Room 2.7 implementation of DaoSet: the insert and update binders of each table, the profile
// query and the continue-watching relation loader used by WatchingEntityQuery.
public class DaoSet_Impl(
  __db: RoomDatabase,
) : DaoSet(__db) {
  /**
   * Holds the same database that was passed to the base class; every query here runs on it.
   */
  private val __db: RoomDatabase

  public override val profileInsertAdapter: EntityInsertAdapter<Any>

  public override val profileUpdateAdapter: EntityDeleteOrUpdateAdapter<Any>

  private val __upsertAdapterOfVideoPlayed: EntityUpsertAdapter<Any>

  private val __upsertAdapterOfContinueWatching: EntityUpsertAdapter<Any>
  init {
    this.__db = __db
    // Kind 0 selects the profile table in both binders; kinds 1 and 2 select the played and
    // watching tables below.
    this.profileInsertAdapter = EntityInsertBinder(0)
    this.profileUpdateAdapter = EntityUpdateBinder(0)
    // An upsert inserts the row and, when its key is already stored, updates that row instead.
    this.__upsertAdapterOfVideoPlayed = EntityUpsertAdapter<Any>(EntityInsertBinder(1), EntityUpdateBinder(1))
    this.__upsertAdapterOfContinueWatching = EntityUpsertAdapter<Any>(EntityInsertBinder(2), EntityUpdateBinder(2))
  }

  /**
   * Runs the upsert on a write connection inside a transaction, so a second save for the same
   * meeting replaces its row rather than adding one.
   */
  public override suspend fun videoPlayedTransaction(videoPlayed: VideoPlayed): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfVideoPlayed.upsert(_connection, videoPlayed)
  }

  public override suspend fun continueWatching(entity: ContinueWatching): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfContinueWatching.upsert(_connection, entity)
  }

  public override suspend fun restInternalTimelineEventByUserSyncedEvent(mail: String) {
    // Here the block is a DatabaseQuery object, built with the mail and kind 0, instead of a
    // lambda.
    performSuspending(__db, false, true, DatabaseQuery(mail, 0))
  }

  public override suspend fun getUserData2(): UserProfileEntity? {
    // There is no ORDER BY, so when several profile rows are stored, which one comes back is not
    // fixed.
    val _sql: String = "SELECT * FROM profile LIMIT 1"
    // Runs as a read-only call, outside a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Each required column is looked up by name first, and the lookup throws if the table
        // lacks the column.
        val _columnIndexOfMail: Int = getColumnIndexOrThrow(_stmt, "mail")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
        val _columnIndexOfTeam: Int = getColumnIndexOrThrow(_stmt, "team")
        val _columnIndexOfToken: Int = getColumnIndexOrThrow(_stmt, "token")
        val _columnIndexOfAdmin: Int = getColumnIndexOrThrow(_stmt, "admin")
        val _columnIndexOfDomain: Int = getColumnIndexOrThrow(_stmt, "domain")
        val _columnIndexOfProfile: Int = getColumnIndexOrThrow(_stmt, "profile")
        val _columnIndexOfPlanId: Int = getColumnIndexOrThrow(_stmt, "planId")
        val _columnIndexOfTeamUuid: Int = getColumnIndexOrThrow(_stmt, "teamUuid")
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _columnIndexOfProvider: Int = getColumnIndexOrThrow(_stmt, "provider")
        val _columnIndexOfCreated: Int = getColumnIndexOrThrow(_stmt, "created")
        val _columnIndexOfSubscription: Int = getColumnIndexOrThrow(_stmt, "subscription")
        val _columnIndexOfOrganization: Int = getColumnIndexOrThrow(_stmt, "organization")
        val _columnIndexOfIntegration: Int = getColumnIndexOrThrow(_stmt, "integration")
        val _columnIndexOfUserOnboarded: Int = getColumnIndexOrThrow(_stmt, "userOnboarded")
        val _columnIndexOfOrganizationId: Int = getColumnIndexOrThrow(_stmt, "organizationId")
        val _columnIndexOfIntegrationType: Int = getColumnIndexOrThrow(_stmt, "integrationType")
        val _columnIndexOfCrmProviderUuid: Int = getColumnIndexOrThrow(_stmt, "crmProviderUuid")
        val _result: UserProfileEntity?
        if (_stmt.step()) {
          val _tmpPlanId: String?
          if (_stmt.isNull(_columnIndexOfPlanId)) {
            _tmpPlanId = null
          } else {
            _tmpPlanId = _stmt.getText(_columnIndexOfPlanId)
          }
          // Flags are stored as 0 or 1; any nonzero value reads as true.
          _result = UserProfileEntity(
            _stmt.getText(_columnIndexOfMail),
            _stmt.getText(_columnIndexOfName),
            _stmt.getText(_columnIndexOfRole),
            _stmt.getText(_columnIndexOfTeam),
            _stmt.getText(_columnIndexOfToken),
            _stmt.getLong(_columnIndexOfAdmin).toInt() != 0,
            _stmt.getText(_columnIndexOfDomain),
            _stmt.getText(_columnIndexOfProfile),
            _tmpPlanId,
            _stmt.getText(_columnIndexOfTeamUuid),
            _stmt.getText(_columnIndexOfPosition),
            _stmt.getText(_columnIndexOfProvider),
            _stmt.getLong(_columnIndexOfCreated).toInt() != 0,
            _stmt.getText(_columnIndexOfSubscription),
            _stmt.getText(_columnIndexOfOrganization),
            _stmt.getLong(_columnIndexOfIntegration).toInt() != 0,
            _stmt.getLong(_columnIndexOfUserOnboarded).toInt() != 0,
            _stmt.getText(_columnIndexOfOrganizationId),
            _stmt.getText(_columnIndexOfIntegrationType),
            _stmt.getText(_columnIndexOfCrmProviderUuid),
          )
        } else {
          _result = null
        }
        _result
      } finally {
        // The statement is closed even when a column lookup or a read throws.
        _stmt.close()
      }
    }
  }

  public override fun loadContinueWatching(connection: SQLiteConnection, map: ArrayMap<String, ContinueWatching?>) {
    val __mapKeySet: Set<String> = map.keys
    // An empty map needs no query and is left as it is.
    if (__mapKeySet.isEmpty()) {
      return
    }
    // More keys than SQLite takes as parameters are fetched in chunks.
    if (map.size > 999) {
      // The map is handled in slices of at most 999 keys, each filled by this same method and
      // merged back. For example, 2,500 keys run three queries of 999, 999 and 502 keys.
      recursiveFetchArrayMap(map, false) { _tmpMap ->
        loadContinueWatching(connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `meetingUuid`,`snippetUuid`,`count`,`mail`,`name`,`endAt`,`state`,`privacy`,`startAt`,`created`,`profile`,`duration`,`botState`,`watchedOn`,`organizer`,`internal`,`recurring`,`companyTag`,`purposeUuid`,`purposeName`,`outcomeUuid`,`outcomeName`,`companyName`,`integration`,`meetingState`,`organizerEmail`,`durationDouble`,`integrationType`,`isCall`,`divider`,`progressPercent`,`isPublic`,`thumbnail`,`purposeForeground`,`purposeBackground`,`outcomeForeground`,`outcomeBackground`,`impromptu`,`downloaded`,`selfMeeting`,`recordingUrl`,`recordingUuid`,`scheduledUuid`,`meetingStart`,`meetingDuration` FROM `watching` WHERE `meetingUuid` IN (")
    val _inputSize: Int = __mapKeySet.size
    // Adds one "?" placeholder per key, separated by commas, so the IN list matches the number of
    // bound keys.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    // SQLite statement parameters are numbered from 1.
    var _argIndex: Int = 1
    for (_item: String in __mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "meetingUuid")
      // Without a meetingUuid column, no row can be matched to a key, so the map is left unfilled;
      // the finally block still closes the statement.
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        // Only rows for keys that were asked for are stored; a key with no matching row keeps its
        // earlier value.
        if (map.containsKey(_tmpKey)) {
          // Columns are read by their position in the SELECT list above.
          val _item_1 = ContinueWatching(
            _stmt.getText(0),
            _stmt.textOrNull(1),
            _stmt.getLong(2).toInt(),
            _stmt.getText(3),
            _stmt.getText(4),
            _stmt.getText(5),
            _stmt.textOrNull(6),
            _stmt.getText(7),
            _stmt.getText(8),
            _stmt.getText(9),
            _stmt.textOrNull(10),
            _stmt.getText(11),
            _stmt.textOrNull(12),
            _stmt.getText(13),
            _stmt.getText(14),
            _stmt.getLong(15).toInt() != 0,
            _stmt.getLong(16).toInt() != 0,
            _stmt.getText(17),
            _stmt.getText(18),
            _stmt.getText(19),
            _stmt.getText(20),
            _stmt.getText(21),
            _stmt.getText(22),
            _stmt.getLong(23).toInt() != 0,
            _stmt.textOrNull(24),
            _stmt.getText(25),
            _stmt.getDouble(26),
            _stmt.getText(27),
            _stmt.getLong(28).toInt() != 0,
            _stmt.getLong(29).toInt() != 0,
            _stmt.getLong(30).toInt(),
            _stmt.getLong(31).toInt() != 0,
            _stmt.textOrNull(32),
            _stmt.getText(33),
            _stmt.getText(34),
            _stmt.getText(35),
            _stmt.getText(36),
            _stmt.getLong(37).toInt() != 0,
            _stmt.getLong(38).toInt() != 0,
            _stmt.getLong(39).toInt() != 0,
            _stmt.textOrNull(40),
            _stmt.textOrNull(41),
            _stmt.textOrNull(42),
            _stmt.getText(43),
            _stmt.getText(44),
          )
          // Overwrites the key's placeholder value with the row read from the database.
          map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Reads columns that may hold NULL, so they become null instead of being read as text.
   */
  private fun SQLiteStatement.textOrNull(index: Int): String? = if (isNull(index)) null else getText(index)
}
