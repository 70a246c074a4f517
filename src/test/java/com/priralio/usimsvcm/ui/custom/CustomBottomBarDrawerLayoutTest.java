package com.priralio.usimsvcm.ui.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.priralio.usimsvcm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The main screen's bottom drawer, moved by the app's BottomBarDragCallback.
 */
@RunWith(RobolectricTestRunner.class)

public class CustomBottomBarDrawerLayoutTest {

    private static final int PEEK = 100;

    private CustomBottomBarDrawerLayout layout;
    private View content;
    private View drawer;
    private final List<String> events = new ArrayList<String>();
    /** Height of the layout in the activity's window. */
    private int height;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new CustomBottomBarDrawerLayout(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.bottomBarHeight, PEEK + "px").build());
        content = new FrameLayout(activity);
        drawer = new FrameLayout(activity);
        layout.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.addView(drawer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setDrawerListener(new CustomBottomBarDrawerLayout.DrawerListener() {
            public void onDrawerClosed(View drawerView) {
                events.add("closed");
            }

            public void onDrawerOpened(View drawerView) {
                events.add("opened");
            }

            public void onLogoSingleTapUp() {
            }

            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            public void onDrawerStateChanged(int newState) {
            }
        });
        activity.setContentView(layout);
        ShadowLooper.idleMainLooper();
        height = layout.getHeight();
    }

    /** Runs the drag helper's settling, as frames would. */
    private void settle() {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            layout.computeScroll();
        }
        ShadowLooper.idleMainLooper();
    }

    private void drag(float fromY, float toY) {
        long down = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 200, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            float y = fromY + (toY - fromY) * i / 10;
            layout.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 100, MotionEvent.ACTION_MOVE, 200, y, 0));
        }
        // The finger rests before it lifts, so the release has no fling speed.
        for (int i = 11; i <= 14; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 100, MotionEvent.ACTION_MOVE, 200, toY, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down + 1500, MotionEvent.ACTION_UP, 200, toY, 0));
        settle();

    }

    @Test
    public void draggingTheBarDownClosesTheDrawerToItsPeekAndTheToggleOpensIt() {
        assertTrue(layout.isDrawerOpen());
        assertEquals(0, drawer.getTop());

        drag(10, height - 50);

        assertFalse(layout.isDrawerOpen());
        assertEquals(height - PEEK, drawer.getTop());
        assertEquals(View.VISIBLE, content.getVisibility());

        layout.updateDrawerState();
        settle();

        assertTrue(layout.isDrawerOpen());
        assertEquals(0, drawer.getTop());
        assertEquals("[closed, opened]", events.toString());
    }

    @Test
    public void aDragBelowTheBarLeavesTheDrawerOpen() {
        drag(PEEK + 50, height - 50);

        assertTrue(layout.isDrawerOpen());
        assertEquals(0, drawer.getTop());
        assertTrue(events.isEmpty());
    }

    @Test
    public void aShortPullOfTheClosedBarFallsBack() {
        layout.setCloseDrawer();
        settle();
        events.clear();

        // Up by 20 px, short of a tenth of the way: the release settles back at the peek.
        drag(height - PEEK + 10, height - PEEK - 10);

        assertFalse(layout.isDrawerOpen());
        assertEquals(height - PEEK, drawer.getTop());
    }
}
