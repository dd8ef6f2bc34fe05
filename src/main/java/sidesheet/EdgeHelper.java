/*
 * Supplies the edge-dependent geometry of a side sheet: resting offsets, threshold and fling
 * tests, a halfway test, and the conversion of a left position into a slide fraction. Mode 0
 * measures from the left edge and any other mode from the right edge. DragCallback calls these
 * methods when clamping, releasing and reporting slides.
 */
package sidesheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import v4.SheetDelegate;

public final class EdgeHelper extends SheetDelegate {
  // 0: the sheet slides in from the left edge, otherwise from the right edge
  public final int mode;
    public final SideSheetBehavior behavior;
    public EdgeHelper(SideSheetBehavior behavior, int mode)
  {
    this.mode=mode;
      this.behavior = behavior;
  }

  @Override
  public boolean isOverThreshold(View child, float newPosition) {

    switch (mode){
      case 0:
      // The velocity is scaled by hideFriction and added to the edge position, and the test passes
      // whenever the absolute result exceeds 0.5.
      return Math.abs(child.getLeft() + (behavior.hideFriction * newPosition)) > 0.5F;
      default:
        return Math.abs(child.getRight() + (behavior.hideFriction * newPosition)) > 0.5F;
    }


  }

  @Override
  public int getMinOffset() {
    switch (mode)
    {
      case 0:
        return -behavior.childWidth - behavior.innerMargin;
      default:
        // Puts the sheet's left edge at the parent's right edge.
        return behavior.parentWidth;
    }

  }

  @Override
  public int getMaxOffset() {
    switch (mode)
    {
      case 0:
        return Math.max(0, behavior.parentInnerEdge
          + behavior.innerMargin);
      default:
        // Clamped at zero so the offset is never negative; e.g. parentWidth 1080, childWidth 300,
        // innerMargin 0 gives 780.
        return Math.max(0, getMinOffset() - behavior.childWidth
         -behavior.innerMargin);
    }


  }

  @Override
  public float positionToFraction(int newPosition) {

    switch (mode)
    {
      case 0:
        float minOffset = getMinOffset();
        return (newPosition - minOffset) / (getMaxOffset() - minOffset);
        default:
          // For example, with min 1080, max 780 and position 930: (1080 - 930) / (1080 - 780) =
          // 0.5. minOffset is a float, so the division keeps fractions.
          minOffset = getMinOffset();
          return (minOffset - newPosition) / (minOffset - getMaxOffset());

    }
  }

  @Override
  public boolean isFlingingOut(float velocity) {
    switch (mode)
    {
      default:
        // Only the sign differs by mode: a negative velocity here, a positive one in mode 0.
        return velocity < 0.0F;
      case 0:

        return velocity > 0.0F;
    }




    }

  @Override
  public boolean isFastFling(float velocityX, float velocityY) {



    // Both flags use the same test, a mostly horizontal velocity above 500, so mode does not
    // change the result.
    boolean iffastLeft=Math.abs(velocityX) > Math.abs(velocityY) && Math.abs(velocityX) > 500;
    boolean iffastright=Math.abs(velocityX) > Math.abs(velocityY) && Math.abs(velocityX) > 500;





    switch (mode)
    {
      case 0:

        return iffastLeft;



      default:

        return iffastright;


    }




}

  @Override
  public boolean isPastHalfway(View child) {

    switch (mode)
    {
      case 0:
        // Integer division is used. In the other mode the left edge is compared with the midpoint
        // of the two offsets, for example (780 + 1080) / 2 = 930.
        return child.getRight() < (getMaxOffset() - getMinOffset()) / 2;


      default:
        return (child.getLeft() > ((getMaxOffset() + getMinOffset()) / 2));
    }




  }
}
