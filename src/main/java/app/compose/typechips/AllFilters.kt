/*
 * Renders pieces of a filter bar in Compose. It has fixed-colour chips whose maximum width comes
 * from a count, and a single-line white text field whose keyboard follows a type string. It also
 * has a chip row that passes a click handler, counts, offset state and both input lists to
 * TypeChipsRowContent, along with an indicator built by OverflowIndicatorContent. The text field
 * keeps its own text and cursor state and passes plain text out through its callback.
 */
package app.compose.typechips

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.toColorInt
import com.pritara.android.domains.models.FilterDisplay

@Composable
fun renderChip(label: String, count: Int, containerColor: Color, contentColor: Color, onClick: () -> Unit) {
    // Used only as the maximum width of the "OR" chip below.
    val MaxChipHeight = 56.dp

    // Width depends on the chip's position within its pair
    val modifier = if (label == "OR") {
        Modifier.widthIn(max = MaxChipHeight)
    } else {
        // count - count / 2 rounds half the count up, so 1 and 2 give 1 (no cap), 3 and 4 give 2
        // (134 dp), and 0, 5 or more give the 104 dp cap.
        when (count - count / 2) {
            // Zero end padding adds no width limit, so the chip sizes to its label.
            1    -> Modifier.padding(end = 0.dp)
            2    -> Modifier.widthIn(max = 134.dp)
            else -> Modifier.widthIn(max = 104.dp)
        }
    }

    // The background takes contentColor and the label takes containerColor, and "OR" chips get a
    // transparent background so only their text shows. Zero elevation and a zero-width transparent
    // border leave just the fill.
    FilterChip(
        selected = false,
        onClick = onClick,
        label = { Text(text = label, modifier = Modifier, fontSize = 10.sp) },
        modifier = modifier,
        leadingIcon = {},
        shape = RoundedCornerShape(4.dp),
        colors = FilterChipDefaults.filterChipColors(
            containerColor = if (label == "OR") Color.Transparent else contentColor,
            labelColor = containerColor,
            selectedContainerColor = Color.Transparent,
            selectedLabelColor = Color.Transparent
        ),
        elevation = FilterChipDefaults.filterChipElevation(
            elevation = 0.dp,
            pressedElevation = 0.dp,
            disabledElevation = 0.dp
        ),
        border = BorderStroke(0.dp,Color.Transparent)
    )
}


@Composable
fun renderTypeText(
    passed: String,
    passedType: String?,
    onValueChanged: (String) -> Unit
) {
    val focusManager = LocalFocusManager.current
    // This can be null, hence the safe calls below.
    val keyboardController = LocalSoftwareKeyboardController.current

    // Track full TextFieldValue (text + selection state)
    var textState by remember {
        // A collapsed selection at the end puts the cursor after the initial text. Because
        // remember has no key, later changes to passed do not reset this state.
        mutableStateOf(
            TextFieldValue(
                text = passed,
                selection = TextRange(passed.length)   // selection at END
            )
        )
    }

    // Keyed on Unit, this runs once, and on leaving composition it clears focus and hides the
    // keyboard, the same steps the Done action runs.
    DisposableEffect(Unit) {
        onDispose {
            focusManager.clearFocus()
            keyboardController?.hide()
        }
    }
    // The whole TextFieldValue is stored so the cursor and selection persist, and only the text
    // goes to the caller. "number" gives a numeric keyboard, "text" and "textarea" the email
    // keyboard, and null or any other value the plain keyboard.
    OutlinedTextField(
        value = textState,   // TextFieldValue, not raw String
        onValueChange = { newValue ->
            textState = newValue
            onValueChanged(newValue.text)
        },
        modifier = Modifier
            .fillMaxSize()
            .padding(0.dp),
        placeholder = {},
        keyboardOptions = KeyboardOptions(
            autoCorrectEnabled = false,
            keyboardType = when (passedType) {
                "number" -> KeyboardType.Number
                "text", "textarea" -> KeyboardType.Email
                else -> KeyboardType.Text
            },
            imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                focusManager.clearFocus()
                keyboardController?.hide()
            }
        ),
        singleLine = true,
        maxLines = 1,
        shape = RoundedCornerShape(4.dp),
        colors = TextFieldDefaults.colors(
            focusedTextColor = Color("#162733".toColorInt()),
            unfocusedTextColor = Color("#162733".toColorInt()),
            disabledTextColor = Color("#162733".toColorInt()),
            errorTextColor = Color("#162733".toColorInt()),
            focusedContainerColor = Color.White,
            unfocusedContainerColor = Color.White,
            disabledContainerColor = Color.White,
            errorContainerColor = Color.White,
            cursorColor = Color("#162733".toColorInt()),
            focusedIndicatorColor = Color("#DDDDDD".toColorInt()),
            unfocusedIndicatorColor = Color("#DDDDDD".toColorInt()),
            disabledIndicatorColor = Color("#DDDDDD".toColorInt())
        )
    )
}


/**
 * A null onClick becomes a no-op for both the indicator and the row. For example, with no types
 * and three names totalCount is 3, and with two types it is 2 whatever the names.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun renderTypeChips(
    passedNames: List<String>,
    passedTypes: List<FilterDisplay>,
    onClick: (() -> Unit)?
) {
    // The row's line limit, starting at 1. The overflow indicator keeps its offset in a state of
    // its own, so its writes don't change the limit.
    val shownOffset = remember { mutableIntStateOf(1) }

    // If passedTypes is not empty, use its size; otherwise, use passedNames size
    val totalCount = if (passedTypes.isNotEmpty()) passedTypes.size else passedNames.size

    // The indicator counts the chips that did not fit into the shown rows.
    val renderOverflowIndicator = OverflowIndicatorContent(totalCount, remember { mutableIntStateOf(1) }, onClick ?: {})

    // erase ripple effect if you need and pass click events to the chips
    CompositionLocalProvider(
        LocalRippleConfiguration provides  RippleConfiguration(color = Color.Transparent,rippleAlpha = RippleAlpha(0f,0f,0f,0f))
    ) {
        // The function returned here is invoked at once. The indicator lambda forwards its own
        // receiver to renderOverflowIndicator.
        TypeChipsRowContent(
            onClick ?: {},
            { renderOverflowIndicator.invoke(this) },
            totalCount,
            shownOffset,
            passedTypes,
            passedNames
        ).invoke()
    }
}
