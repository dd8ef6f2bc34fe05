// Stand-in for the merged Parcelable creator; kind 10 makes the side sheet's SavedState, the only kind the code asks for.
package widgets;

import android.os.Parcel;
import android.os.Parcelable;

import sidesheet.SavedState;

public final class StateCreator implements Parcelable.ClassLoaderCreator<SavedState> {
    public final int kind;

    public StateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public SavedState createFromParcel(Parcel in, ClassLoader loader) {
        return new SavedState(in, loader);
    }

    @Override
    public SavedState createFromParcel(Parcel in) {
        return new SavedState(in, null);
    }

    @Override
    public SavedState[] newArray(int size) {
        return new SavedState[size];
    }
}
