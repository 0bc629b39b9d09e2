/*
 * Media3 UI helpers: one binds a volume button to a player, one sets a fixed subtitle style, and
 * one polls a MediaController into a flow of positions in seconds.
 */
package com.pritara.android.screens.extensions

import androidx.media3.session.MediaController
import androidx.media3.ui.CaptionStyleCompat
import kotlinx.coroutines.flow.conflate
import android.content.Context
import android.util.TypedValue
import android.widget.ImageButton
import androidx.media3.common.Player
import androidx.media3.ui.SubtitleView
import com.pritara.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber
import app.compat.BuildVersion.dpToPx

/**
 * The icon is set once here from the current volume, and each call adds one more listener to the
 * player.
 */
fun Player.bindVolumeButton(imageView: ImageButton) {
    // The mute icon is shown while the volume is above zero, otherwise volume.
    val volumeIcon = if (volume > 0f) R.drawable.volume_mute else R.drawable.volume
    imageView.setImageResource(volumeIcon)
    addListener(VolumeIconListener(imageView))
    imageView.setOnClickListener(MediaControlClickListener(this, 0))
}

/**
 * Embedded styles and font sizes are turned off so that the fixed 16sp size and the style set
 * below take effect.
 */
fun applySubtitleStyle(view: SubtitleView, context: Context) {
    view.setClipToPadding(false)
    view.setApplyEmbeddedStyles(false)
    view.setApplyEmbeddedFontSizes(false)
    view.setPadding(dpToPx(16), dpToPx(16), dpToPx(16), dpToPx(16))
    view.setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
    view.setStyle(
        CaptionStyleCompat(
            context.getColor(R.color.trans_very_light),
            context.getColor(R.color.trans_very_dark),
            context.getColor(android.R.color.transparent),
            1, // edge type: outline
            context.getColor(android.R.color.transparent),
            null
        )
    )
}

/**
 * The loop runs until it is cancelled and reads the player on the main thread every 21 ms; for
 * example, 2500 ms becomes 2.5, and a value is emitted only while playing. conflate passes only
 * the newest value to a slow collector, and catch logs any upstream error and then ends the flow.
 */
fun MediaController.progress() = (flow<Double> {
    while (true) {
        val position = currentPosition / 1000.0
        if (isPlaying) {
            emit(position)
        }
        delay(21)
    }
}).conflate().flowOn(Dispatchers.Main).catch {
    Timber.e(it)
}
