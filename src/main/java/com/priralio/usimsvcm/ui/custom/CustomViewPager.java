package com.priralio.usimsvcm.ui.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Pager that is its own page transformer: the centred page shows at full size and the pages beside
 * it, seen through the padding, shrink with their distance from the centre.
 */
public class CustomViewPager extends ViewPager implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void transformPage(View page, float position) {
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
