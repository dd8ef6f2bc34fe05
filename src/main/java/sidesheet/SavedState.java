/*
 * Stores the side sheet's state int together with the parent saved state, so the sheet can be
 * restored.
 */
package sidesheet;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.sidesheet.SideSheetBehavior;

import saved.SavedStateBase;

import widgets.StateCreator;

public final class SavedState extends SavedStateBase {
    public static final Parcelable.Creator<SavedState> CREATOR = new StateCreator(10);
    public final int state;

  public SavedState(Parcel parcel, ClassLoader classLoader) {
    super(parcel, classLoader);
    // Read after the super state, matching the order in which writeToParcel writes them.
    this.state = parcel.readInt();
}

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeParcelable(superState, flags);
    out.writeInt(this.state);
  }

  public SavedState(AbsSavedState superState, SideSheetBehavior sheet) {
      super(superState);
        this.state = sheet.state;
    }
}
