package app.codec

import android.media.MediaCodecInfo

/**
 * The device's codec list, read by index, with the feature checks asked of each codec.
 */
interface CodecList {
    fun getCodecCount(): Int

    fun getCodecInfo(index: Int): MediaCodecInfo

    fun isSoftwareCodec(codecName: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean

    fun isSecurePlaybackAvc(codecName: String?, mime: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean
}
