package app.picker

/**
 * A row of the scheduler's option dropdowns: a [Normal] option or a [ResolvedSuggestion].
 */
sealed class SuggestionItem
