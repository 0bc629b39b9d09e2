/*
 * A suggestion holding display text and a separate value.
 */
package app.picker

data class Normal(@JvmField val text: String, val value: String) : SuggestionItem()
