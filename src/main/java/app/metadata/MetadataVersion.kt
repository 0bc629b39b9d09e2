package app.metadata

import i6.a_2

class MetadataVersion(
    versionArray: IntArray,
    val isStrict: Boolean,
) : a_2(*versionArray.copyOf()) {
    fun isCompatibleWith(metadataVersionFromLanguageVersion: MetadataVersion): Boolean {
        // Version 2.0 is accepted while the latest stable version is 1.8
        val latestStable: a_2 = LATEST_STABLE
        if (b == 2 && c == 0 && latestStable.b == 1 && latestStable.c == 8)
            return true

        // Non-strict versions may be one minor ahead. LATEST_STABLE 1.8 makes NEXT_RELEASE 1.9.
        val ourVersion = if (isStrict) LATEST_STABLE else NEXT_RELEASE

        // Takes the higher of ourVersion and the requested version, comparing major first, then
        // minor.
        val requiredMetadataVersion =
            if (ourVersion.b > metadataVersionFromLanguageVersion.b ||
                ourVersion.b >= metadataVersionFromLanguageVersion.b &&
                ourVersion.c > metadataVersionFromLanguageVersion.c
            )
                ourVersion
            else
                metadataVersionFromLanguageVersion

        // 1.0 and every 0.x version are always rejected.
        if (b == 1 && c == 0 || b == 0)
            return false

        // Compatible only when not above the required version. Against a 1.8 request, non-strict
        // 1.9 passes and 1.10 fails.
        return !(b > requiredMetadataVersion.b ||
                b >= requiredMetadataVersion.b && c > requiredMetadataVersion.c)
    }

    companion object {
        val LATEST_STABLE: MetadataVersion = MetadataVersion(intArrayOf(1, 8, 0), false)
        val NEXT_RELEASE: MetadataVersion =
            if (LATEST_STABLE.b == 1 && LATEST_STABLE.c == 9)
                MetadataVersion(intArrayOf(2, 0, 0), false)
            else
                with(LATEST_STABLE) { MetadataVersion(intArrayOf(b, c + 1, 0), false) }

        init {
            MetadataVersion(IntArray(0), false)
        }
    }
}
