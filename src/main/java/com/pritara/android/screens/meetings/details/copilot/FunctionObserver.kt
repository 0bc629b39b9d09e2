/*
 * Wraps a function as a LiveData observer that forwards each new value to it; both kinds dispatch
 * the same way.
 */
package com.pritara.android.screens.meetings.details.copilot

import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Any?) -> Any?, private val kind: Int) : androidx.lifecycle.Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                function.invoke(value)
            }

            else -> {
                function.invoke(value)
            }
        }
    }

    /**
     * Wrappers of the same function are equal and share a hashCode, so removeObserver can match an
     * observer by its wrapped function.
     */
    override fun equals(other: Any?): Boolean =
        other is androidx.lifecycle.Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = function.hashCode()
}
