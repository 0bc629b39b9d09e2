package com.microsoft.clarity.util

/**
 * Lambda to mask email addresses with a given length
 */
class EmailMasker(private val length: Int) : (String) -> String {

    override fun invoke(input: String): String {
        // Input containing "@" is replaced whole, so length 5 gives "*****".
        return when (input.contains("@")) {
            true -> "*".repeat(length)
            else -> input
        }
    }
}
