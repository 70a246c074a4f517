package com.priralio.usimsvcm.ui.custom;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager that wraps around: with more than one page, a copy of the last page stands before the
 * first and a copy of the first after the last, and LoopPageChangeListener jumps from a copy to
 * its page once scrolling settles. Positions in and out are real page positions. Swiping is off
 * until setSwipeEnabled(true).
 */
public class CustomLoopViewPager extends ViewPager {

    LoopAdapter loopAdapter;
    ViewPager.OnPageChangeListener onPageChangeListener;
    private boolean swipeEnabled;

    public CustomLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.addOnPageChangeListener(new LoopPageChangeListener(this));
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return swipeEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return swipeEnabled && super.onTouchEvent(ev);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (loopAdapter != null) {
            loopAdapter.realAdapter.unregisterDataSetObserver(loopAdapter.observer);
        }
        loopAdapter = adapter == null ? null : new LoopAdapter(adapter);
        super.setAdapter(loopAdapter);
        super.setCurrentItem(loopAdapter == null ? 0 : loopAdapter.toInnerPosition(0), false);
    }

    /** Listener for real positions; LoopPageChangeListener passes the pager's events on to it. */
    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        onPageChangeListener = listener;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(loopAdapter == null ? item : loopAdapter.toInnerPosition(item));
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(loopAdapter == null ? item : loopAdapter.toInnerPosition(item), smoothScroll);
    }

    /** The adapter given to setAdapter, without the copies. */
    @Override
    public PagerAdapter getAdapter() {
        return loopAdapter == null ? null : loopAdapter.realAdapter;
    }

    @Override
    public int getCurrentItem() {
        return loopAdapter == null ? super.getCurrentItem() : loopAdapter.toRealPosition(super.getCurrentItem());
    }

    int getRawCurrentItem() {
        return super.getCurrentItem();
    }

    /** Puts the copies around the real adapter's pages and maps positions both ways. */
    static class LoopAdapter extends PagerAdapter {

        final PagerAdapter realAdapter;
        final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        };

        LoopAdapter(PagerAdapter realAdapter) {
            this.realAdapter = realAdapter;
            realAdapter.registerDataSetObserver(observer);
        }

        int getRealCount() {
            return realAdapter.getCount();
        }

        @Override
        public int getCount() {
            int realCount = getRealCount();
            return realCount > 1 ? realCount + 2 : realCount;
        }

        int toRealPosition(int position) {
            int realCount = getRealCount();
            if (realCount <= 1) {
                return 0;
            }
            int real = (position - 1) % realCount;
            return real < 0 ? real + realCount : real;
        }

        int toInnerPosition(int realPosition) {
            return getRealCount() > 1 ? realPosition + 1 : realPosition;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return realAdapter.instantiateItem(container, toRealPosition(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            realAdapter.destroyItem(container, toRealPosition(position), object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            realAdapter.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            realAdapter.finishUpdate(container);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            realAdapter.setPrimaryItem(container, toRealPosition(position), object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return realAdapter.isViewFromObject(view, object);
        }

        @Override
        public int getItemPosition(Object object) {
            return realAdapter.getItemPosition(object);
        }

        @Override
        public Parcelable saveState() {
            return realAdapter.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            realAdapter.restoreState(state, loader);
        }
    }
}
