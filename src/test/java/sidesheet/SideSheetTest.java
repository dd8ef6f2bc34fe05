/*
 * These Robolectric tests cover DragCallback, EdgeHelper, SavedState and StateUpdater, all acting
 * on one SideSheetBehavior. The behavior's fields are set directly in setUp: a 300-wide sheet in a
 * parent 1080 wide, with a 100-wide sibling in the same FrameLayout. edge swaps the EdgeHelper
 * mode, which changes where the sheet rests and how it clamps. release places the sheet, lets the
 * callback decide, idles the looper until settling ends and returns the resulting state.
 */
package sidesheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Parcel;
import android.view.AbsSavedState;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SideSheetTest {
    /**
     * Each test gets a new behavior and a callback bound to it, because JUnit creates a new
     * instance per test.
     */
    private final SideSheetBehavior behavior = new SideSheetBehavior();
    private final DragCallback callback = new DragCallback(behavior);
    private View sheet;
    private View sibling;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        sheet = new View(activity);
        sibling = new View(activity);
        parent.addView(sibling, new FrameLayout.LayoutParams(100, 100));
        parent.addView(sheet, new FrameLayout.LayoutParams(300, 100));
        activity.setContentView(parent);
        shadowOf(Looper.getMainLooper()).idle();
        // The width fields are set by hand rather than by a layout pass, so the positions below
        // follow from 1080 and 300.
        behavior.viewRef = new WeakReference<>(sheet);
        behavior.parentWidth = 1080;
        behavior.childWidth = 300;
    }

    private void edge(int mode) {
        // A new EdgeHelper replaces the previous one. Modes 1 and 0 give different rest and
        // off-screen positions.
        behavior.edgeHelper = new EdgeHelper(behavior, mode);
    }

    private void moveTo(int left) {
        // Offsets by the difference so the sheet's left edge lands exactly at the given x.
        sheet.offsetLeftAndRight(left - sheet.getLeft());
    }

    // releases the sheet at left, lets it settle and returns the state it ends in
    private int release(int left, float xVelocity, float yVelocity) {
        moveTo(left);
        callback.onViewReleased(sheet, xVelocity, yVelocity);
        // Two seconds of looper time is enough for the settle animation to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return behavior.state;
    }

    @Test
    public void capturesOnlyTheSheetAndNotWhileDragging() {
        // Only the sheet view can be captured, never the sibling.
        assertTrue(callback.tryCaptureView(sheet, 0));
        assertFalse(callback.tryCaptureView(sibling, 0));
        // Drag state 1 is copied into the behavior, and while in it a new capture is refused.
        callback.onViewDragStateChanged(1);
        assertEquals(1, behavior.state);
        assertFalse(callback.tryCaptureView(sheet, 0));
        behavior.state = 3;
        // When the behavior is not draggable, a drag-state change leaves state 3 untouched.
        behavior.draggable = false;
        callback.onViewDragStateChanged(1);
        assertEquals(3, behavior.state);
    }

    @Test
    public void releasePicksExpandedOrHidden() {
        edge(1);
        // In mode 1, a leftward fling from 1000 gives state 3 resting at 780, which is 1080 - 300.
        assertEquals(3, release(1000, -1000, 0));
        assertEquals(780, sheet.getLeft());
        // A fast rightward fling gives state 5 with the sheet at 1080, just past the parent's
        // right edge.
        assertEquals(5, release(800, 600, 0));
        assertEquals(1080, sheet.getLeft());
        // At a slow speed of 100 the position decides: 950 gives 5 and 900 gives 3, so the cut
        // lies between the two.
        assertEquals(5, release(950, 100, 0));
        assertEquals(3, release(900, 100, 0));
        assertEquals(3, release(-300, 0, 0));
        edge(0);
        // In mode 0, -300 is the whole sheet off the left edge and gives 5. A rightward fling from
        // -200 gives 3 at left 0.
        assertEquals(5, release(-300, 0, 0));
        assertEquals(3, release(-200, 1000, 0));
        assertEquals(0, sheet.getLeft());
    }

    @Test
    public void clampsAndMovesMarginsOnBothEdges() {
        behavior.innerMargin = 20;
        edge(0);
        // In mode 0 with an inner margin of 20, the left edge is clamped to the range -300 to 20.
        assertEquals(-300, callback.clampViewPositionHorizontal(sheet, -500));
        assertEquals(20, callback.clampViewPositionHorizontal(sheet, 100));
        // Vertical drags are ignored: the clamp keeps the sheet's current top.
        assertEquals(sheet.getTop(), callback.clampViewPositionVertical(sheet, 50));
        edge(1);
        // In mode 1 the range is 760 to 1080, where 760 = 1080 - 300 - 20.
        assertEquals(760, callback.clampViewPositionHorizontal(sheet, 0));
        assertEquals(1080, callback.clampViewPositionHorizontal(sheet, 2000));

        behavior.innerMargin = 0;
        behavior.coplanarSiblingViewRef = new WeakReference<>(sibling);
        List<Float> slides = new ArrayList<>();
        behavior.callbacks.add((view, fraction) -> slides.add(fraction));
        behavior.callbacks.add((view, fraction) -> slides.add(-fraction));
        moveTo(930);
        // At left 930 in mode 1, 150 of the 300 pixels show. That gives a slide fraction of 0.5
        // and a sibling rightMargin of 150.
        callback.onViewPositionChanged(sheet, 930, 0);
        assertEquals(150, ((FrameLayout.LayoutParams) sibling.getLayoutParams()).rightMargin);
        // Both callbacks receive the fraction, in the order they were added.
        assertEquals(List.of(0.5F, -0.5F), slides);
        edge(0);
        moveTo(-100);
        callback.onViewPositionChanged(sheet, -100, 0);
        // In mode 0, left -100 leaves 200 pixels showing, so the sibling's leftMargin becomes 200.
        assertEquals(200, ((FrameLayout.LayoutParams) sibling.getLayoutParams()).leftMargin);
    }

    @Test
    public void savedStateRoundTrip() {
        behavior.state = 3;
        Parcel parcel = Parcel.obtain();
        // The state is written, the parcel is rewound, and the state is read back. The EMPTY_STATE
        // super state returns as the same instance.
        new SavedState(AbsSavedState.EMPTY_STATE, behavior).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        SavedState restored = SavedState.CREATOR.createFromParcel(parcel);
        assertEquals(3, restored.state);
        assertSame(AbsSavedState.EMPTY_STATE, restored.superState);
        // Reading consumed exactly the bytes that were written.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
    }

    @Test
    public void stateRequestsSettleButRefuseDraggingAndSettling() {
        // Requests for state 1 and state 2 throw, and the state stays at the value 5 it had when
        // the behavior was constructed.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
            () -> new StateUpdater(behavior, 1).onStateRequested(sheet));
        assertEquals("STATE_DRAGGING should not be set externally.", e.getMessage());
        assertThrows(IllegalArgumentException.class, () -> new StateUpdater(behavior, 2).onStateRequested(sheet));
        assertEquals(5, behavior.state);

        moveTo(1080);
        // With the sheet at 1080, a request for 3 is accepted. The behavior is in 2 while it
        // settles, then in 3 at left 780.
        assertTrue(new StateUpdater(behavior, 3).onStateRequested(sheet));
        assertEquals(2, behavior.state);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(3, behavior.state);
        assertEquals(780, sheet.getLeft());
    }
}
