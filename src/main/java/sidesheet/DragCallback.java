/*
 * Drives the dragging of a side sheet for a SideSheetBehavior. tryCaptureView lets only the
 * sheet's own view be captured, and never while state is 1. The clamp methods keep movement
 * horizontal and within bounds taken from behavior.edgeHelper. onViewReleased picks a final state,
 * 3 or 5, and starts settling. onViewPositionChanged moves a coplanar sibling's margin and reports
 * the slide fraction to the behavior's callbacks.
 */
package sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.math.MathUtils;

import com.google.android.material.sidesheet.SideSheetBehavior;

import core.Outlines;

import drag.DragCallbackBase;

import java.lang.ref.Reference;
import java.util.Iterator;
import java.util.Set;

public final class DragCallback extends DragCallbackBase {
    public final SideSheetBehavior behavior;

    public DragCallback(SideSheetBehavior behavior)
    {
        this.behavior = behavior;

    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {


        // State 1 is what onViewDragStateChanged sets when a drag starts, so a new capture is
        // refused while that state lasts.
        if (behavior.state == 1) {
            return false;
        }

        // A missing reference and a cleared reference both fail, as does any view other than the
        // sheet.
        return behavior.viewRef!=null && behavior.viewRef. get() == child;
    }

    @Override
    public void onViewReleased(View releasedChild, float xVelocity, float yVelocity) {

        int targetState;

        // The order of checks matters. An outward fling gives 3. Past the threshold, a fast fling
        // or a position past halfway gives 5, and anything else gives 3. A release with no
        // velocity or a mostly vertical one goes to the nearer offset. Any other horizontal fling
        // gives 5.
        if (!behavior.edgeHelper.isFlingingOut(xVelocity)) {
            if (behavior.edgeHelper.isOverThreshold(releasedChild, xVelocity)) {
                if (behavior.edgeHelper.isFastFling(xVelocity, yVelocity)
                    || behavior.edgeHelper.isPastHalfway(releasedChild)
                ) {
                    targetState = 5;
                } else {
                    targetState = 3;
                }
            } else if (xVelocity == 0.F || !(Math.abs(xVelocity) > Math.abs(yVelocity))) {
                int currentLeft = releasedChild.getLeft();

                // Ties go to 5. For example, with left 500, max offset 780 and min offset 1080,
                // the distances are 280 and 580, so the test fails and the state is 3.
                if (Math.abs(currentLeft - behavior.edgeHelper.getMaxOffset()) >= Math.abs(currentLeft - behavior.edgeHelper.getMinOffset())) {
                    targetState = 5;
                } else {
                    targetState = 3;
                }
            } else {
                targetState = 5;
            }
        } else {
            targetState = 3;
        }

        behavior.startSettling(targetState, releasedChild, true);
    }

    @Override
    public void onViewPositionChanged(
        View changedView,
        int left,

        int top
    ) {
        // The sibling's margin follows the sheet's moving edge, so the two stay side by side
        // during the drag.
        Reference<View> viewRef = behavior.coplanarSiblingViewRef;

        View viewRefGet = viewRef == null ? null : viewRef.get();

        if (viewRefGet != null) {

          ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) viewRefGet .getLayoutParams();
          if(params!=null) {
            EdgeHelper edgeHelper= behavior.edgeHelper;
            int changedViewLeft=changedView.getLeft();
            int changedViewRight=changedView.getRight();
            int mode=edgeHelper.mode;
            SideSheetBehavior sideSheetBehavior=edgeHelper.behavior;

            switch (mode) {
              // In mode 0 the left margin is set to the sheet's right edge. Otherwise the right
              // margin becomes parentWidth minus the sheet's left edge, for example 1080 - 780 =
              // 300.
              case 0:
                if (changedViewLeft <= sideSheetBehavior.parentWidth) {
                  params.leftMargin = changedViewRight;
                }
                break;
              default:
                if (changedViewLeft <= sideSheetBehavior.parentWidth ) {
                  params.rightMargin=sideSheetBehavior.parentWidth
                    - changedViewLeft;
                }

            }
            // The params are set back on the view, which is what makes the changed margin take
            // effect.
            viewRefGet.setLayoutParams(params);
          }


        }

        Set listeners = behavior.callbacks;
        if (!listeners.isEmpty()) {
            // The fraction is computed once per move from left and passed to every callback in the
            // set.
            float fraction = behavior.edgeHelper.positionToFraction(left);
            Iterator iterator = listeners.iterator();
            while (iterator.hasNext()) {
                Outlines.checkCast(iterator.next()).onSlide(changedView, fraction);
            }
        }
    }

    @Override
    public void onViewDragStateChanged(int state) {
        // Non-draggable sheets never enter state 1 here.
        if (state == 1 && behavior.draggable)
        {
            behavior.setStateInternal(1);
        }
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left) {



        int min;
        int max;

        // The bounds are from -childWidth to innerMargin in mode 0, and from getMaxOffset to
        // parentWidth otherwise, for example 780 to 1080.
        switch (behavior.edgeHelper.mode){
            case 0:
                min=-behavior.edgeHelper.behavior.childWidth;
                max=behavior.edgeHelper.behavior.innerMargin ;
                break;

            default:
                min =behavior.edgeHelper. getMaxOffset();
                max=behavior.edgeHelper.behavior.parentWidth;
        }

        return MathUtils.clamp(left, min, max);



    }

    @Override
    public int clampViewPositionVertical(View child, int top) {

        // Returning the current top pins the sheet vertically.
        return child.getTop();
    }

    @Override
    public int getViewHorizontalDragRange(View child) {
        // The range equals the sheet's width plus its inner margin.
        return behavior.childWidth + behavior.innerMargin;
    }

}
