package components

import androidx.compose.runtime.Composable
import com.pritara.android.domains.models.FilterDisplay

/**
 * The chips of a filter row: [values] are the names it shows (with "OR" between members), [displays]
 * the coloured types (FilterDisplay) of the filters that have them; a tap runs [onClick].
 */
@Composable
fun renderTypeChips(values: List<Any?>, displays: List<Any?>, onClick: (() -> Unit)?) {
    app.compose.typechips.renderTypeChips(values.map { it.toString() }, displays.filterIsInstance<FilterDisplay>(), onClick)
}

/** The text field of a number, text or textarea filter: shows [value], reports each edit to [onTextChanged]. */
@Composable
fun renderTypeText(value: String, fieldType: String?, onTextChanged: (String) -> Unit) {
    app.compose.typechips.renderTypeText(value, fieldType, onTextChanged)
}
