/*
 * Marker interface that adds no members to RecordingInfoListener.
 */
package app.ui.list;

import app.dispatch2.RecordingInfoListener;

public interface ItemConfig extends RecordingInfoListener {
}
