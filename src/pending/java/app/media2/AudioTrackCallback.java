/*
 * Receives stream events from an AudioTrack and passes them to the AudioOutputSink reached through
 * owner. It acts only when the event's track is that sink's current audioTrack. A data request or
 * a teardown calls the renderer's wakeup listener, provided the sink has a listener and offload
 * wakeup is enabled; the end of presentation sets the sink's presentationEnded flag.
 */
package app.media2;

import android.media.AudioTrack;

import app.base.Holder;

public final class AudioTrackCallback extends AudioTrack.StreamEventCallback {
    public final androidx.work.impl.model.w owner;

    public AudioTrackCallback(androidx.work.impl.model.w owner) {
        this.owner = owner;
    }

    @Override
    public final void onDataRequest(AudioTrack audioTrack, int i) {
        // This comparison drops events from a track the sink no longer holds.
        if (audioTrack.equals(((AudioOutputSink) owner.c).audioTrack)) {
            AudioOutputSink owner = (AudioOutputSink) this.owner.c;
            Holder holder = owner.listener;
            // Both conditions are needed: without a listener there is no renderer to reach, and
            // with offloadWakeupEnabled false the event is ignored.
            if (holder != null && owner.offloadWakeupEnabled) {
                CodecAudioRenderer renderer = (CodecAudioRenderer) holder.target;
                androidx.media3.exoplayer.u_2 wakeupListener = renderer.wakeupListener;
                if (wakeupListener != null)
                    wakeupListener.a();

            }
        }
    }

    @Override
    public final void onPresentationEnded(AudioTrack audioTrack) {
        if (!audioTrack.equals(((AudioOutputSink) owner.c).audioTrack)) {
            return;
        }
        ((AudioOutputSink) owner.c).presentationEnded = true;
    }

    @Override
    public final void onTearDown(AudioTrack audioTrack) {
        // Handled exactly like onDataRequest.
        if (audioTrack.equals(((AudioOutputSink) owner.c).audioTrack)) {
            AudioOutputSink owner = (AudioOutputSink) this.owner.c;
            Holder holder = owner.listener;
            if (holder != null && owner.offloadWakeupEnabled) {
                CodecAudioRenderer renderer = (CodecAudioRenderer) holder.target;
                androidx.media3.exoplayer.u_2 wakeupListener = renderer.wakeupListener;
                if (wakeupListener != null)
                    wakeupListener.a();

            }
        }
    }
}
