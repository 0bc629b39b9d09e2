package com.pritara.android.screens.meetings.code

import android.os.Bundle
import com.pritara.android.screens.entities.ChapterEntity
import com.pritara.android.screens.entities.PrivacySettingEntity
import java.io.Serializable

/**
 * This bundle's EXTRA_DATA, read through the typed getter (API 33 and later).
 */
fun Bundle.getDataExtra(): Serializable? = ExtraArgs.getDataExtra(this)

/*
 * Typed reads of the extras a sheet is opened with, through the getters that exist from API 33;
 * null when the key is missing or holds another class.
 */

fun Bundle.getChapterEntityExtra(): ChapterEntity? = getSerializable("EXTRA_ENTITY", ChapterEntity::class.java)

fun Bundle.getMeetingPrivacyExtra(): PrivacySettingEntity? =
    getSerializable("MEETING_PRIVACY", PrivacySettingEntity::class.java)
