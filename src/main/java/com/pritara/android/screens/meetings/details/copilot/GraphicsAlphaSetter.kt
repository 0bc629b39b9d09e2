/*
 * Graphics-layer block that sets a layer's alpha to the value fixed at construction.
 */
package com.pritara.android.screens.meetings.details.copilot

import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsAlphaSetter(val value: Float) : (GraphicsLayerScope) -> Unit{
    override fun invoke(graphicsLayerScope: GraphicsLayerScope) {
        graphicsLayerScope.alpha = value
    }
}
