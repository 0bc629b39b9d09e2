/*
 * Wraps a purpose entity so it can sit in a mixed list of purposes and outcomes.
 */
package com.pritara.android.screens.meetings.details.types

import com.pritara.android.screens.entities.PurposeEntity

data class PurposeItem(var entity: PurposeEntity) : TypeModuleBase()
