/*
 * Gives BinaryVersion a subclass that takes any number of integer parts, with a shared CURRENT
 * value of 1.0.7.
 */
package app.semver

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion

class SemanticVersion(vararg numbers: Int) : BinaryVersion(*numbers) {

    companion object {
        @JvmField
        val CURRENT = SemanticVersion(1, 0, 7)

        init {
            // The instance is built and discarded.
            SemanticVersion()
        }
    }
}
