/*
 * Combines many callback roles in one open class. It writes EventBus-tagged log lines at
 * priorities mapped from java.util.logging levels and reacts to profile installer result codes. It
 * also turns window insets into relative view padding, chooses a socket adapter by walking an SSL
 * socket's class hierarchy, answers codec queries from MediaCodecList, and supplies no-op search
 * and feature callbacks. The companion holds the only static slot; the other methods work from
 * their arguments or platform statics.
 */
package app.bridge

import android.graphics.Path
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.util.Log
import android.view.View
import androidx.core.view.D0_2
import androidx.window.extensions.layout.WindowLayoutComponent
import app.codec.CodecList
import app.core.Releasable
import app.events.Logger
import app.http.HttpLogger
import app.layout.EdgeShape
import app.logging.PlatformLog
import app.media.TimeMapper
import app.platform.ReflectionSocketAdapter
import app.platform.SocketAdapter
import app.platform.SocketAdapterFactory
import app.playback.ListRecycler
import app.recording.RecordFragmentCallback
import app.reflect.ComponentAdapter
import app.storage.Database
import app.work.WorkCallback
import com.pritara.android.screens.entities.MeetingEntity
import com.pritara.android.screens.entities.SearchEntity
import com.pritara.android.screens.entities.SearchFilterEntity
import com.pritara.android.screens.searches.SearchResultListener
import com.google.android.material.internal.q_2
import com.segment.analytics.kotlin.core.t_2
import java.util.concurrent.locks.ReentrantLock
import java.util.logging.Level
import javax.net.ssl.SSLSocket
import tasks.ClickTarget
import tasks.ListenerRegistry
import tasks.RetryListener

open class AppBridge() :
    ListenerRegistry,
    RetryListener,
    com.google.android.material.internal.p_2,
    TimeMapper,
    RecordFragmentCallback,
    ListRecycler,
    EdgeShape,
    SocketAdapterFactory,
    HttpLogger,
    CodecList,
    Logger,
    Releasable,
    androidx.profileinstaller.b_2,
    kotlin.coroutines.g_2,
    WorkCallback,
    com.amplitude.core.platform.intercept.b_2,
    SearchResultListener {

    constructor(component: WindowLayoutComponent, adapter: ComponentAdapter) : this() {
        ReentrantLock()
        LinkedHashMap<Any, Any>()
        LinkedHashMap<Any, Any>()
        LinkedHashMap<Any, Any>()
    }

    companion object {
        /**
         * Shared static slot, null until something assigns it.
         */
        @JvmField
        var instance: AppBridge? = null

        @JvmStatic
        fun toLogPriority(level: Level): Int = level.intValue().let { value ->
            when {
                // The thresholds use the standard level values. FINEST and FINER (below 500) give
                // VERBOSE, FINE and CONFIG (500 to 799) give DEBUG, INFO gives INFO, WARNING gives
                // WARN, and SEVERE and above give ERROR; for example, CONFIG at 700 maps to DEBUG.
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

    override fun logError(level: Level, message: String, throwable: Throwable) {
        // OFF has the largest level value and would otherwise map to ERROR, so it is filtered out
        // before printing.
        if (level != Level.OFF) {
            Log.println(
                toLogPriority(level),
                "EventBus",
                buildString {
                    // The message and the stack trace go out as one log entry, split by a newline,
                    // so they stay together.
                    append(message)
                    append("\n")
                    append(Log.getStackTraceString(throwable))
                }
            )
        }
    }

    override fun logMessage(level: Level, message: String) {
        if (level != Level.OFF) {
            Log.println(toLogPriority(level), "EventBus", message)
        }
    }

    fun applyOffset(
        x: Float,
        y: Float,
        offset: Float,
        historyFilter: CopilotHistoryFilter
    ) {
        // Adds a point at x on the zero baseline of the filter.
        historyFilter.addPoint(x, 0f)
    }

    /**
     * The retry, search and feature callbacks here do nothing, and isEnabled reports false.
     */
    override fun onRetry() = Unit

    override fun isEnabled(): Boolean = false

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

    /**
     * True only for an instance of a subclass that is also an AttestationResponse.
     */
    fun isMarkerInstance(): Boolean =
        this is AttestationResponse

    override fun onFeatureChanged(target: ClickTarget) = Unit

    // Only the failure results are logged, together with their cause.
    override fun s(resultCode: Int, data: Any?) {
        // Code 9 and any unlisted value map to an empty label.
        when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }.let { profile ->
            when (resultCode) {
                // For these codes, data must be a Throwable or null, or else the cast throws
                // ClassCastException.
                6,
                7,
                8 -> {
                    t_2.n(
                        "ProfileInstaller",
                        profile,
                        data as Throwable?
                    )
                }
                else -> Unit
            }
        }
    }

    fun createWorkSpec(request: Database)
        : androidx.work.impl.model.l_2 =
        androidx.work.impl.model.l_2(request)

    override fun logInfo(message: String) {
        PlatformLog.instance.log(message, 4, null)
    }

    @Throws(NoSuchMethodException::class)
    override fun findOpenSslSocket(socket: SSLSocket): SocketAdapter {
        val socketClass = socket.javaClass as Class<*>
        // Walks from the socket's own class up through each superclass until getSuperclass returns
        // null. The first class named OpenSSLSocketImpl is wrapped; if none matches, an
        // AssertionError is thrown.
        return generateSequence(
            seed = socketClass,
            nextFunction = Class<*>::getSuperclass
        ).find { clazz ->
            clazz.simpleName == "OpenSSLSocketImpl"
        }?.let { match -> ReflectionSocketAdapter(match) } ?: throw AssertionError(
            "No OpenSSLSocketImpl superclass of socket of type $socketClass"
        )
    }

    /**
     * Only the package prefix of the runtime class name is checked.
     */
    override fun isConscrypt(socket: SSLSocket) =
        socket.javaClass.name.startsWith(
            "com.google.android.gms.org.conscrypt."
        )

    override fun release(
        target: ClickTarget
    ) {
        // Releasing delegates entirely to the target's activate call.
        target.activate()
    }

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
     * Literal-first equality makes a null name or MIME type return false; capabilities are not
     * consulted.
     */
    override fun isSecurePlaybackAvc(
        codecName: String?,
        mime: String?,
        capabilities: MediaCodecInfo.CodecCapabilities?
    ) = "secure-playback" == codecName
            && "video/avc" == mime

    /**
     * Throws if the argument is null or not a MutableList.
     */
    override fun clearList(list: Any?) =
        (list as MutableList<*>).clear()

    override fun w(
        view: View,
        windowInsets: D0_2,
        initialPadding: q_2
    ): D0_2 = windowInsets.also {
        // Adds a() to field d, and adds c() or b() to fields a and c by layout direction, mutating
        // initialPadding in place. Fields a, b, c and d are then passed as start, top, end and
        // bottom. Repeating the call with the same padding object adds again, and the insets are
        // returned unchanged.
        initialPadding.d += windowInsets.a()
        val isRtl = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val start = if (isRtl) windowInsets.c() else windowInsets.b()
        val end = if (isRtl) windowInsets.b() else windowInsets.c()
        initialPadding.apply {
            a += start
            c += end
        }
        view.setPaddingRelative(
            initialPadding.a,
            initialPadding.b,
            initialPadding.c,
            initialPadding.d
        )
    }

    override suspend fun h(): Any? = throw NullPointerException()
    override suspend fun m(): Any? = throw NullPointerException()
}
