package app.base

import A2.a_2
import A2.b_2
import A2.c_2
import A2.e_2
import A2.g_2
import A2.h
import A2.i

interface EventVisitor {
    fun handleFailure(response: b_2, events: Any, s: String?): Boolean
    fun onSuccess(
        response: g_2,
        events: Any,
        s: String?
    )

    fun onError(
        response: i,
        events: Any,
        s: String?
    )

    fun onCancel(
        response: e_2,
        events: Any,
        s: String?
    )

    fun onRetry(
        response: h,
        events: Any,
        s: String?
    )

    fun onTimeout(
        response: c_2?,
        events: Any,
        s: String?
    )

    // Hands the response to the handler for its type; only a failure decides the result itself.
    fun dispatch(response: a_2?, events: Any, s: String?): Boolean? {
        return when (response) {
            is g_2 -> {
                onSuccess(response, events, s)
                null
            }

            is b_2 -> handleFailure(response, events, s)
            is e_2 -> {
                onCancel(response, events, s)
                true
            }

            is i -> {
                onError(response, events, s)
                true
            }

            is h -> {
                onRetry(response, events, s)
                true
            }

            else -> {
                onTimeout(response as c_2?, events, s)
                true
            }
        }
    }
}
