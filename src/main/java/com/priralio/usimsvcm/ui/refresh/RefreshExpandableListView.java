/*
 * Adds pull-to-refresh to an ExpandableListView by inflating a header whose RefreshHeaderView does
 * the visual and state work. Touches are tracked by pointer id. On a move in a gesture that began
 * at the top of the list, the y change is handed to the header, which shifts its top margin and
 * may switch state. On release the header either starts refreshing or settles back. While the
 * header is pulled out, scroll range, extent and offset are reported as zero, so the list cannot
 * scroll during a pull. onRefreshComplete ends a refresh after a short delay.
 */
package com.priralio.usimsvcm.ui.refresh;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;

import com.priralio.usimsvcm.R;

public class RefreshExpandableListView extends ExpandableListView {

    /**
     * Id of the pointer whose y is followed; it is INVALID_POINTER_ID after up or cancel, so later
     * moves fall straight through to the default handling.
     */
    private int activePointerId;
    private static final int INVALID_POINTER_ID = -1;
    /**
     * Y of the tracked pointer at the previous event; each move works only with the change since
     * then.
     */
    private float lastTouchY;
    private boolean dragging;

    /**
     * Created with the constructing thread's Looper, so the completion runnable runs on that
     * thread.
     */
    private Handler handler = new Handler();

    RefreshHeaderView headerView;

    /**
     * First visible position at ACTION_DOWN, and -1 between gestures; pulls are applied only when
     * it is 0.
     */
    private int touchStartPosition = -1;

    public RefreshExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeaderView(context);
    }

    private void initHeaderView(Context context) {
        // Inflated with this list as parent so proper layout params are built, but not attached;
        // addHeaderView attaches it.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.main_list_header, this, false);
        headerView = ((RefreshHeaderView) view.findViewById(R.id.refresh_area));
        // Gives the header this list so it can check whether its row is currently one of the
        // list's children.
        this.headerView.setExpandableListView(this);
        this.addHeaderView(view);
    }

    /**
     * When the lifted pointer is the tracked one, tracking moves to another pointer: lifting index
     * 0 picks index 1, and any other index picks 0.
     */
    private void onPointerUp(MotionEvent ev) {
        int actionIndex = MotionEventCompat.getActionIndex(ev);
        if (MotionEventCompat.getPointerId(ev, actionIndex) == activePointerId) {
            final int newPointerIndex = actionIndex == 0 ? 1 : 0;
            lastTouchY = MotionEventCompat.getY(ev, newPointerIndex);
            activePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
        }
    }

    /**
     * Hands the vertical delta to the header view.
     *
     * @param delta y方向的位移量
     * @return true if the header view consumed the delta, false otherwise.
     */
    private boolean onScrollDelta(int delta) {
        boolean scrolled = false;
        // A zero or positive delta (finger moving down) always goes to the header as a pull, and
        // zero returns false there. A negative delta is passed on only while the header is
        // visible, so pushing up on a hidden header does nothing.
        if (delta >= 0) {
            scrolled = onPullDelta(delta);
        } else {
            scrolled = onHeaderVisibleDelta(delta);
        }

        return scrolled;
    }

    private boolean onHeaderVisibleDelta(int delta) {
        boolean scrolled = headerView.isVisible();
        if (scrolled) {
            // The delta is negative here, so the header applies no damping even though true is
            // passed.
            scrolled = headerView.setRefreshAreaPadding(delta, true);
        }
        return scrolled;
    }

    private boolean onPullDelta(int delta) {
        // For positive deltas true turns on the header's damping, so the header moves less than
        // the finger.
        return headerView.setRefreshAreaPadding(delta, true);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Uses the overridden compute methods below, so while the header is pulled out range is 0
        // and both directions return false. Example: offset 0 and range 500 give false upward and
        // true downward (0 < 499).
        final int offset = computeVerticalScrollOffset();
        final int range = computeVerticalScrollRange() - computeVerticalScrollExtent();
        if (range == 0) return false;
        if (direction < 0) {
            return offset > 0;
        } else {
            return offset < range - 1;
        }
    }

    // While the header is pulled out (unless refreshing above the top), no scroll range is reported.
    @Override
    protected int computeVerticalScrollExtent() {
        // Real values only when the header is hidden, or when it is refreshing with its top margin
        // at or below 0.
        if (headerView.isVisible() && headerView.getState() == RefreshHeaderView.State.REFRESHING
                && headerView.isAboveTop()) {
            return super.computeVerticalScrollExtent();
        } else if (!headerView.isVisible()) {
            return super.computeVerticalScrollExtent();
        } else {
            return 0;
        }
    }

    @Override
    protected int computeVerticalScrollOffset() {
        // Same test as for the extent, so range, extent and offset drop to 0 together and
        // canScrollVertically hits its range == 0 check.
        if (headerView.isVisible() && headerView.getState() == RefreshHeaderView.State.REFRESHING
                && headerView.isAboveTop()) {
            return super.computeVerticalScrollOffset();
        } else if (!headerView.isVisible()) {
            return super.computeVerticalScrollOffset();
        } else {
            return 0;
        }
    }

    @Override
    protected int computeVerticalScrollRange() {
        if (headerView.isVisible() && headerView.getState() == RefreshHeaderView.State.REFRESHING
                && headerView.isAboveTop()) {
            return super.computeVerticalScrollRange();
        } else if (!headerView.isVisible()) {
            return super.computeVerticalScrollRange();
        } else {
            return 0;
        }
    }

    public void onRefreshComplete() {
        // Completion is not done inline; CompleteRefreshRunnable is posted 50 ms later and given
        // this list.
        if (headerView != null) {
            // Refresh Time Area delay
            handler.postDelayed(new CompleteRefreshRunnable(RefreshExpandableListView.this), 50);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stays false only on the exception path; otherwise the superclass result is returned.
        boolean eventConsumed = false;
        try {
            // ACTION_MASK strips the pointer-index bits so the pointer down and up cases can
            // match.
            switch ( event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: {
                    // Starts following the first pointer of the gesture and records where the
                    // gesture began.
                    activePointerId = MotionEventCompat.getPointerId(event, 0);
                    lastTouchY = MotionEventCompat.getY(event, activePointerId);
                    touchStartPosition = getFirstVisiblePosition();
                    break;
                }

                case MotionEvent.ACTION_MOVE: {
                    // No tracked pointer, or it is missing from this event, so the list handles
                    // the move on its own.
                    if (activePointerId == INVALID_POINTER_ID) {
                        return super.onTouchEvent(event);
                    }
                    final int findPointerIndex = MotionEventCompat.findPointerIndex(event, activePointerId);
                    if (findPointerIndex == -1) {
                        return super.onTouchEvent(event);
                    }
                    // Y方向移动的位移量
                    final float y = MotionEventCompat.getY(event, findPointerIndex);
                    // The fraction is dropped for the delta but not for lastTouchY. Example: yDiff
                    // 12.7 gives deltaY 12 while lastTouchY still advances by 12.7.
                    final float yDiff = y - lastTouchY;
                    final int deltaY = (int) yDiff;
                    lastTouchY = y;
                    // 刷新状态
                    if (headerView.getVisibility() == View.VISIBLE) {
                        // setRefreshEnable can hide the header, which turns pulling off. A pull is
                        // then applied only when the list cannot scroll against the finger: moving
                        // down by 12 asks canScrollVertically(-12), and at the top that is false,
                        // so the header gets the delta.
                        if (touchStartPosition != 0) {
                            // 不是顶部，则不应该显示下拉效果
                        } else if (headerView.getState() == RefreshHeaderView.State.REFRESHING) {
                            // 正在刷新状态，则不应该显示下拉效果
                        } else if (headerView.getRefreshTimeLayoutVisible()) {
                            // 刷新时间显示区域不应该显示下拉效果
                        } else if (!canScrollVertically(-deltaY) && onScrollDelta(deltaY)) {
                            // header consumed the pull, start its loading animation
                            headerView.loadingAnimationStart();
                        }
                    }

                    // After break the superclass still receives the move.
                    break;
                }

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP: {
                    // 手势结束，由Header view更新刷新状态
                    if (headerView.getState() == RefreshHeaderView.State.RELEASE_TO_REFRESH) {
                        // Releasing past the threshold commits to a refresh. Any other state is
                        // set again with done=true: PULL_TO_REFRESH animates the header back, and
                        // REFRESHING re-centres it without notifying the listener a second time.
                        headerView.setState(RefreshHeaderView.State.REFRESHING, true);
                    } else {
                        headerView.setState(headerView.getState(), true);

                        headerView.loadingAnimationStop();
                    }

                    // Clears the per-gesture tracking so the next ACTION_DOWN starts fresh.
                    activePointerId = INVALID_POINTER_ID;
                    dragging = false;
                    touchStartPosition = -1;
                    break;
                }

                // A new finger takes over tracking, so the pull follows the most recent pointer.
                case MotionEventCompat.ACTION_POINTER_DOWN: {
                    final int pointerActionIndex = MotionEventCompat.getActionIndex(event);
                    lastTouchY = MotionEventCompat.getY(event, pointerActionIndex);
                    activePointerId = MotionEventCompat.getPointerId(event, pointerActionIndex);
                    break;
                }

                // Falls back to the default handling when the tracked pointer is unknown or
                // absent. Otherwise onPointerUp may move tracking, and lastTouchY is re-read for
                // whichever pointer is tracked now.
                case MotionEventCompat.ACTION_POINTER_UP: {
                    if (activePointerId == INVALID_POINTER_ID) {
                        return super.onTouchEvent(event);
                    }
                    final int findPointerIndex = MotionEventCompat.findPointerIndex(event, activePointerId);
                    if (findPointerIndex == -1) {
                        return super.onTouchEvent(event);
                    }

                    onPointerUp(event);
                    lastTouchY = MotionEventCompat.getY(event,
                            MotionEventCompat.findPointerIndex(event, activePointerId));
                    break;
                }
            }
        } catch (Exception e) {
            // Any exception, such as a bad pointer index, is logged and false is returned without
            // calling the superclass.
            e.printStackTrace();
            return eventConsumed;
        }
        // Every case that does not return early still reaches the list's own handling, so
        // scrolling, clicks and group expansion keep working.
        eventConsumed = super.onTouchEvent(event);
        return eventConsumed;
    }

    public void setOnRefreshListener(RefreshHeaderView.OnRefreshListener onRefreshListener) {
        if (headerView != null) {
            this.headerView.setOnRefreshListener(onRefreshListener);
        }
    }

    /**
     * Takes a View visibility constant; any value other than VISIBLE stops onTouchEvent from
     * applying pulls.
     */
    public void setRefreshEnable(int visibility) {
        headerView.setVisibility(visibility);
    }

    /**
     * The given view's background is tinted while the refresh time is shown.
     */
    public void setRefreshTimeLayout(View view) {
        headerView.setTabLayout(view);
    }
}
