/*
 * Holds a metadata version and decides whether it can be read against a version derived from the
 * language version. The constructor copies the array before handing it to BinaryVersion.
 */
package app.metadata

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion

class MetadataVersion(
    versionArray: IntArray,
    val isStrict: Boolean,
) : BinaryVersion(*versionArray.copyOf()) {
    fun isCompatibleWith(metadataVersionFromLanguageVersion: MetadataVersion): Boolean {
        // Version 2.0 is accepted while the latest stable version is 1.8
        val latestStable: BinaryVersion = LATEST_STABLE
        if (major == 2 && minor == 0 && latestStable.major == 1 && latestStable.minor == 8)
            return true

        // Strict versions are bounded by LATEST_STABLE and others by NEXT_RELEASE. The bound then
        // becomes the larger of this and the argument; for example, non-strict with argument 1.7
        // gives 1.9.
        val ourVersion = if (isStrict) LATEST_STABLE else NEXT_RELEASE

        val requiredMetadataVersion =
            if (ourVersion.major > metadataVersionFromLanguageVersion.major ||
                ourVersion.major >= metadataVersionFromLanguageVersion.major &&
                ourVersion.minor > metadataVersionFromLanguageVersion.minor
            )
                ourVersion
            else
                metadataVersionFromLanguageVersion

        if (major == 1 && minor == 0 || major == 0)
            return false

        // Accepted only if not newer than the bound, comparing major then minor: 1.9 passes
        // against a 1.9 bound, while 1.10 fails.
        return !(major > requiredMetadataVersion.major ||
                major >= requiredMetadataVersion.major && minor > requiredMetadataVersion.minor)
    }

    companion object {
        val LATEST_STABLE: MetadataVersion = MetadataVersion(intArrayOf(1, 8, 0), false)
        val NEXT_RELEASE: MetadataVersion =
            if (LATEST_STABLE.major == 1 && LATEST_STABLE.minor == 9)
                MetadataVersion(intArrayOf(2, 0, 0), false)
            else
                with(LATEST_STABLE) { MetadataVersion(intArrayOf(major, minor + 1, 0), false) }

        init {
            MetadataVersion(IntArray(0), false)
        }
    }
}
