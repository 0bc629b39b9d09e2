/*
 * Routes an analytics upload response to exactly one handler chosen by the response's runtime
 * type, passing the same events and string along. Handlers return nothing except handleFailure,
 * whose Boolean becomes the dispatch result for a bad request. Every other branch, besides
 * success, returns true, and success returns null, so callers can tell the three outcomes apart.
 */
package app.base

import com.amplitude.core.utilities.http.AnalyticsResponse
import com.amplitude.core.utilities.http.BadRequestResponse
import com.amplitude.core.utilities.http.FailedResponse
import com.amplitude.core.utilities.http.PayloadTooLargeResponse
import com.amplitude.core.utilities.http.SuccessResponse
import com.amplitude.core.utilities.http.TimeoutResponse
import com.amplitude.core.utilities.http.TooManyRequestsResponse

interface EventVisitor {
    /**
     * Unlike the other handlers, the value returned here is passed straight back by dispatch for a
     * BadRequestResponse.
     */
    fun handleFailure(response: BadRequestResponse, events: Any, s: String?): Boolean
    fun onSuccess(
        response: SuccessResponse,
        events: Any,
        s: String?
    )

    fun onError(
        response: TooManyRequestsResponse,
        events: Any,
        s: String?
    )

    fun onCancel(
        response: PayloadTooLargeResponse,
        events: Any,
        s: String?
    )

    fun onRetry(
        response: TimeoutResponse,
        events: Any,
        s: String?
    )

    fun onTimeout(
        response: FailedResponse?,
        events: Any,
        s: String?
    )

    // Hands the response to the handler for its type; only a failure decides the result itself.
    fun dispatch(response: AnalyticsResponse?, events: Any, s: String?): Boolean? {
        // The results are null after a SuccessResponse; true after PayloadTooLarge,
        // TooManyRequests, Timeout and the fallback branch; and handleFailure's own value for a
        // BadRequestResponse.
        return when (response) {
            is SuccessResponse -> {
                onSuccess(response, events, s)
                null
            }

            is BadRequestResponse -> handleFailure(response, events, s)
            is PayloadTooLargeResponse -> {
                onCancel(response, events, s)
                true
            }

            is TooManyRequestsResponse -> {
                onError(response, events, s)
                true
            }

            is TimeoutResponse -> {
                onRetry(response, events, s)
                true
            }

            else -> {
                // Because the cast targets a nullable type, a null response reaches onTimeout as
                // null instead of failing here.
                onTimeout(response as FailedResponse?, events, s)
                true
            }
        }
    }
}
