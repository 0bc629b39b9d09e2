/*
 * Returns an empty list of pending files on every call.
 */
package com.pritara.android.screens.meetings.upload

import com.pritara.android.screens.entities.PendingFile

internal fun PendingManager.getAllPendingError(): List<PendingFile> =
    emptyList<PendingFile>()
