/*
 * Turns one of four entity objects into a bound SQLite insert for Room's insert adapter. The
 * constructor's kind picks both the SQL text returned by createQuery and the branch of bind that
 * fills its placeholders, so the two are always used with the same kind. createQuery supplies the
 * statement, and bind is then called for each entity written. bind fills the positional ? markers
 * from index 1, in the same order as the column list. The entity arrives as Any and is cast to the
 * class for the kind, so an object of another class fails with ClassCastException.
 */
package app.database

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.pritara.android.screens.entities.ContinueWatching
import com.pritara.android.screens.entities.UserProfileEntity
import com.pritara.android.screens.entities.Versions
import com.pritara.android.screens.entities.VideoPlayed

// Insert statement and bindings for one entity table, chosen by kind:
// 0 profile, 1 played, 2 watching, any other kind versions.
class EntityInsertBinder(
    val kind: Int,
) : EntityInsertAdapter<Any>() {
    /**
     * The column list and the count of ? markers must stay in step with the bind indices below: 20
     * for profile, 4 for played, 45 for watching and 5 for versions. INSERT OR REPLACE on profile
     * means that a row clashing with an existing one on a unique or primary key deletes the old
     * row and writes the new one in its place. The other three tables use plain INSERT.
     */
    override fun createQuery(): String = when (kind) {
        0 -> "INSERT OR REPLACE INTO `profile` (`mail`,`name`,`role`,`team`,`token`,`admin`,`domain`,`profile`,`planId`,`teamUuid`,`position`,`provider`,`created`,`subscription`,`organization`,`integration`,`userOnboarded`,`organizationId`,`integrationType`,`crmProviderUuid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        1 -> "INSERT INTO `played` (`meetingUuid`,`snippetUuid`,`playedTimeStamp`,`totalTime`) VALUES (?,?,?,?)"
        2 -> "INSERT INTO `watching` (`meetingUuid`,`snippetUuid`,`count`,`mail`,`name`,`endAt`,`state`,`privacy`,`startAt`,`created`,`profile`,`duration`,`botState`,`watchedOn`,`organizer`,`internal`,`recurring`,`companyTag`,`purposeUuid`,`purposeName`,`outcomeUuid`,`outcomeName`,`companyName`,`integration`,`meetingState`,`organizerEmail`,`durationDouble`,`integrationType`,`isCall`,`divider`,`progressPercent`,`isPublic`,`thumbnail`,`purposeForeground`,`purposeBackground`,`outcomeForeground`,`outcomeBackground`,`impromptu`,`downloaded`,`selfMeeting`,`recordingUrl`,`recordingUuid`,`scheduledUuid`,`meetingStart`,`meetingDuration`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        else -> "INSERT INTO `versions` (`id`,`stagingCode`,`productionCode`,`stagingVersion`,`productionVersion`) VALUES (nullif(?, 0),?,?,?,?)"
    }

    /**
     * The branches pick by kind exactly as createQuery does. Each binds every marker of its
     * statement, so adding a column means adding it to both the SQL and this list at the next
     * index.
     */
    override fun bind(statement: SQLiteStatement, entity: Any) {
        when (kind) {
            0 -> {
                val obj = entity as UserProfileEntity
                statement.bindText(1, obj.mail)
                statement.bindText(2, obj.name)
                statement.bindText(3, obj.role)
                statement.bindText(4, obj.team)
                statement.bindText(5, obj.token)
                // Booleans go in as integers: true becomes 1 and false 0. The same mapping is used
                // for every Boolean below.
                statement.bindLong(6, if (obj.admin) 1L else 0L)
                statement.bindText(7, obj.domain)
                statement.bindText(8, obj.profile)
                // A null planId is bound as SQL NULL instead of text. The same pattern repeats for
                // each nullable field in the other branches.
                val _tmp = obj.planId
                if (_tmp == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmp)
                }
                statement.bindText(10, obj.teamUuid)
                statement.bindText(11, obj.position)
                statement.bindText(12, obj.provider)
                statement.bindLong(13, if (obj.created) 1L else 0L)
                statement.bindText(14, obj.subscription)
                statement.bindText(15, obj.organization)
                statement.bindLong(16, if (obj.integration) 1L else 0L)
                statement.bindLong(17, if (obj.userOnboarded) 1L else 0L)
                statement.bindText(18, obj.organizationId)
                statement.bindText(19, obj.integrationType)
                statement.bindText(20, obj.crmProviderUuid)
            }
            1 -> {
                val obj = entity as VideoPlayed
                statement.bindText(1, obj.meetingUuid)
                val _tmp = obj.snippetUuid
                if (_tmp == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmp)
                }
                statement.bindLong(3, obj.playedTimeStamp)
                statement.bindLong(4, obj.totalTime)
            }
            2 -> {
                // Indices here must follow the 45-column order of the watching insert; index 45,
                // meetingDuration, is the last marker.
                val obj = entity as ContinueWatching
                statement.bindText(1, obj.meetingUuid)
                val _tmp = obj.snippetUuid
                if (_tmp == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmp)
                }
                // count is converted with toLong for bindLong, which keeps its value unchanged;
                // progressPercent at index 31 is handled the same way.
                statement.bindLong(3, obj.count.toLong())
                statement.bindText(4, obj.mail)
                statement.bindText(5, obj.name)
                statement.bindText(6, obj.endAt)
                val _tmp_1 = obj.state
                if (_tmp_1 == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmp_1)
                }
                statement.bindText(8, obj.privacy)
                statement.bindText(9, obj.startAt)
                statement.bindText(10, obj.created)
                val _tmp_2 = obj.profile
                if (_tmp_2 == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmp_2)
                }
                statement.bindText(12, obj.duration)
                val _tmp_3 = obj.botState
                if (_tmp_3 == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, _tmp_3)
                }
                statement.bindText(14, obj.watchedOn)
                statement.bindText(15, obj.organizer)
                statement.bindLong(16, if (obj.internal) 1L else 0L)
                statement.bindLong(17, if (obj.recurring) 1L else 0L)
                statement.bindText(18, obj.companyTag)
                statement.bindText(19, obj.purposeUuid)
                statement.bindText(20, obj.purposeName)
                statement.bindText(21, obj.outcomeUuid)
                statement.bindText(22, obj.outcomeName)
                statement.bindText(23, obj.companyName)
                statement.bindLong(24, if (obj.integration) 1L else 0L)
                val _tmp_4 = obj.meetingState
                if (_tmp_4 == null) {
                    statement.bindNull(25)
                } else {
                    statement.bindText(25, _tmp_4)
                }
                statement.bindText(26, obj.organizerEmail)
                // durationDouble is the one floating value in the row and is bound as a REAL,
                // while duration at index 12 is bound as text.
                statement.bindDouble(27, obj.durationDouble)
                statement.bindText(28, obj.integrationType)
                statement.bindLong(29, if (obj.isCall) 1L else 0L)
                statement.bindLong(30, if (obj.divider) 1L else 0L)
                statement.bindLong(31, obj.progressPercent.toLong())
                statement.bindLong(32, if (obj.isPublic) 1L else 0L)
                val _tmp_5 = obj.thumbnail
                if (_tmp_5 == null) {
                    statement.bindNull(33)
                } else {
                    statement.bindText(33, _tmp_5)
                }
                statement.bindText(34, obj.purposeForeground)
                statement.bindText(35, obj.purposeBackground)
                statement.bindText(36, obj.outcomeForeground)
                statement.bindText(37, obj.outcomeBackground)
                statement.bindLong(38, if (obj.impromptu) 1L else 0L)
                statement.bindLong(39, if (obj.downloaded) 1L else 0L)
                statement.bindLong(40, if (obj.selfMeeting) 1L else 0L)
                val _tmp_6 = obj.recordingUrl
                if (_tmp_6 == null) {
                    statement.bindNull(41)
                } else {
                    statement.bindText(41, _tmp_6)
                }
                val _tmp_7 = obj.recordingUuid
                if (_tmp_7 == null) {
                    statement.bindNull(42)
                } else {
                    statement.bindText(42, _tmp_7)
                }
                val _tmp_8 = obj.scheduledUuid
                if (_tmp_8 == null) {
                    statement.bindNull(43)
                } else {
                    statement.bindText(43, _tmp_8)
                }
                statement.bindText(44, obj.meetingStart)
                statement.bindText(45, obj.meetingDuration)
            }
            else -> {
                // stagingCode and productionCode are numeric and converted with toLong, while the
                // two version strings are bound as text.
                val obj = entity as Versions
                // id is bound as is, but the versions insert wraps this first marker in nullif(?,
                // 0). An id of 0 is therefore stored as NULL rather than 0, and any other id is
                // written unchanged.
                statement.bindLong(1, obj.id.toLong())
                statement.bindLong(2, obj.stagingCode.toLong())
                statement.bindLong(3, obj.productionCode.toLong())
                statement.bindText(4, obj.stagingVersion)
                statement.bindText(5, obj.productionVersion)
            }
        }
    }
}
