package app.text

import java.text.Normalizer
import java.util.Locale

class Slugifier(val mode: Int) {
    companion object {
        val NORMALIZE = Slugifier(0)
        val PASSTHROUGH = Slugifier(1)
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
                    FragmentBase.whitespace.matcher(
                        FragmentBase.diacritics.matcher(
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
