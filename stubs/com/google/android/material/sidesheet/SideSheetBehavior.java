// Stand-in for Material's SideSheetBehavior (not in material 1.4.0): the state and geometry fields the sheet code reads, state setting and settling.
package com.google.android.material.sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.lang.ref.Reference;
import java.util.LinkedHashSet;
import java.util.Set;

import runners.BehaviorRunnable;
import sidesheet.DragCallback;
import sidesheet.EdgeHelper;

/**
 * Unlike Material's SideSheetBehavior, which extends CoordinatorLayout.Behavior, this stub is a
 * plain class that is never attached to a view.
 */
public class SideSheetBehavior {
    // state: 1 dragging, 2 settling, 3 expanded, 5 hidden
    public int state = 5;
    public Reference<View> viewRef;
    public Reference<View> coplanarSiblingViewRef;
    public EdgeHelper edgeHelper = new EdgeHelper(this, 1);
    public final Set<SideSheetCallback> callbacks = new LinkedHashSet<>();
    public boolean draggable = true;
    public int childWidth;
    public int innerMargin;
    public int parentWidth;
    public int parentInnerEdge;
    public float hideFriction = 0.1F;
    public ViewDragHelper viewDragHelper;

    /**
     * Only stores the state here; Material also tells each registered callback of the change.
     */
    public void setStateInternal(int state) {
        this.state = state;
    }

    public void startSettling(int state, View child, boolean released) {
        int left = state == 5 ? edgeHelper.getMinOffset() : edgeHelper.getMaxOffset();
        if (viewDragHelper == null) {
            viewDragHelper = ViewDragHelper.create((ViewGroup) child.getParent(), new DragCallback(this));
        }
        boolean moving = released && viewDragHelper.getCapturedView() == child
            ? viewDragHelper.settleCapturedViewAt(left, child.getTop())
            : viewDragHelper.smoothSlideViewTo(child, left, child.getTop());
        if (moving) {
            setStateInternal(2);
            ViewCompat.postOnAnimation(child, new BehaviorRunnable(this, state, 0));
        } else {
            setStateInternal(state);
        }
    }
}
