package com.priralio.usimsvcm.ui.custom.circleIndicator;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.listener.IOnPageSelectedListener;

/**
 * Row of page dots under a ViewPager: one per page, the current one drawn with the selected
 * drawable. It listens to the pager, follows each page change (with the ci_animator animations,
 * if given) and reports the selected page to its IOnPageSelectedListener.
 */
public class CircleIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private IOnPageSelectedListener pageSelectedListener;

    private int indicatorWidth;
    private int indicatorHeight;
    private int indicatorMargin;
    private int selectedRes;
    private int unselectedRes;
    private int animatorRes;
    private int animatorReverseRes;
    private int selectedPosition = -1;

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleIndicator);
        indicatorWidth = a.getDimensionPixelSize(R.styleable.CircleIndicator_ci_width, -1);
        indicatorHeight = a.getDimensionPixelSize(R.styleable.CircleIndicator_ci_height, -1);
        indicatorMargin = a.getDimensionPixelSize(R.styleable.CircleIndicator_ci_margin, -1);
        animatorRes = a.getResourceId(R.styleable.CircleIndicator_ci_animator, 0);
        animatorReverseRes = a.getResourceId(R.styleable.CircleIndicator_ci_animator_reverse, 0);
        selectedRes = a.getResourceId(R.styleable.CircleIndicator_ci_drawable, 0);
        unselectedRes = a.getResourceId(R.styleable.CircleIndicator_ci_drawable_unselected, selectedRes);
        a.recycle();
        if (indicatorMargin < 0) {
            indicatorMargin = Math.round(5 * getResources().getDisplayMetrics().density);
        }
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setOnPageSelectedListener(IOnPageSelectedListener listener) {
        pageSelectedListener = listener;
    }

    public void setViewPager(ViewPager viewPager, int indicatorWidth, int indicatorHeight) {
        setViewPager(viewPager, indicatorWidth, indicatorHeight, selectedRes, unselectedRes);
    }

    public void setViewPager(ViewPager viewPager, int indicatorWidth, int indicatorHeight,
            int selectedRes, int unselectedRes) {
        this.viewPager = viewPager;
        this.indicatorWidth = indicatorWidth;
        this.indicatorHeight = indicatorHeight;
        this.selectedRes = selectedRes;
        this.unselectedRes = unselectedRes;
        setVisibility(VISIBLE);
        viewPager.setOnPageChangeListener(this);
        createIndicators();
    }

    /** One dot per page of the pager's adapter, the current page selected. */
    public void createIndicators() {
        removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            addIndicator();
        }
        checkAllIndicator();
    }

    /** Adds a dot at the end, for a page added to the pager. */
    public void addIndicator() {
        View indicator = new View(getContext());
        LayoutParams lp = new LayoutParams(indicatorWidth, indicatorHeight);
        lp.leftMargin = indicatorMargin;
        lp.rightMargin = indicatorMargin;
        indicator.setBackgroundResource(unselectedRes);
        addView(indicator, lp);
    }

    /** Drops the dot of a page removed from the pager. */
    public void removeIndicator(int position) {
        if (position >= 0 && position < getChildCount()) {
            removeViewAt(position);
        }
        checkAllIndicator();
    }

    /** Marks the pager's current page, and only it, as selected. */
    public void checkAllIndicator() {
        selectedPosition = viewPager == null ? -1 : viewPager.getCurrentItem();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundResource(i == selectedPosition ? selectedRes : unselectedRes);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (selectedPosition >= 0 && selectedPosition < getChildCount()) {
            View previous = getChildAt(selectedPosition);
            previous.setBackgroundResource(unselectedRes);
            animate(previous, animatorReverseRes);
        }
        if (position >= 0 && position < getChildCount()) {
            View current = getChildAt(position);
            current.setBackgroundResource(selectedRes);
            animate(current, animatorRes);
        }
        selectedPosition = position;
        if (pageSelectedListener != null) {
            pageSelectedListener.onPageSelectedListener(position);
        }
    }

    private void animate(View indicator, int animatorId) {
        if (animatorId != 0) {
            Animator animator = AnimatorInflater.loadAnimator(getContext(), animatorId);
            animator.setTarget(indicator);
            animator.start();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
