/*
 * Wraps an outcome entity so it can sit in a mixed list of purposes and outcomes.
 */
package com.pritara.android.screens.meetings.details.types

import com.pritara.android.screens.entities.OutcomeEntity

data class OutcomeItem(var entity: OutcomeEntity) : TypeModuleBase()
