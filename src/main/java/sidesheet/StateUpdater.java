/*
 * Applies a requested state to a side sheet. States 1 and 2 are refused with an exception. With a
 * live sheet view, a BehaviorRunnable applies the state, and it is posted if a layout is still
 * pending. With no view, only setStateInternal records the state.
 */
package sidesheet;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.sidesheet.SideSheetBehavior;

import commands.ViewCommand;

import core.Outlines;

import java.lang.ref.Reference;

import runners.BehaviorRunnable;

public final class StateUpdater implements ViewCommand {
  public final int state;
    public final SideSheetBehavior behavior;
    public StateUpdater(SideSheetBehavior behavior, int state)
  {

      this.behavior = behavior;
    this.state=state;
  }


  @Override
  public boolean onStateRequested(View view) {
      // For example, state 2 throws with the message "STATE_SETTLING should not be set
      // externally."
      if (state == 1 || state == 2) {
        throw new IllegalArgumentException(Outlines.concat(new StringBuilder("STATE_"),
            state == 1 ? "DRAGGING" : "SETTLING", " should not be set externally."));
      }

    Reference<View> reference=behavior.viewRef;
    if(!(reference==null||reference.get()==null)){
      View childView = behavior.viewRef. get();

      BehaviorRunnable settleRunnable = new BehaviorRunnable(behavior,state,1);
      ViewParent parent = childView.getParent();

      // wait for a pending layout before applying the state
      if (parent != null && parent.isLayoutRequested() && childView.isAttachedToWindow()) {
        childView.post(settleRunnable);
      } else {
        settleRunnable.run();
      }

    }else {
      // With no view to move, only the behavior's recorded state changes.
      behavior.setStateInternal(state);
    }


      // Returns true on every path that does not throw, including the one that only records the
      // state.
      return true;
    }
  }
