/*
 * Selects one of four orderings by kind. Kind 0 orders a toggle group's buttons by o, then by
 * pressed state, then by child index. Kind 1 orders files by keys built from their names. Kind 2
 * takes a numeric result from a two-argument function, and any other kind compares the string
 * forms of a selector's result on each w.
 */
package sorting

import Q5.l_2
import Q5.p_2
import a.a_2
import com.amplitude.core.utilities.c_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import java.io.File
import kotlin.io.i
import kotlin.reflect.jvm.internal.impl.types.w
import kotlin.text.s_2
import kotlin.text.z

// Comparator whose ordering is chosen by [kind]; [target] supplies what that ordering needs.
class ChainedComparator(@JvmField val target: Any?, @JvmField val kind: Int) : Comparator<Any?> {

    override fun compare(o1: Any?, o2: Any?): Int =
        when (kind) {
            0 -> {
                val button = o1 as MaterialButton
                val other = o2 as MaterialButton
                val group = target as MaterialButtonToggleGroup
                var result = button.o.compareTo(other.o)
                if (result == 0) {
                    // false sorts before true, so unpressed buttons come first on a tie in o.
                    result = button.isPressed.compareTo(other.isPressed)
                    if (result == 0) {
                        // indexOfChild gives -1 for a view outside the group, putting it before
                        // every child.
                        result = group.indexOfChild(button).compareTo(group.indexOfChild(other))
                    }
                }
                result
            }
            1 -> {
                // Compares file names with the "<b>-" prefix removed, handling the part before the first '-' separately.
                val file = o1 as File?
                val name = i.H(file!!)
                val storage = target as c_2
                val stripped = z.Z(name, "${storage.b}-", "", false)
                val dash = s_2.o0(stripped, '-', 0, 6)
                // A negative result from s_2.o0 sends the whole stripped text through s_2.v0
                // instead of just its leading part.
                val key = if (dash >= 0) {
                    s_2.v0(10, stripped.substring(0, dash)) + stripped.substring(dash)
                } else {
                    s_2.v0(10, stripped)
                }
                val otherFile = o2 as File?
                val otherStripped = z.Z(i.H(otherFile!!), "${storage.b}-", "", false)
                val otherDash = s_2.o0(otherStripped, '-', 0, 6)
                val otherKey = if (otherDash >= 0) {
                    s_2.v0(10, otherStripped.substring(0, otherDash)) + otherStripped.substring(otherDash)
                } else {
                    s_2.v0(10, otherStripped)
                }
                a_2.g(key, otherKey)
            }
            2 -> {
                // A non-Number result throws ClassCastException.
                val function = target as p_2
                (function.invoke(o1, o2) as Number).toInt()
            }
            else -> {
                // Both arguments must be w, and the selector runs once per argument on each
                // comparison.
                val first = o1 as w
                val selector = target as l_2
                val firstKey = selector.invoke(first).toString()
                val second = o2 as w
                a_2.g(firstKey, selector.invoke(second).toString())
            }
        }
}
