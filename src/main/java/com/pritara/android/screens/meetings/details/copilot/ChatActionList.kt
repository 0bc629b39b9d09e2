/*
 * Draws three 20 dp icon buttons in one row, and each click goes straight to one of the caller's
 * lambdas. The chat entity's vote flags only choose how the two vote icons look. Nothing here
 * changes those flags, so the caller must update the entity for the look to change.
 */
package com.pritara.android.screens.meetings.details.copilot

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.pritara.android.R
import com.pritara.android.screens.entities.ChatEntity

/**
 * The actions under an assistant answer: copy it (onAction), thumbs up (onDismiss) and thumbs down
 * (onRetry). A vote already given is drawn at full strength, the others faded.
 */
@Composable
fun ChatActionList(chatEntity: ChatEntity, onDismiss: () -> Unit, onRetry: () -> Unit, onAction: () -> Unit) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_copy),
            contentDescription = null,
            modifier = Modifier.size(20.dp).clickable { onAction() }
        )
        // Thumbs up shows its vote by swapping to the filled drawable, not by alpha, so it stays
        // fully opaque either way.
        Image(
            painter = painterResource(id = if (chatEntity.thumbsUp) R.drawable.ic_thumb_filled else R.drawable.ic_thumb_up),
            contentDescription = null,
            modifier = Modifier.size(20.dp).clickable { onDismiss() }
        )
        // Thumbs down keeps one drawable and shows its vote by opacity: 1 when thumbsDown is true,
        // 0.5 otherwise.
        Image(
            painter = painterResource(id = R.drawable.ic_no_thumb),
            contentDescription = null,
            modifier = Modifier.size(20.dp).alpha(if (chatEntity.thumbsDown) 1f else 0.5f).clickable { onRetry() }
        )
    }
}
