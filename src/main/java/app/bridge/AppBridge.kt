/*
 * Gathers several unrelated callbacks into one open class. It turns window insets into view
 * padding, maps java.util.logging levels to Android log priorities, and builds line paths. It also
 * chooses a socket adapter by walking an SSL socket's class hierarchy, answers codec queries from
 * MediaCodecList, and supplies no-op search callbacks. The companion's instance slot is the only
 * static state, and the insets handler mutates the padding object it receives.
 */
package app.bridge

import android.graphics.Path
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.util.Log
import android.view.View
import androidx.core.view.WindowInsetsCompat
import app.codec.CodecList
import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.ShapePath
import app.media.TimeMapper
import okhttp3.internal.platform.android.AndroidSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter
import okhttp3.internal.platform.android.DeferredSocketAdapter.Factory
import app.playback.ListRecycler
import com.pritara.android.screens.entities.MeetingEntity
import com.pritara.android.screens.entities.SearchEntity
import com.pritara.android.screens.entities.SearchFilterEntity
import com.pritara.android.screens.searches.SearchResultListener
import com.google.android.material.internal.ViewUtils.RelativePadding
import java.util.logging.Level
import javax.net.ssl.SSLSocket

open class AppBridge() :
    com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener,
    TimeMapper,
    ListRecycler,
    EdgeTreatment(),
    Factory,
    CodecList,
    SearchResultListener {

    companion object {
        /**
         * Shared static slot; it starts null, so readers must handle the unset case.
         */
        @JvmField
        var instance: AppBridge? = null

        @JvmStatic
        fun toLogPriority(level: Level): Int = level.intValue().let { value ->
            when {
                // The thresholds use the standard level values. Below FINE (500) gives VERBOSE,
                // FINE and CONFIG (500 to 799) give DEBUG, INFO gives INFO and WARNING gives WARN.
                // SEVERE or higher, including OFF, gives ERROR, so CONFIG at 700 maps to DEBUG.
                value < Level.INFO.intValue() -> if (value < Level.FINE.intValue()) Log.VERBOSE else Log.DEBUG
                value < Level.WARNING.intValue() -> Log.INFO
                value < Level.SEVERE.intValue() -> Log.WARN
                else -> Log.ERROR
            }
        }

        @JvmStatic
        fun createLine(
            x1: Float,
            y1: Float,
            x2: Float,
            y2: Float
        ) = Path().apply {
            moveTo(x1, y1)
            lineTo(x2, y2)
        }
    }

    fun applyOffset(
        x: Float,
        y: Float,
        offset: Float,
        historyFilter: ShapePath
    ) {
        // Draws a straight segment to (x, 0) on the given shape path, so this edge stays on the
        // zero baseline.
        historyFilter.lineTo(x, 0f)
    }

    /**
     * This callback and the search callbacks below do nothing, so anything delivered to them is
     * dropped.
     */
    override fun onRetry() = Unit

    override fun onMeetingDetails(
        mail: String,
        uuid: String,
        hostName: String,
        meetingName: String,
        recordingUrl: String,
        recordingUuid: String,
        duration: Double?
    ) = Unit

    override fun onMeetingSelected(
        entity: MeetingEntity?,
        keywords: List<String>?
    ) = Unit

    override fun onSearchSelected(
        entity: SearchEntity?
    ) = Unit

    override fun onFilterSelected(
        entity: SearchFilterEntity
    ) = Unit

    override fun onUuidSelected(
        meetingUuid: String
    ) = Unit

    @Throws(NoSuchMethodException::class)
    override fun create(socket: SSLSocket): SocketAdapter {
        // The sequence starts at the socket's own class and stops when getSuperclass returns null.
        // The first class with the matching simple name is wrapped; if none matches, an
        // AssertionError is thrown.
        val socketClass = socket.javaClass as Class<*>
        return generateSequence(
            seed = socketClass,
            nextFunction = Class<*>::getSuperclass
        ).find { clazz ->
            clazz.simpleName == "OpenSSLSocketImpl"
        }?.let { match -> @Suppress("UNCHECKED_CAST") AndroidSocketAdapter(match as Class<in SSLSocket>) } ?: throw AssertionError(
            "No OpenSSLSocketImpl superclass of socket of type $socketClass"
        )
    }

    /**
     * Only the package prefix of the runtime class name is checked, so any socket class in that
     * package qualifies.
     */
    override fun matchesSocket(socket: SSLSocket) =
        socket.javaClass.name.startsWith(
            "com.google.android.gms.org.conscrypt."
        )

    override fun getCodecCount() =
        MediaCodecList.getCodecCount()

    override fun getCodecInfo(index: Int): MediaCodecInfo =
        MediaCodecList.getCodecInfoAt(index)

    override fun echoTimestamp(ts: Long) =
        ts

    override fun echoDuration(duration: Long) =
        duration

    override fun isSoftwareCodec(
        codecName: String?,
        capabilities: MediaCodecInfo.CodecCapabilities?
    ) = false

    /**
     * Both comparisons put the literal first, so a null name or MIME type yields false instead of
     * throwing; capabilities play no part.
     */
    override fun isSecurePlaybackAvc(
        codecName: String?,
        mime: String?,
        capabilities: MediaCodecInfo.CodecCapabilities?
    ) = "secure-playback" == codecName
            && "video/avc" == mime

    /**
     * The argument must be a MutableList; null or any other type makes the cast throw.
     */
    override fun clearList(list: Any?) =
        (list as MutableList<*>).clear()

    override fun onApplyWindowInsets(
        view: View,
        windowInsets: WindowInsetsCompat,
        initialPadding: RelativePadding
    ): WindowInsetsCompat = windowInsets.also {
        // The top padding is applied as stored, while bottom, start and end grow. The padding
        // object is mutated in place, so passing the same instance twice adds the insets twice,
        // and the insets are returned unconsumed.
        initialPadding.bottom += windowInsets.systemWindowInsetBottom
        // In RTL, start and end take opposite inset sides, so the left and right insets swap roles with layout
        // direction.
        val isRtl = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val start = if (isRtl) windowInsets.systemWindowInsetRight else windowInsets.systemWindowInsetLeft
        val end = if (isRtl) windowInsets.systemWindowInsetLeft else windowInsets.systemWindowInsetRight
        initialPadding.apply {
            this.start += start
            this.end += end
        }
        view.setPaddingRelative(
            initialPadding.start,
            initialPadding.top,
            initialPadding.end,
            initialPadding.bottom
        )
    }
}
