package com.priralio.usimsvcm.ui.custom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.custom.circleIndicator.CircleIndicator;
import com.priralio.usimsvcm.ui.listener.IOnPageSelectedListener;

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
 * A banner pager of three pages with its indicator: swipes wrap around through the app's
 * LoopPageChangeListener, and the indicator and its page listener follow the real page.
 */
@RunWith(RobolectricTestRunner.class)

public class CustomLoopViewPagerTest {

    private CustomLoopViewPager pager;
    private CircleIndicator indicator;
    private final List<Integer> selected = new ArrayList<Integer>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        pager = new CustomLoopViewPager(activity, null);
        indicator = new CircleIndicator(activity, null);
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        root.addView(indicator, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 20));
        activity.setContentView(root);

        pager.setSwipeEnabled(true);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(container.getContext());
                page.setText("banner " + position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        pager.setCurrentItem(0);
        indicator.setOnPageSelectedListener(new IOnPageSelectedListener() {
            public void onPageSelectedListener(int key) {
                selected.add(key);
            }
        });
        indicator.setViewPager(pager, 10, 10, R.drawable.page_h, R.drawable.page_n);
        ShadowLooper.idleMainLooper();
    }

    /** Drags the page by dx and lets go, then lets the pager settle. */
    private void swipe(float dx) {
        pager.beginFakeDrag();
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            pager.fakeDragBy(dx / 5);
        }
        pager.endFakeDrag();
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            pager.computeScroll();
        }
    }

    private int selectedDot() {
        int found = -1;
        for (int i = 0; i < indicator.getChildCount(); i++) {
            if (shadowOf(indicator.getChildAt(i).getBackground()).getCreatedFromResId() == R.drawable.page_h) {
                found = i;
            }
        }
        return found;
    }

    @Test
    public void swipesWrapAroundBothEndsAndTheIndicatorFollows() {
        assertEquals(3, indicator.getChildCount());
        assertEquals(0, selectedDot());

        // Back from the first page lands on the last.
        swipe(pager.getWidth() * 0.6f);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(3, pager.getRawCurrentItem());
        assertEquals(2, selectedDot());

        // On from the last page lands on the first.
        swipe(-pager.getWidth() * 0.6f);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(1, pager.getRawCurrentItem());
        assertEquals(0, selectedDot());

        assertEquals("[2, 0]", selected.toString());
    }
}
