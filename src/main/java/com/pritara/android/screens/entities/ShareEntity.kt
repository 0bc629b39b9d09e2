/*
 * Describes a share's privacy mode, public URL, expiry, recipients and optional privacy settings.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import java.io.Serializable
import kotlinx.serialization.Serializable as KSerializable

/**
 * Only uuid can be reassigned after construction; privacySettingEntity defaults to null when
 * omitted.
 */
@Keep
@KSerializable
data class ShareEntity(
        var uuid: String,
        val privacy: String,
        val publicUrl: String,
        val shareUntil: String,
        val emails: List<PersonEntity>,
        val privacySettingEntity: PrivacySettingEntity? = null
) : Serializable
