package app.json

import android.util.Patterns

/**
 * The markup of copilot answers: markdown tables and bold runs, the references to a transcript
 * time ("<12.5>") or to a meeting of the context map ("<3>") that the chat shows as icons, and the
 * source notes that it leaves out.
 */
object ChatPatterns {

    /** A transcript reference: the start time in seconds between angle brackets. */
    val referenceRegex = Regex("<\\d+(?:\\.\\d+)?>")

    /** A reference to an entry of the chat's context map: its key between angle brackets. */
    val alternateReferenceRegex = Regex("<[^<>\\s]+>")

    /** Either kind of reference. */
    val messagePattern = Regex("${referenceRegex.pattern}|${alternateReferenceRegex.pattern}")

    /** A bold run, markers included. */
    val boldRegex = Regex("\\*\\*(.+?)\\*\\*")

    /** Text shown as it is written: links and code. */
    val verbatimRegex = Regex("https?://\\S+|`[^`]+`")

    /** Source notes that the answer carries but the chat does not show. */
    val ignoredTextRegex = Regex("【[^】]*】")

    /** A markdown table: consecutive lines that start and end with a pipe, each with its line end. */
    val citationRegex = Regex("(?:^[ \\t]*\\|.*\\|[ \\t]*(?:\\n|$))+", RegexOption.MULTILINE)

    private val separatorRowRegex = Regex("[|:\\-\\s]*-[|:\\-\\s]*")

    /** The rows of a markdown [table], header first, each split into its trimmed cells. */
    fun parseTable(table: String): List<List<String>> =
        table.lines()
            .map { it.trim() }
            .filter { it.isNotEmpty() && !separatorRowRegex.matches(it) }
            .map { row -> row.removePrefix("|").removeSuffix("|").split("|").map { it.trim() } }

    /** True when [text], without surrounding blanks, is a web address. */
    fun isUrl(text: String): Boolean = Patterns.WEB_URL.matcher(text.trim()).matches()
}
