/*
 * Packs small media callbacks behind a single numeric kind. They include a rating handler that
 * answers with SessionResult(-6) and an extractor factory. They also include event-target
 * dispatch, player and executor consumers, a media-item setter, a log sink, an optional extractor
 * lookup, a bitmap decoder and a color-space transfer function. Most overrides switch on kind with
 * an else branch as the catch-all, so an unlisted kind gets the default behaviour rather than an
 * error. The secondary constructor ignores its arguments and yields kind 0.
 */
package app.futures

import android.graphics.Bitmap
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.colorspace.DoubleFunction
import androidx.media3.common.ParserException
import androidx.media3.exoplayer.image.ImageDecoderException
import app.dispatch.EventCall
import app.dispatch.EventPayload
import app.dispatch.EventTarget
import app.extractor.Extractor
import app.extractor.ExtractorsFactory
import app.formats.FormatExtractor
import app.logging.LogSink
import app.source.SourceHolder
import app.util.Checks
import app.util.Consumer
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.ExecutorService
import timber.log.Timber

/**
 * Bundles several small callbacks; [kind] selects the behaviour of each override.
 */
class MediaCallbackAdapter(
    val kind: Int
) :
    PlayerTask,
    SessionTask,
    Consumer,
    LogSink,
    EventCall,
    ExtractorsFactory,
    DoubleFunction {

    constructor(name: String?, mediaItem: androidx.media3.common.X_2?) : this(0)

    override fun onSetRating(
        session: SessionImpl,
        controller: ControllerInfo,
        sequence: Int
    ): Any {
        // Kind 0 and the default both resolve the controller and return an already completed
        // future holding SessionResult(-6); kinds 4, 6, 9 and 11 throw ClassCastException instead.
        return when (kind) {
            0 -> {
                session.resolveController(controller)
                val future: ListenableFuture<SessionResult> = Futures.immediateFuture(SessionResult(-6))
                Checks.checkNotNull(future, "Callback.onSetRating must return non-null future")
                future
            }
            4 -> throw ClassCastException()
            6 -> throw ClassCastException()
            9 -> throw ClassCastException()
            11 -> throw ClassCastException()
            else -> {
                session.resolveController(controller)
                val future: ListenableFuture<SessionResult> = Futures.immediateFuture(SessionResult(-6))
                Checks.checkNotNull(future, "Callback.onSetRating must return non-null future")
                future
            }
        }
    }

    /**
     * Returns a new one-element array on every call, regardless of kind.
     */
    override fun createExtractors(): Array<Extractor> {
        return arrayOf(FormatExtractor())
    }

    override fun applyToSession(
        target: EventTarget,
        payload: EventPayload,
        flag: Boolean,
    ) {
        // Kinds 19 to 22 pick deliver, update, remove or flush in that order; every other kind
        // closes the target.
        when (kind) {
            19 -> target.deliver(payload)
            20 -> target.update(payload)
            21 -> target.remove(payload)
            22 -> target.flush()
            else -> target.close()
        }
    }

    override fun accept(value: Any?) {
        // Kinds 2, 5, 7, 8 and 10 drive the player and 17 releases a held source. Any other kind
        // treats the value as an ExecutorService and shuts it down, so a mismatched value fails
        // with ClassCastException.
        when (kind) {
            2 -> (value as PlayerWrapper).play()
            5 -> (value as PlayerWrapper).stop()
            7 -> (value as PlayerWrapper).pause()
            8 -> (value as PlayerWrapper).seekToNext()
            10 -> (value as PlayerWrapper).seekToPrevious()
            17 -> (value as SourceHolder).source.release()
            else -> (value as ExecutorService).shutdown()
        }
    }

    override fun consume(
        player: PlayerWrapper,
        controller: ControllerInfo,
        items: List<*>
    ) {
        // Both branches set the same items, so kind makes no difference here and the controller is
        // not consulted.
        when (kind) {
            1 -> player.setMediaItems(items)
            else -> player.setMediaItems(items)
        }
    }

    override fun logMessage(message: String) {
        Timber.a.a(message)
    }

    /** Loads the FLAC extractor (kind 24, only if its native library is available) or the MIDI extractor. */
    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class,
    )
    fun findFlacConstructor(): Constructor<*>? {
        // Names are resolved at run time, so a missing decoder module surfaces as
        // ClassNotFoundException; kinds other than 24 go straight to MidiExtractor's no-arg
        // constructor.
        return when (kind) {
            // Kind 24 returns null unless the reflective isAvailable call returns exactly true; a
            // null or non-Boolean result counts as unavailable.
            24 ->
                if (true == Class.forName("androidx.media3.decoder.flac.FlacLibrary")
                        .getMethod("isAvailable").invoke(null)
                ) {
                    Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(Extractor::class.java)
                        .getConstructor(Int::class.java)
                } else {
                    null
                }
            else -> Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(Extractor::class.java)
                .getConstructor()
        }
    }

    companion object {
        @JvmStatic
        @Throws(ImageDecoderException::class)
        fun decodeBitmap(
            data: ByteArray,
            length: Int
        ): Bitmap {
            // Callers only see ImageDecoderException. Parse errors carry the array size and
            // requested length in the message, and I/O errors are wrapped directly.
            return try {
                androidx.credentials.x_2.O(data, length, -1)
            } catch (e: ParserException) {
                throw ImageDecoderException(
                    "Could not decode image data with BitmapFactory. (data.length = ${data.size}, input length = $length)",
                    e
                )
            } catch (e: IOException) {
                throw ImageDecoderException(e)
            }
        }
    }

    override fun invoke(value: Double): Double {
        // Kinds 27 and 28 pick two of the ColorSpaces transfer functions and every other kind the
        // third; the input is passed as is.
        return when (kind) {
            27 -> ColorSpaces.b(value)
            28 -> ColorSpaces.e(value)
            else -> ColorSpaces.c(value)
        }
    }
}
