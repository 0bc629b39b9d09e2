package com.pritara.android.screens.customs.highlighter

/**
 * Holds only the Mode enum choosing character or word matching.
 */
class QueryHighlighter {

    /**
     * Granularity for highlight matching.
     */
    enum class Mode { CHARACTERS, WORDS }

}
