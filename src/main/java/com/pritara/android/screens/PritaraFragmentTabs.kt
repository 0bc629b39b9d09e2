package com.pritara.android.screens

import com.pritara.android.screens.meetings.pinned.PinnedViewModel

/**
 * Whether the scheduler screen's managed pages tab is open to the signed-in user: it is the
 * organisation's admins who manage others' scheduling pages.
 */
val PinnedViewModel.managedTabEnabled: Boolean
    get() = isAdmin
