/*
 * Wraps a target object and an int kind, and implements many unrelated interfaces by casting
 * target to whatever each method needs. The targets include a content-info builder, a binder
 * service call, recycler layout metrics, extended button sizes, window insets, a connection pool,
 * a class loader, a snapping animation and an analytics upload. The constructors pick the target.
 * Kinds 10, 18 and 23 get containers, other int kinds get a connection pool with kind 2, a
 * Notification gets 8 and ClipData gets 29. Only onApplyWindowInsets reads kind, so each method
 * works only when target matches its cast.
 */
package app.base

import A2.a_2
import D6.r_2
import H6.s_2
import H6.t_2
import L1.D0_2
import L1.E0_2
import L1.L0_2
import L1.j0_2
import Q5.l_2
import android.app.Notification
import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.view.ContentInfo
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationState
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.snapping.animateWithTarget
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.v_2
import androidx.credentials.x_2
import com.amplitude.core.ServerZone
import com.google.android.gms.common.api.internal.q_2
import com.google.android.gms.common.internal.u_2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.Socket
import java.net.URL
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashSet
import java.util.Locale
import java.util.Objects
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import org.json.JSONException

class Holder(var target: Any?, var kind: Int) : v_2, L0_2,
    E0_2, Q4.h, q_2, androidx.compose.foundation.gestures.snapping.b_2,
    androidx.core.view.c_2 {

    /**
     * Leaves target null, so any method that casts target fails on this instance.
     */
    constructor(kind: Int, flag: Boolean) : this(null, kind)

    /**
     * Builds the pool from the nine arguments via createConnectionPool and stores it under kind 2,
     * the kind closeConnections expects.
     */
    constructor(
        connectTimeout: Int,
        readTimeout: Int,
        writeTimeout: Int,
        pingInterval: Int,
        mask: Int,
        routeSet: Holder?,
        taskRunner: G6.d_2,
        retryOnFailure: Boolean,
        fastFallback: Boolean
    ) : this(
        createConnectionPool(
            connectTimeout, readTimeout, writeTimeout, pingInterval, mask,
            routeSet, taskRunner, retryOnFailure, fastFallback
        ),
        2
    )

    // Kinds 10, 18 and 23 get their own container; every other kind becomes a connection pool of kind 2.
    constructor(kind: Int) : this(createTarget(kind), if (kind == 10 || kind == 18 || kind == 23) kind else 2)

    constructor(notification: Notification) : this(notification, 8)

    /**
     * Stores the result of i.j(data, source), which a, b, setExtras and build later cast to
     * ContentInfo.Builder.
     */
    constructor(data: ClipData, source: Int) : this(androidx.compose.ui.graphics.i.j(data, source), 29)

    override fun a(uri: Uri?) = androidx.compose.ui.graphics.i.t(target as ContentInfo.Builder, uri)

    override fun accept(client: Any?, taskSource: Any?) {
        val gmsClient = client as a4.d_2
        val completionSource = taskSource as x4.e_2
        val service = gmsClient.getService() as a4.a_2
        val data = this.target as u_2?
        val parcel = Parcel.obtain()
        // The parcel holds the interface token, then 0 for null data, or 1 followed by the data's
        // own parcel form.
        parcel.writeInterfaceToken(service.f)
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, 0)
        }
        try {
            // Transaction code 1 is sent with IBinder.FLAG_ONEWAY and no reply parcel, so no
            // answer is read back. The parcel is recycled even if the call throws.
            service.e.transact(1, parcel, null, 1)
        } finally {
            parcel.recycle()
        }
        // The completion source is completed with null only after transact returns, so a throwing
        // transact leaves it uncompleted.
        completionSource.b(null)
    }

    override fun b(flags: Int) = androidx.compose.ui.graphics.i.s(target as ContentInfo.Builder, flags)

    override fun build(): androidx.core.view.f_2 = androidx.core.view.f_2(B4.d_2((target as ContentInfo.Builder).build()))

    // Returns the mention typed right before the cursor, or "" when there is none.
    fun extractMention(): String {
        val editText = this.target as TextInputEditText
        val text = editText.text.toString()
        return (if (text.indexOf("@", 0) < 0) {
            ""
        } else {
            val selectionStart = editText.selectionStart
            var lastIndexOf = -1
            if (selectionStart <= -1) {
                ""
            } else {
                val beforeCursor = text.substring(0, selectionStart)
                val mention = com.bumptech.glide.c_2.a0(beforeCursor, "@")
                if (mention.length !in 1..13 || !mention[0].isLetterOrDigit()) {
                    ""
                } else {
                    lastIndexOf = beforeCursor.toString().lastIndexOf("@", beforeCursor.length)
                    if (lastIndexOf != 0 && (lastIndexOf <= 0 || !beforeCursor[lastIndexOf - 1].isWhitespace())) "" else mention
                }
            }
        })
    }

    /**
     * Subtracts the child's left margin from a_2.L(view), and r below adds the right margin in the
     * same way.
     */
    override fun e(view: View): Int = androidx.recyclerview.widget.a_2.L(view) - (view.layoutParams as j0_2).leftMargin

    // Closes every pooled connection that has no calls left.
    fun closeConnections() {
        val pool = this.target as t_2
        val iterator = pool.g.iterator()
        while (iterator.hasNext()) {
            val connection = iterator.next() as s_2
            // Idle connections are unlinked and marked with n = true under their own lock, and
            // only their socket f is kept. The socket is closed after the lock is released.
            val socket: Socket? = synchronized(connection) {
                if (connection.t.isEmpty()) {
                    iterator.remove()
                    connection.n = true
                    connection.f
                } else {
                    null
                }
            }
            if (socket != null) {
                E6.e_2.c(socket)
            }
        }
        if (pool.g.isEmpty()) {
            // Once no connections remain, pool.e.a() is called.
            pool.e.a()
        }
        val iterator1 = pool.d.values.iterator()
        if (iterator1.hasNext()) {
            // Throws whatever A0.g_2.f builds from the iterator if pool.d holds any value.
            throw A0.g_2.f(iterator1)
        }
    }

    override fun g(): Int = (this.target as androidx.recyclerview.widget.a_2).paddingLeft

    override fun getHeight(): Int = (this.target as ExtendedFloatingActionButton).measuredHeight

    override fun getPaddingEnd(): Int = (this.target as ExtendedFloatingActionButton).A

    override fun getPaddingStart(): Int = (this.target as ExtendedFloatingActionButton).z

    override fun getWidth(): Int {
        val button = this.target as ExtendedFloatingActionButton
        // Removes the collapsed padding from both sides, then adds the z and A paddings. For
        // example, 200 - 2*16 + 24 + 20 = 212.
        return (button.measuredWidth - (button.collapsedPadding * 2)) + button.z + button.A
    }

    /**
     * -2 is WRAP_CONTENT for both width and height.
     */
    override fun h(): ViewGroup.LayoutParams = ViewGroup.LayoutParams(-2, -2)

    override fun i(): D0_2 = this.target as io.sentry.hints.h

    // Loads the class named by classId from the held class loader and wraps it when it is a Kotlin class.
    fun findKotlinClass(
        classId: kotlin.reflect.jvm.internal.impl.name.b_2,
        jvmMetadataVersion: k6.f_2
    ): io.sentry.logger.c_2? {
        // Dots in the relative name become '$' to match JVM binary names for nested classes.
        val relativeName = classId.h().b().replace('.', '$')
        // The package prefix is added only when g().d() is false. For example, package a.b with
        // Outer.Inner gives "a.b.Outer$Inner".
        val className = if (!classId.g().d()) "${classId.g()}.$relativeName" else relativeName
        // A null result from N or from e means null is returned, not an exception.
        val klass = S5.a_2.N(this.target as ClassLoader, className)
        if (klass != null) {
            val kotlinClass = Y1.a_2.e(klass)
            if (kotlinClass != null) {
                return io.sentry.logger.c_2(kotlinClass, 4)
            }
        }
        return null
    }

    override suspend fun k(
        scope: ScrollScope,
        offset: Float,
        velocity: Float,
        onAnimationStep: l_2
    ): androidx.compose.foundation.gestures.snapping.a_2 {
        // The sample state starts at 0 with the fling velocity.
        val sampleAnimationState = AnimationState(0.0f, velocity)
        // The target is the offset's size with the velocity's sign. For example, offset -30 with
        // velocity 5 gives 30, and a zero velocity gives 0.
        return animateWithTarget(
            scope,
            abs(offset) * Math.signum(velocity),
            offset,
            sampleAnimationState,
            this.target as AnimationSpec<Float>,
            onAnimationStep
        )
    }

    fun onAudioSinkError(e: Exception?) {
        A0.b_2.q("MediaCodecAudioRenderer", "Audio sink error", e)
        val j_ = (this.target as G0.z).T0
        val handler = j_.a
        // When T0 has no handler, the error is only logged and nothing is posted.
        if (handler != null) handler.post(G0.h(j_, e, 5))
    }

    /**
     * Subtracts the right padding from a_2.n.
     */
    override fun m(): Int = (this.target as androidx.recyclerview.widget.a_2).n - (this.target as androidx.recyclerview.widget.a_2).paddingRight

    // Uploads the events as JSON; I/O failures while reading the reply give a 408 response.
    @Throws(IOException::class, JSONException::class)
    fun postEvents(
        events: String,
        s: String?
    ): a_2 {
        val configuration = this.target as com.amplitude.android.c_2
        // Only the EU zone uses the EU endpoint, and every other zone uses the default host.
        val serverUrl = if (configuration.i === ServerZone.EU) "https://api.eu.amplitude.com/2/httpapi" else "https://api2.amplitude.com/2/httpapi"
        val url: URL
        try {
            url = URL(serverUrl)
        } catch (e: MalformedURLException) {
            throw IOException("Attempted to use malformed url: $serverUrl", e)
        }
        val connection = url.openConnection()
        val httpURLConnection = connection as HttpURLConnection
        httpURLConnection.setRequestMethod("POST")
        httpURLConnection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
        httpURLConnection.setRequestProperty("Accept", "application/json")
        httpURLConnection.setDoOutput(true)
        httpURLConnection.setDoInput(true)
        // Connect and read timeouts are 15 and 20 seconds.
        httpURLConnection.setConnectTimeout(15000)
        httpURLConnection.setReadTimeout(20000)

        val apiKey = configuration.a
        val currentTimeMillis = System.currentTimeMillis()
        val simpleDateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"))
        // The API key and events are appended without escaping, so events must already be JSON
        // text. This is why the outer object is closed separately below.
        val payload = StringBuilder().append("{\"api_key\":\"").append(apiKey).append("\",\"client_upload_time\":\"").append(simpleDateFormat.format(Date(currentTimeMillis))).append("\",\"events\":").append(events).toString()
        // With s null the body is {"api_key":"K","client_upload_time":"T","events":E}. Otherwise
        // ,"request_metadata":{"sdk":S} is added before the closing brace.
        val sb = if (s == null) payload else "$payload,\"request_metadata\":{\"sdk\":$s}"
        val sb2 = "$sb}"
        val bytes = sb2.toByteArray(Charsets.UTF_8)
        httpURLConnection.getOutputStream().write(bytes, 0, bytes.size)
        httpURLConnection.getOutputStream().close()
        // Failures up to and including this point, such as writing the body or getting the
        // response code, propagate as IOException.
        val responseCode = httpURLConnection.getResponseCode()
        var inputStream: InputStream? = null
        try {
            inputStream = try {
                httpURLConnection.getInputStream()!!
            } catch (e2: IOException) {
                // HttpURLConnection throws from getInputStream for error statuses, so the error
                // stream supplies the body in that case.
                httpURLConnection.getErrorStream()!!
            }
            val responseBody = BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8), 8192).use { reader ->
                reader.readText()
            }
            return S5.a_2.h(responseCode, responseBody)
        } catch (e: IOException) {
            // Only I/O failures while obtaining or reading the reply are turned into a 408 with a
            // null body. The stream is closed and the connection disconnected either way.
            return S5.a_2.h(408, null)
        } finally {
            inputStream?.close()
            httpURLConnection.disconnect()
        }
    }

    override fun onApplyWindowInsets(view: View, insets: androidx.core.view.D0_2): androidx.core.view.D0_2 {
        when (this.kind) {
            1 -> {
                val appBar = this.target as AppBarLayout
                // Kind 1 keeps the insets only when the app bar fits system windows, and otherwise
                // stores null.
                val newInsets = if (appBar.fitsSystemWindows) insets else null
                // The app bar is changed and relaid out only when the stored insets differ from
                // the new ones.
                if (!Objects.equals(appBar.g, newInsets)) {
                    appBar.g = newInsets
                    appBar.setWillNotDraw(!(appBar.v != null && appBar.topInset > 0))
                    appBar.requestLayout()
                }
            }

            else -> {
                val insetsImpl = insets.a
                val coordinator = this.target as CoordinatorLayout
                if (!Objects.equals(coordinator.n, insets)) {
                    coordinator.n = insets
                    // o records whether d() is positive, and the view draws if that is true or it
                    // has a background.
                    val hasInset = insets.d() > 0
                    coordinator.o = hasInset
                    coordinator.setWillNotDraw(!(hasInset || coordinator.background != null))
                    if (!insetsImpl.o()) {
                        val childCount = coordinator.childCount
                        for (index in 0 until childCount) {
                            val childAt = coordinator.getChildAt(index)
                            if (childAt.fitsSystemWindows && (childAt.layoutParams as L.e_2).a != null && insetsImpl.o()) {
                                break
                            }
                        }
                    }
                    coordinator.requestLayout()
                }
            }
        }
        // Both branches hand the insets back unchanged.
        return insets
    }

    override fun p(index: Int): View? = (this.target as androidx.recyclerview.widget.a_2).F(index)

    override fun r(view: View): Int = androidx.recyclerview.widget.a_2.O(view) + (view.layoutParams as j0_2).rightMargin

    override fun setExtras(bundle: Bundle?) = androidx.compose.ui.graphics.i.u(target as ContentInfo.Builder, bundle)

    companion object {
        @JvmStatic
        fun bind(view: View): Holder {
            val id = 2131362667
            // Throws with the view's resource name if x_2.T finds no view for the id.
            if (x_2.T(id, view) as ImageView? == null) {
                throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
            }
            return Holder(view as ConstraintLayout, 20)
        }

        // Only kinds 10, 18 and 23 get a container, and any other kind builds a pool with mask
        // 8160.
        private fun createTarget(kind: Int): Any = when (kind) {
            10 -> LinkedHashSet<Any?>()
            18 -> io.sentry.hints.h()
            23 -> CopyOnWriteArrayList<Any?>()
            else -> createConnectionPool(0, 0, 0, 0, 8160, null, G6.d_2.l, false, false)
        }

        // Each set bit of mask replaces the matching argument with its default.
        private fun createConnectionPool(
            connectTimeout: Int,
            readTimeout: Int,
            writeTimeout: Int,
            pingInterval: Int,
            mask: Int,
            routeSet: Holder?,
            taskRunner: G6.d_2,
            retryOnFailure: Boolean,
            fastFallback: Boolean
        ): t_2 {
            val unit = TimeUnit.MINUTES
            // maxIdleConnections and keepAliveDuration have no parameter. Bit 1 picks 5 over 11,
            // and bit 2 picks 5 minutes over 2.
            val maxIdleConnections = if ((mask and 1) != 0) 5 else 11
            val keepAliveDuration = if ((mask and 2) != 0) 5L else 2L
            val runner = if ((mask and 8) != 0) G6.d_2.l else taskRunner
            val connect = if ((mask and 0x20) != 0) 10000 else connectTimeout
            val read = if ((mask and 0x40) != 0) 10000 else readTimeout
            val write = if ((mask and 0x80) != 0) 10000 else writeTimeout
            val ping = if ((mask and 0x100) != 0) 10000 else pingInterval
            // The call timeout has no parameter either, and is 10000 only when bit 0x200 is set.
            val callTimeout = if ((mask and 0x200) == 0) 0 else 10000
            val retry = if ((mask and 0x400) != 0) true else retryOnFailure
            val fallback = if ((mask and 0x800) != 0) true else fastFallback
            // Holder(10) wraps a LinkedHashSet, so this does not recurse into pool creation.
            val routes = if ((mask and 0x1000) != 0) Holder(10) else routeSet
            // For example, mask 8160 (0x1FE0) sets bits 0x20 to 0x1000, which gives 10000 for all
            // four timeouts and the call timeout, retry and fallback true, and a new route set.
            // Because bits 1, 2 and 8 are clear, it also keeps 11 idle connections, 2 minutes and
            // the given runner.
            val settings = r_2(connect, read, write, ping, callTimeout, routes, runner, retry, fallback)
            return t_2(runner, maxIdleConnections, keepAliveDuration, unit, H6.e_2.a, settings)
        }
    }
}
