/*
 * Base saved state that carries the parent's state and uses EMPTY_STATE as a sentinel for having
 * none. The sentinel is stored as null, and a null read back from a parcel becomes EMPTY_STATE
 * again.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base class for view state that will be saved and restored into a Parcel.
 */
public abstract class SavedState implements Parcelable {
	public static final EmptyState EMPTY_STATE = new EmptyState();

	public final Parcelable superState;

	public static final Parcelable.Creator<SavedState> CREATOR =
			new StateCreator(0);

    public SavedState() {
        superState = null;
    }

	public SavedState(Parcelable superState) {
		// Callers must pass EMPTY_STATE rather than null to mean there is no parent state.
		if (superState == null) {
			throw new IllegalArgumentException("superState must not be null");
		}
		this.superState = superState != EMPTY_STATE ? superState : null;
	}

	public SavedState(Parcel parcel, ClassLoader loader) {
		Parcelable superState = parcel.readParcelable(loader);
		this.superState = superState != null ? superState : EMPTY_STATE;
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeParcelable(superState, flags);
	}
}
