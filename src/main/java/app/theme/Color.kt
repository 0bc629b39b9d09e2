package app.theme

import androidx.compose.ui.graphics.Color

// The Compose theme's colours, the same as the views' primary and secondary_color resources.
val primary = Color(0xFF3F51B5)
val secondary = Color(0xFF26A69A)
