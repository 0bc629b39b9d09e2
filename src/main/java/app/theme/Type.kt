package app.theme

import androidx.compose.material3.Typography

// The Compose theme's text styles: Material 3's defaults.
val typography = Typography()
