package com.priralio.usimsvcm.ui.custom.horizontallistview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.priralio.usimsvcm.R;

/**
 * Base of the horizontal lists: scroll reporting to an OnScrollListener and the choice mode. With
 * CHOICE_MODE_SINGLE a clicked item becomes the checked one and its view shows activated.
 */
public abstract class AbsHListView extends AdapterView<ListAdapter> {

    private OnScrollListener onScrollListener;
    private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;
    private int choiceMode;
    int checkedPosition = INVALID_POSITION;

    public AbsHListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AbsHListView);
        choiceMode = a.getInt(R.styleable.AbsHListView_android_choiceMode, AbsListView.CHOICE_MODE_NONE);
        a.recycle();
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    public void setChoiceMode(int choiceMode) {
        this.choiceMode = choiceMode;
        if (choiceMode == AbsListView.CHOICE_MODE_NONE) {
            checkedPosition = INVALID_POSITION;
        }
    }

    void reportScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (onScrollListener != null) {
            onScrollListener.onScroll(this, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    void reportScrollState(int newState) {
        if (newState != scrollState) {
            scrollState = newState;
            if (onScrollListener != null) {
                onScrollListener.onScrollStateChanged(this, newState);
            }
        }
    }

    @Override
    public boolean performItemClick(View view, int position, long id) {
        if (choiceMode == AbsListView.CHOICE_MODE_SINGLE) {
            checkedPosition = position;
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setActivated(getFirstVisiblePosition() + i == checkedPosition);
            }
        }
        return super.performItemClick(view, position, id);
    }

    public interface OnScrollListener {
        int SCROLL_STATE_IDLE = 0;
        int SCROLL_STATE_TOUCH_SCROLL = 1;
        int SCROLL_STATE_FLING = 2;

        void onScrollStateChanged(AbsHListView view, int scrollState);

        void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }
}
