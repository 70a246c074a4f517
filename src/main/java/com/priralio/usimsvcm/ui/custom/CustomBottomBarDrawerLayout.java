package com.priralio.usimsvcm.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.priralio.usimsvcm.R;

/**
 * Two children: the first is the content, which fills the layout, and the last is the drawer,
 * which lies over it from the bottom. Open, the drawer shows in full; closed, only its top
 * bottomBarHeight (the bar) peeks in at the bottom. The bar is the handle: a vertical drag that
 * starts on it moves the drawer, and BottomBarDragCallback settles it open or closed. The drawer
 * starts open.
 */
public class CustomBottomBarDrawerLayout extends ViewGroup {

    /** Height of the bar that stays visible while the drawer is closed. */
    int peekHeight;

    private final ViewDragHelper dragHelper;
    private final GestureDetector tapDetector;
    private DrawerListener drawerListener;

    /** 1 when the drawer shows in full, 0 when only the bar peeks. */
    private float slideOffset = 1;
    /** State the drawer is in or settling to. */
    private boolean open = true;
    /** Last state the listener was told of. */
    private boolean reportedOpen = true;
    private float downY;

    public CustomBottomBarDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomBottomBarDrawerLayout);
        peekHeight = a.getDimensionPixelSize(R.styleable.CustomBottomBarDrawerLayout_bottomBarHeight, 0);
        a.recycle();

        BottomBarDragCallback callback = new BottomBarDragCallback(this);
        dragHelper = ViewDragHelper.create(this, 1.0f, callback);
        callback.setDragHelper(dragHelper);
        ViewCompat.setAccessibilityDelegate(this, new DrawerAccessibilityDelegate(this));
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View drawer = getDrawerView();
                if (drawerListener != null && drawer != null && !isDragLocked(drawer)) {
                    drawerListener.onLogoSingleTapUp();
                }
                return false;
            }
        });
    }

    private View getDrawerView() {
        return getChildAt(getChildCount() - 1);
    }

    public View getContentView() {
        return getChildAt(0);
    }

    public void setDrawerListener(DrawerListener listener) {
        drawerListener = listener;
    }

    public boolean isDrawerOpen() {
        return open;
    }

    /** Opens a closed drawer and closes an open one. */
    public void updateDrawerState() {
        slideTo(!open);
    }

    public void setCloseDrawer() {
        slideTo(false);
    }

    private void slideTo(boolean toOpen) {
        open = toOpen;
        View drawer = getDrawerView();
        if (drawer == null) {
            return;
        }
        int top = toOpen ? getHeight() - drawer.getHeight() : getHeight() - peekHeight;
        if (getHeight() > 0 && dragHelper.smoothSlideViewTo(drawer, drawer.getLeft(), top)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            // Not laid out yet: the next layout places the drawer at once.
            setSlideOffset(drawer, toOpen ? 1 : 0);
            requestLayout();
            onDragStateChanged(ViewDragHelper.STATE_IDLE, drawer);
        }
    }

    View findOpenDrawer() {
        return open ? getDrawerView() : null;
    }

    float getSlideOffset(View drawerView) {
        return slideOffset;
    }

    void setSlideOffset(View drawerView, float offset) {
        slideOffset = offset;
        if (drawerListener != null) {
            drawerListener.onDrawerSlide(drawerView, offset);
        }
    }

    boolean isExpanded(View drawerView) {
        return open;
    }

    /** Only the drawer moves, and only by a drag that starts on its bar. */
    boolean isDragLocked(View child) {
        return child != getDrawerView() || downY < child.getTop() || downY > child.getTop() + peekHeight;
    }

    void onDragStateChanged(int state, View drawerView) {
        if (state == ViewDragHelper.STATE_IDLE) {
            open = slideOffset > 0.5f;
            if (open != reportedOpen) {
                reportedOpen = open;
                if (drawerListener != null) {
                    if (open) {
                        drawerListener.onDrawerOpened(drawerView);
                    } else {
                        drawerListener.onDrawerClosed(drawerView);
                    }
                }
            }
        }
        if (drawerListener != null) {
            drawerListener.onDrawerStateChanged(state);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            int heightSpec = i == 0 || lp.height == LayoutParams.MATCH_PARENT
                    ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST), 0, lp.height);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        View drawer = getDrawerView();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int top = 0;
            if (child == drawer) {
                int range = child.getMeasuredHeight() - peekHeight;
                top = height - peekHeight - Math.round(slideOffset * range);
            }
            child.layout(0, top, child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        dragHelper.processTouchEvent(ev);
        tapDetector.onTouchEvent(ev);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.open = open;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        open = reportedOpen = saved.open;
        slideOffset = open ? 1 : 0;
        requestLayout();
    }

    public interface DrawerListener {
        void onDrawerClosed(View drawerView);

        void onDrawerOpened(View drawerView);

        void onDrawerSlide(View drawerView, float slideOffset);

        void onDrawerStateChanged(int newState);

        /** A tap, not a drag, on the bar (the logo). */
        void onLogoSingleTapUp();
    }

    /** Whether the drawer was open, kept across re-creation. */
    public static class SavedState extends View.BaseSavedState {

        public static final Parcelable.Creator CREATOR = new SavedStateCreator();

        boolean open;

        public SavedState(Parcel in) {
            super(in);
            open = in.readInt() != 0;
        }

        SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(open ? 1 : 0);
        }
    }
}
