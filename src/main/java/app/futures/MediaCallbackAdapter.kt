/*
 * Holds small media helpers around a numeric kind. The first is an OkHttp logging sink that writes
 * each HTTP log line to Timber at debug level. The second is a reflective lookup of optional
 * extractor constructors, and the third a static bitmap decoder that rewraps failures. Only
 * findFlacConstructor reads kind; the logger and decoder behave the same for every instance.
 */
package app.futures

import androidx.media3.datasource.BitmapUtil
import android.graphics.Bitmap
import androidx.media3.common.ParserException
import androidx.media3.exoplayer.image.ImageDecoderException
import androidx.media3.extractor.Extractor
import okhttp3.logging.HttpLoggingInterceptor
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import timber.log.Timber

/**
 * Bundles several small callbacks; [kind] selects the behaviour of each override.
 */
class MediaCallbackAdapter(
    val kind: Int
) :
    HttpLoggingInterceptor.Logger {

    override fun log(message: String) {
        Timber.d(message)
    }

    /** Loads the FLAC extractor (kind 24, only if its native library is available) or the MIDI extractor. */
    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class,
    )
    fun findFlacConstructor(): Constructor<*>? {
        // Classes are resolved by name at run time, so a missing decoder module surfaces as
        // ClassNotFoundException from this call; every kind other than 24 goes straight to
        // MidiExtractor's no-arg constructor.
        return when (kind) {
            // The `true ==` comparison counts a null or non-Boolean result of isAvailable as
            // unavailable, which yields null rather than a constructor.
            24 ->
                if (true == Class.forName("androidx.media3.decoder.flac.FlacLibrary")
                        .getMethod("isAvailable").invoke(null)
                ) {
                    // FlacExtractor is looked up by its single-int constructor; asSubclass throws
                    // ClassCastException if the loaded class is not an Extractor.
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
            // Callers only ever see ImageDecoderException. Parse errors are rewrapped with both
            // the array size and the requested length in the message, and I/O errors are wrapped
            // directly.
            return try {
                BitmapUtil.decode(data, length, null, -1)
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
}
