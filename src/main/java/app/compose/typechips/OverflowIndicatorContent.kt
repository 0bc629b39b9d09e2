/*
 * Draws the "+N" overflow chip for a contextual flow row. Whenever the layout reports at least one
 * shown item, it rewrites the shared shownOffset state, and the label subtracts that offset from
 * the hidden count.
 */
package app.compose.typechips

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.layout.ContextualFlowRowOverflowScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.MutableIntState

@OptIn(ExperimentalLayoutApi::class)
class OverflowIndicatorContent(
    val totalCount: Int,
    val shownOffset: MutableIntState,
    val onClick: () -> Unit
) : @Composable (ContextualFlowRowOverflowScope) -> Unit {
    @Composable
    override fun invoke(
        overflowScope: ContextualFlowRowOverflowScope
    ) {
        val totalItemCount = totalCount
        val overflowCount = totalItemCount - overflowScope.shownItemCount
        if (overflowScope.shownItemCount > 0) {
            // Uses integer halves of both counts: totalCount 10 with 4 shown gives 5 - 2 = 3. When
            // 0 items are shown, the previous offset is kept.
            shownOffset.intValue = totalItemCount / 2 - overflowScope.shownItemCount / 2
        }
        // Nothing hidden gives an empty label; with the numbers above, 6 hidden minus offset 3
        // shows "+3".
        val text = if (overflowCount == 0) "" else "+${overflowCount - shownOffset.intValue}"
        renderChip(
            text,
            totalItemCount,
            containerColor = Color(AndroidColor.parseColor("#162733")),
            contentColor = Color(AndroidColor.parseColor("#1F767680")),
            onClick = onClick,
        )
    }
}
