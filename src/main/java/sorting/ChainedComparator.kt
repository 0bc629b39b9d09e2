package sorting

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import com.amplitude.core.utilities.c_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import java.io.File
import kotlin.reflect.jvm.internal.impl.types.w

// Comparator whose ordering is chosen by [kind]; [target] supplies what that ordering needs.
class ChainedComparator(@JvmField val target: Any?, @JvmField val kind: Int) : Comparator<Any?> {

    override fun compare(o1: Any?, o2: Any?): Int =
        when (kind) {
            // Orders buttons by o, then unpressed before pressed, then by position in the group.
            0 -> {
                val button = o1 as MaterialButton
                val other = o2 as MaterialButton
                val group = target as MaterialButtonToggleGroup
                var result = button.o.compareTo(other.o)
                if (result == 0) {
                    result = button.isPressed.compareTo(other.isPressed)
                    if (result == 0) {
                        // Child index is the final tiebreak, so distinct children of the group
                        // never compare equal.
                        result = group.indexOfChild(button).compareTo(group.indexOfChild(other))
                    }
                }
                result
            }
            1 -> {
                // Compares file names with the "<b>-" prefix removed, handling the part before the first '-' separately.
                val file = o1 as File?
                val name = (file!!).nameWithoutExtension
                val storage = target as c_2
                // Only the "<b>-" prefix taken from the storage is removed, so other names keep
                // their full text.
                val stripped = name.replace("${storage.b}-", "", false)
                val dash = stripped.indexOf('-')
                // Only the part before the first '-' goes through v0; the rest, dash included, is
                // appended unchanged.
                val key = if (dash >= 0) {
                    stripped.substring(0, dash).padStart(10, '0') + stripped.substring(dash)
                } else {
                    stripped.padStart(10, '0')
                }
                val otherFile = o2 as File?
                val otherStripped = (otherFile!!).nameWithoutExtension.replace("${storage.b}-", "", false)
                val otherDash = otherStripped.indexOf('-')
                val otherKey = if (otherDash >= 0) {
                    otherStripped.substring(0, otherDash).padStart(10, '0') + otherStripped.substring(otherDash)
                } else {
                    otherStripped.padStart(10, '0')
                }
                compareValues(key, otherKey)
            }
            2 -> {
                val function = target as Function2<Any?, Any?, Any?>
                (function.invoke(o1, o2) as Number).toInt()
            }
            else -> {
                val first = o1 as w
                val selector = target as Function1<Any?, Any?>
                val firstKey = selector.invoke(first).toString()
                val second = o2 as w
                compareValues(firstKey, selector.invoke(second).toString())
            }
        }
}
