/*
 * Ignoring its argument, kind 0 returns a new RecordingInfoListener built from the same focus
 * manager and keyboard controller. Any other kind forces focus to clear, hides the keyboard if a
 * controller exists and returns Unit.
 */
package app.compose.typechips

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

class FocusClearLambda(
    val focusManager: FocusManager,
    val keyboardController: SoftwareKeyboardController?,
    val kind: Int,
) : (Any?) -> Any {
    override fun invoke(argument: Any?): Any = when (kind) {
        0 -> RecordingInfoListener(focusManager, keyboardController)
        else -> {
            focusManager.clearFocus(true)
            keyboardController?.hide()
            Unit
        }
    }
}
