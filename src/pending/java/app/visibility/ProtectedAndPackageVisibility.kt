/*
 * Singleton named protected_and_package, built with the flag true and shown with a protected
 * label. Its a() returns 0 for itself, null for c0_2.c, 1 for f0_2.c or g0.c, and -1 otherwise.
 */
package app.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.c0_2
import kotlin.reflect.jvm.internal.impl.descriptors.f0_2
import kotlin.reflect.jvm.internal.impl.descriptors.g0
import kotlin.reflect.jvm.internal.impl.descriptors.h0_2
import kotlin.reflect.jvm.internal.impl.descriptors.l0_2

object ProtectedAndPackageVisibility : l0_2("protected_and_package", true) {
    override fun b(): String = "protected/*protected and package*/"

    override fun a(visibility: l0_2): Int? = when (visibility) {
        this -> 0
        c0_2.c -> null
        f0_2.c, g0.c -> 1
        else -> -1
    }

    override fun c(): l0_2 = h0_2.c
}
