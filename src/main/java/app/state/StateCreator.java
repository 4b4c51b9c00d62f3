/*
 * One creator class serves several parcelable state types, chosen by the kind given at
 * construction. Both createFromParcel overloads and newArray switch on the same kind values, so a
 * given kind always reads and allocates the same type. Any value other than 0 to 7 falls to the
 * default type. Kind 0 yields the shared empty state.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.Toolbar;

import g0.Q;

import j.I0_2;

import w.f_2;

import w1.t_2;

/**
 * A {@link Parcelable.ClassLoaderCreator} shared by several saved-state
 * types; {@code kind} selects which type is read from a Parcel.
 */
public final class StateCreator implements Parcelable.ClassLoaderCreator {
    /**
     * Fixed per instance; SavedState.CREATOR uses 0.
     */
    public final int kind;

    public StateCreator(int i) {
        kind = i;
    }

    @Override
    public final Object createFromParcel(Parcel in, ClassLoader loader) {
        switch (kind) {
            case 0:
                // Kind 0 accepts only a parcel whose stored parent state is null and throws
                // otherwise, returning the one shared instance.
                Parcelable superState = in.readParcelable(loader);
                if (superState != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return SavedState.EMPTY_STATE;
            case 1:
                return new Q(in, loader);
            case 2:
                return new i1.b_2(in, loader);
            case 3:
                return new Toolbar.SavedState(in, loader);
            case 4:
                return new I0_2(in, loader);
            case 5:
                return new j1.b_2(in, loader);
            case 6:
                return new p1.a_2(in, loader);
            case 7:
                return new f_2(in, loader);
            default:
                return new t_2(in, loader);
        }
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        switch (kind) {
            case 0:
                // Same as the loader overload, but reads with a null class loader, which Parcel
                // treats as the default loader.
                Parcelable superState = in.readParcelable(null);
                if (superState != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return SavedState.EMPTY_STATE;
            case 1:
                return new Q(in, null);
            case 2:
                return new i1.b_2(in, null);
            case 3:
                return new Toolbar.SavedState(in, null);
            case 4:
                return new I0_2(in, null);
            case 5:
                return new j1.b_2(in, null);
            case 6:
                return new p1.a_2(in, null);
            case 7:
                return new f_2(in, null);
            default:
                return new t_2(in, null);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Allocates an array of the type createFromParcel returns for this kind; kind 0 uses
        // SavedState.
        switch (kind) {
            case 0:
                return new SavedState[size];
            case 1:
                return new Q[size];
            case 2:
                return new i1.b_2[size];
            case 3:
                return new Toolbar.SavedState[size];
            case 4:
                return new I0_2[size];
            case 5:
                return new j1.b_2[size];
            case 6:
                return new p1.a_2[size];
            case 7:
                return new f_2[size];
            default:
                return new t_2[size];
        }
    }
}
