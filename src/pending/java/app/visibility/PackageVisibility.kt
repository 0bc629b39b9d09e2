package app.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.f0_2
import kotlin.reflect.jvm.internal.impl.descriptors.g0
import kotlin.reflect.jvm.internal.impl.descriptors.h0_2
import kotlin.reflect.jvm.internal.impl.descriptors.l0_2

object PackageVisibility : l0_2("package", false) {
    override fun b(): String = "public/*package*/"

    /**
     * 0 for itself, 1 for the two listed visibilities, -1 for any other.
     */
    override fun a(visibility: l0_2): Int? = when (visibility) {
        this -> 0
        f0_2.c, g0.c -> 1
        else -> -1
    }

    override fun c(): l0_2 = h0_2.c
}
