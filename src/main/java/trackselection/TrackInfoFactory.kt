package trackselection

import androidx.media3.common.TrackGroup

/**
 * Builds the candidate tracks of one renderer from a track group and the renderer's format
 * support for each of its tracks.
 */
interface TrackInfoFactory {
    fun createTrackSelections(rendererIndex: Int, trackGroup: TrackGroup, formatSupport: IntArray): List<*>
}
