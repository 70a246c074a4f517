package com.priralio.usimsvcm.ui.drag;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import com.priralio.usimsvcm.ui.listener.IOnTouchListener;
import com.priralio.usimsvcm.ui.refresh.RefreshListView;

/**
 * Pull-to-refresh list whose rows can be dragged into a new order by their drag handles (see
 * DragSortController). Each adapter row is held in a DragSortItemView. A drop is handed to the
 * DropListener, which reorders the data. Every touch is also shown to the IOnTouchListener.
 */
public class DragSortListView extends RefreshListView {

    private final DragSortController controller;
    private DropListener dropListener;
    private IOnTouchListener touchListener;
    private ItemViewAdapter itemViewAdapter;

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        controller = new DragSortController(this);
        setOnTouchListener(controller);
    }

    public DragSortController getController() {
        return controller;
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
    public void setAdapter(ListAdapter adapter) {
        if (itemViewAdapter != null) {
            itemViewAdapter.adapter.unregisterDataSetObserver(itemViewAdapter.observer);
        }
        itemViewAdapter = adapter == null ? null : new ItemViewAdapter(adapter);
        super.setAdapter(itemViewAdapter);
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
        // A touch on a drag handle is kept from the row so that the controller gets it.
        if (controller.isDragging() || (ev.getActionMasked() == MotionEvent.ACTION_DOWN
                && controller.dragHandlePositionAt(ev.getX(), ev.getY()) >= 0)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (controller.isHidden(getFirstVisiblePosition() + indexOfChild(child))) {
            return false;
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        controller.drawFloatView(canvas);
    }

    public interface DropListener {
        void drop(int from, int to);
    }

    /** The app's adapter with each row view held in a DragSortItemView. */
    private class ItemViewAdapter extends BaseAdapter {

        final ListAdapter adapter;
        final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };

        ItemViewAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DragSortItemView itemView;
            View oldChild = null;
            if (convertView instanceof DragSortItemView) {
                itemView = (DragSortItemView) convertView;
                oldChild = itemView.getChildAt(0);
            } else {
                itemView = new DragSortItemView(getContext());
            }
            View child = adapter.getView(position, oldChild, DragSortListView.this);
            if (child != oldChild) {
                itemView.removeAllViews();
                itemView.addView(child);
            }
            return itemView;
        }
    }
}
