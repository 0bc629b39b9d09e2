/*
 * Renders one filter row as Compose content, choosing a text input or a chip list from the
 * filter's fieldType. invoke wraps the content in ComposeTheme(false) and hands the constructor's
 * item and callbacks to renderFilterContent. Text-like fields show the first display value and
 * write edits back through a FilterTextCallback, while a chip tap reports the whole item to the
 * adapter's listener.
 */
package com.pritara.android.screens.meetings.filters.all

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import components.renderTypeChips
import components.renderTypeText
import app.theme.ComposeTheme

class AllFiltersComposeLambda(
    private val item: FilterItem,
    private val callbacks: FilterAdapter,
) {

    @Composable
    fun renderFilterContent(
        item: FilterItem,
        callbacks: FilterAdapter,
    ) {
        // The cast throws ClassCastException for any item that is not a Filter, since every branch
        // below reads Filter fields.
        val filter = item as Filter
        val fieldType = filter.fieldType
        val values = filter.display
        val displayNames =
            filter.filterDisplay

        // "number" maps to field kind 1, "textarea" to 2 and plain "text" to 0. Any other type
        // gets chips, and so does "text" when the rule is keyword_search.
        when (fieldType) {
            "number" ->
                renderTextField(item, filter,
                    values, 1)
            "textarea" ->
                renderTextField(item, filter,
                    values, 2)
            "text" -> {
                if (filter.ruleId == "keyword_search") {
                    renderTypeChips(
                        values,
                        displayNames.toList()
                    ) {
                            callbacks.listener?.onItemSelected(
                                item
                            )
                        }
                } else {
                    renderTextField(item, filter,
                        values, 0)
                }
            }
            else -> {
                renderTypeChips(
                    values,
                    displayNames.toList()
                ) {
                        callbacks.listener?.onItemSelected(
                            item
                        )
                    }
            }
        }
    }

    @Composable
    private fun renderTextField(
        item: FilterItem,
        filter: Filter,
        values: List<Any?>,
        type: Int,
    ) {
        // An empty display list gives an empty field. Otherwise the first value is cast to String,
        // which throws if it holds another type.
        val displayValue = if (values.isNotEmpty())
            values.first() as String else ""

        // Keyed on item, so the same callback survives recomposition and is rebuilt only when the
        // row gets a different item.
        val onTextChanged = remember(item) {
            FilterTextCallback(
                filterItem = item, pos = type)
        }

        renderTypeText(
            value = displayValue.toString(),
            fieldType = filter.fieldType,
            onTextChanged = onTextChanged
        )
    }

    @Composable
    operator fun invoke() {
        ComposeTheme(false) { renderFilterContent(item, callbacks) }
    }
}
