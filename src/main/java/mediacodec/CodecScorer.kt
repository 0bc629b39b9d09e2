package mediacodec

/**
 * Scores a codec for a format; a higher score sorts the codec first and 0 means unusable.
 */
interface CodecScorer {
    fun matchFilter(`object`: Any?): Int
}
