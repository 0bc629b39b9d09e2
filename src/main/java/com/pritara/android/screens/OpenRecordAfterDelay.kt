/*
 * Waits 1551 ms, then opens the record sheet with PritaraType.DEFAULT as its flow; if the calling
 * coroutine is cancelled during the wait, no sheet is shown.
 */
package com.pritara.android.screens

import androidx.core.os.bundleOf
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.meetings.record.RecordFragment
import kotlinx.coroutines.delay

internal suspend fun PritaraActivity.openRecordAfterDelay() {
    delay(1551L)
    val fragment = RecordFragment()
    fragment.arguments =
        bundleOf(
            "EXTRA_FLOW" to PritaraType.DEFAULT
        )
    fragment.show(fragmentManager, RecordFragment::class.java.name)
}
