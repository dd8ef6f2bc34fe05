// Stand-in for Material's sheet delegate: the edge geometry a side sheet asks of its edge.
package v4;

import android.view.View;

public abstract class SheetDelegate {
    public abstract boolean isOverThreshold(View child, float velocity);

    public abstract int getMinOffset();

    public abstract int getMaxOffset();

    public abstract float positionToFraction(int position);

    public abstract boolean isFlingingOut(float velocity);

    public abstract boolean isFastFling(float velocityX, float velocityY);

    public abstract boolean isPastHalfway(View child);
}
