// Stand-in for the saved-state base: androidx AbsSavedState with its super state as a field.
package saved;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public abstract class SavedStateBase extends AbsSavedState {
    public final Parcelable superState;

    protected SavedStateBase(Parcel source, ClassLoader loader) {
        super(source, loader);
        superState = getSuperState();
    }

    protected SavedStateBase(Parcelable superState) {
        super(superState);
        this.superState = getSuperState();
    }
}
