package app.worker

import androidx.work.impl.model.m_2
import com.amplitude.android.Timeline
import decoder.QueuedDecoder
import java.io.FileOutputStream

/**
 * Background thread whose work is selected by [kind]: a decoder loop or one of several
 * shutdown tasks on [target].
 */
class TaskRunner : Thread {
    @JvmField val kind: Int
    @JvmField val target: Any?

    constructor(target: Any?, kind: Int) : super() {
        this.kind = kind
        this.target = target
    }

    /**
     * Decoder threads always get kind 0 and this fixed thread name.
     */
    constructor(target: QueuedDecoder) : super("ExoPlayer:SimpleDecoder") {
        kind = 0
        this.target = target
    }

    override fun run() {
        // Each kind casts target to a different type, so a kind that does not match the target's
        // type throws ClassCastException.
        when (kind) {
            0 -> try {
                val decoder = target as QueuedDecoder
                // Decode until the decoder reports that it has stopped.
                while (decoder.decode()) {}
            } catch (e: InterruptedException) {
                // Interruption is rethrown unchecked, so the thread ends with an exception instead
                // of leaving the loop quietly.
                throw IllegalStateException(e)
            }
            1 -> ((target as com.amplitude.android.b_2).g as Timeline)
                .d
                .cancel(null)
            2 -> (target as com.amplitude.core.platform.a_2)
                .run {
                    h.cancel(null)
                    g.cancel(null)
                    i_2 = false
                }
            3 -> (target as com.segment.analytics.kotlin.core.platform.c_2)
                .c()
            else -> ((target as m_2).c as FileOutputStream?)
                ?.close()
        }
    }
}
