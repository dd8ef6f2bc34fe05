// Stand-in for the side sheet's settle runnables: kind 1 starts settling the sheet to a state, kind 0 keeps settling each frame.
package runners;

import android.view.View;

import androidx.core.view.ViewCompat;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class BehaviorRunnable implements Runnable {
    private final SideSheetBehavior behavior;
    private final int state;
    private final int kind;

    public BehaviorRunnable(SideSheetBehavior behavior, int state, int kind) {
        this.behavior = behavior;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void run() {
        View child = behavior.viewRef == null ? null : behavior.viewRef.get();
        if (kind == 1) {
            behavior.startSettling(state, child, false);
        } else if (behavior.viewDragHelper.continueSettling(true)) {
            ViewCompat.postOnAnimation(behavior.viewDragHelper.getCapturedView(), this);
        } else if (behavior.state == 2) {
            behavior.setStateInternal(state);
        }
    }
}
