package com.priralio.usimsvcm.ui.custom.horizontallistview;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.Scroller;

import com.priralio.usimsvcm.R;

import java.util.ArrayList;

/**
 * List whose items stand side by side and scroll sideways by drag and fling. Only the items on
 * screen have views; views scrolled off are kept per view type and handed back to the adapter as
 * convertView. A divider of hlv_dividerWidth can stand between items.
 */
public class HorizontalListView extends AbsHListView {

    private ListAdapter adapter;
    private int itemCount;
    /** Adapter position of the first child, and that child's left edge inside the padding. */
    private int firstPosition;
    private int firstLeft;

    private final SparseArray<ArrayList<View>> scrapViews = new SparseArray<ArrayList<View>>();
    /** View type each child was made for, by child index, so a data change files it right. */
    private final ArrayList<Integer> childViewTypes = new ArrayList<Integer>();
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final int touchSlop;
    private float downX;
    private int lastFlingX;

    private Drawable divider;
    private int dividerWidth;
    private boolean headerDividersEnabled;
    private boolean footerDividersEnabled;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            itemCount = adapter.getCount();
            recycleAllChildren();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    private final Runnable flingRunnable = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                int x = scroller.getCurrX();
                boolean moved = scrollItemsBy(x - lastFlingX);
                lastFlingX = x;
                if (moved) {
                    postOnAnimation(this);
                    return;
                }
                scroller.abortAnimation();
            }
            reportScrollState(OnScrollListener.SCROLL_STATE_IDLE);
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HorizontalListView);
        divider = a.getDrawable(R.styleable.HorizontalListView_android_divider);
        dividerWidth = a.getDimensionPixelSize(R.styleable.HorizontalListView_hlv_dividerWidth,
                divider != null ? Math.max(divider.getIntrinsicWidth(), 0) : 0);
        headerDividersEnabled = a.getBoolean(R.styleable.HorizontalListView_hlv_headerDividersEnabled, true);
        footerDividersEnabled = a.getBoolean(R.styleable.HorizontalListView_hlv_footerDividersEnabled, true);
        a.recycle();

        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                reportScrollState(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
                scrollItemsBy((int) distanceX);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastFlingX = 0;
                scroller.fling(0, 0, (int) -velocityX, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
                reportScrollState(OnScrollListener.SCROLL_STATE_FLING);
                postOnAnimation(flingRunnable);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        int position = firstPosition + i;
                        performItemClick(child, position, adapter.getItemId(position));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        recycleAllChildren();
        scrapViews.clear();
        this.adapter = adapter;
        itemCount = adapter == null ? 0 : adapter.getCount();
        firstPosition = 0;
        firstLeft = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        requestLayout();
    }

    public void setHeaderDividersEnabled(boolean headerDividersEnabled) {
        this.headerDividersEnabled = headerDividersEnabled;
        invalidate();
    }

    public void setFooterDividersEnabled(boolean footerDividersEnabled) {
        this.footerDividersEnabled = footerDividersEnabled;
        invalidate();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /** Scrolls so that the item at position is the first one shown. */
    @Override
    public void setSelection(int position) {
        recycleAllChildren();
        firstPosition = Math.max(0, Math.min(position, itemCount - 1));
        firstLeft = 0;
        requestLayout();
    }

    @Override
    public int getFirstVisiblePosition() {
        return firstPosition;
    }

    @Override
    public int getLastVisiblePosition() {
        return firstPosition + getChildCount() - 1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && itemCount > 0) {
            // Without a fixed height the list is as tall as its first item.
            View first = obtainView(0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = first.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            recycle(first, adapter.getItemViewType(0));
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (changed) {
            recycleAllChildren();
        }
        layoutItems();
    }

    /** Moves the items left by dx (right if negative); false when an end stopped it. */
    private boolean scrollItemsBy(int dx) {
        int before = firstLeft;
        int beforePosition = firstPosition;
        firstLeft -= dx;
        layoutItems();
        return before != firstLeft || beforePosition != firstPosition;
    }

    private int contentWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private void layoutItems() {
        if (adapter == null || getWidth() == 0) {
            return;
        }
        int width = contentWidth();
        int heightSpec = MeasureSpec.makeMeasureSpec(getHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        firstPosition = Math.max(0, Math.min(firstPosition, Math.max(itemCount - 1, 0)));
        for (int pass = 0; pass < 2; pass++) {
            // Items that left on the left side go to the scrap, new ones come in on the left.
            while (getChildCount() > 1 && firstLeft + getChildAt(0).getMeasuredWidth() + dividerWidth <= 0) {
                firstLeft += getChildAt(0).getMeasuredWidth() + dividerWidth;
                recycleChildAt(0);
                firstPosition++;
            }
            if (getChildCount() == 0 && firstPosition < itemCount) {
                addItem(firstPosition, 0, heightSpec);
            }
            while (firstLeft > 0 && firstPosition > 0) {
                firstPosition--;
                View child = addItem(firstPosition, 0, heightSpec);
                firstLeft -= child.getMeasuredWidth() + dividerWidth;
            }
            if (firstPosition == 0 && firstLeft > 0) {
                firstLeft = 0;
            }
            // Place the items in a row; past the right edge they go, short of it more come in.
            int x = firstLeft;
            int i = 0;
            while (i < getChildCount()) {
                if (x >= width) {
                    recycleChildAt(i);
                    continue;
                }
                x = place(getChildAt(i), x);
                i++;
            }
            while (x < width && firstPosition + getChildCount() < itemCount) {
                x = place(addItem(firstPosition + getChildCount(), getChildCount(), heightSpec), x);
            }
            // At the end no gap is left on the right, unless all items fit.
            int gap = width - (x - dividerWidth);
            if (pass == 0 && gap > 0 && firstPosition + getChildCount() == itemCount
                    && (firstPosition > 0 || firstLeft < 0)) {
                firstLeft = Math.min(firstLeft + gap, firstPosition == 0 ? 0 : firstLeft + gap);
                continue;
            }
            break;
        }
        invalidate();
        reportScroll(firstPosition, getChildCount(), itemCount);
    }

    private int place(View child, int x) {
        int left = getPaddingLeft() + x;
        child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        return x + child.getMeasuredWidth() + dividerWidth;
    }

    private View addItem(int position, int index, int heightSpec) {
        View child = obtainView(position, heightSpec);
        addViewInLayout(child, index, child.getLayoutParams(), true);
        childViewTypes.add(index, adapter.getItemViewType(position));
        child.setActivated(position == checkedPosition);
        return child;
    }

    private View obtainView(int position, int heightSpec) {
        ArrayList<View> scrap = scrapViews.get(adapter.getItemViewType(position));
        View convertView = scrap == null || scrap.isEmpty() ? null : scrap.remove(scrap.size() - 1);
        View child = adapter.getView(position, convertView, this);
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            child.setLayoutParams(lp);
        }
        int widthSpec = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (lp.height > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
        } else if (lp.height == ViewGroup.LayoutParams.WRAP_CONTENT && MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY) {
            heightSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightSpec), MeasureSpec.AT_MOST);
        }
        child.measure(widthSpec, heightSpec);
        return child;
    }

    private void recycle(View view, int viewType) {
        ArrayList<View> scrap = scrapViews.get(viewType);
        if (scrap == null) {
            scrap = new ArrayList<View>();
            scrapViews.put(viewType, scrap);
        }
        scrap.add(view);
    }

    private void recycleChildAt(int index) {
        View child = getChildAt(index);
        removeViewInLayout(child);
        int viewType = childViewTypes.remove(index);
        if (adapter != null && firstPosition + index < itemCount) {
            recycle(child, viewType);
        }
    }

    private void recycleAllChildren() {
        while (getChildCount() > 0) {
            recycleChildAt(getChildCount() - 1);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (divider == null || dividerWidth <= 0) {
            return;
        }
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            boolean last = firstPosition + i == itemCount - 1;
            if (last && !footerDividersEnabled) {
                break;
            }
            View child = getChildAt(i);
            if (i == 0 && firstPosition == 0 && headerDividersEnabled && child.getLeft() >= getPaddingLeft() + dividerWidth) {
                divider.setBounds(child.getLeft() - dividerWidth, child.getTop(), child.getLeft(), child.getBottom());
                divider.draw(canvas);
            }
            divider.setBounds(child.getRight(), child.getTop(), child.getRight() + dividerWidth, child.getBottom());
            divider.draw(canvas);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                gestureDetector.onTouchEvent(ev);
                if (!scroller.isFinished()) {
                    // A touch stops a fling and holds the list.
                    scroller.abortAnimation();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = gestureDetector.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            reportScrollState(OnScrollListener.SCROLL_STATE_IDLE);
        }
        return handled || action == MotionEvent.ACTION_DOWN;
    }
}
