/*
 * Parcelable saved state that carries, along with its superclass state, a map from names to
 * Bundles. writeToParcel writes the superclass state, then the entry count, then all keys as one
 * string array, then all Bundles as one typed array. The Parcel constructor reads them back in
 * exactly that order and rebuilds the map pair by pair. CREATOR is the hook the platform uses to
 * rebuild instances, passing a class loader when one is given.
 */
package app.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import maps.IndexedMap;
import viewstate.SavedStateBase;

/**
 * A {@link SavedStateBase} that also keeps a map of named {@link Bundle} states.
 */
public class ExtendableSavedState extends SavedStateBase {
    /**
     * Entries are read by position during writing, so for each index i, keyAt(i) and valueAt(i)
     * must refer to the same entry.
     */
    public final IndexedMap<String, Bundle> states;

    public ExtendableSavedState(Parcelable superState) {
        super(superState);

        // A freshly created state starts with no entries.
        states = new IndexedMap<>();
    }

    @Override
    public String toString() {
        // The identity hash tells apart instances whose contents are equal.
        return "ExtendableSavedState{" +
                Integer.toHexString(System.identityHashCode(this)) +
                " states=" + states +
                "}";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The superclass state has to come first because the reading constructor calls
        // super(source, loader) before reading anything else.
        super.writeToParcel(out, flags);

        final int N = states.size();
        // The count goes first so the reader can size its arrays; with entries a and b, it writes
        // 2, then {a, b}, then their two Bundles.
        out.writeInt(N);

        final String[] keys = new String[N];
        final Bundle[] values = new Bundle[N];

        for (int i = 0; i < N; i++) {
            keys[i] = states.keyAt(i);
            values[i] = states.valueAt(i);
        }

        out.writeStringArray(keys);
        // Each Bundle is written with flags 0, not with the flags passed in.
        out.writeTypedArray(values, 0);
    }

    public static final Parcelable.Creator<ExtendableSavedState> CREATOR =
            new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
                @Override
                public ExtendableSavedState createFromParcel(Parcel source) {
                    // Without a loader, null is passed on to the superclass.
                    return new ExtendableSavedState(source, null);
                }

                @Override
                public ExtendableSavedState createFromParcel(Parcel source, ClassLoader loader) {
                    return new ExtendableSavedState(source, loader);
                }

                @Override
                public ExtendableSavedState[] newArray(int size) {
                    return new ExtendableSavedState[size];
                }
            };

    public ExtendableSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);

        // Must mirror writeToParcel: count, then keys, then Bundles; reading out of order would
        // misread the parcel.
        final int N = source.readInt();
        final String[] keys = new String[N];
        source.readStringArray(keys);
        final Bundle[] values = new Bundle[N];
        source.readTypedArray(values, Bundle.CREATOR);

        // The map is created with N, the number of entries about to be added.
        states = new IndexedMap<>(N);

        for (int i = 0; i < N; i++) {
            // Keys and values are paired by array index, the same order they were written in.
            states.put(keys[i], values[i]);
        }
    }
}
