/*
 * Parcelable base for saved view state that wraps the parent's saved state and uses the shared
 * EMPTY_STATE object to stand for a missing parent state.
 */
package ui.state;

import parcel.ParcelableCreator;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class AbstractViewState implements Parcelable {
    public static final EmptyState EMPTY_STATE = new EmptyState();
    public static final Creator<AbstractViewState> CREATOR = new ParcelableCreator(12);
    public final Parcelable superState;

    public AbstractViewState() {
        this.superState = null;
    }

    public AbstractViewState(Parcelable parcelable) {
        if (parcelable != null) {
            // A null argument is rejected, while EMPTY_STATE is stored as null, so callers with no
            // parent state pass EMPTY_STATE.
            if (parcelable == EMPTY_STATE) {
                parcelable = null;
            }
            this.superState = parcelable;
            return;
        }
        throw new IllegalArgumentException("superState must not be null");
    }

    public AbstractViewState(Parcel parcel, ClassLoader classLoader) {
        Parcelable readParcelable = parcel.readParcelable(classLoader);
        // A null read from the parcel becomes EMPTY_STATE, so state restored this way never holds
        // null.
        this.superState = readParcelable == null ? EMPTY_STATE : readParcelable;
    }

    @Override
    public final int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.superState, flags);
    }
}
