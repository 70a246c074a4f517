package com.priralio.usimsvcm.ui.drag;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.priralio.usimsvcm.ui.listener.IOnTouchListener;
import com.priralio.usimsvcm.ui.refresh.RefreshExpandableListView;

/**
 * Pull-to-refresh expandable list whose rows can be dragged into a new order. The drag is run by
 * the controller given to setFloatViewManager, which also gets the list's touches as its
 * OnTouchListener and decides which rows move and where they may land. Positions handed to the
 * DropListener are flat list positions without the header rows.
 */
public class DragSortExpandableListView extends RefreshExpandableListView {

    private DragSortController controller;
    private DropListener dropListener;
    private IOnTouchListener touchListener;

    public DragSortExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFloatViewManager(DragSortController controller) {
        this.controller = controller;
    }

    public void setDropListener(DropListener dropListener) {
        this.dropListener = dropListener;
    }

    public void setTouchListener(IOnTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    void onDrop(int from, int to) {
        if (dropListener != null) {
            dropListener.drop(from, to);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchListener != null) {
            touchListener.onTouchEvent(this, ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (controller != null && (controller.isDragging() || (ev.getActionMasked() == MotionEvent.ACTION_DOWN
                && controller.dragHandlePositionAt(ev.getX(), ev.getY()) >= 0))) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (controller != null && controller.isHidden(getFirstVisiblePosition() + indexOfChild(child))) {
            return false;
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (controller != null) {
            controller.drawFloatView(canvas);
        }
    }

    public interface DropListener {
        void drop(int from, int to);
    }
}
