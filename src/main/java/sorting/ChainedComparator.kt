/*
 * Compares two values in one of two ways chosen by kind: kind 2 uses the numeric result of a
 * two-argument function, and every other kind compares the string forms of a selector's result on
 * each KotlinType.
 */
package sorting

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.reflect.jvm.internal.impl.types.KotlinType

// Comparator whose ordering is chosen by [kind]; [target] supplies what that ordering needs.
class ChainedComparator(@JvmField val target: Any?, @JvmField val kind: Int) : Comparator<Any?> {

    override fun compare(o1: Any?, o2: Any?): Int =
        when (kind) {
            2 -> {
                val function = target as Function2<Any?, Any?, Any?>
                (function.invoke(o1, o2) as Number).toInt()
            }
            else -> {
                val first = o1 as KotlinType
                val selector = target as Function1<Any?, Any?>
                val firstKey = selector.invoke(first).toString()
                val second = o2 as KotlinType
                // Keys compare as strings, so "10" sorts before "9".
                compareValues(firstKey, selector.invoke(second).toString())
            }
        }
}
