package com.priralio.usimsvcm.ui.refresh;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.priralio.usimsvcm.R;

/**
 * List with a pull-to-refresh header as its first row, the plain-list twin of
 * RefreshExpandableListView: vertical drags at the top go to RefreshHeaderView instead of
 * scrolling the list.
 */
public class RefreshListView extends ListView {

    private static final int INVALID_POINTER_ID = -1;
    private int activePointerId = INVALID_POINTER_ID;
    private float lastTouchY;

    private Handler handler = new Handler();

    RefreshHeaderView headerView;

    /** First visible position at ACTION_DOWN, -1 between gestures; only 0 allows pulling. */
    private int touchStartPosition = -1;

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.main_list_header, this, false);
        headerView = (RefreshHeaderView) view.findViewById(R.id.refresh_area);
        headerView.setListView(this);
        addHeaderView(view);
    }

    private boolean reportsScrollRange() {
        return !headerView.isVisible()
                || (headerView.getState() == RefreshHeaderView.State.REFRESHING && headerView.isAboveTop());
    }

    @Override
    public boolean canScrollVertically(int direction) {
        final int offset = computeVerticalScrollOffset();
        final int range = computeVerticalScrollRange() - computeVerticalScrollExtent();
        if (range == 0) return false;
        return direction < 0 ? offset > 0 : offset < range - 1;
    }

    // While the header is pulled out (unless refreshing above the top), no scroll range is reported.
    @Override
    protected int computeVerticalScrollExtent() {
        return reportsScrollRange() ? super.computeVerticalScrollExtent() : 0;
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return reportsScrollRange() ? super.computeVerticalScrollOffset() : 0;
    }

    @Override
    protected int computeVerticalScrollRange() {
        return reportsScrollRange() ? super.computeVerticalScrollRange() : 0;
    }

    public void onRefreshComplete() {
        if (headerView != null) {
            handler.postDelayed(new CompleteRefreshRunnable(this), 50);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                lastTouchY = event.getY(0);
                touchStartPosition = getFirstVisiblePosition();
                break;

            case MotionEvent.ACTION_MOVE: {
                int index = activePointerId == INVALID_POINTER_ID ? -1 : event.findPointerIndex(activePointerId);
                if (index == -1) {
                    return super.onTouchEvent(event);
                }
                final float y = event.getY(index);
                final int deltaY = (int) (y - lastTouchY);
                lastTouchY = y;
                // The header takes the delta only from a gesture that began at the top, outside a
                // refresh and once the list cannot scroll against the finger.
                if (headerView.getVisibility() == View.VISIBLE && touchStartPosition == 0
                        && headerView.getState() != RefreshHeaderView.State.REFRESHING
                        && !headerView.getRefreshTimeLayoutVisible()
                        && !canScrollVertically(-deltaY)) {
                    boolean scrolled = deltaY >= 0 || headerView.isVisible();
                    if (scrolled && headerView.setRefreshAreaPadding(deltaY, true)) {
                        headerView.loadingAnimationStart();
                    }
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (headerView.getState() == RefreshHeaderView.State.RELEASE_TO_REFRESH) {
                    headerView.setState(RefreshHeaderView.State.REFRESHING, true);
                } else {
                    headerView.setState(headerView.getState(), true);
                    headerView.loadingAnimationStop();
                }
                activePointerId = INVALID_POINTER_ID;
                touchStartPosition = -1;
                break;

            case MotionEvent.ACTION_POINTER_DOWN: {
                final int index = event.getActionIndex();
                lastTouchY = event.getY(index);
                activePointerId = event.getPointerId(index);
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                final int index = event.getActionIndex();
                if (event.getPointerId(index) == activePointerId) {
                    final int newIndex = index == 0 ? 1 : 0;
                    lastTouchY = event.getY(newIndex);
                    activePointerId = event.getPointerId(newIndex);
                }
                break;
            }
        }
        return super.onTouchEvent(event);
    }

    public void setOnRefreshListener(RefreshHeaderView.OnRefreshListener onRefreshListener) {
        headerView.setOnRefreshListener(onRefreshListener);
    }

    /** Only VISIBLE enables pulling. */
    public void setRefreshEnable(int visibility) {
        headerView.setVisibility(visibility);
    }

    public void setRefreshTimeLayout(View view) {
        headerView.setTabLayout(view);
    }
}
