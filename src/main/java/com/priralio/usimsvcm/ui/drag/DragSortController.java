package com.priralio.usimsvcm.ui.drag;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * Drags rows of a drag-sort list. A touch that comes down on a row's drag handle (the visible view
 * with the drag handle id) lifts the row: an image of it follows the finger while the row itself
 * is left blank, the list scrolls when the image nears its top or bottom, and on release the list
 * is told to move the row from where it was to the row under the image. Positions leave out the
 * list's header rows.
 */
public class DragSortController implements View.OnTouchListener {

    private static final int NO_DRAG = -1;

    final ListView listView;
    private int dragHandleId;

    private int dragFrom = NO_DRAG;
    private Bitmap floatBitmap;
    private int floatLeft;
    private int floatTop;
    private int touchOffsetY;
    private float lastY;
    private final Paint floatPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect handleRect = new Rect();

    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            if (dragFrom == NO_DRAG) {
                return;
            }
            int speed = autoScrollSpeed();
            if (speed != 0) {
                listView.scrollListBy(speed);
                listView.invalidate();
                listView.postOnAnimation(this);
            }
        }
    };

    public DragSortController(ListView listView) {
        this.listView = listView;
        floatPaint.setAlpha(200);
    }

    public void setDragHandleId(int dragHandleId) {
        this.dragHandleId = dragHandleId;
    }

    /** Whether the row at position may be lifted. */
    boolean canDrag(int position) {
        return true;
    }

    /** Where a row taken from position from may be dropped, given the row under the image. */
    int constrainDrop(int from, int to) {
        return to;
    }

    boolean isDragging() {
        return dragFrom != NO_DRAG;
    }

    /** True for the list row (header rows counted) of the lifted row. */
    boolean isHidden(int listPosition) {
        return dragFrom != NO_DRAG && listPosition == dragFrom + listView.getHeaderViewsCount();
    }

    private int itemCount() {
        return listView.getCount() - listView.getHeaderViewsCount() - listView.getFooterViewsCount();
    }

    /** Position of the row whose shown drag handle lies under the point, or -1. */
    int dragHandlePositionAt(float x, float y) {
        int listPosition = listView.pointToPosition((int) x, (int) y);
        int position = listPosition - listView.getHeaderViewsCount();
        if (listPosition == ListView.INVALID_POSITION || position < 0 || position >= itemCount()) {
            return NO_DRAG;
        }
        View row = listView.getChildAt(listPosition - listView.getFirstVisiblePosition());
        View handle = dragHandleId == 0 ? row : row.findViewById(dragHandleId);
        if (handle == null || !handle.isShown()) {
            return NO_DRAG;
        }
        handle.getDrawingRect(handleRect);
        listView.offsetDescendantRectToMyCoords(handle, handleRect);
        return handleRect.contains((int) x, (int) y) && canDrag(position) ? position : NO_DRAG;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                int position = dragHandlePositionAt(ev.getX(), ev.getY());
                if (position == NO_DRAG) {
                    return false;
                }
                startDrag(position, ev.getY());
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (!isDragging()) {
                    return false;
                }
                lastY = ev.getY();
                floatTop = (int) lastY - touchOffsetY;
                listView.removeCallbacks(autoScroll);
                listView.post(autoScroll);
                listView.invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (!isDragging()) {
                    return false;
                }
                lastY = ev.getY();
                floatTop = (int) lastY - touchOffsetY;
                drop();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (!isDragging()) {
                    return false;
                }
                stopDrag();
                return true;
            default:
                return isDragging();
        }
    }

    private void startDrag(int position, float y) {
        View row = listView.getChildAt(position + listView.getHeaderViewsCount() - listView.getFirstVisiblePosition());
        row.setPressed(false);
        floatBitmap = Bitmap.createBitmap(Math.max(row.getWidth(), 1), Math.max(row.getHeight(), 1), Bitmap.Config.ARGB_8888);
        row.draw(new Canvas(floatBitmap));
        floatLeft = row.getLeft();
        floatTop = row.getTop();
        touchOffsetY = (int) y - row.getTop();
        lastY = y;
        dragFrom = position;
        listView.getParent().requestDisallowInterceptTouchEvent(true);
        listView.invalidate();
    }

    /** The row under the middle of the lifted image, kept inside the list and the rules. */
    private int dropPosition() {
        int middle = floatTop + (floatBitmap == null ? 0 : floatBitmap.getHeight() / 2);
        int listPosition = listView.pointToPosition(listView.getWidth() / 2, middle);
        if (listPosition == ListView.INVALID_POSITION) {
            View first = listView.getChildAt(0);
            listPosition = first != null && middle < first.getTop()
                    ? listView.getFirstVisiblePosition() : listView.getLastVisiblePosition();
        }
        int position = Math.max(0, Math.min(listPosition - listView.getHeaderViewsCount(), itemCount() - 1));
        return constrainDrop(dragFrom, position);
    }

    private void drop() {
        int from = dragFrom;
        int to = dropPosition();
        stopDrag();
        if (listView instanceof DragSortListView) {
            ((DragSortListView) listView).onDrop(from, to);
        } else if (listView instanceof DragSortExpandableListView) {
            ((DragSortExpandableListView) listView).onDrop(from, to);
        }
    }

    private void stopDrag() {
        dragFrom = NO_DRAG;
        listView.removeCallbacks(autoScroll);
        if (floatBitmap != null) {
            floatBitmap.recycle();
            floatBitmap = null;
        }
        listView.invalidate();
    }

    /** Pixels to scroll while the finger is within a sixth of the list's height from an edge. */
    private int autoScrollSpeed() {
        int band = listView.getHeight() / 6;
        if (band == 0) {
            return 0;
        }
        if (lastY < band && listView.canScrollList(-1)) {
            return -(int) Math.max(1, (band - lastY) / 4);
        }
        if (lastY > listView.getHeight() - band && listView.canScrollList(1)) {
            return (int) Math.max(1, (lastY - listView.getHeight() + band) / 4);
        }
        return 0;
    }

    /** Draws the lifted row over the list. */
    void drawFloatView(Canvas canvas) {
        if (floatBitmap != null) {
            canvas.drawBitmap(floatBitmap, floatLeft, floatTop, floatPaint);
        }
    }
}
