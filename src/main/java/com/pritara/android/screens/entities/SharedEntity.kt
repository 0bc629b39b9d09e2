/*
 * Holds one share's settings for a meeting, and can be converted both by kotlinx.serialization and
 * by Java object serialization; most flags are nullable, so absent values stay null.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import java.io.Serializable

@kotlinx.serialization.Serializable
@Keep
data class SharedEntity(
    val team: Int,
    val shared: Int,
    val meeting: String?,
    val participants: Int,
    val publicUrl: String?,
    val shareUuid: String?,
    val showNotes: Boolean?,
    val shareUntil: String?,
    val showSnippets: Boolean?,
    val showInsights: Boolean?,
    val showKeywords: Boolean?,
    val showQuestions: Boolean?,
    val showTranscript: Boolean?,
    val allowSameDomainAccess: Boolean?,
    val notifySharerWhenLinkViewed: Boolean?
) : Serializable
