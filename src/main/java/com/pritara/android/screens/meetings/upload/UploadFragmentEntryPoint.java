/*
 * Marker type the upload fragment's component is cast to before the DataStore is read.
 */
package com.pritara.android.screens.meetings.upload;

public interface UploadFragmentEntryPoint {
}
