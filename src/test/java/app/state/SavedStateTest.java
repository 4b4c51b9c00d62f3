/*
 * Round-trips SavedState through a Parcel and checks its CREATOR. A subclass built on the shared
 * EMPTY_STATE marker keeps a null superState and reads back as that same EMPTY_STATE instance. A
 * parcel that holds a real Parcelable where the creator reads its marker is refused with
 * IllegalStateException.
 */
package app.state;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The saved-state parcel round trip and its creator's rules. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SavedStateTest {
    /**
     * SavedState is only built through a subclass here, so this minimal one gives the tests a way
     * to reach its constructor.
     */
    static final class Child extends SavedState {
        Child(Parcelable superState) {
            super(superState);
        }
    }

    @Test
    public void emptyParentStateRoundTripsAsTheSharedMarker() {
        Child child = new Child(SavedState.EMPTY_STATE);
        assertNull(child.superState);
        Parcel parcel = Parcel.obtain();
        child.writeToParcel(parcel, 0);
        // Reading has to start from the beginning of what was just written, so the position is
        // rewound first.
        parcel.setDataPosition(0);
        assertSame(SavedState.EMPTY_STATE, SavedState.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }

    @Test
    public void creatorRejectsARealParentState() {
        Parcel parcel = Parcel.obtain();
        // A Bundle written at the head of the parcel stands in the place of a parent state, which
        // the creator refuses.
        parcel.writeParcelable(new Bundle(), 0);
        parcel.setDataPosition(0);
        try {
            SavedState.CREATOR.createFromParcel(parcel);
            throw new AssertionError("kind 0 holds no parent state");
        } catch (IllegalStateException expected) {
        }
        parcel.recycle();
    }
}
