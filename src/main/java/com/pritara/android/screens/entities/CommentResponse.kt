/*
 * Groups a code, a type, a nullable uuid and a position with an optional CommentItem, serializable
 * by both kotlinx.serialization and java.io.
 */
package com.pritara.android.screens.entities

import androidx.annotation.Keep
import com.pritara.android.screens.meetings.details.DetailsViewItem.CommentItem
import kotlinx.serialization.Serializable

/**
 * If deleteChildren is omitted it is false; if item is omitted it is null.
 */
@Keep
@Serializable
data class CommentResponse(val code: Int, val type: Int, val uuid: String?, val position: Int, val deleteChildren: Boolean = false, val item: CommentItem? = null): java.io.Serializable
