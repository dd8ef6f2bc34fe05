// Stand-in for Material's side sheet callback: told the sheet's slide fraction.
package com.google.android.material.sidesheet;

import android.view.View;

public interface SideSheetCallback {
    /**
     * Only onSlide is here, unlike Material's callback, which also has onStateChanged.
     */
    void onSlide(View sheet, float slideOffset);
}
