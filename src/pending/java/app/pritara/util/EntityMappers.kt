/*
 * Turns network domain models (meetings, snippets, comments, schedulers, playlists, people) into
 * screen entities. It also adds platform helpers for workers, view alpha and flags, themed
 * drawables, image headers, JSON trimming, bounds messages, credential errors, parcel copies,
 * bundles and packet timestamps. Bigger mappers reuse smaller ones: toCompactMeetingUiModel and
 * toSnippetEntity both call toTopicEntities and toPrivacyEntity, and buildGatedFeatureText uses
 * getPlanDisplayName. Subclasses supply worker creation, insert SQL and binding, which
 * createWorkerWithFallback and insertAndCountChanges call in a set order. Companion flags are
 * shared by all callers and only flip one way after a failed lookup.
 */
package app.pritara.util

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.Size
import android.util.SizeF
import android.view.View
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialCustomException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.GetCredentialInterruptedException
import androidx.credentials.exceptions.GetCredentialProviderConfigurationException
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.exceptions.GetCredentialUnsupportedException
import androidx.credentials.exceptions.NoCredentialException
import androidx.credentials.exceptions.publickeycredential.GetPublicKeyCredentialException
import androidx.media3.exoplayer.hls.l_2
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.pritara.android.domains.models.Attributes
import com.pritara.android.domains.models.Comment
import com.pritara.android.domains.models.CrmAssociations
import com.pritara.android.domains.models.FeaturePlansV2
import com.pritara.android.domains.models.GatedFeature
import com.pritara.android.domains.models.ManagedMember
import com.pritara.android.domains.models.Meeting
import com.pritara.android.domains.models.Person
import com.pritara.android.domains.models.PlanData
import com.pritara.android.domains.models.PlanWithAddOn
import com.pritara.android.domains.models.Playlist
import com.pritara.android.domains.models.PrivacySetting
import com.pritara.android.domains.models.Scheduler
import com.pritara.android.domains.models.ScoreComment
import com.pritara.android.domains.models.SearchFieldData
import com.pritara.android.domains.models.Share
import com.pritara.android.domains.models.Snippet
import com.pritara.android.domains.models.Team
import com.pritara.android.domains.models.TypeOutCome
import com.pritara.android.domains.models.User
import com.pritara.android.screens.entities.AttributeEntity
import com.pritara.android.screens.entities.BookingEntity
import com.pritara.android.screens.entities.CommentEntity
import com.pritara.android.screens.entities.CompanyEntity
import com.pritara.android.screens.entities.ConferenceEntity
import com.pritara.android.screens.entities.ContinueWatching
import com.pritara.android.screens.entities.DeskBotEntity
import com.pritara.android.screens.entities.GrpMemberEntity
import com.pritara.android.screens.entities.HighlightedSearchEntity
import com.pritara.android.screens.entities.InviteeQuestionsEntity
import com.pritara.android.screens.entities.ManagedMemberEntity
import com.pritara.android.screens.entities.MeetingEntity
import com.pritara.android.screens.entities.MeetingPlaylistEntity
import com.pritara.android.screens.entities.OpeningHoursEntity
import com.pritara.android.screens.entities.OutcomeEntity
import com.pritara.android.screens.entities.PersonEntity
import com.pritara.android.screens.entities.PlaylistEntity
import com.pritara.android.screens.entities.PrivacySettingEntity
import com.pritara.android.screens.entities.PrivacyTeamEntity
import com.pritara.android.screens.entities.PurposeEntity
import com.pritara.android.screens.entities.SchedulerEntity
import com.pritara.android.screens.entities.ScoreCommentEntity
import com.pritara.android.screens.entities.SearchFieldDataEntity
import com.pritara.android.screens.entities.SearchFieldEntity
import com.pritara.android.screens.entities.ShareEntity
import com.pritara.android.screens.entities.SnippetEntity
import com.pritara.android.screens.entities.TeamEntity
import com.pritara.android.screens.entities.TopicEntity
import com.pritara.android.screens.entities.TranscriptEntity
import com.pritara.android.screens.entities.UserEntity
import com.pritara.android.screens.enums.Background
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import app.json.DateUtils
import io.sentry.D1_2
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.nio.Buffer
import java.nio.ByteBuffer
import kotlin.reflect.jvm.internal.impl.types.G_2
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import media.PacketBuffer
import media.PlatformUtil
import app.metadata.ColonSignature
import app.metadata.ConcatSignature
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import shapes.ShapePath
import sqlite.SqlConnection
import sqlite.SqlStatement
import themes.ThemeContextWrapper
import views.ViewAlphaApi

/**
 * Abstract base: its instance methods call subclass hooks, with createWorker2 building workers and
 * createQuery with bind supplying the insert run by insertAndCountChanges. The mappers and helpers
 * live in the companion and need no instance.
 */
abstract class EntityMappers {

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * Creates the worker named by workerClassName. The subclass factory gets the first try; a null
     * answer falls back to loading the class by name and calling its constructor reflectively.
     * Each reflective failure is reported and then rethrown unchanged, so callers see the original
     * exception type.
     */
    fun createWorkerWithFallback(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker {
        var worker = createWorker2(appContext, workerClassName, workerParameters)
        if (worker == null) {
            val clazz: Class<out ListenableWorker>
            try {
                // asSubclass rejects a class that is not a ListenableWorker with
                // ClassCastException, which is reported as an invalid class and rethrown.
                clazz = Class.forName(workerClassName).asSubclass(ListenableWorker::class.java)
            } catch (throwable: Throwable) {
                androidx.work.u_2.c().b(androidx.work.E_2.a, "Invalid class: $workerClassName", throwable)
                // Rethrown after the report call, so the failure is never swallowed.
                throw throwable
            }
            try {
                // The class must declare a constructor taking exactly (Context, WorkerParameters);
                // otherwise NoSuchMethodException is reported and rethrown.
                worker = clazz.getDeclaredConstructor(Context::class.java, WorkerParameters::class.java)
                    .newInstance(appContext, workerParameters)
            } catch (throwable: Throwable) {
                androidx.work.u_2.c().b(androidx.work.E_2.a, "Could not instantiate $workerClassName", throwable)
                throw throwable
            }
        }
        // Checked for both the factory's worker and the reflective one: an instance already marked
        // isUsed is refused, since every call must return a fresh worker. The !! holds because the
        // null path above assigns a worker or throws.
        if (worker!!.isUsed) {
            throw IllegalStateException(
                "WorkerFactory (" + javaClass.name + ") returned an" +
                    " instance of a ListenableWorker (" + workerClassName + ") which has already been" +
                    " invoked. createWorker() must always return a new instance of a ListenableWorker."
            )
        }
        return worker
    }

    /**
     * Subclass hook called first; returning null lets createWorkerWithFallback build the worker
     * reflectively.
     */
    abstract fun createWorker2(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker?

    abstract fun buildPath(path: ShapePath, start: Float, end: Float)

    /**
     * Set view alpha.
     *
     * @param view The target view
     * @param alpha The new alpha to set
     * @see android.view.View.setAlpha
     */
    fun setViewAlpha(view: View, alpha: Float) {
        // The shared flag decides between ViewAlphaApi and plain alpha; because it sits in the
        // companion, one failure affects every view and every instance afterwards.
        if (alphaApiAvailable) {
            try {
                ViewAlphaApi.setAlpha(view, alpha)
            } catch (e: NoSuchMethodError) {
                // After NoSuchMethodError the flag is cleared and the call repeats, now taking the
                // plain view.alpha branch, so it recurses only once.
                alphaApiAvailable = false
                setViewAlpha(view, alpha)
            }
        } else {
            view.alpha = alpha
        }
    }

    fun setViewFlagsIgnoringMask(view: View, flags: Int) {
        // The reflective lookup of mViewFlags runs on the first call only, and its result is
        // cached in the companion for every instance.
        if (!viewFlagsFieldResolved) {
            try {
                viewFlagsField = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField!!.isAccessible = true
            } catch (unused: NoSuchFieldException) {
                // It still won't be found, but don't keep looking.
            }
            // Set even when the field was not found, so the lookup is attempted exactly once and
            // later calls see a null field and do nothing.
            viewFlagsFieldResolved = true
        }
        if (viewFlagsField != null) {
            try {
                val oldFlags = viewFlagsField!!.getInt(view)
                // Clears the old bits worth 4 and 8, then ORs in flags. Example: old 0b1010 and
                // flags 0b0100 give (0b1010 and not 0b1100) = 0b0010, then or 0b0100 = 0b0110.
                // Bits of flags outside the mask are ORed in as well, so they can set but never
                // clear other bits.
                val newFlags = flags or (oldFlags and 0xC.inv())
                viewFlagsField!!.setInt(view, newFlags)
            } catch (unused: IllegalAccessException) {
                // The flags stay unchanged.
            }
        }
    }

    /**
     * Get view alpha
     *
     * @param view The target view
     * @return The view alpha value
     * @see android.view.View.getAlpha
     */
    fun getViewAlpha(view: View): Float {
        // While the flag allows it, ViewAlphaApi supplies the value; a NoSuchMethodError clears
        // the flag and control falls through to view.alpha.
        if (alphaApiAvailable) {
            try {
                return ViewAlphaApi.getAlpha(view)
            } catch (e: NoSuchMethodError) {
                alphaApiAvailable = false
            }
        }
        return view.alpha
    }

    /**
     * Executes the subclass insert for one entity and then queries SQLite's changes() count. A
     * null entity returns at once, before any statement is prepared.
     */
    fun insertAndCountChanges(connection: SqlConnection, entity: Any?) {
        if (entity == null) {
            return
        }
        // use closes the insert statement before the count is queried; both run on the same
        // connection, the one changes() reports on, so the insert must go first.
        connection.prepare(createQuery()).use { insertStatement ->
            bind(insertStatement, entity)
            insertStatement.step()
        }
        connection.prepare("SELECT changes()").use { rowChangesStatement ->
            rowChangesStatement.step()
            // changes() returns one row, so a single step reaches it and column 0 holds the row
            // count of the most recent insert, update or delete on this connection.
            rowChangesStatement.getLong(0)
        }
    }

    /**
     * Returns the SQL statement run by [insertAndCountChanges].
     */
    abstract fun createQuery(): String

    /** Binds an entity to the prepared statement. */
    abstract fun bind(statement: SqlStatement, entity: Any?)

    companion object {
        @JvmField
        var hlsFactory: l_2? = null
        // True until ViewAlphaApi throws NoSuchMethodError; from then on both alpha methods use
        // the plain property.
        @JvmField
        var alphaApiAvailable = true
        // Reflective handle to View.mViewFlags, made accessible on lookup; null when the field is
        // absent.
        @JvmField
        var viewFlagsField: Field? = null
        // Records that the lookup has been attempted, whatever its outcome.
        @JvmField
        var viewFlagsFieldResolved = false
        const val STATE_NONE = 0
        const val MODE_NONE = 0
        const val KIND_NONE = 0
        const val LEVEL_NONE = 0
        const val LOCATION_NONE = 0
        // Turned off when the themed lookup throws NoClassDefFoundError, so later loads go
        // straight to Resources.getDrawable.
        @Volatile
        @JvmField
        var themeDrawableSupported = true

        // Loads resId from resourceContext, using the themed path while themeDrawableSupported is
        // set. A missing class turns the themed path off for good, an IllegalStateException is
        // tolerated only for another package's drawable, and a NotFoundException is retried
        // through Resources. Exceptions from the retries themselves reach the caller.
        @JvmStatic
        fun getDrawableCompat(context: Context, resourceContext: Context, resId: Int, theme: Resources.Theme?): Drawable? {
            return try {
                if (themeDrawableSupported) {
                    getDrawableWithTheme(resourceContext, resId, theme)
                } else {
                    resourceContext.resources.getDrawable(resId, theme ?: resourceContext.theme)
                }
            } catch (e: NoClassDefFoundError) {
                // The themed lookup is not available; do not try it again.
                themeDrawableSupported = false
                // Retries through Resources.getDrawable with the given theme, or resourceContext's
                // theme when none was passed.
                resourceContext.resources.getDrawable(resId, theme ?: resourceContext.theme)
            } catch (e: IllegalStateException) {
                // Same package means the caller's own resources, so the error is rethrown; only a
                // foreign package's drawable is loaded again without a theme.
                if (context.packageName == resourceContext.packageName) {
                    throw e
                }
                // Drawable of another package: load it without a theme.
                resourceContext.getDrawable(resId)
            } catch (e: Resources.NotFoundException) {
                // One retry through Resources with the same theme choice; a second miss
                // propagates.
                resourceContext.resources.getDrawable(resId, theme ?: resourceContext.theme)
            }
        }

        // Looks up resId through a_2.u, first wrapping context in a ThemeContextWrapper when
        // newTheme is given. With newTheme null the context is used unchanged.
        @JvmStatic
        fun getDrawableWithTheme(context: Context, resId: Int, newTheme: Resources.Theme?): Drawable? {
            var themedContext: Context = context
            // Wrap the context so the drawable is resolved against the given theme
            if (newTheme != null) {
                val wrapper = ThemeContextWrapper(context)
                wrapper.overrideTheme = newTheme
                // The override theme and the theme's own resource configuration are both set on
                // the fresh wrapper before it is used for the lookup.
                wrapper.applyOverrideConfiguration(newTheme.resources.configuration)
                themedContext = wrapper
            }
            return kotlin.reflect.full.a_2.u(themedContext, resId)
        }

        /**
         * Returns the first orientation a parser finds in the stream, or
         * [ImageHeaderParser.UNKNOWN_ORIENTATION].
         */
        @Throws(IOException::class)
        @JvmStatic
        fun getOrientation(list: List<*>, `is`: InputStream?, byteArrayPool: ArrayPool): Int {
            // The var shadows the parameter so a stream that cannot mark can be swapped for a
            // buffered wrapper. A null stream returns UNKNOWN_ORIENTATION with no parser asked.
            var `is` = `is`
            if (`is` == null) {
                return ImageHeaderParser.UNKNOWN_ORIENTATION
            }

            // Wrap the stream so that mark/reset work.
            if (!`is`.markSupported()) {
                // The wrapper takes its buffer from byteArrayPool and supports mark/reset, which
                // the loop needs to rewind between parsers.
                `is` = RecyclableBufferedInputStream(`is`, byteArrayPool)
            }

            // Mark the start so every parser reads from the same position.
            `is`.mark(5242880)
            // Parsers run in list order and the first known orientation wins; an empty list, or
            // all parsers reporting unknown, leaves UNKNOWN_ORIENTATION. A list element that is
            // not an ImageHeaderParser fails the cast with ClassCastException.
            var result = ImageHeaderParser.UNKNOWN_ORIENTATION
            for (i in list.indices) {
                val parser = list[i] as ImageHeaderParser
                try {
                    result = parser.getOrientation(`is`, byteArrayPool)
                } finally {
                    // reset in finally puts the stream back at the mark for the next parser, and
                    // also when a parser throws, though the exception still ends the loop.
                    `is`.reset()
                }
                if (result != ImageHeaderParser.UNKNOWN_ORIENTATION) {
                    break
                }
            }
            return result
        }

        /**
         * Returns the first image type a parser finds in the stream.
         */
        @Throws(IOException::class)
        @JvmStatic
        fun getImageTypeFromStream(list: List<*>, `is`: InputStream?, byteArrayPool: ArrayPool): ImageHeaderParser.ImageType {
            // Same scheme as getOrientation, asking for the image type; a null stream gives
            // ImageType.UNKNOWN.
            var `is` = `is`
            if (`is` == null) {
                return ImageHeaderParser.ImageType.UNKNOWN
            }

            // Wrap the stream so that mark/reset work.
            if (!`is`.markSupported()) {
                `is` = RecyclableBufferedInputStream(`is`, byteArrayPool)
            }

            // Mark the start so every parser reads from the same position.
            `is`.mark(5242880)
            // The first non-UNKNOWN type in list order is returned; no parsers or no recognised
            // header leaves UNKNOWN.
            var result = ImageHeaderParser.ImageType.UNKNOWN
            for (i in list.indices) {
                val parser = list[i] as ImageHeaderParser
                try {
                    result = parser.getType(`is`)
                } finally {
                    // Rewinding in finally makes each parser start from the marked start even
                    // after earlier parsers consumed bytes or threw.
                    `is`.reset()
                }
                if (result != ImageHeaderParser.ImageType.UNKNOWN) {
                    break
                }
            }
            return result
        }

        // Buffer variant: instead of a mark, the position is set to 0 after every parser. Only the
        // first parser sees a caller's non-zero starting position, and the buffer ends at 0
        // whenever at least one parser ran.
        @Throws(IOException::class)
        @JvmStatic
        fun getImageTypeFromBuffer(list: List<*>, buff: ByteBuffer?): ImageHeaderParser.ImageType {
            if (buff == null) {
                return ImageHeaderParser.ImageType.UNKNOWN
            }
            var result = ImageHeaderParser.ImageType.UNKNOWN
            for (i in list.indices) {
                val parser = list[i] as ImageHeaderParser
                // The try/finally yields the parser's result; position(0) in finally always runs
                // and does not change that value.
                result = try {
                    parser.getType(buff)
                } finally {
                    (buff as Buffer).position(0)
                }
                if (result != ImageHeaderParser.ImageType.UNKNOWN) {
                    break
                }
            }
            return result
        }

        /**
         * Returns `true` if the `ACCESS_NETWORK_STATE` permission is granted, `false`
         * otherwise.
         */
        @JvmStatic
        fun hasNetworkStatePermission(context: Context): Boolean {
            kotlin.reflect.full.a_2.I(context, "The application context is required.")
            // Checks the permission for this process's own pid and uid; anything but
            // PERMISSION_GRANTED gives false.
            return context.checkPermission(
                "android.permission.ACCESS_NETWORK_STATE",
                android.os.Process.myPid(), android.os.Process.myUid()
            ) == PackageManager.PERMISSION_GRANTED
        }

        @JvmStatic
        fun setDrawableTint(drawable: Drawable, tint: Int) {
            drawable.setTint(tint)
        }

        // Limits a JSON object in place and returns it. More than 1024 keys throws; strings longer
        // than 1024 characters keep their first 1024; nested objects and arrays are handled
        // recursively; other values stay as they are. A null input returns a new empty object.
        @JvmStatic
        fun sanitizeJsonObject(obj: JSONObject?): JSONObject {
            if (obj == null) {
                return JSONObject()
            }

            // 1024 keys pass and 1025 throw before anything changes, so a rejected top-level
            // object is left intact; a nested rejection happens after earlier siblings were
            // already trimmed.
            if (obj.length() > 1024) {
                throw IllegalArgumentException("Too many properties (more than " + 1024 + ") in JSON")
            } else {
                val iterator = obj.keys()
                while (iterator.hasNext()) {
                    val key = iterator.next()
                    try {
                        val dataObj = obj.get(key)

                        // Exact class comparison, not instanceof, so subclasses of JSONObject or
                        // JSONArray are kept without recursion.
                        if (dataObj.javaClass == java.lang.String::class.java) {
                            var dataVal = (dataObj as String)
                            if (dataVal.length > 1024) {
                                // Example: a 2000-character string becomes its first 1024
                                // characters; a string of 1024 or fewer is written back unchanged.
                                dataVal = dataVal.substring(0, 1024)
                            }
                            obj.put(key, dataVal)
                        } else if (dataObj.javaClass == JSONObject::class.java) {
                            obj.put(key, sanitizeJsonObject(dataObj as JSONObject))
                        } else if (dataObj.javaClass == JSONArray::class.java) {
                            obj.put(key, sanitizeJsonArray(dataObj as JSONArray))
                        }
                    } catch (e: JSONException) {
                        // Any JSONException becomes IllegalArgumentException with a fixed message
                        // and without the original as its cause.
                        throw IllegalArgumentException("JSON parsing error. Too long (> " + 1024 + " chars) or invalid JSON")
                    }
                }
            }
            return obj
        }

        // Array form of the trimming: elements are replaced by index and the same array is
        // returned. No element count limit applies here, though nested objects still face the
        // 1024-key check. A JSONException passes straight to the caller, except when called from
        // sanitizeJsonObject, whose catch converts it.
        @Throws(JSONException::class)
        @JvmStatic
        fun sanitizeJsonArray(array: JSONArray): JSONArray {
            for (index in 0 until array.length()) {
                val dataObj = array.get(index)
                if (dataObj.javaClass == java.lang.String::class.java) {
                    var dataVal = (dataObj as String)
                    if (dataVal.length > 1024) {
                        dataVal = dataVal.substring(0, 1024)
                    }
                    // Writing at an existing index replaces the element, so the length read for
                    // the loop bound stays correct.
                    array.put(index, dataVal)
                } else if (dataObj.javaClass == JSONObject::class.java) {
                    array.put(index, sanitizeJsonObject(dataObj as JSONObject))
                } else if (dataObj.javaClass == JSONArray::class.java) {
                    array.put(index, sanitizeJsonArray(dataObj as JSONArray))
                }
            }
            return array
        }

        @JvmStatic
        fun captureMessage(message: String?) {
            // The message is passed on as given, null included.
            D1_2.d().a(message)
        }

        // Throws IndexOutOfBoundsException unless 0 <= index < size. A negative index picks the
        // "must not be negative" template before size is looked at; a non-negative index with a
        // negative size throws IllegalArgumentException from inside the message expression.
        // Example: index 0, size -1 gives "negative size: -1".
        @JvmStatic
        fun checkIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException(
                    if ((index < 0)) {
                        io.sentry.config.a_2.S("%s (%s) must not be negative", "index", index)
                    } else if (size < 0) {
                        throw IllegalArgumentException("negative size: $size")
                    } else { // index >= size
                        io.sentry.config.a_2.S("%s (%s) must be less than size (%s)", "index", index, size)
                    }
                )
            }
        }

        // Throws IndexOutOfBoundsException unless 0 <= start <= end <= size. The message concerns
        // start when start is outside 0..size, otherwise end when end is outside, and otherwise
        // the order of the two. Example with size 5: (3, 2) picks the "end index must not be less
        // than start index" template, and (2, 7) describes end against size 5.
        @JvmStatic
        fun checkRange(start: Int, end: Int, size: Int) {
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(
                    if (start >= 0 && start <= size) {
                        if (end >= 0 && end <= size) {
                            io.sentry.config.a_2.S("end index (%s) must not be less than start index (%s)", end, start)
                        } else {
                            describeBadIndex(end, size, "end index")
                        }
                    } else {
                        describeBadIndex(start, size, "start index")
                    }
                )
            }
        }

        // Chooses the template for one bad bound: a negative index picks "must not be negative",
        // otherwise "must not be greater than size". A negative size throws
        // IllegalArgumentException instead.
        @JvmStatic
        fun describeBadIndex(index: Int, size: Int, desc: String): String {
            if (index < 0) {
                return io.sentry.config.a_2.S("%s (%s) must not be negative", desc, index)
            }
            if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            }
            return io.sentry.config.a_2.S("%s (%s) must not be greater than size (%s)", desc, index, size)
        }

        // Guards Json-only serializers: an encoder that is not a JsonEncoder throws
        // IllegalStateException naming its class; nothing is returned on success.
        @JvmStatic
        fun requireJsonEncoder(encoder: Encoder) {
            if ((encoder as? JsonEncoder) == null) {
                throw IllegalStateException(
                    "This serializer can be used only with Json format.Expected Encoder to be JsonEncoder, got " + encoder::class
                )
            }
        }

        // Decoder counterpart that hands back the checked JsonDecoder, doing the type check and
        // the cast in one call.
        @JvmStatic
        fun requireJsonDecoder(decoder: Decoder): JsonDecoder {
            return decoder as? JsonDecoder ?: throw IllegalStateException(
                "This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got " + decoder::class
            )
        }

        // Reads the clock reference of a transport packet, or the unset time value
        @JvmStatic
        fun readPacketTimestamp(packet: PacketBuffer, packetStart: Int, pid: Int): Long {
            // Reading starts at packetStart whatever the previous position was; the position is
            // left wherever reading stopped.
            packet.setPosition(packetStart)
            // At least five bytes must remain: four for the header int and one for the byte read
            // after it.
            if (packet.bytesLeft() < 5) {
                return -9223372036854775807L
            }
            // The four header bytes are taken as one int so single bits and fields can be masked.
            val header = packet.readInt()
            // A set 0x800000 bit rejects the packet immediately.
            if ((0x800000 and header) != 0) {
                return -9223372036854775807L
            }
            // The field under 0x1fff00, shifted right by 8, is a 13-bit id that must equal pid.
            // Example: header 0x00012330 gives 0x012300 shr 8 = 0x123, so only pid 0x123
            // continues.
            if (((0x1fff00 and header) shr 8) != pid) {
                return -9223372036854775807L
            }
            // Evaluated left to right, and each readUnsignedByte consumes a byte: the length byte
            // is read only when bit 0x20 is set, and the flags byte only when that length is at
            // least 7 and at least 7 bytes remain; the flags byte needs bit 0x10. Any failure
            // returns the unset value.
            if ((header and 0x20) != 0 && packet.readUnsignedByte() >= 7 && packet.bytesLeft() >= 7 &&
                (packet.readUnsignedByte() and 0x10) == 16
            ) {
                val bytes = ByteArray(6)
                packet.readBytes(bytes, 0, 6)
                // Of the six bytes read, bytes 0 to 3 give 32 bits and the top bit of byte 4 one
                // more, forming a 33-bit value. Example: bytes 00 00 01 00 00 give 1 shl 9 = 512.
                // Masking with 0xff stops negative bytes from sign-extending.
                return ((bytes[0].toLong() and 0xffL) shl 25) or ((bytes[1].toLong() and 0xffL) shl 17) or
                    ((bytes[2].toLong() and 0xffL) shl 9) or ((bytes[3].toLong() and 0xffL) shl 1) or
                    ((bytes[4].toLong() and 0xffL) shr 7)
            }
            return -9223372036854775807L
        }

        // Resolves a plan code to a display name. A null or blank code gives "--". A plan list
        // entry whose planId equals the code exactly and has a non-blank name wins, cut to its
        // first word. Otherwise the lowercased prefix before the first hyphen picks a fixed name,
        // and an unknown code is returned as the original planCode.
        @JvmStatic
        fun getPlanDisplayName(planCode: String?, planList: List<PlanData>?): String {
            if (planCode.isNullOrBlank()) return "--"

            if (!planList.isNullOrEmpty()) {
                val planFromList = planList.firstOrNull { it.planId == planCode }
                val planName = planFromList?.name
                if (planFromList != null && planFromList.planId == planCode && !planName.isNullOrBlank()) {
                    // Example: a matching plan named "Conversation Intelligence" returns
                    // "Conversation"; a one-word name returns as is after trimming.
                    return planName.trim().let { if (it.contains(" ", true)) it.split(" ")[0].trim() else it }
                }
            }

            // " - ".trim() leaves only "-", so every hyphen splits: "lite-yearly" and "lite -
            // monthly" both become "lite", which maps to "AI Meeting Assistant".
            val processedCode = if (planCode.contains(" - ".trim(), true)) planCode.split(" - ".trim())[0].trim() else planCode.trim()

            // Lowercasing makes the table match any case; premium and business share a name, as do
            // lite and starter.
            return when(processedCode.lowercase()) {
                "premium" -> "Revenue Intelligence"
                "basic" -> "Basic"
                "enterprise" -> "Enterprise"
                "dialer" -> "Dialer"
                "startup" -> "Startup"
                "plus" -> "Conversation Intelligence"
                "business" -> "Revenue Intelligence"
                "lite" -> "AI Meeting Assistant"
                "trial" -> "Unrestricted Trial"
                "organization" -> "Organization"
                "team" -> "Team"
                "manager" -> "Manager"
                "starter" -> "AI Meeting Assistant"
                else ->{
                    // Unknown codes come back untouched, neither trimmed nor split.
                    planCode
                }

            }

        }

        // Flattens a score comment and its creator for display. A missing creator leaves name,
        // email and picture empty, and null mention lists become empty lists. The value from c_2.w
        // is stored and also fed to DateUtils.formatRelative.
        @JvmStatic
        fun toScoreCommentEntity(model: ScoreComment): ScoreCommentEntity {
            val createdAt = com.bumptech.glide.c_2.w(model.createdAt)
            val createdBy = if (model.createdBy != null) toPersonEntity(model.createdBy) else null
            val uuid = model.uuid
            val count = model.count ?: 0
            val creatorName = createdBy?.name ?: ""
            val text = model.text ?: ""
            val creatorEmail = createdBy?.email ?: ""
            val mentions = toPersonEntities(model.mentions)
            val active = model.isActive ?: false
            val creatorImage = createdBy?.profilePic ?: ""
            val createdDate = DateUtils.formatRelative(createdAt)
            val teams = toTeamEntities(model.teamMentions)
            // Positional arguments must follow ScoreCommentEntity's constructor order; two String
            // arguments swapped would still compile.
            return ScoreCommentEntity(
                count, creatorName, uuid, creatorEmail, creatorImage, createdAt, text, createdDate, active,
                mentions, teams
            )
        }

        // Builds the signed-in user entity with "" and false for missing values.
        @JvmStatic
        fun toUserEntity(model: User): UserEntity {
            val firstName = model.firstName
            val lastName = model.lastName
            // fullName joins first and last with one space and is not trimmed: "Ann" with a blank
            // last name gives "Ann ", and both blank give " ".
            return UserEntity(
                email = model.email ?: "",
                fullName = (if (firstName.isNullOrBlank()) "" else firstName) + " " + (if (lastName.isNullOrBlank()) "" else lastName),
                accessToken = model.accessToken ?: "",
                orgDomain = model.organizationDomain ?: "",
                isAdmin = model.isAdmin ?: false,
                image = model.profilePic ?: "",
                authProvider = model.authProvider ?: "",
                accountCreated = model.accountCreated ?: false,
                onboarded = model.onboarded ?: false)
        }

        // Maps a playlist with defaults of 1 for playlistType, 0 for counts and 0.0 for play time.
        // Creator and modifier emails and pictures stay null when missing, and their names are
        // joined untrimmed, so a missing person gives a single space.
        @JvmStatic
        fun toPlaylistEntity(model: Playlist): PlaylistEntity {
            val createdLastName = model.createdBy?.lastName
            val createdFirstName = model.createdBy?.firstName
            val modifiedLastName = model.modifiedBy?.lastName
            val modifiedFirstName = model.modifiedBy?.firstName
            val uuid = model.uuid ?: ""
            val title = model.name ?: ""
            val created = model.created ?: ""
            val defaultOrder = model.defaultOrder
            val modified = model.modified ?: ""
            val createdEmail = model.createdBy?.email
            val playlistType = model.playlistType ?: 1
            val totalMeetings = model.totalMeeting ?: 0
            val modifiedEmail = model.modifiedBy?.email
            val subscribers = toPersonEntities(model.subscribers)
            val description = model.description ?: ""
            val totalHighlights = model.totalHighlight ?: 0
            val totalPlayTime = model.totalPlayTime ?: 0.0
            val createdImage = model.createdBy?.profilePic
            val modifiedImage = model.modifiedBy?.profilePic
            val privacySetting = toPrivacyEntity(model.privacySetting)
            val createdBy = (if (createdFirstName.isNullOrBlank()) "" else createdFirstName) + " " +
                (if (createdLastName.isNullOrBlank()) "" else createdLastName)
            val modifiedBy = (if (modifiedFirstName.isNullOrBlank()) "" else modifiedFirstName) + " " +
                (if (modifiedLastName.isNullOrBlank()) "" else modifiedLastName)
            // Order must follow PlaylistEntity's constructor; the two false values and the null
            // are fixed, not read from the model.
            return PlaylistEntity(
                uuid, title, created, createdBy, modifiedBy, modified, playlistType, totalMeetings,
                totalHighlights, description, totalPlayTime, createdEmail, modifiedEmail, createdImage,
                modifiedImage, false, false, defaultOrder, subscribers, null, privacySetting
            )
        }

        // A null setting gives privacy "" with no teams; teams with access keep only uuid and
        // name.
        @JvmStatic
        fun toPrivacyEntity(model: PrivacySetting?): PrivacySettingEntity {
            return PrivacySettingEntity(
                privacy = model?.privacy?:"",
                teamsWithAccess = model?.teamsWithAccess?.map { PrivacyTeamEntity(uuid =  it.uuid, name = it.name) }?: emptyList()
            )
        }

        // Maps a scheduler page and caller-supplied state (selection, editability, sharing, admin
        // flag, time zone, managed members, availability) into one entity. Numbers default to 0,
        // page and location types to 1, booleans to false and strings to ""; roundRobinType,
        // roundRobinPreference and profilePic may stay null. Opening hours are sorted and linked
        // to the first matching page member per email.
        @JvmStatic
        fun toSchedulerEntity(
            scheduler: Scheduler,
            selected: Boolean,
            editable: Boolean,
            shared: Boolean,
            timeZone: String?,
            isAdmin: Boolean?,
            managedMembers: List<ManagedMember>?,
            availability: Map<String, Any>?
        ): SchedulerEntity {
            val lastName = scheduler.user?.lastName
            val firstName = scheduler.user?.firstName
            // Page members keep role (default 1), timezone, calendar flag and their user mapped by
            // toPersonEntity; the opening-hours step below searches this list.
            val members = scheduler.pageMembers?.map { member ->
                GrpMemberEntity(
                    member.role ?: 1,
                    member.timezone ?: "",
                    toPersonEntity(member.user),
                    member.calEnabled ?: false
                )
            } ?: emptyList()
            // Managed members get an untrimmed first-plus-last name, and uuid and profilePic pass
            // through, possibly null.
            val managed = managedMembers?.map { member ->
                val memberFirstName = member.firstName
                val memberLastName = member.lastName
                ManagedMemberEntity(
                    (if (memberFirstName.isNullOrBlank()) "" else memberFirstName) + " " +
                        (if (memberLastName.isNullOrBlank()) "" else memberLastName),
                    member.uuid,
                    member.email ?: "",
                    member.timezone ?: "",
                    member.isActive ?: false,
                    member.profilePic,
                    member.calEnabled ?: false
                )
            } ?: emptyList()
            val availabilityType = scheduler.availabilityType ?: ""
            val views = scheduler.views ?: 0
            val uuid = scheduler.uuid ?: ""
            val name = scheduler.name ?: ""
            val slug = scheduler.slug ?: ""
            val admin = isAdmin ?: false
            val pageType = scheduler.pageType ?: 1
            val addInfo = scheduler.addInfo ?: false
            val eventsBooked = scheduler.eventsBooked ?: 0
            val roundRobinType = scheduler.roundRobinType
            val email = scheduler.user?.email ?: ""
            val isDefault = scheduler.isDefault ?: false
            val enabled = scheduler.isEnabled ?: false
            val profilePic = scheduler.user?.profilePic
            val zone = timeZone ?: ""
            val publicSlug = scheduler.publicSlug ?: ""
            val publicLink = scheduler.publicLink ?: ""
            val locationType = scheduler.locationType ?: 1
            val managedPage = scheduler.managedPage ?: false
            val redirectUrl = scheduler.redirectUrl ?: ""
            val description = scheduler.description ?: ""
            val internalName = scheduler.internalName ?: ""
            val multiDuration = scheduler.multiDuration ?: false
            val masterManaged = scheduler.masterManaged ?: false
            val roundRobinPreference = scheduler.roundRobinPreference
            val defaultDuration = scheduler.defaultDuration ?: 0
            val pageDescription = scheduler.pageDescription ?: ""
            // Uses the modification time, else the creation time, else "".
            val modified = scheduler.modified ?: scheduler.created ?: ""
            val crmOwnershipChecked = scheduler.crmOwnershipChecked ?: false
            val questions = scheduler.inviteeQuestions?.map { question ->
                InviteeQuestionsEntity(
                    question.order ?: 0,
                    question.role ?: "",
                    question.isEnabled ?: false,
                    question.isRequired ?: false
                )
            } ?: emptyList()
            val ownerName = (if (firstName.isNullOrBlank()) "" else firstName) + " " +
                (if (lastName.isNullOrBlank()) "" else lastName)
            val purposeUuid = scheduler.meetingType?.uuid ?: ""
            val foregroundColor = scheduler.meetingType?.foregroundColor ?: ""
            val backgroundColor = scheduler.meetingType?.backgroundColor ?: ""
            // Only a null label gets "SELECT PURPOSE" here; a label of spaces trims to "" and is
            // kept.
            val purposeLabel = scheduler.meetingType?.label?.trim() ?: "SELECT PURPOSE"
            val purpose = PurposeEntity(purposeUuid, purposeLabel, false, foregroundColor, backgroundColor, false)
            val minBuffer = scheduler.booking?.minBuffer ?: 0
            val duration = scheduler.booking?.duration ?: emptyList()
            val minBookingNotice = scheduler.booking?.minBookingNotice ?: 0
            // Missing booking data yields 0 days and false, never null, despite the nullable
            // declared types.
            val availableDaysInFuture: Int? = scheduler.booking?.availableDaysInFuture ?: 0
            val additionalGuestsHidden: Boolean? = scheduler.booking?.additionalGuestsHidden ?: false
            val openingHours = scheduler.booking?.openingHours
            val hours = if (openingHours == null) {
                emptyList()
            } else {
                // Only the first entry of each member gets the member attached
                var previousEmail: String? = ""
                // Sorting by userEmail groups each member's entries, with null emails first, which
                // the previousEmail check depends on. Example: c, a, c sort to a, c, c; a gets
                // member A, the first c gets member C, and the second c gets null because
                // previousEmail is already c.
                openingHours.sortedBy { it.userEmail }.map { item ->
                    val member = members.firstOrNull {
                        // Linking needs an exact email match with a page member and a change of
                        // email from the previous entry; unmatched entries get null.
                        item.userEmail == it.user.email && previousEmail != item.userEmail
                    }
                    // Updated for every entry, matched or not, and read by the next one, so the
                    // lambda relies on map visiting entries in list order.
                    previousEmail = item.userEmail
                    OpeningHoursEntity(item.end ?: "", item.start ?: "", item.days ?: emptyList(), member)
                }
            }
            val booking = BookingEntity(
                minBuffer, duration, minBookingNotice, availableDaysInFuture, additionalGuestsHidden, hours
            )
            // Long positional call: the order must match SchedulerEntity's constructor, and
            // adjacent Booleans or Strings could be swapped without a compile error.
            return SchedulerEntity(
                views, eventsBooked, uuid, name, slug, pageType, selected, email, admin, shared, addInfo,
                ownerName, modified, locationType, isDefault, enabled, publicLink, publicSlug, description,
                redirectUrl, internalName, managedPage, profilePic, zone, roundRobinType, defaultDuration,
                multiDuration, masterManaged, purpose, booking, pageDescription, editable, availabilityType,
                roundRobinPreference, crmOwnershipChecked, availability, questions, members, managed
            )
        }

        // Copies a meeting entity into a continue-watching record under different names: watchedOn
        // goes to type, durationDouble to progress, scheduledUuid to callUuid, and meetingStart
        // and meetingDuration to meetingStartTime and meetingOverviewTime. Company, purpose and
        // outcome values are flattened from their nested entities.
        @JvmStatic
        fun toContinueWatching(model: MeetingEntity, watchedOn: String, recordingId: String?): ContinueWatching {
            return ContinueWatching(
                uuid = model.uuid,
                recordingId = recordingId,
                count = model.count,
                mail = model.mail,
                name = model.name,
                endAt = model.endAt,
                state = model.state,
                privacy = model.privacy,
                startAt = model.startAt,
                created = model.created,
                profile = model.profile,
                duration = model.duration,
                botState = model.botState,
                type = watchedOn,
                organizer = model.organizer,
                internal = model.internal,
                recurring = model.recurring,
                company = model.company.companyTag,
                purpose = model.purpose.purposeUuid,
                purposeName = model.purpose.purposeName,
                outcome = model.outcome.outcomeUuid,
                outcomeName = model.outcome.outcomeName,
                companyName = model.company.companyName,
                integration = model.company.integration,
                meetingState = model.meetingState,
                organizerEmail = model.organizerEmail,
                progress = model.durationDouble,
                integrationType = model.company.integrationType,
                isCall = model.isCall,
                divider = model.divider,
                progressPercent = model.progressPercent,
                public = model.public,
                thumbnail = model.thumbnail,
                purposeForeground = model.purpose.purposeForeground,
                purposeBackground = model.purpose.purposeBackground,
                outcomeForeground = model.outcome.outcomeForeground,
                outcomeBackground = model.outcome.outcomeBackground,
                impromptu = model.impromptu,
                downloaded = model.downloaded,
                selfMeeting = model.selfMeeting,
                recordingUrl = model.recordingUrl,
                recordingUuid = model.recordingUuid,
                callUuid = model.scheduledUuid,
                meetingStartTime = model.meetingStart,
                meetingOverviewTime = model.meetingDuration
            )
        }

        // Maps a segment key to its label, sort order, text colour, background colour and time.
        // Keys must match exactly; any other key becomes a generic "Topic" with order 0, ahead of
        // every known topic.
        @JvmStatic
        fun toTopicEntity(model: String, value: Double): TopicEntity {
            return when (model) {
                "objection" -> TopicEntity("Objection", 11, "#FFFFFF", "#F88E86", value)
                "agenda" -> TopicEntity("Agenda", 7, "#FFFFFF", "#1A2733", value)
                "people_intros" -> TopicEntity("People Intros", 8, "#FFFFFF", "#FFC109", value)
                "next_steps" -> TopicEntity("Next Steps", 5, "#FFFFFF", "#15BEBC", value)
                "pricing" -> TopicEntity("Pricing", 4, "#FFFFFF", "#673AB7", value)
                "demo" -> TopicEntity("Demo", 3, "#FFFFFF", "#00A1DF", value)
                "intro" -> TopicEntity("Intros", 1, "#FFFFFF", "#0070D1", value)
                "pain_point" -> TopicEntity("Pain Point", 10, "#FFFFFF", "#E91E63", value)
                "overview" -> TopicEntity("Company / People Overview", 2, "#FFFFFF", "#FE8B09", value)
                "company_overview" -> TopicEntity("Company Overview", 9, "#FFFFFF", "#FE8B09", value)
                "meeting" -> TopicEntity("Schedule Meeting", 6, "#FFFFFF", "#14CB73", value)
                else -> TopicEntity("Topic", 0, "#FFFFFF", "#0070D1")
            }
        }

        // Builds topic chips from segments whose values are lists of number pairs. With a bound
        // missing, every key is kept at its first number; with both bounds, a key is kept only
        // when its first pair has exactly two numbers within the range. The result is sorted by
        // order, and a null or empty map gives an empty list.
        @JvmStatic
        fun toTopicEntities(endTime: Double?, startTime: Double?, segments: Map<String, List<List<Double>>>?): ArrayList<TopicEntity> {
            val topicList = ArrayList<TopicEntity>()
            if (segments.isNullOrEmpty()) return topicList
            if (endTime == null || startTime == null) {
                segments.keys.forEach {
                    // The first number of the key's first pair becomes the time; each list must be
                    // non-empty, since first() throws on an empty one.
                    val sec = segments[it]?.first()?.first() ?: 0.0
                    topicList.add(toTopicEntity(it, sec))
                }
            } else {
                // Only the first pair of each key is examined, and keys with empty lists are
                // skipped.
                segments.forEach { entry ->
                    if (entry.value.isNotEmpty()) {
                        val list = entry.value.first()
                        // Pairs of other lengths are dropped. Example with range 0.0 to 60.0:
                        // [10.0, 50.0] is kept at 10.0, while [55.0, 70.0] ends past the range and
                        // is dropped.
                        if (list.size == 2) {
                            // Only topics inside the given time range are kept
                            val isValidTime = (list.first() >= startTime) && (list.last() <= endTime)
                            if (isValidTime) {
                                topicList.add(toTopicEntity(entry.key, list.first()))
                            }
                        }
                    }
                }
            }

            // sortBy is stable, so equal order values keep the map's iteration order.
            if (topicList.size > 1) {
            topicList.sortBy { it.order } }
            return topicList
        }

        // Maps a possibly null person. A null model gives "" for every String field, false for
        // isActive and null for responseStatus, profilePic and jobFunction. name joins first and
        // last with a space and trims, so a missing last name gives just the first name.
        @JvmStatic
        fun toPersonEntity(model: Person?): PersonEntity {
            val firstName = model?.firstName
            val lastName = model?.lastName
            return PersonEntity(
                name = (((if (firstName.isNullOrBlank()) "" else firstName) + " " + (if (lastName.isNullOrBlank()) "" else lastName)).trim()),
                uuid = model?.uuid?:"",
                email = model?.email?:"",
                responseStatus =  model?.responseStatus,
                personName = model?.personName?:"",
                profilePic = model?.profilePic,
                jobFunction = model?.jobFunction,
                commonName = model?.commonName?:"",
                firstName = model?.firstName?:"",
                lastName = model?.lastName?:"",
                position = model?.position?:"",
                comment = model?.comment?:"",
                isActive = model?.isActive?:false
                )
        }

        @JvmStatic
        fun toPersonEntities(list: List<Person>?): List<PersonEntity> {
            if (list == null) return emptyList()
            // Keeps order and size; a null list becomes an empty list.
            return list.map { toPersonEntity(it) }
        }

        // Pairs the date with unselected purpose and outcome entities, which are placeholders when
        // the model is null.
        @JvmStatic
        fun toAttributeEntity(model: Attributes?, date: String): AttributeEntity {
            return AttributeEntity(
                date,
                toPurposeEntity(model?.purpose, false),
                toOutcomeEntity(model?.outcome, false)
            )
        }

        // A null or blank label becomes "SELECT PURPOSE", otherwise the trimmed label, so " Intro
        // " becomes "Intro". The sixth argument is always false.
        @JvmStatic
        fun toPurposeEntity(model: TypeOutCome?, selected: Boolean) = PurposeEntity(
            model?.uuid ?: "",
            if (model?.label.isNullOrBlank()) "SELECT PURPOSE" else model?.label?.trim() ?: "SELECT PURPOSE",
            selected,
            model?.foregroundColor ?: "",
            model?.backgroundColor ?: "",
            false
        )

        // Same label rules with the "SELECT OUTCOME" placeholder; there is no sixth argument here.
        @JvmStatic
        fun toOutcomeEntity(model: TypeOutCome?, selected: Boolean) = OutcomeEntity(
            model?.uuid ?: "",
            if (model?.label.isNullOrBlank()) "SELECT OUTCOME" else model?.label?.trim() ?: "SELECT OUTCOME",
            selected,
            model?.foregroundColor ?: "",
            model?.backgroundColor ?: ""
        )

        // A Double passes through, a list gives its first element when that is a Double, and
        // anything else gives 0.0. Example: 7.5 gives 7.5, [2.0, 4.0] gives 2.0, and a Long 7 or
        // ["a"] gives 0.0. Lists must be non-empty, because first() throws NoSuchElementException
        // otherwise.
        @JvmStatic
        fun toDoubleOrZero(value: Any?): Double {
            return when (value) {
                null -> 0.0
                is Double -> value
                is List<*> -> {
                    val first = value.first()
                    if (first is Double) first else 0.0
                }
                else -> 0.0
            }
        }

        // Maps a comment relative to the current user. createdMine and editable both need the
        // creator's email to equal userEmail, so a comment without a creator is neither. Missing
        // times become 0.0, counts and privacy 0, and strings ""; edited and deleted go through
        // c_2.w only when present and are "" otherwise.
        @JvmStatic
        fun toCommentEntity(model: Comment?, userEmail: String, userTimeZone: String?, isInsight: Boolean): CommentEntity {
            val startTime = model?.startTime ?: 0.0
            val createdAt = com.bumptech.glide.c_2.w(model?.createdAt)
            val createdBy = model?.createdBy
            val creator = if (createdBy != null) toPersonEntity(createdBy) else null
            val uuid = model?.uuid
            val count = model?.count ?: 0
            val visibility = model?.privacy ?: 0
            val creatorName = creator?.name ?: ""
            val text = model?.text ?: ""
            val creatorEmail = creator?.email ?: ""
            val endTime = model?.endTime ?: 0.0
            val notify = model?.notify ?: false
            // Insight comments get no content time; other comments pass startTime truncated to a
            // Long, so 12.9 becomes 12.
            val contentTime = if (isInsight) "" else com.google.android.play.core.ktx.c_2.R(startTime.toLong(), false, false)
            val mentions = toPersonEntities(model?.mentions)
            val active = model?.isActive ?: false
            // A missing creator compares null with the non-null userEmail and gives false.
            val createdMine = creator?.email == userEmail
            val creatorImage = creator?.profilePic ?: ""
            val editable = creator?.email == userEmail
            val createdDate = DateUtils.formatRelative(createdAt)
            val teams = toTeamEntities(model?.teamMentions)
            val editedAt = model?.editedAt
            val edited = if (editedAt != null) com.bumptech.glide.c_2.w(editedAt) else ""
            val deletedAt = model?.deletedAt
            val deleted = if (deletedAt != null) com.bumptech.glide.c_2.w(deletedAt) else ""
            return CommentEntity(
                count, visibility, creatorName, uuid, creatorEmail, createdAt, creatorImage, text, endTime,
                notify, createdMine, createdDate, contentTime, edited, deleted, startTime, active, editable,
                userTimeZone, mentions, teams
            )
        }

        // Chooses a company label from CRM associations in the order opportunity, account,
        // contact, lead, using names, and for a lead its email before its name. With no
        // associations the label is "Internal" for internal meetings, else "", and the tag type is
        // empty.
        @JvmStatic
        fun toCompanyEntity(
            uuid: String?,
            integrationType: String,
            internal: Boolean,
            integration: Boolean,
            associations: List<CrmAssociations>?
        ): CompanyEntity {
            if (!associations.isNullOrEmpty()) {
                val opportunity = associations.firstOrNull { it.tagType == "oppo" }
                val account = associations.firstOrNull { it.tagType == "account" }
                val contact = associations.firstOrNull { it.tagType == "contact" }
                val lead = associations.firstOrNull { it.tagType == "lead" }
                // Name and tag type are picked independently: an account with a null name plus a
                // contact named "Beta" gives name "Beta" with tag type "account".
                val name = opportunity?.data?.name ?: account?.data?.name ?: contact?.data?.name
                    ?: lead?.data?.email ?: lead?.data?.name ?: lead?.data?.email ?: ""
                var companyName = name.trim()
                // The check is for "-" since " - ".trim() is "-"; the name is cut at its last
                // hyphen and trimmed, so "Beta -" becomes "Beta" and "Beta - Q3 -" becomes "Beta -
                // Q3".
                if (companyName.endsWith(" - ".trim(), true)) {
                    companyName = companyName.substringBeforeLast(" - ".trim(), companyName).trim()
                }
                val tagType = opportunity?.tagType ?: account?.tagType ?: contact?.tagType ?: lead?.tagType ?: ""
                return CompanyEntity(tagType, companyName, integration, integrationType, false, uuid)
            }
            val companyName = if (internal) "Internal" else ""
            return CompanyEntity("", companyName, integration, integrationType, false, uuid)
        }

        // Maps a snippet with millisecond bounds into a display entity with a duration in seconds,
        // speaker-labelled transcript lines and the topics inside the clip. Missing numbers become
        // 0, strings "" and flags false; creator and modifier always give a PersonEntity, empty
        // when absent.
        @JvmStatic
        fun toSnippetEntity(model: Snippet?): SnippetEntity {
            // Example: start 2000 and end 32000 give (32000 - 2000) / 1000.0 = 30.0 seconds; a
            // missing time counts as 0.
            val duration = ((model?.endTime ?: 0L) - (model?.startTime ?: 0L)) / 1000.0
            val speakers = model?.speakers
            val uuid = model?.uuid ?: ""
            val title = model?.title ?: ""
            val end = model?.endTime ?: 0L
            val comment = model?.comment ?: ""
            val visible = model?.visible ?: false
            val created = model?.created ?: ""
            val start = model?.startTime ?: 0L
            val recordingUrl = model?.recordingUrl
            // "/recording/" is stripped from the URL ignoring case, an absent URL gives "", and
            // c_2.f0's result on that string becomes snippetId.
            val snippetId = com.bumptech.glide.c_2.f0(
                if (recordingUrl == null) "" else recordingUrl.replace("/recording/", "", ignoreCase = true)
            )
            val modifiedAt = model?.modified ?: ""
            val speakerSegment = model?.speakerSegment
            val milliseconds = model?.milliseconds ?: false
            val snippetUrl = model?.recordingUrl ?: ""
            val creationDateTimeObj = toPersonEntity(model?.createdBy)
            val modifiedDateTimeObj = toPersonEntity(model?.modifiedBy)
            val webPrivacy = model?.privacySetting?.privacy ?: ""
            val aiTitle = model?.titleAiGenerated ?: false
            val aiComment = model?.commentAiGenerated ?: false
            val hasMeetingAccess = model?.hasAccessToMeeting ?: false
            val transcript = model?.transcript
            val speakerMap = model?.speakers
            val transcriptList = transcript?.map { transcriptItem ->
                val speakerKey = (transcriptItem.speaker ?: "").trim()
                // The trimmed speaker key is looked up in the speakers map; an unknown key yields
                // "Speaker " plus the key, so "3" gives "Speaker 3" and a missing speaker "Speaker
                // ". A known speaker with a null name becomes "".
                val speakerName = if (speakerMap != null && speakerMap.containsKey(speakerKey)) {
                    speakerMap.getValue(speakerKey).name
                } else {
                    "Speaker $speakerKey"
                }
                TranscriptEntity(
                    speakerName ?: "",
                    transcriptItem.transcript ?: "",
                    transcriptItem.timestamps ?: emptyList()
                )
            } ?: emptyList()
            val privacySetting = toPrivacyEntity(model?.privacySetting)
            val playlists = model?.playlists?.map { MeetingPlaylistEntity(it.uuid, it.contentUuid) }?.toMutableList()
                ?: mutableListOf()
            // The creation value goes through c_2.w once per piece: date joins the formatted date
            // and time, and scheduleDate joins the time with the c_2.k duration text in
            // parentheses.
            val date = DateUtils.formatDate(DateUtils.parseDate(com.bumptech.glide.c_2.w(model?.created))) + " " +
                DateUtils.formatTime(com.bumptech.glide.c_2.w(model?.created))
            val scheduleDate = DateUtils.formatTime(com.bumptech.glide.c_2.w(model?.created)) + " (" +
                com.google.android.play.core.ktx.c_2.k(duration, true) + ")"
            val segments = model?.segments
            // The bounds are divided by 1000.0 so the range handed to toTopicEntities is in
            // seconds; a clip from 2000 to 32000 ms keeps topics whose first pair lies within 2.0
            // to 32.0.
            val endSeconds = (model?.endTime ?: 0L) / 1000.0
            val startSeconds = (model?.startTime ?: 0L) / 1000.0
            val topics = toTopicEntities(endSeconds, startSeconds, segments)
            // Positional arguments must follow SnippetEntity's constructor; the two null literals
            // are fixed slots not filled from the snippet.
            return SnippetEntity(
                uuid, date, title, end, start, created, comment, webPrivacy, scheduleDate, modifiedAt, visible,
                snippetUrl, snippetId, milliseconds, duration, creationDateTimeObj, modifiedDateTimeObj, aiTitle,
                null, hasMeetingAccess, aiComment, null, speakers, topics, playlists, transcriptList,
                privacySetting, speakerSegment
            )
        }

        // Keeps order; missing userCount becomes 0 and missing name or uuid "", while handle may
        // stay null.
        @JvmStatic
        fun toTeamEntities(list: List<Team>?): List<TeamEntity> {
            if (list == null) return emptyList()
            return list.map {
                TeamEntity(
                    userCount = it.userCount ?: 0,
                    name = it.name ?: "",
                    uuid = it.uuid ?: "",
                    handle = it.handle
                )
            }
        }

        // Privacy appears twice, as the mapped privacySetting entity and as the flat privacy
        // string; both are empty when the share or its setting is missing.
        @JvmStatic
        fun toShareEntity(model: Share?): ShareEntity {
            return ShareEntity(
                uuid = model?.uuid ?:"",
                emails = toPersonEntities(model?.emails),
                publicUrl = model?.publicUrl ?:"",
                shareUntil = model?.shareUntil ?:"",
                privacySetting = toPrivacyEntity(model?.privacySetting),
                privacy = model?.privacySetting?.privacy ?:""
                )
        }

        @JvmStatic
        fun toSearchFieldDataEntity(searchFieldData: SearchFieldData): SearchFieldDataEntity {
            return SearchFieldDataEntity(
                text = searchFieldData.text ?: "",
                startTime = toDoubleOrZero(searchFieldData.start),
                spear = searchFieldData.speakerId ?: -1,
                name = searchFieldData.name ?: "",
                email = searchFieldData.email ?: ""
            )
        }

        // Maps a platform or androidx credential error type to the matching androidx exception,
        // carrying errorMessage. Type strings are compared exactly. A type starting with the
        // public-key DOM prefix is delegated to GetPublicKeyCredentialException.createFrom with
        // the message as a String; any other unknown type becomes a GetCredentialCustomException
        // that keeps the raw type.
        @JvmStatic
        fun toGetCredentialException(
            errorMessage: CharSequence?,
            errorType: String,
        ): GetCredentialException {
            return when (errorType) {
                "android.credentials.GetCredentialException.TYPE_UNKNOWN" ->
                    GetCredentialUnknownException(errorMessage)
                "androidx.credentials.TYPE_GET_CREDENTIAL_UNSUPPORTED_EXCEPTION" ->
                    GetCredentialUnsupportedException(errorMessage)
                "android.credentials.GetCredentialException.TYPE_INTERRUPTED" ->
                    GetCredentialInterruptedException(errorMessage)
                "android.credentials.GetCredentialException.TYPE_USER_CANCELED" ->
                    GetCredentialCancellationException(errorMessage)
                "android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL" ->
                    NoCredentialException(errorMessage)
                "androidx.credentials.TYPE_GET_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION" ->
                    GetCredentialProviderConfigurationException(errorMessage)
                else ->
                    if (errorType.startsWith("androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION")) {
                        GetPublicKeyCredentialException.createFrom(errorType, errorMessage?.toString())
                    } else {
                        GetCredentialCustomException(errorType, errorMessage)
                    }
            }
        }

        // Copies a Parcelable by writing it to a fresh Parcel and reading it back with creator;
        // null gives null. Both the input and the result go through rebuildParcelable, and the
        // parcel is recycled in finally even when writing or reading throws. creator must build a
        // Parcelable, or the cast throws ClassCastException.
        @JvmStatic
        fun copyParcelable(parcelable: Parcelable?, creator: Parcelable.Creator<*>): Parcelable? {
            if (parcelable == null) {
                return null
            }
            val source = rebuildParcelable(parcelable) as Parcelable
            val parcel = Parcel.obtain()
            try {
                source.writeToParcel(parcel, 0)
                // Writing leaves the data position at the end of the written bytes, so it is
                // rewound to 0 before the creator reads them back.
                parcel.setDataPosition(0)
                return rebuildParcelable(creator.createFromParcel(parcel) as Parcelable) as Parcelable
            } finally {
                parcel.recycle()
            }
        }

        // On API 21 and 22 media items and descriptions are replaced by fresh copies
        @JvmStatic
        fun rebuildParcelable(parcelable: Parcelable): Any {
            // sdkInt comes from PlatformUtil, and 21 until 23 covers exactly 21 and 22. Every
            // other Parcelable, and any Parcelable outside that range, comes back as the same
            // instance.
            val sdkInt = PlatformUtil.sdkInt
            if (sdkInt >= 21 && sdkInt < 23) {
                if (parcelable is MediaBrowserCompat.MediaItem) {
                    val description = parcelable.description
                    // The new description is built from all eight values the constructor takes:
                    // media id, title, subtitle, description, icon bitmap, icon URI, extras and
                    // media URI.
                    val copy = MediaDescriptionCompat(
                        description.mediaId, description.title, description.subtitle, description.description,
                        description.iconBitmap, description.iconUri, description.extras, description.mediaUri
                    )
                    // The rebuilt item keeps the original flags around the new description.
                    return MediaBrowserCompat.MediaItem(copy, parcelable.flags)
                }
                if (parcelable is MediaDescriptionCompat) {
                    return MediaDescriptionCompat(
                        parcelable.mediaId, parcelable.title, parcelable.subtitle, parcelable.description,
                        parcelable.iconBitmap, parcelable.iconUri, parcelable.extras, parcelable.mediaUri
                    )
                }
            }
            return parcelable
        }

        // Builds a map by position: the i-th value derived from from.n() is paired with the i-th
        // value derived from to.n(), and the map is passed to G_2 with the argument 1. zip stops
        // at the shorter list, so extra elements on either side are dropped, and toMap keeps the
        // last pairing for a repeated key.
        @JvmStatic
        fun createTypeSubstitution(
            from: kotlin.reflect.jvm.internal.impl.descriptors.f_2,
            to: kotlin.reflect.jvm.internal.impl.descriptors.f_2
        ): G_2 {
            from.n().size
            to.n().size
            val fromConstructors = from.n().map { it.p() }
            val toProjections = to.n().map { kotlin.reflect.jvm.internal.impl.types.typeUtil.a_2.a(it.m()) }
            val map = fromConstructors.zip(toProjections).toMap()
            return G_2(map, 1)
        }

        // Joins name and desc into the string passed to u_2: directly for a ConcatSignature and
        // with "#" between them for a ColonSignature. Example: name "a" and desc "b" give "ab" or
        // "a#b".
        @JvmStatic
        fun toMemberSignature(signature: com.bumptech.glide.c_2): kotlin.reflect.jvm.internal.impl.load.kotlin.u_2 {
            if (signature is ConcatSignature) {
                return kotlin.reflect.jvm.internal.impl.load.kotlin.u_2(signature.name + signature.desc)
            }
            // Any signature of another type throws NoWhenBranchMatchedException.
            if (signature !is ColonSignature) {
                throw NoWhenBranchMatchedException()
            }
            return kotlin.reflect.jvm.internal.impl.load.kotlin.u_2(signature.name + "#" + signature.desc)
        }

        // Builds the styled upgrade or restriction text for a gated feature. A blank featureKey or
        // missing featurePlans leaves "--"; otherwise the builder is cleared and one message is
        // assembled from string resources and plan names, with the plan name in bold. A true
        // restricted flag replaces most messages with one restricted string, and keys or types
        // without a branch return the cleared, empty builder.
        @JvmStatic
        fun buildGatedFeatureText(
            type: Int = 0,
            context: Context,
            oneOnOneCount: Int = 0,
            featureKey: String,
            groupCount: Int = 0,
            roundRobinCount: Int = 0,
            planCode: String?,
            plans: List<PlanData>?,
            gatedFeature: GatedFeature? = null,
            featurePlans: FeaturePlansV2?,
            restricted: Boolean?
        ): SpannableStringBuilder {
            // A null restricted flag is treated as false.
            val isRestricted = restricted == true
            val builder = SpannableStringBuilder()
            builder.append("--")
            if (!featureKey.isBlank() && featurePlans != null) {
                builder.clear()
                // For premium only types 1 and 2 build text, each bolding
                // getPlanDisplayName("premium", null), which is "Revenue Intelligence"; other
                // types end with an empty builder.
                if (featureKey == "premium") {
                    if (type == 1) {
                        val content = builder.append(context.getString(2131886333)).append(" ")
                        val span = StyleSpan(Typeface.BOLD)
                        // The start index is taken after the lead text and its space, so the bold
                        // span covers only the plan name.
                        val start = content.length
                        content.append(getPlanDisplayName("premium", null))
                        content.setSpan(span, start, content.length, 17)
                        content.append(" " + context.getString(2131886861))
                        return builder
                    }
                    if (type == 2) {
                        val content = builder.append(context.getString(2131887113)).append(" ")
                        val span = StyleSpan(Typeface.BOLD)
                        val start = content.length
                        content.append(getPlanDisplayName("premium", null))
                        content.setSpan(span, start, content.length, 17)
                        content.append(" " + context.getString(2131887114))
                        return builder
                    }
                } else {
                    // Each key picks its own plan entry; an unlisted key gets null, so its plan
                    // text is "--" and it returns an empty builder below.
                    val plan: PlanWithAddOn? = when (featureKey) {
                        "scheduler_one_on_one" -> featurePlans.schedulerOne
                        "playlists" -> featurePlans.playlists
                        "comments" -> featurePlans.comments
                        "transcription" -> featurePlans.transcription
                        "scheduler_round_robin" -> featurePlans.schedulerRobin
                        "snippets" -> featurePlans.snippets
                        "scheduler_group" -> featurePlans.schedulerGroup
                        "copilot" -> featurePlans.copilot
                        "recording" -> featurePlans.recording
                        "scorecards" -> featurePlans.scorecards
                        else -> null
                    }
                    // Add-on names come first; without add-ons the last planId's display name is
                    // followed by c_2.d of a resource string, and with no plan the text is "--".
                    // The result is trimmed at both ends.
                    val planText = if (plan != null) {
                        val addOns = plan.addOns
                        val text: String
                        if (!addOns.isNullOrEmpty()) {
                            // Codes are cut at the first hyphen, trimmed and deduplicated in
                            // first-seen order. Example: ["ri - monthly", "ri", "ci"] becomes
                            // {"ri", "ci"}, size 2.
                            val addOnCodes = addOns.map {
                                if (it.contains(" - ".trim(), true)) it.split(" - ".trim())[0].trim() else it.trim()
                            }.toSet()
                            val size = addOnCodes.size
                            var names = ""
                            for (code in addOnCodes) {
                                var addOnName = code
                                if (code.isBlank()) {
                                    addOnName = "--"
                                } else {
                                    var resolved = false
                                    if (!plans.isNullOrEmpty()) {
                                        // A plan whose addOnId equals the code exactly, case
                                        // included, supplies its name, shortened to the first
                                        // word.
                                        val addOnPlan = plans.firstOrNull { it.addOnId == code }
                                        val planName = addOnPlan?.name
                                        if (addOnPlan != null && addOnPlan.addOnId == code && !planName.isNullOrBlank()) {
                                            addOnName = planName.trim()
                                            if (addOnName.contains(" ", true)) {
                                                addOnName = addOnName.split(" ")[0].trim()
                                            }
                                            resolved = true
                                        }
                                    }
                                    // Without a plan name, ci, ri and lead in any case map to
                                    // fixed names, and any other code is shown as the code itself.
                                    if (!resolved) {
                                        val lookup = (if (code.contains(" - ".trim(), true)) {
                                            code.split(" - ".trim())[0].trim()
                                        } else {
                                            code.trim()
                                        }).lowercase()
                                        when (lookup) {
                                            "ci" -> addOnName = "Conversation Intelligence"
                                            "ri" -> addOnName = "Revenue Intelligence"
                                            "lead" -> addOnName = "Lead Router"
                                        }
                                    }
                                }
                                // With more than one code each name is followed by a space; a
                                // single code gets none. Example: ri and ci give "Revenue
                                // Intelligence Conversation Intelligence " before the quantity
                                // text.
                                names += addOnName
                                if (size > 1) {
                                    names += " "
                                }
                            }
                            // getQuantityString chooses the plural form for size, the number of
                            // distinct codes.
                            text = names + " " + context.resources.getQuantityString(2131820544, size)
                        } else {
                            val planIds = plan.planIds
                            // Only the last planId is named; no planIds gives an empty name.
                            val planName = if (!planIds.isNullOrEmpty()) getPlanDisplayName(planIds.last(), plans) else ""
                            val string = context.getString(2131886861)
                            text = planName + " " + com.bumptech.glide.c_2.d(string)
                        }
                        text.trim()
                    } else {
                        "--"
                    }
                    // Scheduler keys continue to the gating checks below; every other listed key
                    // returns here with its own sentence, and an unlisted key returns the empty
                    // builder.
                    when (featureKey) {
                        "scheduler_one_on_one", "scheduler_round_robin", "scheduler_group" -> {
                        }
                        "playlists" -> {
                            // Restricted users see only the restricted string instead of the plan
                            // sentence.
                            if (isRestricted) {
                                builder.append(context.getString(2131886512))
                                return builder
                            }
                            val content = builder.append(context.getString(2131886876)).append(" ")
                            val span = StyleSpan(Typeface.BOLD)
                            val start = content.length
                            content.append(planText)
                            content.setSpan(span, start, content.length, 17)
                            content.append(" ").append(context.getString(2131887111))
                            return builder
                        }
                        "comments" -> {
                            if (isRestricted) {
                                builder.append(context.getString(2131886512))
                                return builder
                            }
                            val content = builder.append(context.getString(2131886880)).append(" ")
                            val span = StyleSpan(Typeface.BOLD)
                            val start = content.length
                            content.append(planText)
                            content.setSpan(span, start, content.length, 17)
                            return builder
                        }
                        "transcription" -> {
                            if (isRestricted) {
                                builder.append(context.getString(2131886512))
                                return builder
                            }
                            val content = builder.append(context.getString(2131887124)).append(" ")
                            val span = StyleSpan(Typeface.BOLD)
                            val start = content.length
                            content.append(planText)
                            content.setSpan(span, start, content.length, 17)
                            return builder
                        }
                        "snippets" -> {
                            if (isRestricted) {
                                builder.append(context.getString(2131886512))
                                return builder
                            }
                            val content = builder.append(context.getString(2131887055)).append(" ")
                            val span = StyleSpan(Typeface.BOLD)
                            val start = content.length
                            content.append(planText)
                            content.setSpan(span, start, content.length, 17)
                            return builder
                        }
                        "copilot" -> {
                            if (isRestricted) {
                                builder.append(context.getString(2131886512))
                                return builder
                            }
                            val content = builder.append(context.getString(2131886876)).append(" ")
                            val span = StyleSpan(Typeface.BOLD)
                            val start = content.length
                            content.append(planText)
                            content.setSpan(span, start, content.length, 17)
                            content.append(" ").append(context.getString(2131887109))
                            return builder
                        }
                        "recording" -> {
                            if (isRestricted) {
                                builder.append(context.getString(2131886512))
                                return builder
                            }
                            val content = builder.append(context.getString(2131887143)).append(" ")
                                .append(context.getString(2131886654)).append(" ")
                            val span = StyleSpan(Typeface.BOLD)
                            val start = content.length
                            content.append(planText)
                            content.setSpan(span, start, content.length, 17)
                            return builder
                        }
                        "scorecards" -> {
                            if (isRestricted) {
                                builder.append(context.getString(2131886512))
                                return builder
                            }
                            val content = builder.append(context.getString(2131886972)).append(" ")
                            val span = StyleSpan(Typeface.BOLD)
                            val start = content.length
                            content.append(planText)
                            content.setSpan(span, start, content.length, 17)
                            return builder
                        }
                        else -> return builder
                    }
                    // A null gatedFeature makes every scheduler type count as disabled.
                    val roundRobinEnabled = gatedFeature != null && gatedFeature.isFeatureEnabled("scheduler_round_robin")
                    val oneOnOneEnabled = gatedFeature != null && gatedFeature.isFeatureEnabled("scheduler_one_on_one")
                    val groupEnabled = gatedFeature != null && gatedFeature.isFeatureEnabled("scheduler_group")
                    // The first matching check wins: no scheduler type enabled with a plan code
                    // gives the plan message; then both group and round-robin disabled with either
                    // in use gives the combined message; then one-on-one, group and round-robin
                    // singly. Example: everything disabled but planCode null and roundRobinCount 1
                    // skips the first check and stops at the combined message.
                    if (!oneOnOneEnabled && !groupEnabled && !roundRobinEnabled && !planCode.isNullOrBlank()) {
                        if (isRestricted) {
                            builder.append(context.getString(2131886512))
                            return builder
                        }
                        builder.append(context.getString(2131886961, getPlanDisplayName(planCode, plans)))
                        return builder
                    }
                    if (!groupEnabled && !roundRobinEnabled && (groupCount > 0 || roundRobinCount > 0)) {
                        if (isRestricted) {
                            builder.append(context.getString(2131886512))
                            return builder
                        }
                        builder.append(context.getString(2131886963, "Group", "Round-Robin"))
                        return builder
                    }
                    if (oneOnOneCount > 0 && !oneOnOneEnabled) {
                        if (isRestricted) {
                            builder.append(context.getString(2131886512))
                            return builder
                        }
                        builder.append(context.getString(2131886962, "One-on-One"))
                        return builder
                    }
                    if (groupCount > 0 && !groupEnabled) {
                        if (isRestricted) {
                            builder.append(context.getString(2131886512))
                            return builder
                        }
                        builder.append(context.getString(2131886962, "Group"))
                        return builder
                    }
                    if (roundRobinCount > 0 && !roundRobinEnabled) {
                        if (isRestricted) {
                            builder.append(context.getString(2131886512))
                            return builder
                        }
                        builder.append(context.getString(2131886962, "Round-Robin"))
                    }
                }
            }
            // Returned as "--" for a blank key or missing plans, empty for premium with another
            // type, and otherwise with the round-robin message or empty when nothing matched.
            return builder
        }

        // Converts key-value pairs into a Bundle, choosing the typed put from each value's runtime
        // type; a repeated key overwrites the earlier value. Unsupported values, and object arrays
        // whose element type is not Parcelable, String, CharSequence or Serializable, throw
        // IllegalArgumentException naming type and key.
        @JvmStatic
        fun toBundle(vararg pairs: Pair<String, Any?>): Bundle {
            // Capacity is one entry per pair.
            val bundle = Bundle(pairs.size)
            for ((key, value) in pairs) {
                // Branch order settles overlaps: a String is stored as a CharSequence, a class
                // that is both Parcelable and Serializable as Parcelable, and primitive arrays
                // before the generic array branch.
                when (value) {
                    // A null value becomes a null String under the key, so the key is present.
                    null -> bundle.putString(key, null)
                    is Boolean -> bundle.putBoolean(key, value)
                    is Byte -> bundle.putByte(key, value)
                    is Char -> bundle.putChar(key, value)
                    is Double -> bundle.putDouble(key, value)
                    is Float -> bundle.putFloat(key, value)
                    is Int -> bundle.putInt(key, value)
                    is Long -> bundle.putLong(key, value)
                    is Short -> bundle.putShort(key, value)
                    is Bundle -> bundle.putBundle(key, value)
                    is CharSequence -> bundle.putCharSequence(key, value)
                    is Parcelable -> bundle.putParcelable(key, value)
                    is BooleanArray -> bundle.putBooleanArray(key, value)
                    is ByteArray -> bundle.putByteArray(key, value)
                    is CharArray -> bundle.putCharArray(key, value)
                    is DoubleArray -> bundle.putDoubleArray(key, value)
                    is FloatArray -> bundle.putFloatArray(key, value)
                    is IntArray -> bundle.putIntArray(key, value)
                    is LongArray -> bundle.putLongArray(key, value)
                    is ShortArray -> bundle.putShortArray(key, value)
                    is Array<*> -> {
                        // Arrays are classified by declared element type, not contents:
                        // Array<String> becomes a string array, and a boxed Array<Long> falls to
                        // Serializable because Long is Serializable and neither Parcelable nor a
                        // CharSequence.
                        val componentType = value.javaClass.componentType!!
                        when {
                            Parcelable::class.java.isAssignableFrom(componentType) -> {
                                @Suppress("UNCHECKED_CAST")
                                bundle.putParcelableArray(key, value as Array<Parcelable>)
                            }
                            String::class.java.isAssignableFrom(componentType) -> {
                                @Suppress("UNCHECKED_CAST")
                                bundle.putStringArray(key, value as Array<String>)
                            }
                            CharSequence::class.java.isAssignableFrom(componentType) -> {
                                @Suppress("UNCHECKED_CAST")
                                bundle.putCharSequenceArray(key, value as Array<CharSequence>)
                            }
                            // The whole array is stored as a single Serializable value.
                            Serializable::class.java.isAssignableFrom(componentType) -> {
                                bundle.putSerializable(key, value as Serializable)
                            }
                            else -> {
                                val valueType = componentType.canonicalName
                                throw IllegalArgumentException(
                                    "Illegal value array type $valueType for key \"$key\"")
                            }
                        }
                    }
                    is Serializable -> bundle.putSerializable(key, value)
                    is IBinder -> bundle.putBinder(key, value)
                    is Size -> bundle.putSize(key, value)
                    is SizeF -> bundle.putSizeF(key, value)
                    else -> {
                        // canonicalName is null for anonymous and local classes, so the message
                        // then shows "null" as the type.
                        val valueType = value.javaClass.canonicalName
                        throw IllegalArgumentException("Illegal value type $valueType for key \"$key\"")
                    }
                }
            }
            return bundle
        }

        // Extension that builds the list and detail entity for this meeting as seen by userEmail.
        // Besides defaulting missing fields it derives a display name, attendee count, recurrence,
        // whether the user takes part, a company label from CRM tags, an organizer name and
        // picture, topic chips, a short duration text and a schedule line. integration and
        // integrationType pass straight to the company entity.
        @JvmStatic
        fun Meeting.toCompactMeetingUiModel(
            userEmail: String,
            integration: Boolean,
            timeZone: String?,
            integrationType: String
        ): MeetingEntity {
            val meeting = this
            val botState = meeting.botState
            val uuid = meeting.uuid ?: ""
            val thumbnail = meeting.thumbnail
            val state = meeting.state ?: ""
            val isCall = meeting.isCall ?: false
            val endAt = com.bumptech.glide.c_2.w(meeting.endAt)
            val created = meeting.created ?: ""
            val share = toShareEntity(meeting.share)
            val startAt = com.bumptech.glide.c_2.w(meeting.startAt)
            val background = Background.DEFAULT
            val impromptu = meeting.impromptu ?: false
            val internal = meeting.isInternal ?: false
            val purpose = toPurposeEntity(meeting.meetingType, true)
            val outcome = toOutcomeEntity(meeting.meetingOutcome, true)
            val durationSeconds = meeting.duration ?: 0.0
            val transcription = meeting.transcription ?: ""
            val organizerEmail = meeting.organizerEmail ?: ""
            val recordingUrl = meeting.recordingUrl ?: ""
            // No range is given, so every segment key becomes a topic at its first number.
            val topics = toTopicEntities(null, null, meeting.segments)
            val privacySetting = meeting.privacySetting?.privacy ?: ""
            // A present attendee list wins even when empty, so [] gives 0 despite any
            // attendeeCount; attendeeCount is used only when the list is null.
            val count = meeting.attendees?.size ?: meeting.attendeeCount ?: 0
            val rawScheduledUuid = meeting.scheduledUuid
            // as? makes a non-String scheduledUuid null instead of throwing.
            val scheduledUuid = try {
                rawScheduledUuid as? String
            } catch (e: Exception) {
                null
            }
            val conferenceLink = meeting.conferenceData?.info?.url ?: ""
            // An explicit isRecurring wins, false included; only a null one lets a non-blank
            // recurringId decide.
            val recurring = meeting.isRecurring ?: !meeting.recurringId.isNullOrBlank()
            val subject = meeting.subject
            val name = if (subject.isNullOrBlank()) "Untitled Meeting" else subject
            val organizerInfo = meeting.organizer
            val attendees = meeting.attendees
            // With an organizer present only its email decides; otherwise any attendee with the
            // user's email marks the meeting as the user's.
            val selfMeeting = if (organizerInfo != null) {
                organizerInfo.email == userEmail
            } else {
                !attendees.isNullOrEmpty() && attendees.any { it.email == userEmail }
            }
            val tags = meeting.tags
            val isInternal = meeting.isInternal ?: false
            // Tags resolve in the order opportunity, account, contact, lead, a lead using its
            // email before its name, and a trailing "-" is cut from the name; no tags gives
            // "Internal" or "" from isInternal.
            val company = if (!tags.isNullOrEmpty()) {
                val opportunity = tags.firstOrNull { it.tagType == "oppo" }
                val account = tags.firstOrNull { it.tagType == "account" }
                val contact = tags.firstOrNull { it.tagType == "contact" }
                val lead = tags.firstOrNull { it.tagType == "lead" }
                val tagName = opportunity?.data?.name ?: account?.data?.name ?: contact?.data?.name
                    ?: lead?.data?.email ?: lead?.data?.name ?: lead?.data?.email ?: ""
                var companyName = tagName.trim()
                if (companyName.endsWith(" - ".trim(), true)) {
                    companyName = companyName.substringBeforeLast(" - ".trim(), companyName).trim()
                }
                val tagType = opportunity?.tagType ?: account?.tagType ?: contact?.tagType ?: lead?.tagType ?: ""
                CompanyEntity(tagType, companyName, integration, integrationType)
            } else {
                val companyName = if (isInternal) "Internal" else ""
                CompanyEntity("", companyName, integration, integrationType)
            }
            val meetingState = meeting.states?.meeting?.key
            val segments = meeting.segments
            // The intro time is the last number of the first intro pair, so [[8.0, 30.0]] gives
            // 30.0; no segments or no intro key gives null.
            val introTime = if (!segments.isNullOrEmpty()) segments["intro"]?.first()?.last() else null
            val organizerEmailValue = meeting.organizerEmail
            val organizer = meeting.organizer
            val attendeeList = meeting.attendees
            val attributedUser = meeting.attributedUser
            // Fallback order: "You" when the organizer email is the user's, the organizer's
            // personName or email, the attributed user's untrimmed first and last name, the
            // attendee matching the organizer email, and lastly the raw organizer email or "".
            val organizerName = if (!organizerEmailValue.isNullOrBlank() && userEmail == organizerEmailValue) {
                "You"
            } else if (organizer != null) {
                organizer.personName ?: organizer.email ?: ""
            } else if (attributedUser != null) {
                val firstName = attributedUser.firstName
                val lastName = attributedUser.lastName
                (if (firstName.isNullOrBlank()) "" else firstName) + " " + (if (lastName.isNullOrBlank()) "" else lastName)
            } else if (!attendeeList.isNullOrEmpty()) {
                val person = attendeeList.firstOrNull {
                    it.email == organizerEmailValue && !organizerEmailValue.isNullOrBlank()
                }
                person?.personName ?: person?.email ?: ""
            } else {
                organizerEmailValue ?: ""
            }
            val service = meeting.conferenceData?.service
            val deskBotUrl = meeting.conferenceData?.deskBot?.url
            val deskBotState = meeting.conferenceData?.deskBot?.state
            val deskBot = DeskBotEntity(deskBotUrl, deskBotState)
            val conferenceEntity = ConferenceEntity(service, deskBot)
            // The organizer's picture wins; otherwise the attendee matching a non-blank organizer
            // email supplies it, else null.
            val organizerImage = meeting.organizer?.profilePic ?: run {
                val organizerAttendees = meeting.attendees
                val organizerMail = meeting.organizerEmail
                if (!organizerAttendees.isNullOrEmpty()) {
                    organizerAttendees.firstOrNull {
                        it.email == organizerMail && !organizerMail.isNullOrBlank()
                    }?.profilePic
                } else {
                    null
                }
            }
            val meetingDurationValue = meeting.duration
            val formattedDuration = if (meetingDurationValue != null) {
                // Seconds truncate to Int and are bucketed: 60 gives "60s", 61 gives "1m 1s", 301
                // gives "5m", 3600 gives "60m" and 7260 gives "2h 1m". Negative values fall into
                // the last branch, so -30 gives "0h 0m".
                val durationInSeconds = meetingDurationValue.toInt()
                when (durationInSeconds) {
                    in 0..60 -> durationInSeconds.toString() + "s"
                    in 61..300 -> {
                        val minutes = (durationInSeconds % 3600) / 60
                        val seconds = durationInSeconds % 60
                        "${minutes}m ${seconds}s"
                    }
                    in 301..3600 -> (durationInSeconds / 60).toString() + "m"
                    else -> {
                        val hours = durationInSeconds / 3600
                        val minutes = (durationInSeconds % 3600) / 60
                        "${hours}h ${minutes}m"
                    }
                }
            } else {
                ""
            }
            val meetingStart = DateUtils.formatTime(com.bumptech.glide.c_2.w(meeting.startAt))
            val privacySettingEntity = toPrivacyEntity(meeting.privacySetting)
            val highlightedSearch = meeting.highlightedSearch
            val highlightedSearchEntity = if (highlightedSearch?.fields != null) {
                val meetingSubject = highlightedSearch.fields?.meetingSubject
                val fieldEntity = if (meetingSubject != null) {
                    val fieldCount = meetingSubject.count ?: 0
                    val phrases = meetingSubject.phrases ?: emptyList()
                    val data = meetingSubject.data
                    val dataEntities = if (data != null) {
                        data.map { dataItem ->
                            SearchFieldDataEntity(
                                dataItem.text ?: "",
                                toDoubleOrZero(dataItem.start),
                                dataItem.speakerId ?: -1,
                                dataItem.name ?: "",
                                dataItem.email ?: ""
                            )
                        }.toList()
                    } else {
                        emptyList()
                    }
                    SearchFieldEntity(fieldCount, phrases, dataEntities)
                } else {
                    null
                }
                HighlightedSearchEntity(null, null, null, fieldEntity)
            } else {
                null
            }
            // Falls back to the recording's uuid, then to "".
            val recordingUuid = meeting.recordingUuid ?: meeting.recordingData?.uuid ?: ""
            // The start time gets the c_2.k duration text in parentheses unless that text ends in
            // "0 sec"; with no duration the line is only the start time.
            val scheduleDuration = if (meeting.duration != null) {
                DateUtils.formatTime(com.bumptech.glide.c_2.w(meeting.startAt)) +
                    (if (!com.google.android.play.core.ktx.c_2.k(meeting.duration, true).endsWith("0 sec")) {
                        " (" + com.google.android.play.core.ktx.c_2.k(meeting.duration, true) + ")"
                    } else {
                        ""
                    })
            } else {
                DateUtils.formatTime(com.bumptech.glide.c_2.w(meeting.startAt))
            }
            val playlists = meeting.playlists?.map { MeetingPlaylistEntity(it.uuid, it.contentUuid) }?.toMutableList()
                ?: mutableListOf()

            // Long positional call: the literal false, 0, 0.0f and null values fill slots this
            // mapper never derives, background fills two slots, and the order must match
            // MeetingEntity's constructor.
            return MeetingEntity(
                count, uuid, userEmail, name, endAt, state, privacySetting, startAt, created, organizerImage,
                scheduleDuration, botState, organizerName, internal, recurring, share, recordingUrl, meetingState,
                recordingUuid, transcription, organizerEmail, purpose, outcome, company, durationSeconds, isCall,
                false, false, 0, false, false, thumbnail, topics, introTime, impromptu, false, null, selfMeeting,
                0.0f, conferenceEntity, scheduledUuid, conferenceLink, null, meetingStart, formattedDuration,
                background, background, playlists, highlightedSearchEntity, privacySettingEntity
            )
        }

    }
}
