/*
 * Lays out chips in a ContextualFlowRow, one renderChip per index, taken from the FilterDisplay
 * items or, when that list is empty, from plain strings. The line limit is read from the
 * visibleCount state, so writing to it recomposes the row with more or fewer lines. The same
 * supplied indicator lambda is shown whether the row is collapsed or expanded. The row and every
 * chip call the same onClick.
 */
package app.compose.typechips

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ContextualFlowRow
import androidx.compose.foundation.layout.ContextualFlowRowOverflow
import androidx.compose.foundation.layout.ContextualFlowRowOverflowScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.pritara.android.domains.models.FilterDisplay

/**
 * Built with all its data up front and passed wherever a composable content lambda is expected.
 * totalVisibleCount serves both as the flow row's item count and as the count handed to each chip.
 */
@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterial3Api::class)
class TypeChipsRowContent(
    val onClick: () -> Unit,
    val overflowIndicator: @Composable ContextualFlowRowOverflowScope.() -> Unit,
    val totalVisibleCount: Int,
    val visibleCount: MutableIntState,
    val items: List<FilterDisplay>,
    val content: List<String>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // With minRowsToShowCollapse set to 4, the collapse indicator needs at least four rows
        // before it is offered. Because the whole row is clickable, a tap anywhere in it, not only
        // on a chip, triggers onClick.
        ContextualFlowRow(
            itemCount = totalVisibleCount,
            modifier = Modifier
                .safeDrawingPadding()
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(horizontal = 8.dp)
                .wrapContentHeight(Alignment.CenterVertically)
                .verticalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            maxLines = visibleCount.intValue,
            overflow = ContextualFlowRowOverflow.expandOrCollapseIndicator(
                expandIndicator = overflowIndicator,
                collapseIndicator = overflowIndicator,
                minRowsToShowCollapse = 4
            ),
        ) {
            // A transparent colour and all-zero ripple alphas mean presses on chips show no
            // visible ripple.
            CompositionLocalProvider(
                LocalRippleConfiguration provides RippleConfiguration(
                    color = androidx.compose.ui.graphics.Color.Transparent,
                    rippleAlpha = RippleAlpha(0f, 0f, 0f, 0f)
                )
            ) {
                // The item lambda receives the index as it. Whichever list is used must hold at
                // least totalVisibleCount entries, since every index below that count is read.
                if (items.isNotEmpty()) {
                    val filter = items[it]
                    val text = filter.name
                    // A filter with a null name draws nothing at its index, so that slot stays
                    // empty.
                    if (text != null) {
                        renderChip(
                            text,
                            count = totalVisibleCount,
                            containerColor = if (items[it].nameColor.isNullOrBlank().not()) {
                                // parseColor throws IllegalArgumentException for a string it
                                // cannot parse, so a non-blank but malformed nameColor fails
                                // composition.
                                Color(AndroidColor.parseColor(items[it].nameColor))
                            } else {
                                Color(AndroidColor.parseColor("#162733"))
                            },
                            contentColor = if (items[it].background.isNullOrBlank()
                                    .not()
                            ) {
                                // The background string feeds the content colour, not the
                                // container colour. A null or blank value falls back to the
                                // default below.
                                Color(AndroidColor.parseColor(items[it].background))
                            } else {
                                Color(AndroidColor.parseColor("#1F767680"))
                            },
                            onClick = onClick,
                        )
                    }

                } else {
                    val value = content[it]
                    renderChip(
                        label = value,
                        count = totalVisibleCount,
                        containerColor = if (value == "Deleted Value") {
                            // Only an exact, case-sensitive match on the literal "Deleted Value"
                            // switches both colours. Any other string gets the same defaults as
                            // filters without colours.
                            Color(AndroidColor.parseColor("#BF412F"))
                        } else {
                            Color(AndroidColor.parseColor("#162733"))
                        },
                        contentColor = if (value == "Deleted Value") {
                            Color(AndroidColor.parseColor("#FFEEEC"))
                        } else {
                            Color(AndroidColor.parseColor("#1F767680"))
                        },
                        onClick = onClick
                    )
                }
            }
        }
    }
}
