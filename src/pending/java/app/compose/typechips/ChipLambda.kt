/*
 * Switches on kind between three unrelated behaviours, casting payload and both arguments to the
 * types each needs. Kind 0 draws payload as one ellipsized, non-wrapping line of Text, and kind 1
 * searches a character sequence for any payload delimiter. Any other kind checks a coroutine
 * context element against a SafeCollector's collectContext and returns a running count. Passing
 * the wrong types for the chosen kind throws ClassCastException.
 */
package app.compose.typechips

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine

class ChipLambda(
    val kind: Int,
    val payload: Any,
) : @Composable (Any?, Any?) -> Any? {
    @Composable
    override fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        0 -> Text(
            text = payload as String,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
        )
        1 -> {
            // For "a,b" with delimiter ',' and start 0, this yields 1 to 1; no match at or after
            // the start index yields null.
            val delimiters = payload as CharArray
            (first as CharSequence).indexOfAny(delimiters, second as Int, false)
                .takeIf { it >= 0 }?.let { it to 1 }
        }
        else -> {
            val collector = payload as SafeCollector<*>
            val count = first as Int
            val element = second as CoroutineContext.Element
            val key = element.key
            val collectElement = collector.collectContext[key]
            if (key !== Job) {
                // A non-Job element that is not the same instance as the collector's gives
                // Int.MIN_VALUE; a match adds one to the count.
                if (element !== collectElement) Int.MIN_VALUE else count + 1
            } else {
                countOrElement(count, collectorContextJob = collectElement as Job?, element = element as Job)
            }
        }
    }

    private fun countOrElement(
        accumulator: Int,
        collectorContextJob: Job?,
        element: Job,
    ): Int {
        var parent: Job? = element
        // Climbs through ScopeCoroutine parents until it reaches the collector's own Job, a job of
        // another type, or null.
        while (parent != null) {
            if (parent !== collectorContextJob && parent is ScopeCoroutine<*>) {
                parent = parent.parent
            } else break
        }
        // Ending anywhere else throws IllegalStateException through error.
        if (parent !== collectorContextJob) {
            error("Flow invariant is violated:\n" +
                "\t\tEmission from another coroutine is detected.\n" +
                "\t\tChild of $parent, expected child of $collectorContextJob.\n" +
                "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'",
            )
        }
        // A collector context without a Job leaves the count unchanged.
        return if (collectorContextJob == null) accumulator else accumulator + 1
    }
}
