/*
 * Holds one Java element and renders it as the holder's class name followed by that element.
 */
package app.reflect

import kotlin.reflect.jvm.internal.impl.descriptors.S_2
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.l_2

class JavaElementHolder(
    val javaElement: l_2
) : S_2 {
    override fun toString() =
        JavaElementHolder::class.java.name + ": $javaElement"
}
