/*
 * Wraps a clickable full-size image in a class whose composable invoke draws one of two drawables
 * and, when tapped, passes its stored contentDescription string to onClick.
 */
package com.pritara.android.screens.meetings.details.copilot

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.pritara.android.R

class ClickableImageContent(
    private val iconRes: Int,
    private val contentDescription: String,
    private val onClick: (String) -> Unit
) {
    @Composable
    operator fun invoke(streamingText: String) {
        // Zero iconRes selects ic_copy and any other value selects ic_checked; the remembered
        // click lambda is rebuilt only when onClick or contentDescription changes.
        Image(
            painter = painterResource(id = if (iconRes == 0) R.drawable.ic_copy else R.drawable.ic_checked),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    onClick = remember(onClick, contentDescription) {
                        { onClick.invoke(contentDescription) }
                    }
                )
        )
    }
}
