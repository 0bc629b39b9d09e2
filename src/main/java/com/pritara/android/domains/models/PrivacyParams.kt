/*
 * Bundles an item uuid, a status flag defaulting to true, two update flags defaulting to false,
 * and a privacy setting entity.
 */
package com.pritara.android.domains.models

import com.pritara.android.screens.entities.PrivacySettingEntity

data class PrivacyParams(
    val uuid: String,
    val status: Boolean = true,
    val updateAll: Boolean = false,
    val updateFuture: Boolean = false,
    val privacySetting: PrivacySettingEntity
)
