// Stand-in for the drag callback base: androidx ViewDragHelper.Callback with the trimmed position and clamp signatures.
package drag;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

public abstract class DragCallbackBase extends ViewDragHelper.Callback {
    public abstract void onViewPositionChanged(View changedView, int left, int top);

    public abstract int clampViewPositionHorizontal(View child, int left);

    public abstract int clampViewPositionVertical(View child, int top);

    /**
     * Drops dx and dy and forwards them on; androidx's defaults do nothing, and its clamps return
     * 0.
     */
    @Override
    public final void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        onViewPositionChanged(changedView, left, top);
    }

    @Override
    public final int clampViewPositionHorizontal(View child, int left, int dx) {
        return clampViewPositionHorizontal(child, left);
    }

    @Override
    public final int clampViewPositionVertical(View child, int top, int dy) {
        return clampViewPositionVertical(child, top);
    }
}
