package app.futures

import android.util.Log
import androidx.media3.session.SessionResult
import com.google.common.util.concurrent.FutureCallback

/**
 * Hears the outcome of the custom command [action] sent from a notification button; a failed
 * command is logged, a finished one needs nothing more. [kind] 0 is the notification's command.
 */
class ResultCallback(val action: String, val kind: Int) : FutureCallback<SessionResult> {
    override fun onSuccess(result: SessionResult) {
        if (result.resultCode != SessionResult.RESULT_SUCCESS) {
            Log.w("MediaNotificationManager", "custom command $action finished with result code ${result.resultCode}")
        }
    }

    override fun onFailure(t: Throwable) {
        Log.w("MediaNotificationManager", "custom command $action produced an error: ${t.message}", t)
    }
}
