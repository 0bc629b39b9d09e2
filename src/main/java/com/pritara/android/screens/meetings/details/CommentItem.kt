package com.pritara.android.screens.meetings.details

import androidx.annotation.Keep
import com.pritara.android.screens.entities.CommentEntity
import java.io.Serializable

/**
 * Passes 0 to DetailsState; child is mutable and defaults to false.
 */
@Keep
@kotlinx.serialization.Serializable
data class CommentItem(val parent: String?, val entity: CommentEntity, var child: Boolean = false) : DetailsState(0), Serializable
