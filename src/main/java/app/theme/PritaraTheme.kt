/*
 * Wraps Compose content in a Material 3 theme that uses lightColors and typography, draws it on a
 * transparent full-size Surface, and colors the host Activity's status and navigation bars with
 * the primary color.
 */
package app.theme

import android.app.Activity
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

val lightColors = lightColorScheme(
    primary = primary,
    secondary = secondary
)

@Composable
fun ComposeTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    val view = LocalView.current

    // Edit mode is skipped, so previews never touch a window. SideEffect reapplies the bar colors
    // after every successful composition.
    if (!view.isInEditMode) {
        SideEffect {
            // Follows the baseContext chain of ContextWrapper instances up to the first Activity.
            // The sequence stops at the first context that is not a wrapper, and first throws
            // NoSuchElementException if no Activity was found.
            val window = (generateSequence(view.context) { (it as? android.content.ContextWrapper)?.baseContext }.first { it is Activity } as Activity).window
            window.statusBarColor = lightColors.primary.toArgb()
            window.navigationBarColor = lightColors.primary.toArgb()

            // darkTheme affects only this status-bar appearance flag. The color scheme and both
            // bar colors come from lightColors either way.
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars =
                darkTheme
        }
    }

    MaterialTheme(
        colorScheme = lightColors,
        typography = typography,
        content = {
            Surface(
                modifier = Modifier.fillMaxSize(),
                color = Color.Transparent,
                content = content,
            )
        },
    )
}
