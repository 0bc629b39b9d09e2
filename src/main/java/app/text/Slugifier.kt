package app.text

import java.text.Normalizer
import java.util.Locale
import java.util.regex.Pattern

class Slugifier(val mode: Int) {
    companion object {
        val NORMALIZE = Slugifier(0)
        val PASSTHROUGH = Slugifier(1)

        // Combining marks that NFD splits off accented letters, and each whitespace character (one
        // for one, so positions in the normalised text stay those of the original).
        private val diacritics = Pattern.compile("\\p{InCombiningDiacriticalMarks}+")
        private val whitespace = Pattern.compile("\\s")
    }

    /**
     * Mode 0 applies NFD, removes diacritics-pattern matches, swaps whitespace-pattern matches for
     * a space, then lowercases; other modes return the input unchanged.
     */
    fun normalize(title: CharSequence): CharSequence {
        var rc: CharSequence

        when (mode) {
            0 -> {    // normalize
                // Locale.ROOT keeps lowercasing independent of the device locale.
                rc =
                    whitespace.matcher(
                        diacritics.matcher(
                            Normalizer.normalize(
                                title,
                                Normalizer.Form.NFD
                            )
                        ).replaceAll("")
                    ).replaceAll(" ").lowercase((Locale.ROOT))
            }
            else -> rc = title      // passthrough
        }

        return rc
    }
}
