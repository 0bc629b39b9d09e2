/*
 * Runs one of seven fixed operations against the string `argument`, with `caseId` choosing which.
 * Cases 0 to 3 expect a `SQLiteConnection` and run one statement on the profile or played table.
 * Cases 4 to 6 test the passed value against the argument, and the else branch merges two strings.
 * The value is cast to the type its case expects without any check, so a mismatched value throws
 * `ClassCastException`. Each SQL case prepares its own statement and closes it in `finally`, so
 * nothing is held between calls.
 */
package app.database

import androidx.sqlite.SQLiteConnection

import com.pritara.android.screens.meetings.details.DetailsState
import com.pritara.android.screens.meetings.details.DetailsViewItem
import com.pritara.android.screens.meetings.filters.all.AddFilter
import com.pritara.android.screens.meetings.filters.all.Filter
import com.pritara.android.screens.meetings.filters.all.FilterItem
import com.pritara.android.screens.meetings.filters.all.Operator

// Each case is a separate query or predicate bound to the same string argument.
class DatabaseQuery(val argument: String, val caseId: Int) : Function1<Any?, Any?> {
    /**
     * Any `caseId` outside 0 to 6 falls through to the else branch. An out-of-range id therefore
     * merges strings instead of failing.
     */
    override fun invoke(value: Any?): Any? = when (caseId) {
        0 -> {
            val connection = value as SQLiteConnection
            // `mail` is the primary key of profile, so this deletes at most one row. Deleting an
            // unknown mail is not an error and still returns `Unit`.
            val _sql = "DELETE FROM profile WHERE mail = ?"
            val _stmt = connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindText(_argIndex, argument)
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
        1 -> {
            val connection = value as SQLiteConnection
            val _sql = "SELECT EXISTS(SELECT * FROM profile WHERE mail = ?)"
            val _stmt = connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindText(_argIndex, argument)
                // `EXISTS` yields one row holding 0 or 1. A stored mail therefore gives true and
                // an unknown one gives false.
                if (_stmt.step()) {
                    _stmt.getLong(0).toInt() != 0
                } else {
                    false
                }
            } finally {
                _stmt.close()
            }
        }
        2 -> {
            val connection = value as SQLiteConnection
            val _sql = "SELECT totalTime FROM played WHERE meetingUuid = ?"
            val _stmt = connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindText(_argIndex, argument)
                if (_stmt.step()) {
                    // `meetingUuid` is the primary key of played, so at most one row comes back. A
                    // uuid with no row gives null, not 0.
                    if (_stmt.isNull(0)) null else _stmt.getLong(0)
                } else {
                    null
                }
            } finally {
                _stmt.close()
            }
        }
        3 -> {
            val connection = value as SQLiteConnection
            val _sql = "SELECT playedTimeStamp FROM played WHERE meetingUuid = ?"
            val _stmt = connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindText(_argIndex, argument)
                if (_stmt.step()) {
                    if (_stmt.isNull(0)) null else _stmt.getLong(0)
                } else {
                    null
                }
            } finally {
                _stmt.close()
            }
        }
        4 -> {
            val item = value as DetailsState
            (item is DetailsViewItem.CommentItem) && item.parent == argument
        }
        5 -> {
            val item = value as FilterItem
            (item is Operator && item.groupId == argument) ||
                (item is Filter && item.groupId == argument) ||
                (item is AddFilter && item.groupId == argument)
        }
        6 -> {
            val text = value as String
            text == argument
        }
        else -> {
            var text = value as String
            // A blank value keeps the longer of itself and the argument: "" with argument "Work"
            // gives "Work", while three spaces with argument "a" keep the spaces. A non-blank
            // value is prefixed with the argument and one space, so "Work" and "notes" give "Work
            // notes".
            if (text.isBlank()) {
                if (text.length < argument.length) {
                    argument
                } else {
                    text
                }
            } else {
                "$argument $text"
            }
        }
    }
}
