package app.picker

/**
 * A meeting-type row; OptionAdapter turns [type] (1 to 4) into its label, title and icon.
 */
data class ResolvedSuggestion(@JvmField val type: Int) : SuggestionItem()
