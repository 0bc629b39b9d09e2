/*
 * Groups optional search-field results for notes, transcripts, participants and meeting subject;
 * each defaults to null, so kotlinx deserialization accepts input missing any key.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class HighlightedSearchEntity(
    val notes: SearchFieldEntity? = null,
    val transcripts: SearchFieldEntity? = null,
    val participants: SearchFieldEntity? = null,
    val meetingSubject: SearchFieldEntity? = null,
) : java.io.Serializable
