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

public class SideSheetBehavior {
    // state: 1 dragging, 2 settling, 3 expanded, 5 hidden
    public int h = 5;
    public Reference<View> p;
    public Reference<View> q;
    public EdgeHelper a = new EdgeHelper(this, 1);
    public final Set<SideSheetCallback> u = new LinkedHashSet<>();
    public boolean g = true;
    // child width, inner margin, parent width, parent inner edge, hide friction
    public int l;
    public int o;
    public int m;
    public int n;
    public float k = 0.1F;
    public ViewDragHelper f;

    public void r(int state) {
        h = state;
    }

    public void t(int state, View child, boolean released) {
        int left = state == 5 ? a.getMinOffset() : a.getMaxOffset();
        if (f == null) {
            f = ViewDragHelper.create((ViewGroup) child.getParent(), new DragCallback(this));
        }
        boolean moving = released && f.getCapturedView() == child
            ? f.settleCapturedViewAt(left, child.getTop())
            : f.smoothSlideViewTo(child, left, child.getTop());
        if (moving) {
            r(2);
            ViewCompat.postOnAnimation(child, new BehaviorRunnable(this, state, 0));
        } else {
            r(state);
        }
    }
}
